/*
 * Lays out the dashboard settings in code: a vertical LinearLayout with the title, the list of
 * dashboards and the create button, padded 16dp at top and bottom.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.quatavia.core.R

/**
 * The dashboard settings: the dashboards (to drag into order or open a row's menu) and the create
 * button.
 */
class UiDialogDashboard(context: Context) : LinearLayout(context) {

    private val uiTitle = TextView(context).apply {
        setText(R.string.WIDGETS_DASHBOARDS)
        setTextAppearance(com.google.android.material.R.style.TextAppearance_MaterialComponents_Headline6)
    }

    /**
     * With zero height and weight 1, the list takes all the space between the title and the
     * button, so a long list scrolls instead of pushing the button off.
     */
    val uiLIst = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    val uiButton = MaterialButton(context).apply {
        setText(R.string.WIDGETS_DASHBOARD_CREATE)
    }

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        // The title and button get side margins; the list has none, so its rows reach the edges.
        addView(uiTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { marginStart = padding })
        addView(uiLIst, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(uiButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = padding
            marginEnd = padding
        })
    }
}
