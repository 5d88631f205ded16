/*
 * Turns an ItemsMenu into BottomMenu's parallel lists of titles and icons, so the index BottomMenu
 * reports picks the same DropDownItem back out of menu.items.
 */
package com.quatavia.core.modules.listModule.filterAndSettingsMenu

import android.content.Context
import com.quatavia.core.R
import com.quatavia.core.modules.listModule.model.DropDownItem
import com.quatavia.core.modules.listModule.model.ItemsMenu
import com.quatavia.core.util.BottomMenu

/**
 * The sheet of a filter or sort menu: the selected option (the first when none is) is checked, and
 * a tapped one goes to listener with its index.
 */
object SettingsDialog {

    fun show(context: Context, menu: ItemsMenu, listener: (Int, DropDownItem) -> Unit) {
        // For example, selected null with codes a and b checks a, while a selected code that is in
        // none of the items checks nothing.
        val selected = menu.selected ?: menu.items.firstOrNull()?.code
        BottomMenu.showMenu(
            items = menu.items.map { it.title.orEmpty() },
            title = context.getString(menu.title),
            icons = menu.items.map { if (it.code == selected) R.drawable.ic_done else 0 },
            onItemSelected = { _, _, index ->
                listener(index, menu.items[index])
                false
            }
        )
    }
}
