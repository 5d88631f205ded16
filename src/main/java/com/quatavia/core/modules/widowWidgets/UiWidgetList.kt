/*
 * Builds a dashboard page in code. A SwipeRefreshLayout wrapping a RecyclerView fills the frame,
 * and a centered button is added after it, so the button draws on top. The fields are public so
 * the owner can set the adapter, layout manager, listeners and the button's visibility.
 */
package com.quatavia.core.modules.widowWidgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.quatavia.core.R

/**
 * A dashboard page: the widget grid under pull-to-refresh, and the add-widget button shown when the
 * page has no widgets.
 */
class UiWidgetList(context: Context) : FrameLayout(context) {

    val listWidget = RecyclerView(context).apply {
        // Lets items scroll into any padding the owner sets on the list instead of being cut at
        // it.
        clipToPadding = false
    }

    val refreshListWidget = SwipeRefreshLayout(context).apply {
        addView(listWidget, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val addWidgetNoWidget = MaterialButton(context).apply {
        setText(R.string.WIDGETS_ADD)
        // Stays gone until the owner finds the page empty and shows it.
        visibility = View.GONE
    }

    init {
        addView(refreshListWidget, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(addWidgetNoWidget, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
