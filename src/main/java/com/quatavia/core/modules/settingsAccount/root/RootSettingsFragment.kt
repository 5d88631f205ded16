/*
 * Uses UiBaseSettings as its view and puts one Settings fragment into that view's
 * settingsContainer.
 */
package com.quatavia.core.modules.settingsAccount.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quatavia.core.R

/**
 * The settings screen, opened from the main screen: UiBaseSettings with Settings inside.
 */
class RootSettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UiBaseSettings(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only on first creation. After a restore, the child fragment manager brings
        // Settings back itself, and replacing it again would build a new Settings and drop its
        // state.
        if (savedInstanceState == null)
            childFragmentManager.beginTransaction().replace(R.id.settingsContainer, Settings()).commit()
    }
}
