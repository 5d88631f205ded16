/*
 * Vertical LinearLayout holding one centred TextView. The title property reads and writes that
 * TextView's text directly, so no separate copy is kept.
 */
package com.quatavia.core.helper.helpView.emptyStateList

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.color.MaterialColors

/**
 * An empty state over a list or page: its title centred on the theme's background, hiding what is
 * under it. Web views hold one tagged "noInternet" as their offline placeholder.
 */
class UiItemEmptyStateList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    /**
     * Runs after titleView's initializer because property initializers and init blocks run in
     * declaration order.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Resolves android:colorBackground from this view's theme, falling back to white when the
        // attribute is absent.
        setBackgroundColor(MaterialColors.getColor(this, android.R.attr.colorBackground, Color.WHITE))
        addView(titleView)
    }
}
