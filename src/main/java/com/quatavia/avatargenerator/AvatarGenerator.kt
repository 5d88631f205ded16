/*
 * Renders a label's initials into a new square ARGB_8888 bitmap and returns it wrapped in a
 * BitmapDrawable tied to the context's resources. AvatarBuilder collects its inputs through
 * chained setters that each return the builder, and build reads them all at the moment it is
 * called. When no colour was set, every build asks the companion's RandomColors for one, and that
 * palette is shared by all builders.
 */
package com.quatavia.avatargenerator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import java.util.Locale

/**
 * Draws an initials avatar: the first letters of the label's first two words, white and
 * centred, on a square or circle of the background colour.
 */
class AvatarGenerator {

    companion object {
        // One palette for all avatars, so each colour comes once before any repeats.
        private val randomColors = RandomColors()
    }

    /**
     * Defaults are a 200 px square, 80 px text, a rectangle and an empty label. Each build call
     * makes a fresh bitmap, so one builder can produce several drawables.
     */
    class AvatarBuilder(private val context: Context) {
        private var label = ""
        private var avatarSize = 200
        private var textSize = 80
        private var shape = AvatarConstants.RECTANGLE
        // Without a set colour the background comes from the palette.
        private var backgroundColor: Int? = null

        fun setLabel(label: String) = apply { this.label = label }

        /** The bitmap's width and height, in px. */
        fun setAvatarSize(size: Int) = apply { avatarSize = size }

        /** In px. */
        fun setTextSize(size: Int) = apply { textSize = size }

        /**
         * No setter turns the shape back into a rectangle on the same builder.
         */
        fun toCircle() = apply { shape = AvatarConstants.CIRCLE }

        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun build(): BitmapDrawable {
            // createBitmap throws IllegalArgumentException for a zero or negative size. A new
            // bitmap starts fully transparent, so in circle mode the corners outside the circle
            // stay clear.
            val bitmap = Bitmap.createBitmap(avatarSize, avatarSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = backgroundColor ?: randomColors.getColor()
            }
            // This is both the centre and the radius. A 200 px avatar gives 100f, so the circle
            // touches all four edges.
            val half = avatarSize / 2f
            if (shape == AvatarConstants.CIRCLE)
                canvas.drawCircle(half, half, half, background)
            else
                canvas.drawRect(0f, 0f, avatarSize.toFloat(), avatarSize.toFloat(), background)
            val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = this@AvatarBuilder.textSize.toFloat()
                textAlign = Paint.Align.CENTER
            }
            // The baseline that puts the text's height in the middle.
            val baseline = half - (text.descent() + text.ascent()) / 2
            // The x position is the centre because textAlign is CENTER. For example, with ascent
            // -74 and descent 20 on a 200 px avatar, the baseline is 100 - (20 - 74) / 2 = 127.
            canvas.drawText(initials(label), half, baseline, text)
            return BitmapDrawable(context.resources, bitmap)
        }

        /**
         * For "  red   green blue " the label is trimmed, split on whitespace runs into three
         * words and cut to two, giving "RG". An empty label splits to one empty string, which the
         * filter drops, so the result is "" and only the shape is drawn. Uppercasing follows the
         * default locale.
         */
        private fun initials(label: String): String = label.trim().split(Regex("\\s+"))
            .filter { it.isNotEmpty() }
            .take(2)
            .joinToString("") { it.first().toString() }
            .uppercase(Locale.getDefault())
    }
}
