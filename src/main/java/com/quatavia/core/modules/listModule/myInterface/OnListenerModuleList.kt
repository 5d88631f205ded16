package com.quatavia.core.modules.listModule.myInterface

import com.quatavia.core.modules.listModule.model.ItemsGroup

/**
 * The list screen's handling of a row's change.
 */
interface OnListenerModuleList {

    /**
     * Sends the change in params (a lead's "stage_id", "pipeline_id" or "action") and shows the
     * row the server answers.
     */
    fun changeItem(item: ItemsGroup, params: Map<String, String>)
}
