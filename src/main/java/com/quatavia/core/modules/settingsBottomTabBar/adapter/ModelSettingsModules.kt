package com.quatavia.core.modules.settingsBottomTabBar.adapter

import com.quatavia.core.modules.settingsBottomTabBar.ItemsSettingData

/**
 * A row of the bottom-bar settings list.
 */
data class ModelSettingsModules(
    val element: ItemsSettingData?,
)
