/*
 * A button with a rounded background whose colour follows the enabled state and white text, plus a
 * width animation that shrinks it toward a square before running a callback.
 */
package com.quatavia.core.ui.blocActions

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.animation.doOnEnd
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType

class ButtonBlue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    init {
        // Grey while disabled.
        background = GradientDrawable().apply {
            // The first state set matches any disabled button; the empty second set matches every
            // other state, so it must stay last.
            setColor(ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(context.getColor(R.color.secondary), context.getColor(R.color.colorPrimary))
            ))
            cornerRadius = HelperType.toDp(8).toFloat()
        }
        setTextColor(Color.WHITE)
    }

    /**
     * Narrows the button to its height, then runs onEnd if the button is still shown (its screen
     * may have closed meanwhile).
     */
    fun startAnimation(onEnd: () -> Unit) {
        // Animates from the current width to the current height, read once at start: a 300px by
        // 48px button shrinks to 48px wide.
        ValueAnimator.ofInt(width, height).apply {
            addUpdateListener {
                // Reassigning layoutParams each frame requests a relayout at the new width.
                layoutParams = layoutParams.apply { width = it.animatedValue as Int }
            }
            doOnEnd { if (isAttachedToWindow) onEnd() }
            start()
        }
    }
}
