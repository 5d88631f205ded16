package com.quatavia.core.modules.settingsAccount.root

import com.quatavia.core.R
import com.quatavia.core.enums.MyLinks

/**
 * The entries of the settings list, in list order, each with its page on the account host;
 * Settings drops those the account may not see.
 */
enum class ItemSettings(val title: Int, val page: MyLinks.UrlModule) {
    Notifications(R.string.SETTINGS_NOTIFICATIONS, MyLinks.UrlModule.SettingsNotifications),
    RuleUsers(R.string.SETTINGS_RULE_USERS, MyLinks.UrlModule.SettingsRuleUsers),
    SettingsPortal(R.string.SETTINGS_PORTAL, MyLinks.UrlModule.SettingsPortal),
    RelatedService(R.string.SETTINGS_RELATED_SERVICE, MyLinks.UrlModule.SettingsRelatedService),
    ContactExport(R.string.SETTINGS_CONTACT_EXPORT, MyLinks.UrlModule.SettingsContactExport)
}
