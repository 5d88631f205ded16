/*
 * Custom View that draws a circular progress indicator inside the largest square centred in its
 * bounds. Each setter stores its value and calls invalidate. onDraw rebuilds the geometry, sweep
 * and gradient from the current state on every pass, so only the paints persist between frames.
 * The optional ProgressFormatter supplies the centre text.
 */
package com.quatavia.core.helper.helpView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * A ring showing progress out of max, with the formatted progress as text in its middle. The arc
 * shades from the start color to the end color over the background ring. With inversion the arc
 * is the part not done.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * As a fun interface it can be passed as a lambda, such as { p, m -> "$p/$m" }.
     */
    fun interface ProgressFormatter {
        fun format(progress: Int, max: Int): CharSequence
    }

    /**
     * A max of zero or less draws an empty arc (fraction 0) instead of dividing by zero.
     */
    var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Out-of-range values are clamped only while drawing. The stored value, and what the formatter
     * receives, stay unclamped.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * SOLID fills the done part as a sector; any other style draws it as an arc.
     */
    var style: Int = 2
        set(value) {
            field = value
            invalidate()
        }

    private var formatter: ProgressFormatter? = null
    private var startColor = Color.WHITE
    private var endColor = Color.WHITE
    private var backgroundColor = Color.GRAY
    private var inversion = false

    /**
     * Twice the density, so density 3 gives 6 px. The value serves as both the line width and the
     * inset.
     */
    private val stroke = resources.displayMetrics.density * 2
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke }
    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = stroke }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val rect = RectF()

    fun setProgressFormatter(formatter: ProgressFormatter?) {
        this.formatter = formatter
        invalidate()
    }

    fun setProgressStartColor(color: Int) {
        startColor = color
        invalidate()
    }

    fun setProgressEndColor(color: Int) {
        endColor = color
        invalidate()
    }

    fun setProgressTextColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundColor = color
        invalidate()
    }

    fun setInversion(inversion: Boolean) {
        this.inversion = inversion
        invalidate()
    }

    /**
     * The text the formatter gives for the current progress; none without a formatter.
     */
    fun getProgressText(): CharSequence? = formatter?.format(progress, max)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A 300x200 view uses a size of 200 and shifts the rectangle 50 px along x.
        val size = min(width, height).toFloat()
        // A view with no size yet, such as before layout, draws nothing.
        if (size <= 0f) return
        rect.set(stroke, stroke, size - stroke, size - stroke)
        rect.offset((width - size) / 2, (height - size) / 2)
        // With progress 25 and max 100 the fraction is 0.25, giving a 90° sweep, or 270° with
        // inversion.
        val fraction = if (max > 0) progress.coerceIn(0, max).toFloat() / max else 0f
        val sweep = 360f * (if (inversion) 1 - fraction else fraction)
        // In SOLID style both the background and the arc are filled, and the arc is drawn as a
        // sector through the centre.
        val fill = if (style == SOLID) Paint.Style.FILL else Paint.Style.STROKE
        backPaint.color = backgroundColor
        backPaint.style = fill
        // The gradient is rebuilt on every draw. Its colours start at 0°, the 3 o'clock position,
        // not at the arc's -90° start.
        arcPaint.shader = SweepGradient(rect.centerX(), rect.centerY(), startColor, endColor)
        arcPaint.style = fill
        canvas.drawOval(rect, backPaint)
        // -90° starts the arc at 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(rect, -90f, sweep, style == SOLID, arcPaint)
        getProgressText()?.let {
            // Text height is half the square, so a 200 px ring uses 100 px text.
            textPaint.textSize = size / 2
            canvas.drawText(it.toString(), rect.centerX(), rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }

    companion object {
        /**
         * The default style of 2 is not SOLID, so the arc mode applies unless this value is set.
         */
        const val SOLID = 0
    }
}
