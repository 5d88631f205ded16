/*
 * The header of a task column: it never returns a subtitle, so updateUI always hides the line
 * under the title on task boards.
 */
package com.quatavia.core.modules.kanban.adapters.uiItems

import android.content.Context
import com.quatavia.core.modules.kanban.model.Columns
import com.quatavia.core.modules.kanban.presenter.PresenterKanbanImpl

/**
 * A task board column's header: the title alone.
 */
class HeaderKanbanTasks(context: Context, presenter: PresenterKanbanImpl) : RootHeader(context, presenter) {

    override fun getSubtitle(columns: Columns): String? = null
}
