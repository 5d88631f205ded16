package com.quatavia.core.modules.switcherFragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import com.quatavia.core.AbstractFragmentMine
import com.quatavia.core.R
import com.quatavia.core.databinding.ItemExpandedSwitcherBinding
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.kanban.view.FragmentKanban
import com.quatavia.core.modules.listModule.FragmentModuleList
import com.quatavia.core.modules.listModule.enum_.QueryParams
import com.quatavia.core.ui.header.UiHeaderListTry
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref

/**
 * The tab of a module with a board (tasks, CRM leads): the list header over the module's list or
 * its board, as last chosen by the header's switch (the list at first). The board opens on the
 * board last chosen in the header's dropdown.
 */
class SwitcherFragment : AbstractFragmentMine() {

    private var uiHeader: UiHeaderListTry? = null

    override val header: UiHeaderListTry? get() = uiHeader

    /** The switch between the list (off) and the board (on). */
    var uiSwitcher: SwitchCompat? = null
        private set

    // The module, from the card code of the URL argument.
    private val module: InfoModule?
        get() = arguments?.getString("URL")?.let { url ->
            InfoModule.entries.firstOrNull { it.cardCode == HelperType.getCardCode(url) }
        }

    // The "TITLE" argument: a string resource id or a text.
    private val titleArgument: String?
        get() = when (val value = arguments?.get("TITLE")) {
            is Int -> getString(value)
            else -> value?.toString()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? FragmentKanban)?.onHeaderListener = this
            (fragment as? FragmentModuleList)?.onHeaderListener = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            uiHeader = UiHeaderListTry(context).apply { title = titleArgument }
            addView(uiHeader)
            addView(FrameLayout(context).apply { id = R.id.switcher_container })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val module = module ?: return
        val isBoard = MySharedPref.getStringUnique(choiceKey(module)) == BOARD
        // The header item that switches: on shows the board, off the list.
        uiSwitcher = ItemExpandedSwitcherBinding.inflate(layoutInflater).root.apply {
            setText(R.string.BOARD)
            isChecked = isBoard
            setOnCheckedChangeListener { _, checked -> show(module, checked) }
        }
        uiHeader?.menu?.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.BOARD)?.apply {
            actionView = uiSwitcher
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        // A child already added (and restored) comes back into the new view by itself.
        if (childFragmentManager.findFragmentById(R.id.switcher_container) == null) show(module, isBoard)
    }

    /** Puts the list or the board under the header, and keeps the choice for the module and host. */
    private fun show(module: InfoModule, isBoard: Boolean) {
        MySharedPref.putStringUnique(choiceKey(module), if (isBoard) BOARD else LIST)
        // The board's header buttons and dropdown go with it.
        (childFragmentManager.findFragmentById(R.id.switcher_container) as? FragmentKanban)?.setButton(context, null)
        uiHeader?.uiIconDropDown?.visibility = View.GONE
        uiHeader?.uiBlockDropDown?.setOnClickListener(null)
        title = titleArgument.orEmpty()
        val fragment = if (isBoard) FragmentKanban().apply {
            arguments = bundleOf(
                "URL" to boardUrl(module),
                "TITLE" to titleArgument,
                "TYPE" to module.name,
                "IS_SWITCHER" to true,
            )
        } else FragmentModuleList().apply { arguments = Bundle(this@SwitcherFragment.requireArguments()) }
        childFragmentManager.beginTransaction().replace(R.id.switcher_container, fragment).commit()
    }

    private fun choiceKey(module: InfoModule) = MySharedKey.SwitcherBoard.code + "_" + module.name

    // The board URL with the board last chosen, stored as the task board or the pipeline.
    private fun boardUrl(module: InfoModule): String {
        val url = if (module == InfoModule.CRM_LEADS) LEADS_BOARD_URL else TASK_BOARD_URL
        val key = if (module == InfoModule.CRM_LEADS) MySharedKey.PipelineId else MySharedKey.TasksId
        val code = MySharedPref.getStringUnique(key.code) ?: return url
        val uri = HelperType.updateAndAddUriParameter(Uri.parse(url), QueryParams.KANBAN_CODE.code, code)
        return uri.path + "?" + uri.query
    }

    override fun update() {
        (childFragmentManager.findFragmentById(R.id.switcher_container) as? FragmentKanban)?.update()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        uiHeader = null
        uiSwitcher = null
    }

    companion object {
        private const val TASK_BOARD_URL = "/api_inner/mobile/v1/module/task/task_kanban/main"
        private val LEADS_BOARD_URL = InfoModule.CRM_LEADS.url.orEmpty()
        private const val BOARD = "board"
        private const val LIST = "list"
    }
}
