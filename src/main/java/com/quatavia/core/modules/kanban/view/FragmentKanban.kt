/*
 * Shows a drag-and-drop kanban board and serves as the view for PresenterKanbanImpl. onViewCreated
 * creates the presenter, wires it into the board's listener and callback, and starts loading from
 * the "URL" argument. The presenter then calls back here to add columns, toggle loading, set
 * badges and open menus and dialogs. Each column pairs its own AdapterKanban with a header picked
 * by board type. Toolbar buttons and their badges live in the header exposed by onHeaderListener,
 * tracked in listBadge. Websocket pushes reach the presenter only between subscribe in
 * onViewCreated and unsubscribe in onDestroyView.
 */
package com.quatavia.core.modules.kanban.view

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quatavia.core.MyActivityLifecycleCallbacks
import com.quatavia.core.R
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.enums.OrderingHeaderButton
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.helper.HelperClass
import com.quatavia.core.helper.HelperType
import com.quatavia.core.helper.OnButtonListener
import com.quatavia.core.modules.detailListModule.enums.ActionMoreButton
import com.quatavia.core.modules.kanban.adapters.ActionViewHolder
import com.quatavia.core.modules.kanban.adapters.AdapterKanban
import com.quatavia.core.modules.kanban.adapters.TypeViewHoldersKanban
import com.quatavia.core.modules.kanban.adapters.uiItems.HeaderKanbanAgile
import com.quatavia.core.modules.kanban.adapters.uiItems.HeaderKanbanLeads
import com.quatavia.core.modules.kanban.adapters.uiItems.HeaderKanbanTasks
import com.quatavia.core.modules.kanban.adapters.uiItems.RootHeader
import com.quatavia.core.modules.kanban.enums.KanbanBoardType
import com.quatavia.core.modules.kanban.enums.MenuColumn
import com.quatavia.core.modules.kanban.helper.KanbanCallback
import com.quatavia.core.modules.kanban.helper.KanbanListener
import com.quatavia.core.modules.kanban.model.Columns
import com.quatavia.core.modules.kanban.model.Stages
import com.quatavia.core.modules.kanban.presenter.PresenterKanbanImpl
import com.quatavia.core.modules.listModule.enum_.QueryParams
import com.quatavia.core.modules.listModule.filterAndSettingsMenu.SettingsDialog
import com.quatavia.core.modules.listModule.model.CreateBtnOptions
import com.quatavia.core.modules.listModule.model.DropDownItem
import com.quatavia.core.modules.listModule.model.ItemsMenu
import com.quatavia.core.modules.picker.DataModelPicker
import com.quatavia.core.modules.switcherFragment.OnHeaderListener
import com.quatavia.core.util.analytics.Analytics
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.network.centrifugaWebSoket.Subscribe
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.util.urlMapper.Navigation
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.color.MaterialColors
import com.google.gson.JsonObject
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.ColumnProperties
import java.lang.ref.WeakReference

/**
 * Gets its board URL, entity id, title, type and flags from fragment arguments, and writes the URL
 * back there when a reload passes a new one.
 */
