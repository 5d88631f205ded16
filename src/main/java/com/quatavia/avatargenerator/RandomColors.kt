/*
 * Hands out colors from one fixed palette in random order, with no repeat until the whole palette
 * has been used. The constructor loads the palette chosen by colorModel into the recycle stack.
 * getColor draws from the colors stack and puts each drawn value back on recycle. When colors runs
 * dry, the whole of recycle moves back and is reshuffled, which starts a new round.
 */
package com.quatavia.avatargenerator

import com.quatavia.avatargenerator.AvatarConstants.Companion.COLOR400
import com.quatavia.avatargenerator.AvatarConstants.Companion.COLOR700
import com.quatavia.avatargenerator.AvatarConstants.Companion.COLOR900
import java.util.Collections
import java.util.Stack

/**
 * The three checks exclude each other, so at most one palette is loaded. Any other colorModel
 * leaves both stacks empty, and the first getColor call then throws EmptyStackException from
 * colors.pop.
 */
class RandomColors @JvmOverloads constructor(colorModel: Int = COLOR700) {
    /**
     * recycle holds colors already handed out in the current round; colors holds those still to be
     * drawn.
     */
    private val recycle = Stack<Int>()
    private val colors = Stack<Int>()

    init {
        if (colorModel == COLOR700) recycle.addAll(
            listOf(
                -13_840_175,
                -12_720_219,
                -8_069_026,
                -5_320_104,
                -3_162_015,
                -1_668_818,
                -166_097,
                -38_823,
                -31_083,
                -3_706_428,
                -6_856_504,
                -11_514_923,
                -16_498_733,
                -16_752_640,
                -16_088_064,
                -15_092_249,
                -6_111_287,
                -6_381_921,
                -4_545_124
            )
        )
        if (colorModel == COLOR400) recycle.addAll(
            listOf(
                -15_684_432,
                -15_483_002,
                -11_225_020,
                -8_280_002,
                -6_056_896,
                -4_367_861,
                -2_733_814,
                -2_541_274,
                -2_533_018,
                -6_732_650,
                -10_275_941,
                -13_951_319,
                -16_772_696,
                -16_763_432,
                -16_754_470,
                -16_740_419,
                -9_268_835,
                -12_434_877,
                -7_901_340
            )
        )
        if (colorModel == COLOR900) recycle.addAll(
            listOf(
                -12_000_284,
                -8_916_559,
                -4_854_924,
                -3_218_322,
                -1_713_022,
                -870_305,
                -87_963,
                -24_676,
                -19_776,
                -1_793_568,
                -3_369_246,
                -8_550_167,
                -16_088_855,
                -16_740_096,
                -15_094_016,
                -12_531_212,
                -4_073_251,
                -2_171_169,
                -2_503_224
            )
        )
    }

    fun getColor(): Int {
        // Refill only when every color has been drawn. For example, with a palette a, b, c: the
        // first call moves all three across, shuffles them and returns one; the next two calls
        // return the other two; the fourth call refills and reshuffles.
        if (colors.size == 0) {
            while (!recycle.isEmpty()) {
                colors.push(recycle.pop())
            }
            Collections.shuffle(colors)
        }
        val random = colors.pop()
        // Pushing the value back onto recycle keeps it in the palette for the next round.
        recycle.push(random)
        return random
    }
}
