package com.quatavia.core.modules.formWebView

import com.quatavia.core.modules.mainActivity.TitleFragment

/**
 * The tab of a form.
 */
class FragmentForm : TitleFragment()
