package com.quatavia.core.modules.settingsAccount

import androidx.fragment.app.Fragment

/**
 * The base of the settings screens; AdapterSettings takes one as the screen its rows belong to.
 */
abstract class SettingActions : Fragment()
