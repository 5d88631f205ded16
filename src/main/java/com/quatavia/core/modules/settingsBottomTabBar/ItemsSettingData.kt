package com.quatavia.core.modules.settingsBottomTabBar

import com.quatavia.core.enums.InfoModule

/**
 * One bottom-bar entry: a module, or a page by its URL with its code and title.
 */
data class ItemsSettingData(
    val infoModule: InfoModule? = null,
    val url: String? = null,
    val code: String? = null,
    val title: String? = null,
)
