/*
 * Shows a full-screen bottom sheet that lists the dashboards from onNotifyDashboard.listDashboard
 * and lets the user reorder them by drag, create, rename and delete them. SimpleDragCallback sends
 * drag events to the itemTouch* methods, which move rows inside itemAdapter. Tapping a row opens a
 * popup menu that leads to an input dialog or a delete confirmation. Those dialogs call
 * RepositorySettingsDashboard, which reports back through the success* callbacks; these update the
 * adapter and forward the change to onNotifyDashboard. The order captured after loading is
 * compared with the current order on dismiss to decide whether to save the new ordering.
 */
package com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.R
import com.quatavia.core.enums.MenuPopup
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.modules.widowWidgets.addedWidgets.BottomSheetDialogFullScreen
import com.quatavia.core.modules.widowWidgets.workTable.model.PageDashboard
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.enums.InputSetting
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.helpers.HandleClickEvent
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces.ItemClickEventCallBack
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces.OnDialogSettingsWorkTable
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces.OnNotifyDashboard
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.items.ItemDashboard
import com.quatavia.core.ui.UiDialogInput
import com.quatavia.core.util.MessageDialog
import com.quatavia.core.util.analytics.Analytics
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.drag.ItemTouchCallback
import com.mikepenz.fastadapter.drag.SimpleDragCallback
import com.mikepenz.fastadapter.utils.DragDropUtil

