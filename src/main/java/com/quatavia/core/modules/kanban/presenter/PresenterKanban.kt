package com.quatavia.core.modules.kanban.presenter

/**
 * Ends a column's title edit.
 */
interface PresenterKanban {
    /** Saves the edited title when it changed, and leaves the edit. */
    fun doneEditor()
}
