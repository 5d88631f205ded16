/*
 * Draws 38 colors from one RandomColors: the first 19 must all differ, and the next 19 must make
 * up the same set again.
 */
package com.quatavia.avatargenerator

import org.junit.Assert.assertEquals
import org.junit.Test

class RandomColorsTest {

    @Test
    fun everyPaletteColorComesOnceBeforeAnyRepeats() {
        val colors = RandomColors()
        val firstRound = List(19) { colors.getColor() }
        val secondRound = List(19) { colors.getColor() }
        assertEquals(19, firstRound.toSet().size)
        assertEquals(firstRound.toSet(), secondRound.toSet())
    }
}
