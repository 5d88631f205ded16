/*
 * Shared integer codes; RandomColors reads the COLOR values as its colorModel argument.
 */
package com.quatavia.avatargenerator

class AvatarConstants {
    companion object {
        val COLOR900 = 900
        val COLOR400 = 400
        val COLOR700 = 700
        val RECTANGLE = 0
        val CIRCLE = 1
    }
}
