/*
 * Gson reads this from the whole list response, the same JSON that FragmentModuleList also splits
 * into ItemsGroup rows; here each group's entries are parsed as DataModelPicker.
 */
package com.quatavia.core.modules.listModule.model

import com.google.gson.annotations.SerializedName
import com.quatavia.core.modules.picker.DataModelPicker

/**
 * A list's page: its rows in groups, the total number of rows for the query, and the ids the
 * server preselects.
 */
class DataList(

    @field:SerializedName("items")
    val items: List<Group> = emptyList(),

    @field:SerializedName("total_result")
    val totalResult: Int? = null,

    @field:SerializedName("selected_ids")
    val selectedIds: List<String>? = null,

    /** A CRM leads list's pipelines, each with its stages. */
    @field:SerializedName("pipelines_stages")
    val pipeLinesStages: ArrayList<LeadPipeLineOrStage>? = null
) {

    /**
     * With every parameter defaulted, Kotlin adds a no-arg constructor, so a group with no items
     * key gets an empty list rather than null.
     */
    class Group(

        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("items")
        val items: List<DataModelPicker> = emptyList()
    )
}