class FragmentKanban : Fragment(R.layout.kanban), ViewKanban, OnButtonListener, ActionViewHolder,
    Subscribe {

    /**
     * Held weakly and set to null in onDestroy, so every use goes through safe calls.
     */
    private var swipeRefresh: WeakReference<SwipeRefreshLayout>? = null
    /**
     * Assigned in onViewCreated and disposed in onDestroyView; any call before the view exists
     * fails as uninitialised.
     */
    lateinit var presenter: PresenterKanbanImpl
    private var progressBar: WeakReference<FrameLayout>? = null
    var onHeaderListener: OnHeaderListener? = null
    /**
     * Maps a menu item id to its badge. Items without a matching ActionMoreButton all use
     * Menu.NONE, so a later one replaces an earlier entry.
     */
    private val listBadge: MutableMap<Int, BadgeDrawable> = mutableMapOf()

    /**
     * Builds a new list on each read; setButton matches the icon codes against ActionMoreButton
     * codes.
     */
    private val getEditMenu: List<CreateBtnOptions>
        get() = listOf(
            CreateBtnOptions(icon = "filter"),
            CreateBtnOptions(icon = "sort")
        )

    override fun getUrl(): Uri {
        return Uri.parse(MySharedPref.hostname + arguments?.getString("URL"))
    }

    /**
     * Returns an empty string when no "ID" argument was given.
     */
    override fun getEntityId(): String = arguments?.getString("ID") ?: ""

    /**
     * True only when the presenter groups columns by exactly "assignee_id".
     */
    override fun isColumnFieldAssignee(): Boolean {
        return presenter.getColumnField == "assignee_id"
    }

    override fun isAmountEnabled(): Boolean {
        return presenter.isEnabledInputAmount()
    }

    override fun isTaskProject(): Boolean {
        return presenter.isTaskProject()
    }

    override fun getStages(): List<Stages> {
        return presenter.getStages()
    }

    override fun getManagerFragment(): FragmentManager {
        return childFragmentManager
    }

    override fun getAssignee(): DataModelPicker? {
        return presenter.getAssignee()
    }

    /**
     * Reloads once when the app returns from background, then clears the shared flag so the next
     * start does not reload again; update runs before super.onStart.
     */
    override fun onStart() {
        if (MyActivityLifecycleCallbacks.isAppBackground) {
            update()
            MyActivityLifecycleCallbacks.isAppBackground = false
        }
        super.onStart()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = WeakReference(view.findViewById(R.id.progress_bar))
        swipeRefresh = WeakReference(view.findViewById(R.id.swipeRefresh))
        val board = view.findViewById<BoardView>(R.id.board_view)
        // Columns snap to the centre while scrolling and dragging, except in landscape.
        board.setSnapToColumnsWhenScrolling(true)
        board.setSnapToColumnWhenDragging(true)
        board.setSnapDragItemToTouch(true)
        board.setSnapToColumnInLandscape(false)
        board.setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER)

        // Pull-to-refresh is only allowed while the board is not being dragged and scrolls by a single step
        board.setOnScrollChangeListener { _, scrollX, _, oldScrollX, _ ->
            if(presenter.isStartDrag()) return@setOnScrollChangeListener
            // Enabled only when the position moved by exactly one pixel: scrollX 101 after 100
            // enables refresh, 150 after 100 disables it.
            isEnabledSwipeRefresh(
                if (scrollX > oldScrollX) scrollX - 1 == oldScrollX
                else scrollX == oldScrollX - 1
            )
        }

        swipeRefresh?.get()?.setOnRefreshListener {
            // The indicator stops at once and the error flag resets before the reload starts.
            swipeRefresh?.get()?.isRefreshing = false
            presenter.setErrorRefresh(false)
            update()
        }
        // Must exist before the next two lines, since KanbanListener and KanbanCallback take this
        // instance.
        presenter = PresenterKanbanImpl(this)
        board.setBoardListener(KanbanListener(presenter))
        board.setBoardCallback(KanbanCallback(presenter))

        val links = arguments?.getString("URL")
        presenter.init(links)
        presenter.setTitle(arguments?.getString("TITLE"))
        presenter.setDetail(arguments?.getBoolean("IS_DETAIL") == true)
        // Stays subscribed until onDestroyView, so push() reaches only the presenter of the
        // shown view.
        CentrifugeWebSocket.subscribe(this)
        // Toolbar buttons are added only when the board is hosted in the switcher.
        if (arguments?.getBoolean("IS_SWITCHER") == true) getButtons()

        // A missing IS_DETAIL argument reads as false, so only explicit detail views skip the
        // event.
        if(arguments?.getBoolean("IS_DETAIL") == false) {
            val uri = links?.let { HelperType.getUri(it) }
            // The card code is split on dots; for "a.b" the module is "a" and the model "b", and
            // missing parts are logged as empty strings.
            val cardCode = uri?.let { HelperType.getCardCode(it) }?.split(".")
            val module = cardCode?.firstOrNull()
            val model = cardCode?.getOrNull(1)
            Analytics.logEvent(
                this@FragmentKanban::class, mapOf(
                    "module" to (module ?: ""),
                    "model" to (model ?: ""),
                )
            )
        }
    }

    /**
     * Detail views never get a board dropdown.
     */
    override fun setDropDownHeader(dropdownLists: ArrayList<DropDownItem>) {
        if (arguments?.getBoolean("IS_DETAIL") == true) return

        val key = getUrl().getQueryParameter(QueryParams.KANBAN_CODE.code) ?: ""
        // Picks the entry whose code matches the URL's kanban code, else the first entry; for
        // codes [x, y] with kanban code y the result is y, with none it is x, and an empty list
        // gives null.
        var id = dropdownLists.firstOrNull {
            it.code == key
        }?.code ?: dropdownLists.firstOrNull()?.code

        when (presenter.getTypeBoard()) {
            KanbanBoardType.CRM_LEADS -> MySharedPref.putStringUnique(
                MySharedKey.PipelineId.code,
                id
            )
            KanbanBoardType.TASKS -> MySharedPref.putStringUnique(MySharedKey.TasksId.code, id)
            KanbanBoardType.AGILE -> {
                // An agile board with one or no boards returns before the dropdown is configured.
                if (dropdownLists.size <= 1) return
            }
            else -> {}
        }
        // The callback receives the picked index i and reloads the board with that entry's code.
        onHeaderListener?.setDropDownConfig(key, dropdownLists) { _, _, i ->

            onHeaderListener?.setTitleDropDownList(key, dropdownLists)

            // Replaces or adds the kanban code query parameter on the current full URL.
            val link = HelperType.updateAndAddUriParameter(
                getUrl(),
                QueryParams.KANBAN_CODE.code,
                dropdownLists.getOrNull(i)?.code
            )
            // Keeps only path and query, because getUrl prepends the hostname again when the URL
            // is read back.
            val url = link.path + (if (link.query != null) "?" + link.query else "")

            // Kept under the key of the board's type, as above; an agile board keeps none.
            when (presenter.getTypeBoard()) {
                KanbanBoardType.CRM_LEADS -> MySharedPref.putStringUnique(
                    MySharedKey.PipelineId.code,
                    dropdownLists.getOrNull(i)?.code
                )
                KanbanBoardType.TASKS -> MySharedPref.putStringUnique(MySharedKey.TasksId.code, dropdownLists.getOrNull(i)?.code)
                else -> {}
            }
            update(url)
            // The new board starts from its first column.
            getBoardView().scrollToColumn(0, true)
            false
        }
    }

    override fun getColumnProperty(
        position: Int, columns: Columns, isEditColumn: Boolean, isGlobalEdit: Boolean
    ): ColumnProperties {
        // The header serves as both the column header and the handle for dragging the column.
        val header = getHeader(position, columns).apply {
            isEditMenu(isEditColumn, isGlobalEdit)
        }
        // Each column gets its own adapter and layout manager filled with that column's items.
        val adapter = AdapterKanban(this)
        adapter.setList(columns.items)
        val layoutManager = LinearLayoutManager(context)
        return ColumnProperties.Builder.newBuilder(adapter)
            .setLayoutManager(layoutManager)
            .setHasFixedItemSize(true)
            .setHeader(header)
            .setColumnDragView(header)
            .build()
    }

    override fun addColumn(
        index: Int,
        columns: Columns,
        isEditColumn: Boolean,
        isGlobalEdit: Boolean
    ) {
        // Appends the column to the board built from the same properties as getColumnProperty.
        getBoardView().addColumn(getColumnProperty(index, columns, isEditColumn, isGlobalEdit))
    }


    override fun isEnabledSwipeRefresh(isEnabled: Boolean) {
        swipeRefresh?.get()?.isEnabled = isEnabled
    }


    /**
     * Besides the more-button group, this drops every badge in listBadge, including those of the
     * kanban buttons.
     */
    override fun removeButton() {
        onHeaderListener?.header?.menu?.removeGroup(OrderingHeaderButton.ACTION_BUTTON_MORE.group)
        clearBadge()
    }

    override fun getButtons() {
        setButton(context, getEditMenu)
    }

    /**
     * Returns early without a context. Removes the previous kanban group and badges first, so
     * repeated calls do not duplicate buttons.
     */
    fun setButton(context: Context?, buttons: List<CreateBtnOptions>?) {
        context ?: return
        val toolbar = onHeaderListener?.header
        Log.d("FragmentKanban", "setButton: buttons $buttons")
        toolbar?.menu?.removeGroup(OrderingHeaderButton.ACTION_BUTTON_KANBAN.group)
        clearBadge()
        toolbar?.menu?.run {
            buttons?.forEach { btn ->
                val cardCode = btn.url?.let { HelperType.getCardCode(it) }
                // A button matches by the card code of its url or by its icon; with no match it
                // gets id Menu.NONE, no icon and a click that does nothing.
                val createdButton = kotlin.runCatching {
                    ActionMoreButton.entries.first { m -> m.code == cardCode || m.code == btn.icon }
                }.getOrElse { null }
                this.add(
                    OrderingHeaderButton.ACTION_BUTTON_KANBAN.group,
                    createdButton?.id ?: Menu.NONE,
                    OrderingHeaderButton.ACTION_BUTTON_KANBAN.ordering,
                    btn.title
                )?.let { menuItem ->
                    createdButton?.icon?.let { menuItem.setIcon(it) }
                    // Each click falls through to filter or settings by the matched button.
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    menuItem.setOnMenuItemClickListener {
                        when (createdButton) {
                            ActionMoreButton.KANBAN_FILTER -> showFilter()
                            ActionMoreButton.KANBAN_SETTINGS -> showSettings()
                            else -> {}
                        }
                        false
                    }
                    menuItem.iconTintList = ColorStateList.valueOf(
                        MaterialColors.getColor(
                            context, R.attr.colorAccent, "iconTintList"
                        )
                    )
                    // Badges start hidden; setBadge shows them by menu item id.
                    val badge = BadgeDrawable.create(requireContext()).apply {
                        isVisible = false
                        backgroundColor =
                            requireContext().getColor(com.quatavia.core.R.color.red)
                    }

                    listBadge[createdButton?.id ?: Menu.NONE] = badge
                    BadgeUtils.attachBadgeDrawable(
                        badge, toolbar, createdButton?.id ?: Menu.NONE
                    )

                }
            }
        }
    }

    /**
     * Hides and detaches each badge from the header, then empties the map; the header must be
     * present whenever the map has entries.
     */
    private fun clearBadge() {
        val toolbar = onHeaderListener?.header
        listBadge.entries.forEach {
            it.value.isVisible = false
            //todo null point
            BadgeUtils.detachBadgeDrawable(it.value, toolbar!!, it.key)
        }
        listBadge.clear()
    }

    override fun showFilter() {
        presenter.generatedMenuFilter()
    }

    /**
     * The picked value goes to the presenter together with the menu's typeParams.
     */
    override fun showDialogSheet(menu: ItemsMenu) {
        SettingsDialog.show(requireContext(), menu, listener = { _, select ->
            presenter.request(
                select,
                menu.typeParams
            )
        })
        Analytics.logEvent(SettingsDialog::class)

    }


    override fun clearBoardView() {

        getBoardView().clearBoard()
    }

    /**
     * Looks the board up on every call; throws when the fragment has no view.
     */
    override fun getBoardView(): BoardView {
        return requireView().findViewById(R.id.board_view)
    }

    override fun showSettings() {
        presenter.generatedMenuSettings()
    }

    /**
     * CRM_LEADS and TASKS get their own headers; any other type gets the agile header.
     */
    private fun getHeader(position: Int, columns: Columns): RootHeader {
        val header = when (getType()) {
            KanbanBoardType.CRM_LEADS -> HeaderKanbanLeads(requireContext(), presenter)
            KanbanBoardType.TASKS -> HeaderKanbanTasks(requireContext(), presenter)
            else -> HeaderKanbanAgile(requireContext(), presenter)
        }
        val updatedHeader = header.updateUI(position, columns)
        updatedHeader.getButtonCreate().setOnClickListener {
            // Ignores the tap while a fast-create form is already shown.
            if (updatedHeader.getPresenter()?.isVisibleFastCreateItem() == true) return@setOnClickListener

            // Inserts the create form at the top of the focused column, keyed by its hash code,
            // and hides the create button; closeForm reverses both.
            TypeViewHoldersKanban.FormCreateIssue.let {
                updatedHeader.getButtonCreate().visibility = View.INVISIBLE
                getBoardView().addItem(
                    getBoardView().focusedColumn, 0, Pair(it.hashCode(), it), true
                )
            }
            // Leaving the form open also ends column edit mode on the header's presenter.
            if (updatedHeader.isEdit == true) {
                updatedHeader.getPresenter()?.let {
                    it.doneEditor()
                }
            }
        }
        // The menu is built for the focused column, not for this header's position.
        updatedHeader.getSettingsButton().setOnClickListener {
            updatedHeader.getPresenter()?.let {
                it.getListMenu(getBoardView().focusedColumn)?.let { it1 ->
                    showMenu(
                        updatedHeader.getSettingsButton(),
                        it1
                    )
                }
            }
        }
        return header
    }


    /**
     * A null or empty url reloads from the stored argument; a non-empty one is stored first so
     * later refreshes reuse it.
     */
    override fun update(url: String?) {
        presenter.setErrorLoading(false)
        if (!url.isNullOrEmpty()) arguments?.putString("URL", url)
        presenter.init(url ?: arguments?.getString("URL"))
    }

    override fun getDefaultTitleColumn(): String {
        return getString(R.string.ST_MODEL_PAY_NOT_SET)
    }

    override fun keyboardHide() {
        HelperClass.hideKeyboard(this)
    }


    private fun showMenu(baseView: View, menu: List<MenuColumn>) {
        val menuList = menu.map { getString(it.title) }.toList()
        val menuIconList = menu.map { it.icon }.toList()
        // The popup takes the screen width divided by 1.7; 1080 pixels give 635.
        val width = (resources.displayMetrics.widthPixels / 1.7).toInt()
        val config = com.quatavia.core.util.PopMenu.PopMenuConfig(
            baseView = baseView,
            menuList = menuList,
            menuIconList = menuIconList,
            gravity = Gravity.BOTTOM or Gravity.START,
            dialogMenuItemLayoutRefreshCallback = { _, _, itemView, _ ->
                itemView.findViewById<ImageView>(com.kongzue.dialogx.R.id.img_dialogx_menu_icon)
                    .setColorFilter(requireContext().getColor(R.color.secondary))
            },
            onMenuItemClickListener = { _, _, index ->
                itemMenuClick(menu[index])
                false
            },
            width = width,
            dialogLifecycleCallback = object : DialogLifecycleCallback<PopMenu>() {
                override fun onShow(dialog: PopMenu?) {
                    // Enter animation is turned off while shown and restored to -1 on dismiss,
                    // when lifecycle observers are also cleared.
                    PopMenu.overrideEnterDuration = 0
                    super.onShow(dialog)
                }

                override fun onDismiss(dialog: PopMenu?) {
                    PopMenu.overrideEnterDuration = -1
                    HelperActions.clearObserver(lifecycle)
                    super.onDismiss(dialog)
                }
            }
        )
        com.quatavia.core.util.PopMenu.showMenu(config)
    }

    /**
     * Items flagged by isTreeDots run only after the presenter's edit dialog reports true.
     */
    override fun itemMenuClick(itemMenu: MenuColumn) {
        if (itemMenu.isTreeDots()) {
            presenter.messageDialogIsEdit {
                if (it) {
                    actionClick(itemMenu)
                }
            }
        } else actionClick(itemMenu)
    }

    private fun actionClick(itemMenu: MenuColumn) {
        // Menu entries not listed here do nothing.
        when (itemMenu) {
            MenuColumn.ADD_COLUMN -> presenter.addColumn()
            MenuColumn.EDIT -> presenter.editColumn(false)
            MenuColumn.MOVE_LEFT, MenuColumn.MOVE_RIGHT -> presenter.moveColumn(itemMenu)
            MenuColumn.DELETE -> presenter.deleteColumn()
            MenuColumn.STATUS -> presenter.changeStatus()
            MenuColumn.DONE -> presenter.doneEditor()
            MenuColumn.COLORS -> presenter.changeColor()
            else -> {}
        }
    }


    /**
     * isLoading true shows the progress overlay and false removes it from layout.
     */
    override fun load(isLoading: Boolean) {
        progressBar?.get()?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * A null visibility hides the badge; an id without a badge is ignored.
     */
    override fun setBadge(i: Int, isVisible: Boolean?) {
        Log.d("FragmentKanban", "setBadge")
        listBadge[i]?.isVisible = isVisible ?: false
    }

    /**
     * The presenter and the websocket subscription of the view are released with it; a new view
     * makes both again.
     */
    override fun onDestroyView() {
        presenter.dispose()
        CentrifugeWebSocket.unsubscribe(this)
        super.onDestroyView()
    }

    /**
     * Drops the view references and the header listener once the fragment itself is destroyed.
     */
    override fun onDestroy() {
        progressBar = null
        swipeRefresh = null
        onHeaderListener = null
        super.onDestroy()
    }


    override fun openDetail(url: String) {
        Navigation.internalDeepLinkNavigation(url, requireContext(), childFragmentManager)
    }

    /**
     * Matches the TYPE argument against InfoModule names; a missing or unknown type yields AGILE.
     */
    override fun getType(): KanbanBoardType {
        val type = arguments?.getString("TYPE")
        return InfoModule.entries.firstOrNull { it.name == type }?.kanbanType
            ?: KanbanBoardType.AGILE
    }

    override fun postFastCreate(params: Map<String, String>) {
        presenter.fastCreateIssue(params)
    }

    /**
     * Acts only when the first item of the focused column is the fast-create form; it then hides
     * the keyboard, removes the form and shows the create button again.
     */
    override fun closeForm() {
        val column = getBoardView().getAdapter(getBoardView().focusedColumn)
        val viewHolder = (column as? AdapterKanban)?.itemList?.firstOrNull()?.second


        if (viewHolder !is TypeViewHoldersKanban.FormCreateIssue) return
        HelperClass.hideKeyboard(this)
        getBoardView().removeItem(getBoardView().focusedColumn, 0)
        val header =
            getBoardView().getHeaderView(getBoardView().focusedColumn) as? RootHeader

        header?.getButtonCreate()?.visibility = View.VISIBLE
    }

    /**
     * Toggles every item of the header menu and the dropdown together.
     */
    override fun isEnabledMenuHeader(isEnabled: Boolean) {
        onHeaderListener?.menu?.let {
            repeat(it.size()) { i ->
                it.getItem(i).isEnabled = isEnabled
            }
        }
        onHeaderListener?.isEnabledDropDown = isEnabled
    }

    /**
     * Only ORM_MESSAGE actions carrying a data object reach the presenter; other pushes are
     * ignored.
     */
    override fun push(data: JsonObject) {
        if (data["action"]?.asString == "ORM_MESSAGE") {
            val json = data["data"]?.asJsonObject
            json?.let {
                presenter.webSocketAction(it)
            }
        }
    }

}
