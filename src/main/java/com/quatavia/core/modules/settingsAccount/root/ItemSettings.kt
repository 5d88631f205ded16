package com.quatavia.core.modules.settingsAccount.root

import com.quatavia.core.R

/**
 * The entries of the settings list, in list order; Settings drops those the account may not see.
 */
enum class ItemSettings(val title: Int) {
    Notifications(R.string.SETTINGS_NOTIFICATIONS),
    RuleUsers(R.string.SETTINGS_RULE_USERS),
    SettingsPortal(R.string.SETTINGS_PORTAL),
    RelatedService(R.string.SETTINGS_RELATED_SERVICE),
    ContactExport(R.string.SETTINGS_CONTACT_EXPORT)
}
