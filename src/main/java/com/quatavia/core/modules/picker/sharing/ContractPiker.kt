package com.quatavia.core.modules.picker.sharing

import com.quatavia.core.modules.picker.ModelPicker

interface ContractPiker {

    /**
     * Picker's settings; a null flag takes Picker's default (see AbstractPicker for what each
     * flag does). titleRes or title is the header's text; isDivider draws lines between rows.
     */
    class Config(
        val isHeader: Boolean? = null,
        val isSearch: Boolean? = null,
        val isRequestSearch: Boolean? = null,
        val isInput: Boolean? = null,
        val isSubLoading: Boolean? = null,
        val isMultiSelect: Boolean? = null,
        val isRequestApi: Boolean? = null,
        val titleRes: Int? = null,
        val title: String? = null,
        val isDivider: Boolean? = null
    )

    /**
     * The side a picker hands its choice to. A tapped row goes to select(item) and then, when it
     * has an id, to select(id); the ids checked in a multiselect go to sendMultiselect. Implement
     * the ones needed.
     */
    interface PickerPresenter {
        /** The id shown as selected. */
        val getIdSelect: String? get() = null

        /** The rows to show before (or instead of) the list from the picker's URL. */
        val getListModelPiker: List<ModelPicker> get() = emptyList()

        fun sendMultiselect(ids: List<String>) {}

        fun select(id: String) {}

        fun select(item: ModelPicker) {}
    }
}
