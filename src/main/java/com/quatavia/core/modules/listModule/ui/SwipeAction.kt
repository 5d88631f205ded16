/*
 * Wraps a row's content view in a full-width FrameLayout and returns that content from
 * getUiContent, so callers attach clicks to it rather than to the container.
 */
package com.quatavia.core.modules.listModule.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A list row's container around its content view.
 */
class SwipeAction(context: Context, private val uiContent: View) : FrameLayout(context) {

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(uiContent, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun getUiContent(): View = uiContent
}
