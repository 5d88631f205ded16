package com.quatavia.core.modules.settingsBottomTabBar

import com.quatavia.core.enums.InfoModule
import com.quatavia.core.helper.HelperType

/**
 * One bottom-bar entry: a module, or a page by its URL with its code and title.
 */
data class ItemsSettingData(
    val infoModule: InfoModule? = null,
    val url: String? = null,
    val code: String? = null,
    val title: String? = null,
) {
    /** Its module, else the one whose card code is its code or its URL's. */
    val module: InfoModule?
        get() = infoModule ?: InfoModule.entries.firstOrNull {
            it.cardCode == code || it.cardCode == url?.let { url -> HelperType.getCardCode(url) }
        }
}
