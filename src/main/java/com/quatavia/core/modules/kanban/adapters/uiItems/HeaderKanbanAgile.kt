/*
 * The header of an Agile column: its subtitle is the title of the status whose code equals the
 * column's status, and the line is hidden when no status matches.
 */
package com.quatavia.core.modules.kanban.adapters.uiItems

import android.content.Context
import com.quatavia.core.modules.kanban.model.Columns
import com.quatavia.core.modules.kanban.presenter.PresenterKanbanImpl

/**
 * An agile board column's header: the column's status under the title.
 */
class HeaderKanbanAgile(context: Context, private val presenter: PresenterKanbanImpl) : RootHeader(context, presenter) {

    override fun getSubtitle(columns: Columns): String? = presenter.getStatusTitle(columns.status)
}
