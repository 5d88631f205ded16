package com.quatavia.core.modules.settingsBottomTabBar

/**
 * A navigation list from the server (InfoModule.MORE_MODULES.url): its entries, each with its
 * code, title and url.
 */
data class NavigationData(
    val items: List<ItemsSettingData> = emptyList()
)
