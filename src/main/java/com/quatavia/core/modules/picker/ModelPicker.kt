/*
 * Wraps a picker row as a person or company (Users) or a share-list thread (Tread). The adapter
 * reads id, title and avatar through these getters, and EmptyState keeps the null defaults.
 */
package com.quatavia.core.modules.picker

import com.quatavia.core.modules.picker.sharing.PikerData

/**
 * A row of the picker's list.
 */
sealed class ModelPicker {

    /**
     * The adapter flips this in selectItem's callback, and the check lives on the row object.
     */
    var checked: Boolean = false

    open val id: String? get() = null
    open val title: String? get() = null
    open val avatarUrl: String? get() = null

    class Users(val item: DataModelPicker) : ModelPicker() {
        override val id: String? get() = item.id
        override val title: String? get() = item.name
        override val avatarUrl: String? get() = item.avatarUrl
    }

    class Tread(val item: PikerData.ItemThread) : ModelPicker() {
        /**
         * A thread row uses its thread id, and a person with no thread yet uses the user id.
         */
        override val id: String? get() = item.threadId ?: item.userId
        override val title: String? get() = item.title
        override val avatarUrl: String? get() = item.avatarUrl
    }

    /** The single row of an empty list. */
    object EmptyState : ModelPicker()
}
