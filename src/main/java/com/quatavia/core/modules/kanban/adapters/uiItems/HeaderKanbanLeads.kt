/*
 * The header of a lead column: its subtitle is the column's amount string exactly as the server
 * sent it, and a null amount hides the line.
 */
package com.quatavia.core.modules.kanban.adapters.uiItems

import android.content.Context
import com.quatavia.core.modules.kanban.model.Columns
import com.quatavia.core.modules.kanban.presenter.PresenterKanbanImpl

/**
 * A pipeline stage's header: the sum of its leads' amounts under the title.
 */
class HeaderKanbanLeads(context: Context, presenter: PresenterKanbanImpl) : RootHeader(context, presenter) {

    override fun getSubtitle(columns: Columns): String? = columns.amount
}
