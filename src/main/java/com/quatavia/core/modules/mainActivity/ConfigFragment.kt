package com.quatavia.core.modules.mainActivity

import androidx.fragment.app.Fragment
import com.quatavia.core.modules.settingsBottomTabBar.ItemsSettingData

/**
 * One bottom-bar tab: its sort position, its entry and its fragment.
 */
data class ConfigFragment(
    val position: Int,
    val item: ItemsSettingData?,
    val fragment: Fragment,
)
