/*
 * Two kinds of list, each carrying the request key its pick is sent under.
 */
package com.quatavia.core.modules.listModule.viewHolders.crm

/**
 * What an AdapterListMenu lists, with the parameter that sends a pick.
 */
enum class TypeListMenuCrm(val param: String) {
    ITEM_STAGE("stage_id"),
    ITEM_PIPELINE("pipeline_id"),
}
