/*
 * Base fragment that drives a shared list header: the title, a notification counter, an avatar
 * badge and an optional drop-down menu, with avatar and notification taps routed to the hosting
 * activity. Subclasses supply the header view and update(). Every header access goes through the
 * nullable header, so calls made while it is null do nothing. onViewCreated runs setConfigHeader,
 * which reads the IS_HOME and IS_HIDE_HEADER arguments and the stored notification count.
 * setDropDownConfig sets the title from the selected code and makes the header block open a
 * PopMenu whose check icon marks that code.
 */
package com.quatavia.core

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.listModule.model.DropDownItem
import com.quatavia.core.modules.mainActivity.OnListenerCounter
import com.quatavia.core.modules.mainActivity.OnListenerFragment
import com.quatavia.core.modules.mainActivity.RootActivityInterface
import com.quatavia.core.modules.switcherFragment.OnHeaderListener
import com.quatavia.core.ui.header.UiHeaderListTry
import com.quatavia.core.util.PopMenu.PopMenuConfig
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener

abstract class AbstractFragmentMine : Fragment(), OnListenerCounter, OnListenerFragment, OnHeaderListener, View.OnClickListener {

    /**
     * Setting this swaps the header arrow: true shows the up icon, false the down icon.
     */
    override var isShowDropDown: Boolean = false
        set(value) {
            val ic = if (value) R.drawable.ic_up else R.drawable.ic_down
            header?.uiIconDropDown?.setImageResource(ic)
            field = value
        }

    /**
     * When false, taps on the drop-down block are ignored; it is read at tap time, so it can
     * change after setDropDownConfig.
     */
    override var isEnabledDropDown: Boolean = true

    /**
     * INVISIBLE keeps the counter's space in the layout, unlike the GONE that setCount uses for a
     * zero count.
     */
    override fun visibilityHide() {
        header?.uiButtonNotification?.uiСounterNotification?.visibility = View.INVISIBLE
    }

    /**
     * Only the exact string "0" hides the counter; any other value, including null or "99+", makes
     * it visible with that text.
     */
    override fun setCount(count: String?) {
        if (count == "0"){
            header?.uiButtonNotification?.uiСounterNotification?.visibility = View.GONE
        }else {
            header?.uiButtonNotification?.uiСounterNotification?.visibility = View.VISIBLE
            header?.uiButtonNotification?.uiСounterNotification?.text = count
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setConfigHeader()
    }

    override fun setBadgeSupport(visibility: Boolean) {
        header?.uiButtonAvatar?.uiBadgeBurger?.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Delegates to the header, so it is null whenever the header is.
     */
    override val menu: Menu?
        get() = header?.menu

    /**
     * Reads back an empty string when the header or its title view is absent, and setting then has
     * no effect.
     */
    override var title: String
        get() = header?.uiTitle?.text?.toString() ?: ""
        set(value) {
            header?.uiTitle?.text = value
        }

    override fun setDropDownConfig(code: String, dropDownItem: ArrayList<DropDownItem>, onClickListener: OnMenuItemClickListener<PopMenu>) {
        // The given code falls back to the first item's code when no item matches, and to an empty
        // string for an empty list; e.g. code "x" with items "a","b" becomes "a". The click
        // listener captures this resolved code, so the checked row stays fixed until
        // setDropDownConfig is called again.
        val code = dropDownItem.find { it.code == code }?.code ?: dropDownItem.firstOrNull()?.code ?: ""
        setTitleDropDownList(code, dropDownItem)
        header?.uiIconDropDown?.visibility = View.VISIBLE
        header?.uiBlockDropDown?.setOnClickListener {
            if (!isEnabledDropDown)
               return@setOnClickListener
            showDropdownMenu(code, dropDownItem, onClickListener)
        }
    }

    override fun setTitleDropDownList(code: String, dropDownItem: ArrayList<DropDownItem>) {
        // Same fallback as setDropDownConfig: the matching item's title, else the first item's
        // title, else an empty string.
        val title = dropDownItem.find { it.code == code }?.title ?: dropDownItem.firstOrNull()?.title ?: ""
        this.title = title
    }

    protected fun setConfigHeader(){
        // Missing arguments count as false, so by default the header is not in home mode and stays
        // visible.
        header?.configIsModal(menu, arguments?.getBoolean("IS_HOME") ?: false)
        header?.isVisible = !(arguments?.getBoolean("IS_HIDE_HEADER") ?: false)
        header?.uiButtonAvatar?.setOnClickListener(this@AbstractFragmentMine)
        header?.uiButtonNotification?.setOnClickListener(this@AbstractFragmentMine)
        val countString = MySharedPref.getString(MySharedKey.NotificationCount.code)
        val count = countString?.toInt() ?: 0
        // Counts of 100 and more are shown as "99+"; a count not stored yet is 0
        val formattedCount = if (count < 100) count.toString() else null
        // Example: a stored count of 5 shows "5", 0 hides the counter through setCount, and 150
        // shows "99+".
        setCount(formattedCount ?: "99+")
    }

    /**
     * The activity is called only if it implements RootActivityInterface; otherwise the tap does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == header?.uiButtonAvatar)
            (requireActivity() as? RootActivityInterface)?.openSettings()
        else if (v == header?.uiButtonNotification)
            (requireActivity() as? RootActivityInterface)?.openNotification()
    }

    private fun showDropdownMenu(code: String, dropDownItems: ArrayList<DropDownItem>, onClickListener: OnMenuItemClickListener<PopMenu>) {
        // Half the screen height minus the header height; e.g. a 2000 px screen and a 150 px
        // header give 850 px.
        val maxHeight = resources.displayMetrics.heightPixels / 2
        val reversY = maxHeight - (header?.height ?: 0)
        val onIconChange = object : OnIconChangeCallBack<PopMenu>(true) {
            override fun getIcon(dialog: PopMenu?, index: Int, menuText: String?): Int {
                // Marks the row whose item has the selected code; with an empty code the first row
                // is marked, and 0 means no icon.
                return if (code == dropDownItems.getOrNull(index)?.code)
                    R.drawable.ic_done
                else if (code.isEmpty() && index == 0)
                    R.drawable.ic_done
                else
                    0
            }
        }
        // The menu is anchored to the header, 32 dp narrower than it, lists the non-null titles,
        // and wraps its content for up to six items; above six its height is reversY.
        val menuConfig = PopMenuConfig(
            baseView = header as View,
            menuList = dropDownItems.mapNotNull { it.title },
            onMenuItemClickListener = onClickListener,
            onIconChange = onIconChange,
            width = header?.let { it.width - HelperType.toDp(32) } ?: 0,
            height = if (dropDownItems.size <= 6) WindowManager.LayoutParams.WRAP_CONTENT else reversY,
        )
        com.quatavia.core.util.PopMenu.showMenu(menuConfig)
    }

    override fun updateAvatar() {
        header?.uiButtonAvatar?.setAvatar()
    }

    /**
     * When this is null, every header call in this class does nothing.
     */
    abstract override val header: UiHeaderListTry?

    abstract override fun update()
}
