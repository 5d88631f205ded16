package com.quatavia.core.modules.switcherFragment

import com.quatavia.core.modules.mainActivity.TitleFragment

/**
 * The tab of a module's list or board.
 */
class SwitcherFragment : TitleFragment()
