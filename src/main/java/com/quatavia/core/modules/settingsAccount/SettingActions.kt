package com.quatavia.core.modules.settingsAccount

import androidx.fragment.app.Fragment
import com.quatavia.core.modules.settingsAccount.root.ItemSettings
import com.quatavia.core.util.urlMapper.Navigation

/**
 * The base of the settings screens; AdapterSettings takes one as the screen its rows belong to.
 */
abstract class SettingActions : Fragment() {

    /**
     * A tapped row: opens the entry's page on the account host through Navigation (a web page,
     * as no entry has a native screen).
     */
    fun openItem(item: ItemSettings) {
        Navigation.internalDeepLinkNavigation(item.page.link, requireContext(), childFragmentManager)
    }
}
