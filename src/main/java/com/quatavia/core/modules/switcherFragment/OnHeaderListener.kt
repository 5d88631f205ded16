package com.quatavia.core.modules.switcherFragment

import android.view.Menu
import com.quatavia.core.modules.listModule.model.DropDownItem
import com.quatavia.core.ui.header.UiHeaderListTry
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener

/**
 * Access to the list header: its title, dropdown and menu.
 */
interface OnHeaderListener {
    val header: UiHeaderListTry?
    val menu: Menu?
    var title: String
    var isShowDropDown: Boolean
    var isEnabledDropDown: Boolean

    fun setDropDownConfig(code: String, dropDownItem: ArrayList<DropDownItem>, onClickListener: OnMenuItemClickListener<PopMenu>)
    fun setTitleDropDownList(code: String, dropDownItem: ArrayList<DropDownItem>)
}
