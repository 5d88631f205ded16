package com.quatavia.core.modules.listModule

import com.quatavia.core.modules.mainActivity.TitleFragment

/**
 * The tab of a module's list.
 */
class FragmentModuleList : TitleFragment()
