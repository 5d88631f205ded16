/*
 * Navigation requests that fragments send up to the root activity. openUser takes a non-null id.
 */
package com.quatavia.core.modules.mainActivity

/**
 * What the root activity does for its fragments.
 */
interface RootActivityInterface {
    fun showSnackBar(title: String?, url: String?)
    fun openSettings()
    fun openSettingBottomBar()
    fun openUser(id: String)
    fun openNotification()
}
