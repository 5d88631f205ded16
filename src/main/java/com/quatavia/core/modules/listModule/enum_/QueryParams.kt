/*
 * Each constant's code is the literal key as it appears in the query string.
 */
package com.quatavia.core.modules.listModule.enum_

/**
 * Query-parameter names of module list and board URLs.
 */
enum class QueryParams(val code: String) {
    PRESET_LIST_CODE("preset_list_code"),
    KANBAN_CODE("kanban_code"),
    FILTER("filter"),
    SORT("sort"),
}
