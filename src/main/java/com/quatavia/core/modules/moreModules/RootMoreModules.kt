package com.quatavia.core.modules.moreModules

import com.quatavia.core.modules.mainActivity.TitleFragment

/**
 * The tab of the more-modules section.
 */
class RootMoreModules : TitleFragment()