class DialogSettingsWorkTable(
    private val onNotifyDashboard: OnNotifyDashboard
) : BottomSheetDialogFullScreen(),
    ItemTouchCallback,
    ItemClickEventCallBack, OnDialogSettingsWorkTable {

    private lateinit var touchCallback: SimpleDragCallback
    private lateinit var itemAdapter: ItemAdapter<IItem<out RecyclerView.ViewHolder>>
    private lateinit var fastAdapter: FastAdapter<IItem<out RecyclerView.ViewHolder>>
    private var touchHelper: ItemTouchHelper? = null
    private lateinit var repository: RepositorySettingsDashboard
    /**
     * Snapshot of item identifiers taken right after the initial load; isDragAndDrop compares
     * against it.
     */
    private var startOrdering = listOf<Long>()
    val TAG = "DialogSettingsWorkTable"

    /**
     * Identifiers in current adapter order; reading this before setSettingsPortal has initialised
     * itemAdapter throws, because the property is lateinit.
     */
    val ordering: List<Long> get() = itemAdapter.itemList.items.map { it.identifier }

    /**
     * True whenever the two lists differ, e.g. [1,2,3] against [2,1,3]; adding or removing a row
     * also makes them differ.
     */
    private fun isDragAndDrop(): Boolean {
        return startOrdering != ordering
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onViewCreated and actionMenu cast the view back to UiDialogDashboard.
        return UiDialogDashboard(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view as UiDialogDashboard
        setSettingsPortal(view.uiLIst)
        // Built after the list is set up and given this dialog as the target of its success and
        // error callbacks.
        repository = RepositorySettingsDashboard(this)
        view.uiButton.setOnClickListener {
            showInput(InputSetting.Create, null)
        }

        Analytics.logEvent(this::class)
    }

    override val levelLayer: Int = 3

    override fun onStart() {
        super.onStart()
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun setSettingsPortal(recyclerView: RecyclerView) {
        //create our FastAdapter which will manage everything
        itemAdapter = ItemAdapter.items()
        fastAdapter = FastAdapter.with(itemAdapter)
        fastAdapter.addEventHook(HandleClickEvent(this))

        // SimpleDragCallback(this) sends moves to itemTouchOnMove and drag start and stop to
        // itemTouchStartDrag and itemTouchStopDrag.
        touchCallback = SimpleDragCallback(this)
        touchHelper = ItemTouchHelper(touchCallback).apply {
            attachToRecyclerView(recyclerView)
        }

        recyclerView.adapter = fastAdapter

        recyclerView.itemAnimator = DefaultItemAnimator()

        // Items must be set before the snapshot below; with the order reversed, the snapshot would
        // be empty.
        itemAdapter.set(getItems())

        startOrdering = ordering
    }

    private fun getItems(): List<IItem<out RecyclerView.ViewHolder>> {
        return onNotifyDashboard.listDashboard.map { ItemDashboard(model = it) }
    }

    /**
     * Accepts a move only if the target lies between the first and last ItemDashboard in the
     * adapter, e.g. with rows at 0..4 a move to 5 returns false and nothing moves; with no
     * ItemDashboard both indices are -1.
     */
    override fun itemTouchOnMove(oldPosition: Int, newPosition: Int): Boolean {
        // успешное перемещение элемента
        var successDrag = false
        // получить индекс начального элемента в RecyclerView
        val indexFirstItem = itemAdapter.adapterItems.indexOfFirst { it is ItemDashboard }
        // получить индекс последнего элемента в RecyclerView
        val indexLastItem = itemAdapter.adapterItems.indexOfLast { it is ItemDashboard }

        // Сравниваем чтоб, новая позиция не выходила за пределы начального и последнего индекса
        if (newPosition in indexFirstItem..indexLastItem) {
            DragDropUtil.onMove(itemAdapter, oldPosition, newPosition) // change position
            successDrag = true
        }
        return successDrag
    }

    override fun itemTouchStartDrag(viewHolder: RecyclerView.ViewHolder) {
        Log.d(TAG, "itemTouchStartDrag: ${isDragAndDrop()}")
    }

    override fun itemTouchStopDrag(viewHolder: RecyclerView.ViewHolder) {
        Log.d(TAG, "itemTouchStopDrag: ${isDragAndDrop()}")
        // Tells the dashboard about the new order as soon as a drag ends; saving to the repository
        // waits until onDismiss.
        onNotifyDashboard.notifySortedDashboard(ordering)
    }

    override fun click(v: View, item: ItemDashboard) {
        val menu = getMenu()
        val listTitle = menu.map { it.title }
        // A missing icon becomes 0, so the icon list stays the same length as the title list.
        val listIcon = menu.map { it.icon ?: 0 }

        // The index follows getMenu's order: 0 is Edit, 1 is Delete; the listener returns false in
        // both cases.
        val onMenuItemClickListener = OnMenuItemClickListener<PopMenu> { _, _, index ->
            when (index) {
                0 -> showInput(InputSetting.Edit, item)
                1 -> showMessageDialog(item)
            }
            false
        }

        // Popup width is the screen width divided by 1.7 and truncated, e.g. 1080 px gives 635.
        val widthPopup = (v.resources.displayMetrics.widthPixels / 1.7).toInt()

        val lifecycleCallback = object : DialogLifecycleCallback<PopMenu>() {
            override fun onDismiss(dialog: PopMenu?) {
                // Clears observers on this dialog's lifecycle when the popup closes.
                HelperActions.clearObserver(lifecycle)
                super.onDismiss(dialog)
            }
        }

        val menuConfig = com.quatavia.core.util.PopMenu.PopMenuConfig(
            v,
            listTitle,
            listIcon,
            Gravity.START or Gravity.BOTTOM,
            width = widthPopup,
            onMenuItemClickListener = onMenuItemClickListener,
            dialogLifecycleCallback = lifecycleCallback
        )
        com.quatavia.core.util.PopMenu.showMenu(menuConfig)
    }

    /**
     * The order of these entries must match the indices handled in click.
     */
    private fun getMenu() = listOf(
        MenuPopup(context?.getString(R.string.EDIT) ?: "", R.drawable.ic_edit),
        MenuPopup(context?.getString(R.string.DELETE) ?: "", R.drawable.ic_delete)
    )

    /**
     * Pre-fills the field with the item's name for Edit and with an empty string for Create; OK
     * passes the typed text to actionMenu, then closes the dialog.
     */
    private fun showInput(type: InputSetting, item: ItemDashboard?) {
        val contentView = UiDialogInput(requireContext())

        val onBindView = object : OnBindView<com.kongzue.dialogx.dialogs.MessageDialog>(contentView) {
            override fun onBind(dialog: com.kongzue.dialogx.dialogs.MessageDialog?, v: View?) {
                val vInput = v as? UiDialogInput
                val message = context?.getString(type.hint) ?: ""

                vInput?.setInput(message, null, item?.model?.name ?: "")

                vInput?.clickButtonOk {
                    actionMenu(type, item, vInput.getValueInput())
                    dialog?.dismiss()
                }

                vInput?.clickButtonCancel {
                    dialog?.dismiss()
                }
            }
        }

        MessageDialog.showCustom(onBindView)
    }

    private fun showMessageDialog(item: ItemDashboard) {
        val message = getText(R.string.DASHBOARD_REMOVE_MESSAGE)
        val cancel = getText(R.string.CANCEL)
        val ok = getText(R.string.DELETE)

        // Deletion is confirmed asynchronously through successDeleteDashboard; the listener itself
        // returns false.
        val onDialogButtonClickListener =
            OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog> { messageDialog, v ->
                repository.deleteDashboard(item.model)
                false
            }

        val dialogConfig = MessageDialog.MessageDialogConfig(
            message = message,
            buttonOkText = ok,
            buttonCancelText = cancel,
            setOkClickListener = onDialogButtonClickListener
        )
        MessageDialog.show(dialogConfig)
    }

    fun actionMenu(type: InputSetting, item: ItemDashboard?, valueInput: String) {
        when (type) {
            InputSetting.Create -> {
                // The current row count, e.g. 3 with three dashboards, is passed to
                // createDashboard; it is null if the view is not a UiDialogDashboard.
                val sizeList = (this.view as? UiDialogDashboard)?.uiLIst?.adapter?.itemCount
                repository.createDashboard(sizeList, valueInput)
            }
            InputSetting.Edit -> {
                // The name is written into the shown item's model before the repository call, so
                // the row holds the new name even if the edit then fails.
                val dashBoard = item?.model?.apply {
                    name = valueInput
                }
                if (dashBoard != null) repository.editDashBoard(dashBoard)
            }
        }
    }

    override fun successEditDashboard(dashboard: PageDashboard) {
        // Returns early on a null id; otherwise the row is found by the id as a Long identifier
        // and rebound, so the new name is shown.
        val id = dashboard.id ?: return
        val position = fastAdapter.getPosition(id.toLong())
        fastAdapter.notifyAdapterItemChanged(position)

        onNotifyDashboard.notifyEditDashboard(dashboard)
    }

    /**
     * Appends to the shared list and to the adapter, so the two stay in step for later reads of
     * listDashboard.
     */
    override fun successCreateDashboard(dashboard: PageDashboard) {
        // обновление где хранится список панелей
        onNotifyDashboard.listDashboard.add(dashboard)
        // add already notifies the adapter of the inserted row.
        itemAdapter.add(ItemDashboard(dashboard))

        onNotifyDashboard.notifyCreateDashboard(dashboard)
    }

    override fun successDeleteDashboard(dashboard: PageDashboard) {
        // With a null id, neither the row removal nor the notification happens.
        dashboard.id?.toLong()?.let {
            itemAdapter.removeByIdentifier(it)
            onNotifyDashboard.notifyDeleteDashboard(dashboard)
        }
    }

    override fun successOrderingDashboard() {
        // Forwards the current adapter order once the repository reports that the ordering was
        // saved.
        onNotifyDashboard.notifySortedDashboard(ordering)
    }

    override fun showMessage(errorMessage: String) {
        onNotifyDashboard.showMessage(errorMessage)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Joins identifiers with commas, e.g. [3,1,2] becomes "3,1,2"; saved only when the order
        // differs from the snapshot.
        val newOrdering = ordering.joinToString(",")
        if (isDragAndDrop()) repository.setOrderingDashboard(newOrdering)
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()

        (view as? UiDialogDashboard)?.apply {
            // Detaches the dialog's child views when the fragment is destroyed.
            removeAllViews()
        }
    }
}
