/*
 * Builds the widgets tab in code instead of from XML. It is a vertical LinearLayout holding a
 * header row, the TabLayout and the ViewPager2, and it exposes the views that FragmentWorkTable
 * wires up. Sizes are given in dp and converted with the screen density.
 */
package com.quatavia.core.modules.widowWidgets.workTable

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quatavia.core.R

/**
 * The widgets tab: a header with the title, the dashboards' settings button and the add (or, in
 * edit mode, done) button, the dashboards' tabs, and their pages.
 */
class UiWorkTable(context: Context) : LinearLayout(context) {

    val uiTitle = TextView(context).apply {
        setTextAppearance(com.google.android.material.R.style.TextAppearance_MaterialComponents_Headline6)
    }

    val uiButtonSettings = AppCompatImageButton(context).apply {
        setImageResource(R.drawable.ic_edit)
        // A null background leaves only the icon, with no button frame.
        background = null
    }

    val uiButtonAction = AppCompatImageButton(context).apply {
        // The add icon at first; FragmentWorkTable swaps it for the done icon while the page shown
        // is in edit mode.
        setImageResource(R.drawable.ic_button_added)
        background = null
    }

    val uiTabs = TabLayout(context).apply {
        // Scrollable, so any number of dashboard tabs fits in the row.
        tabMode = TabLayout.MODE_SCROLLABLE
    }

    val uiPager = ViewPager2(context)

    init {
        orientation = VERTICAL
        // 16dp in pixels: at density 2.0 this is 32px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        addView(LinearLayout(context).apply {
            setPadding(padding, 0, padding, 0)
            gravity = android.view.Gravity.CENTER_VERTICAL
            // Zero width with weight 1 lets the title take whatever the two buttons leave.
            addView(uiTitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(uiButtonSettings)
            addView(uiButtonAction)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(uiTabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Zero height with weight 1 lets the pager fill the space below the header and tabs.
        addView(uiPager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }
}
