package com.quatavia.core.modules.settingsAccount

import com.quatavia.core.modules.settingsAccount.root.ItemSettings

/**
 * A row of a settings list.
 */
sealed class SettingItemModel {

    /** An entry of the root settings list. */
    data class RootSettings(val item: ItemSettings) : SettingItemModel()
}
