package com.quatavia.core.modules.listModule.model

/**
 * The stored preset (dropdown) choice of a module list, kept under the list's cache key.
 */
data class SelectedLIstDropDown(
    val presetListCode: String? = null,
    val title: String? = null,
    val codeCache: String? = null,
)
