/*
 * Shows a bottom action menu with a cancel button and an optional title and icons, and reports the
 * picked item to the caller's listener. showMenu fills in the content first. The private helper
 * then adds the shared settings and calls show(), so nothing should be set on the builder after
 * it.
 */
package com.quatavia.core.util

import com.quatavia.core.R
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.interfaces.MenuItemTextInfoInterceptor
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.kongzue.dialogx.style.IOSStyle
import com.kongzue.dialogx.util.TextInfo

object BottomMenu {

    private fun baseConfig(builder: com.kongzue.dialogx.dialogs.BottomMenu) {
        builder.setDialogImplMode(DialogX.IMPL_MODE.DIALOG_FRAGMENT)
        builder.setCancelButton(R.string.CANCEL)
        builder.setStyle(IOSStyle.style())
        builder.setMenuItemTextInfoInterceptor(object :
            MenuItemTextInfoInterceptor<com.kongzue.dialogx.dialogs.BottomMenu>() {
            override fun menuItemTextInfo(
                dialog: com.kongzue.dialogx.dialogs.BottomMenu,
                index: Int,
                menuText: String?
            ): TextInfo? {
                // Returns null for every index, so no item gets its own TextInfo.
                return null
            }
        })
        builder.show()
    }

    fun showMenu(
        items: List<CharSequence>,
        title: String? = null,
        icons: List<Int> = emptyList(),
        onItemSelected: OnMenuItemClickListener<com.kongzue.dialogx.dialogs.BottomMenu>,
    ) {
        com.kongzue.dialogx.dialogs.BottomMenu.build().apply {
            // A null or empty title sets no title at all.
            if (!title.isNullOrEmpty()) {
                setTitle("$title\n")// untuk memberi jarak
            }
            setMenuList(items)
            setOnMenuItemClickListener(onItemSelected)
            setOnIconChangeCallBack(object : OnIconChangeCallBack<com.kongzue.dialogx.dialogs.BottomMenu>() {
                override fun getIcon(dialog: com.kongzue.dialogx.dialogs.BottomMenu, index: Int, menuText: String?): Int {
                    // Icons are matched to items by position, and an item past the end of icons
                    // gets 0. For example, three items with two icons give index 2 the value 0.
                    return icons.getOrNull(index) ?: 0
                }
            })

            baseConfig(this)
        }
    }
}
