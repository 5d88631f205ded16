package com.quatavia.core.modules.widowWidgets.workTable

import com.quatavia.core.modules.mainActivity.TitleFragment

/**
 * The tab of the widgets dashboard.
 */
class FragmentWorkTable : TitleFragment()
