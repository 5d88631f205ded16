/*
 * Enum of row input kinds. Each constant's type string is what a row's DataItemForm.type is
 * compared against, and getItem builds the matching adapter item.
 */
package com.quatavia.core.modules.formNative.adapter.enums

import com.mikepenz.fastadapter.IItem
import com.quatavia.core.modules.formNative.adapter.item.FileItem
import com.quatavia.core.modules.formNative.adapter.item.SelectItem
import com.quatavia.core.modules.formNative.adapter.item.TextItem
import com.quatavia.core.modules.formNative.models.DataItemForm
import com.quatavia.core.modules.formNative.presenter.OnPresenterFormNavigation

/**
 * The input types a form row may have, by the row's type, each making its row.
 */
enum class TypeElementsInput(val type: String) {
    TEXT("text") {
        override fun getItem(item: DataItemForm, presenter: OnPresenterFormNavigation, isFastAction: Boolean): IItem<*> =
            TextItem(item)
    },
    SELECT("select") {
        // Only the select row gets the presenter, which it needs to open the picker.
        override fun getItem(item: DataItemForm, presenter: OnPresenterFormNavigation, isFastAction: Boolean): IItem<*> =
            SelectItem(item, presenter)
    },
    /**
     * FragmentNativeForm compares row types with FILE.type to split file parts from plain fields.
     */
    FILE("file") {
        override fun getItem(item: DataItemForm, presenter: OnPresenterFormNavigation, isFastAction: Boolean): IItem<*> =
            FileItem(item)
    };

    abstract fun getItem(item: DataItemForm, presenter: OnPresenterFormNavigation, isFastAction: Boolean): IItem<*>
}
