/*
 * Layers a 32dp bell icon and a small red counter label in the top-end corner of a FrameLayout;
 * the counter is public so callers set its text.
 */
package com.quatavia.core.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType

/**
 * The header's notification bell, with the unread counter over it.
 */
class UiButtonNotification @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val uiIconNotification = AppCompatImageView(context).apply {
        setImageResource(R.drawable.ic_notifications)
    }

    // The first letter of the name is the Cyrillic "С" (U+0421), as its callers spell it.
    val uiСounterNotification = AppCompatTextView(context).apply {
        setBackgroundColor(context.getColor(R.color.red))
        setTextColor(context.getColor(R.color.white))
        // Kotlin's textSize setter goes through setTextSize(float), so this is 10sp.
        textSize = 10f
    }

    init {
        addView(uiIconNotification, LayoutParams(HelperType.toDp(32), HelperType.toDp(32)))
        // Wrap-content lets the label grow with the count; added after the icon, it draws on top.
        addView(uiСounterNotification, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }
}
