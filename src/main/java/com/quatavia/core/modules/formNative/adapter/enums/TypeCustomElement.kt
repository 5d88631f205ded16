/*
 * Enum of built-in rows; each constant builds its row from the presenter it is given.
 */
package com.quatavia.core.modules.formNative.adapter.enums

import com.mikepenz.fastadapter.IItem
import com.quatavia.core.modules.formNative.adapter.item.customItem.ErrorStateItem
import com.quatavia.core.modules.formNative.presenter.OnPresenterFormNavigation

/**
 * The rows a form adds on its own, not made from the form's content.
 */
enum class TypeCustomElement {
    ERROR_STATE {
        override fun getItem(presenter: OnPresenterFormNavigation): IItem<*> = ErrorStateItem(presenter)
    };

    /**
     * Each constant supplies its own row here.
     */
    abstract fun getItem(presenter: OnPresenterFormNavigation): IItem<*>
}
