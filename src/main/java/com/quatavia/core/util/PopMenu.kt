/*
 * Wraps DialogX's PopMenu: a PopMenuConfig gathers the anchor view, item texts, optional icons,
 * size, gravity and callbacks, and showMenu copies them onto a new dialog run in DialogFragment
 * mode and shows it. Every listener is passed through as given, null ones included.
 */
package com.quatavia.core.util

import android.view.View
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.MenuItemLayoutRefreshCallback
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener

object PopMenu {

    /**
     * Shows the menu anchored to baseView. An onIconChange callback wins over menuIconList, whose
     * missing entries show no icon.
     */
    fun showMenu(config: PopMenuConfig) {
        // The full name is needed because this object is also named PopMenu.
        com.kongzue.dialogx.dialogs.PopMenu(config.baseView, config.menuList).apply {
            setDialogImplMode(DialogX.IMPL_MODE.DIALOG_FRAGMENT)
            config.gravity?.let { setAlignGravity(it) }
            config.width?.let { setWidth(it) }
            config.height?.let { setHeight(it) }
            setOnMenuItemClickListener(config.onMenuItemClickListener)
            // With neither an icon callback nor an icon list, null is passed.
            setOnIconChangeCallBack(config.onIconChange ?: config.menuIconList?.let { icons ->
                object : OnIconChangeCallBack<com.kongzue.dialogx.dialogs.PopMenu>() {
                    // Three items with icons [a, b] give item 2 the value 0.
                    override fun getIcon(dialog: com.kongzue.dialogx.dialogs.PopMenu?, index: Int, menuText: String?): Int =
                        icons.getOrNull(index) ?: 0
                }
            })
            setDialogLifecycleCallback(config.dialogLifecycleCallback)
            setMenuMenuItemLayoutRefreshCallback(config.dialogMenuItemLayoutRefreshCallback)
            // show comes last, so every setting is in place when the menu appears.
            show()
        }
    }

    /**
     * A null gravity, width or height keeps DialogX's own.
     */
    data class PopMenuConfig(
        val baseView: View,
        val menuList: List<String>,
        val menuIconList: List<Int>? = null,
        val gravity: Int? = null,
        val width: Int? = null,
        val height: Int? = null,
        val onMenuItemClickListener: OnMenuItemClickListener<com.kongzue.dialogx.dialogs.PopMenu>? = null,
        val onIconChange: OnIconChangeCallBack<com.kongzue.dialogx.dialogs.PopMenu>? = null,
        val dialogLifecycleCallback: DialogLifecycleCallback<com.kongzue.dialogx.dialogs.PopMenu>? = null,
        val dialogMenuItemLayoutRefreshCallback: MenuItemLayoutRefreshCallback<com.kongzue.dialogx.dialogs.PopMenu>? = null,
    )
}
