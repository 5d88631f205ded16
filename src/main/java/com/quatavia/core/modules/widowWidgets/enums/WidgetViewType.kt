/*
 * Maps each server widget type to its layout, its width in the two-column grid and its binding
 * inflater. of resolves a server string to a kind by the entry's exact name and falls back to
 * widgetBlank for an unknown string. ofLayout goes the other way, from a layout id, which the
 * adapter also uses as its view type, back to the kind. Only the medium calendar and the balance
 * take one column; every other kind fills a row.
 */
package com.quatavia.core.modules.widowWidgets.enums

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quatavia.core.R
import com.quatavia.core.databinding.WidgetAccountsBinding
import com.quatavia.core.databinding.WidgetBalanceSmileBinding
import com.quatavia.core.databinding.WidgetBlankBinding
import com.quatavia.core.databinding.WidgetBudgetChartBinding
import com.quatavia.core.databinding.WidgetCalendarLargeBinding
import com.quatavia.core.databinding.WidgetCalendarMediumBinding
import com.quatavia.core.databinding.WidgetFinBudgetBinding
import com.quatavia.core.databinding.WidgetFinDiagramBalanceBinding
import com.quatavia.core.databinding.WidgetFinanceChartBinding
import com.quatavia.core.databinding.WidgetProfitAndLossBinding
import com.quatavia.core.databinding.WidgetProjectBinding
import com.quatavia.core.databinding.WidgetTasksBinding
import com.quatavia.core.databinding.WidgetTasksDashboardBinding

/**
 * The widget kinds, named as the server's widget types. Each has its layout (also its view type in
 * the adapter) and the columns it takes of the dashboard's two.
 */
enum class WidgetViewType(
    val layout: Int,
    val spanSize: Int,
    val inflate: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
) {
    widgetTasks(R.layout.widget_tasks, 2, WidgetTasksBinding::inflate),
    widgetTasksDashboard(R.layout.widget_tasks_dashboard, 2, WidgetTasksDashboardBinding::inflate),
    widgetProjects(R.layout.widget_project, 2, WidgetProjectBinding::inflate),
    /**
     * One of the two half-width kinds: two of them side by side fill one row of the grid.
     */
    widgetCalendar(R.layout.widget_calendar_medium, 1, WidgetCalendarMediumBinding::inflate),
    widgetCalendarLarge(R.layout.widget_calendar_large, 2, WidgetCalendarLargeBinding::inflate),
    widgetBalance(R.layout.widget_balance_smile, 1, WidgetBalanceSmileBinding::inflate),
    widgetAccounts(R.layout.widget_accounts, 2, WidgetAccountsBinding::inflate),
    widgetFinanceChart(R.layout.widget_finance_chart, 2, WidgetFinanceChartBinding::inflate),
    widgetProfitAndLoss(R.layout.widget_profit_and_loss, 2, WidgetProfitAndLossBinding::inflate),
    widgetBudgetChart(R.layout.widget_budget_chart, 2, WidgetBudgetChartBinding::inflate),
    widgetFinDiagramBalance(R.layout.widget_fin_diagram_balance, 2, WidgetFinDiagramBalanceBinding::inflate),
    widgetFinBudget(R.layout.widget_fin_budget, 2, WidgetFinBudgetBinding::inflate),
    // A widget the app can't show: a placeholder that can't be added.
    widgetBlank(R.layout.widget_blank, 2, WidgetBlankBinding::inflate);

    /**
     * The names are compared exactly, so case matters: "WidgetTasks" would resolve to widgetBlank.
     */
    companion object {
        /** The kind of a server type; a type the app doesn't know is [widgetBlank]. */
        fun of(type: String): WidgetViewType = entries.firstOrNull { it.name == type } ?: widgetBlank

        /**
         * Throws NoSuchElementException for an id that no entry has; each entry's layout differs,
         * so a view type taken from layout maps back to exactly one kind.
         */
        fun ofLayout(layout: Int): WidgetViewType = entries.first { it.layout == layout }
    }
}
