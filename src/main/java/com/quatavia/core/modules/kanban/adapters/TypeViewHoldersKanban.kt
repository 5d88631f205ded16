/*
 * The row kinds a column's adapter holds: a card carries its item, and the create form is one
 * shared object.
 */
package com.quatavia.core.modules.kanban.adapters

import com.quatavia.core.modules.kanban.model.ItemKanban

/**
 * The row kinds of a board column: a card, and the form that creates one.
 */
sealed class TypeViewHoldersKanban {
    class Card(val item: ItemKanban) : TypeViewHoldersKanban()
    object FormCreateIssue : TypeViewHoldersKanban()
}
