/*
 * Each constant carries its key text in s; PRESET_LIST_CODE is the only one defined.
 */
package com.quatavia.core.util.sharedPerf

/**
 * Suffixes appended to cache keys.
 */
enum class MySharedPrefEnum(val s: String) {
    PRESET_LIST_CODE("preset_list_code"),
}
