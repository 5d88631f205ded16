/*
 * Holds a board's state and drives its screen. init fetches the board, setData rebuilds the
 * columns through the view, and later actions send requests and then patch the board in place. The
 * columns list mirrors the board's order and uses the same indexes as the board view and its
 * adapters, so every change must keep the two aligned. Requests run on the io scheduler, results
 * arrive on the main thread, and every subscription joins one CompositeDisposable. A refused
 * column or card change shows an error and reloads the board. Error flags stop a repeating failure
 * from showing its message again.
 */
package com.quatavia.core.modules.kanban.presenter

import android.net.Uri
import com.google.gson.JsonObject
import com.quatavia.core.R
import com.quatavia.core.helper.HelperType.addTo
import com.quatavia.core.modules.detailListModule.enums.ActionMoreButton
import com.quatavia.core.modules.kanban.adapters.AdapterKanban
import com.quatavia.core.modules.kanban.adapters.TypeViewHoldersKanban
import com.quatavia.core.modules.kanban.adapters.uiItems.RootHeader
import com.quatavia.core.modules.kanban.enums.KanbanBoardType
import com.quatavia.core.modules.kanban.enums.MenuColumn
import com.quatavia.core.modules.kanban.model.Columns
import com.quatavia.core.modules.kanban.model.DataKanban
import com.quatavia.core.modules.kanban.model.ItemKanban
import com.quatavia.core.modules.kanban.model.Stages
import com.quatavia.core.modules.kanban.view.ViewKanban
import com.quatavia.core.modules.listModule.enum_.QueryParams
import com.quatavia.core.modules.listModule.model.DropDownItem
import com.quatavia.core.modules.listModule.model.ItemsMenu
import com.quatavia.core.modules.picker.DataModelPicker
import com.quatavia.core.util.BottomMenu
import com.quatavia.core.util.MessageDialog
import com.quatavia.core.util.PopTip
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import retrofit2.Response

/**
 * Loads the board and builds its columns through the view, and sends what is done on it: a card
 * moved or created, a column added or changed, a filter or sort chosen. Column actions work on the
 * focused column. Every action request carries the board URL's query, which names the board.
 */
class PresenterKanbanImpl(val view: ViewKanban) : PresenterKanban {

    /**
     * Every subscription is added here, and once this is disposed, RxJava cancels any later
     * subscription as soon as it is added.
     */
    private val disposable = CompositeDisposable()
    /**
     * Only init sets this, always to a non-null value; reloads and filters reuse it, and query is
     * read from it.
     */
    private var url: String? = null
    /**
     * Stays null until the first successful load, and most actions return early while it is null.
     */
    private var data: DataKanban? = null

    // The board's columns in their order on the board.
    private val columns = mutableListOf<Columns>()
    /**
     * Used only as the header's single entry when the board gives no kanbanList.
     */
    private var title: String? = null
    private var isDetail = false
    /**
     * Set once a load error has been shown, so later load failures stay silent until
     * setErrorLoading clears it.
     */
    private var isErrorLoading = false
    /**
     * Set once a push-refresh error has been shown, so later refresh failures stay silent until
     * setErrorRefresh clears it.
     */
    private var isErrorRefresh = false
    /**
     * True from startDrag until moveItem or moveColumn runs; read through isStartDrag.
     */
    private var isDrag = false

    // The column whose title is edited.
    private var editIndex: Int? = null

    /**
     * The card field, such as stage_id, used as the key for the column id in move and create
     * requests.
     */
    val getColumnField: String?
        get() = data?.columnField

    fun isEnabledInputAmount(): Boolean = data?.isAmount == true

    /**
     * A project's task board, shown in the project: new cards go to that project.
     */
    fun isTaskProject(): Boolean = isDetail && getTypeBoard() == KanbanBoardType.TASKS

    fun getStages(): List<Stages> = data?.stages ?: emptyList()

    fun getAssignee(): DataModelPicker? = data?.assignee

    fun isStartDrag(): Boolean = isDrag

    fun getTypeBoard(): KanbanBoardType = view.getType()

    /**
     * The first status whose code equals the column's status; a null status matches an entry whose
     * code is null.
     */
    fun getStatusTitle(status: String?): String? = data?.statuses?.firstOrNull { it.code == status }?.title

    fun canEditColumns(): Boolean = data?.isEditColumn == true

    /**
     * Only card rows can be dragged, and none while editIndex is set; the form row, a row out of
     * range and a column without an adapter all give false.
     */
    fun canDragItem(column: Int, row: Int): Boolean =
        editIndex == null && adapter(column)?.itemList?.getOrNull(row)?.second is TypeViewHoldersKanban.Card

    /**
     * Set back by a pull-to-refresh, so a failing push update is told again.
     */
    fun setErrorRefresh(value: Boolean) {
        isErrorRefresh = value
    }

    /**
     * Set back by a reload, so a failing load is told again.
     */
    fun setErrorLoading(value: Boolean) {
        isErrorLoading = value
    }

    /**
     * The screen's title, shown in the header when the board names no boards to switch to.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    fun setDetail(isDetail: Boolean) {
        this.isDetail = isDetail
    }

    /**
     * Parsed from url on every read. For "/kanban?board=5&view=1" it gives {board=5, view=1}; a
     * parameter without a value maps to an empty string, a repeated parameter keeps its first
     * value, and a missing url gives an empty map.
     */
    private val query: Map<String, String>
        get() = Uri.parse(url.orEmpty()).let { uri ->
            uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
        }

    /**
     * Read live from the board view, so each action uses the column that is focused at the moment
     * it runs.
     */
    private val focused: Int
        get() = view.getBoardView().focusedColumn

    /**
     * Null when the column has no adapter or one of another type; callers then treat the column as
     * having no rows.
     */
    private fun adapter(column: Int): AdapterKanban? = view.getBoardView().getAdapter(column) as? AdapterKanban

    /**
     * Null when the column has no header or one that isn't a RootHeader; callers then skip the
     * header update.
     */
    private fun header(column: Int): RootHeader? = view.getBoardView().getHeaderView(column) as? RootHeader

    /**
     * Loads the board at url (path and query).
     */
    fun init(url: String?) {
        // A null url is ignored, and any earlier url is kept.
        url ?: return
        this.url = url
        load(RetrofitApp.apiService.getKanban(url))
    }

    private fun load(single: Single<Response<DataKanban>>) {
        // The spinner shows and the header menu is disabled until the request ends, whether it
        // succeeds or fails.
        view.load(true)
        view.isEnabledMenuHeader(false)
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.load(false)
                view.isEnabledMenuHeader(true)
                val body = response.body()
                // A successful response without a body is treated as a failed load.
                if (response.isSuccessful && body != null) setData(body) else errorLoading()
            }, {
                view.load(false)
                view.isEnabledMenuHeader(true)
                errorLoading()
            })
            .addTo(disposable)
    }

    private fun setData(data: DataKanban) {
        this.data = data
        // A reload rebuilds every header, so no column is left in title edit.
        editIndex = null
        columns.clear()
        columns.addAll(data.columns)
        // The view is cleared before columns are added again, so its indexes start at 0 and match
        // the columns list.
        view.clearBoardView()
        columns.forEachIndexed { index, column -> view.addColumn(index, column, false, data.isEditColumn) }
        // Without a kanbanList, the header offers a single entry named after the screen's title.
        view.setDropDownHeader(data.kanbanList ?: arrayListOf(DropDownItem(title = title)))
        // Each badge shows only while the board reports a chosen filter or sort, not the default.
        view.setBadge(ActionMoreButton.KANBAN_FILTER.id, data.filter != null)
        view.setBadge(ActionMoreButton.KANBAN_SETTINGS.id, data.sort != null)
    }

    private fun errorLoading() {
        // Only the first failure since the flag was last cleared is shown; three failed loads in a
        // row show one message.
        if (!isErrorLoading) showError()
        isErrorLoading = true
    }

    private fun showError() {
        PopTip.show(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
    }

    // A change the server refused: the board is loaded again to show what it holds.
    private fun failed() {
        showError()
        // If this reload also fails, errorLoading shows a second message only while isErrorLoading
        // is still false.
        init(url)
    }

    fun generatedMenuFilter() {
        // Nothing is offered before the first load.
        val data = data ?: return
        // The sheet lists the board's filters under the FILTER query key, along with the current
        // filter or null.
        view.showDialogSheet(ItemsMenu(R.string.KANBAN_FILTER, QueryParams.FILTER, data.filters, data.filter))
    }

    fun generatedMenuSettings() {
        val data = data ?: return
        view.showDialogSheet(ItemsMenu(R.string.KANBAN_SORT, QueryParams.SORT, data.sorts, data.sort))
    }

    /**
     * Loads the board with the option chosen in a filter or sort menu.
     */
    fun request(select: DropDownItem, typeParams: QueryParams) {
        val url = url ?: return
        // Only the chosen option's key and code are added to the board URL, and url itself is left
        // as it was.
        load(RetrofitApp.apiService.applyFilter(url, mapOf(typeParams.code to select.code.orEmpty())))
    }

    /**
     * Asks whether the column is to be deleted; callback gets the answer.
     */
    fun messageDialogIsEdit(callback: (Boolean) -> Unit) {
        val context = view.getBoardView().context
        // Delete answers the callback with true, and Cancel with false.
        MessageDialog.show(
            MessageDialog.MessageDialogConfig(
                message = context.getString(R.string.KANBAN_DELETE_COLUMN_MESSAGE),
                buttonOkText = context.getString(R.string.DELETE),
                buttonCancelText = context.getString(R.string.CANCEL),
                setOkClickListener = { _, _ ->
                    callback(true)
                    false
                },
                setCancelClickListener = { _, _ ->
                    callback(false)
                    false
                }
            )
        )
    }

    /**
     * The focused column's menu: Done while its title is edited, else the column actions (moves
     * only where there is a column to move past). Null where the columns can't be changed.
     */
    fun getListMenu(column: Int): List<MenuColumn>? {
        // Returns null when the user can't change columns, so there is no menu at all.
        if (!canEditColumns()) return null
        // The column under edit gets DONE alone.
        if (editIndex == column) return listOf(MenuColumn.DONE)
        // For four columns, column 0 gets no MOVE_LEFT and column 3 gets no MOVE_RIGHT; a single
        // column gets neither.
        return MenuColumn.entries.filter {
            when (it) {
                MenuColumn.MOVE_LEFT -> column > 0
                MenuColumn.MOVE_RIGHT -> column < columns.lastIndex
                MenuColumn.DONE -> false
                else -> true
            }
        }
    }

    /**
     * Only the first row of each column is checked for the form.
     */
    fun isVisibleFastCreateItem(): Boolean =
        (0 until view.getBoardView().columnCount).any {
            adapter(it)?.itemList?.firstOrNull()?.second is TypeViewHoldersKanban.FormCreateIssue
        }

    /**
     * Adds a column without a title at the board's end and opens its title for editing.
     */
    fun addColumn() {
        // The empty title makes the header show the board's default title until one is typed.
        columnRequest(mapOf("action" to "add", "title" to "")) { column ->
            column ?: return@columnRequest
            columns.add(column)
            // After add, lastIndex points at the new entry, so the board's new column and the list
            // stay aligned.
            view.addColumn(columns.lastIndex, column, false, true)
            // isNew = true selects the last column, which is the one just added.
            editColumn(true)
        }
    }

    /**
     * Opens the title of the focused column for editing, or of the last one when it is new.
     */
    fun editColumn(isNew: Boolean) {
        // An edit already open on another column is closed without saving its title.
        editIndex?.let { header(it)?.isEditMenu(false, true) }
        val index = if (isNew) columns.lastIndex else focused
        editIndex = index
        header(index)?.isEditMenu(true, true)
        // Only a newly added column is scrolled into view.
        if (isNew) view.getBoardView().scrollToColumn(index, true)
    }

    override fun doneEditor() {
        // With no edit open there is nothing to save.
        val index = editIndex ?: return
        // editIndex is cleared first, so a second call while the request runs does nothing.
        editIndex = null
        val header = header(index) ?: return
        header.isEditMenu(false, true)
        view.keyboardHide()
        val column = columns.getOrNull(index) ?: return
        val title = header.getEditTitle()
        // An unchanged title sends nothing; for an untitled column the field starts empty, so
        // leaving it empty makes no request.
        if (title == column.title.orEmpty()) return
        columnRequest(mapOf("action" to "edit", "id" to column.id.orEmpty(), "title" to title)) {
            replaceColumn(index, it)
        }
    }

    fun moveColumn(item: MenuColumn) {
        // MOVE_LEFT moves one place left and every other item one place right: focused column 2
        // with MOVE_LEFT calls moveColumn(2, 1).
        val from = focused
        moveColumn(from, if (item == MenuColumn.MOVE_LEFT) from - 1 else from + 1)
    }

    /**
     * Saves a column's new place; the board is then loaded again.
     */
    fun moveColumn(from: Int, to: Int) {
        // The drag flag is cleared for menu moves and drops alike, even when nothing is sent.
        isDrag = false
        // A column dropped where it started sends nothing.
        if (from == to) return
        val column = columns.getOrNull(from) ?: return
        // position is the target index: moving the column at 1 to 3 sends position=3.
        columnRequest(mapOf("action" to "move", "id" to column.id.orEmpty(), "position" to to.toString())) {
            // The whole board is reloaded rather than patched, since every index between from and
            // to has shifted.
            init(url)
        }
    }

    fun deleteColumn() {
        val index = focused
        val column = columns.getOrNull(index) ?: return
        columnRequest(mapOf("action" to "delete", "id" to column.id.orEmpty())) {
            // The column is removed from both the list and the board only after the server agrees,
            // so their indexes stay aligned.
            columns.removeAt(index)
            view.getBoardView().removeColumn(index)
        }
    }

    fun changeStatus() {
        // With no board loaded, no menu is shown.
        chooseColumnValue("status", data?.statuses ?: return)
    }

    fun changeColor() {
        chooseColumnValue("color", data?.colors ?: return)
    }

    // Offers the values, and sends the chosen one's code as the field named like the action.
    private fun chooseColumnValue(action: String, values: List<DropDownItem>) {
        // The index and column are taken before the menu opens, so the request goes to the column
        // that was focused at that time.
        val index = focused
        val column = columns.getOrNull(index) ?: return
        BottomMenu.showMenu(items = values.map { it.title.orEmpty() }, onItemSelected = { _, _, i ->
            columnRequest(mapOf("action" to action, "id" to column.id.orEmpty(), action to values[i].code.orEmpty())) {
                replaceColumn(index, it)
            }
            false
        })
    }

    private fun replaceColumn(index: Int, column: Columns?) {
        // A reply without a column keeps the old column.
        column ?: return
        columns[index] = column
        header(index)?.updateUI(index, column)
    }

    private fun columnRequest(params: Map<String, String>, success: (Columns?) -> Unit) {
        // On a board without a column action path, every column change returns here and sends
        // nothing.
        val path = data?.actions?.column ?: return
        view.load(true)
        RetrofitApp.apiService.updateColumn(path, params, query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.load(false)
                // On success the callback runs even when the body has no column, so each callback
                // must accept null.
                if (response.isSuccessful) success(response.body()?.column) else failed()
            }, {
                view.load(false)
                failed()
            })
            .addTo(disposable)
    }

    fun startDrag() {
        isDrag = true
        // Pull-to-refresh stays off while anything is dragged.
        view.isEnabledSwipeRefresh(false)
    }

    /**
     * Saves the dropped card in the column it lies in, at its row there.
     */
    fun moveItem(fromColumn: Int, fromRow: Int, toColumn: Int, toRow: Int) {
        // The drag state is reset before any early return, so a drop that sends nothing still
        // restores refresh.
        isDrag = false
        view.isEnabledSwipeRefresh(true)
        // A card dropped where it started sends nothing.
        if (fromColumn == toColumn && fromRow == toRow) return
        val path = data?.actions?.move ?: return
        // The card is read from its new place, where the board has already put it; a row there
        // that isn't a card sends nothing.
        val card = (adapter(toColumn)?.itemList?.getOrNull(toRow)?.second as? TypeViewHoldersKanban.Card)?.item ?: return
        // With columnField stage_id, dropping card 7 into the column with id 3 at row 2 sends
        // id=7, stage_id=3 and position=2.
        val params = mapOf(
            "id" to card.id.orEmpty(),
            getColumnField.orEmpty() to columns[toColumn].id.orEmpty(),
            "position" to toRow.toString()
        )
        // Success leaves the board as the drop left it; a refusal or an error shows a message and
        // reloads the board.
        RetrofitApp.apiService.requestKanbanCompletable(path, params, query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (!it.isSuccessful) failed() }, { failed() })
            .addTo(disposable)
    }

    /**
     * Creates a card from the form's params in the focused column, and puts it at the column's top
     * in place of the form.
     */
    fun fastCreateIssue(params: Map<String, String>) {
        val path = data?.actions?.fastCreate ?: return
        // The column is taken when the request starts, so the new card goes to that column even if
        // focus moves later.
        val index = focused
        val column = columns.getOrNull(index) ?: return
        view.load(true)
        // The column field and the column id are added to the form's params, replacing any form
        // param with the same key.
        RetrofitApp.apiService.kanbanFastCreate(path, params + (getColumnField.orEmpty() to column.id.orEmpty()), query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.load(false)
                // Only the first item in the reply is used.
                val item = response.body()?.items?.firstOrNull()
                if (response.isSuccessful && item != null) {
                    // The form is closed first, so the card takes row 0 once the form is gone.
                    view.closeForm()
                    view.getBoardView().addItem(index, 0, item.toRow(), true)
                    // The column's total takes the new card's amount, as a board load would give it.
                    item.amount?.toBigDecimalOrNull()?.let { amount ->
                        val total = (column.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO) + amount
                        // A column total of 1500.50 plus a card of 200 gives 1700.50. A missing or
                        // unreadable total counts as 0, a card without a readable amount leaves
                        // the total unchanged, and cards keeps the old list.
                        replaceColumn(index, Columns(column.id, column.title, column.color, column.status, total.toPlainString(), column.cards))
                    }
                } else showError()
            }, {
                view.load(false)
                showError()
            })
            .addTo(disposable)
    }

    /**
     * A push naming changed cards ("ids") of a model: for this board's model, the cards are asked
     * for again and shown where they now are.
     */
    fun webSocketAction(json: JsonObject) {
        val data = data ?: return
        val path = data.actions?.getItems ?: return
        // A push for another model is ignored.
        if (json["model"]?.asString != data.model) return
        // A push without an ids array is ignored.
        val ids = json["ids"]?.asJsonArray?.map { it.asString } ?: return
        // The ids are joined with commas, so [12, 15] is sent as ids=12,15.
        RetrofitApp.apiService.kanbanGetItems(path, mapOf("ids" to ids.joinToString(",")), query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val body = response.body()
                // A refused or empty reply counts as a refresh failure.
                if (response.isSuccessful && body != null) updateItems(ids, body.items) else errorRefresh()
            }, { errorRefresh() })
            .addTo(disposable)
    }

    private fun errorRefresh() {
        // Silent after the first failure until setErrorRefresh clears the flag.
        if (!isErrorRefresh) showError()
        isErrorRefresh = true
    }

    // A card still in its column is replaced in place; one moved goes to its new column's top; one
    // the server no longer gives leaves the board.
    private fun updateItems(ids: List<String>, items: List<ItemKanban>) {
        val board = view.getBoardView()
        ids.forEach { id ->
            val item = items.firstOrNull { it.id == id }
            // -1 when the card is missing from the reply or its column isn't on this board.
            val to = columns.indexOfFirst { it.id == item?.columnId }
            // Null when the card isn't shown in any column.
            val from = (0 until board.columnCount).firstOrNull { rowOf(it, id) >= 0 }
            // A card still in the same column is replaced in its row, so it keeps its place.
            if (item != null && from != null && from == to) {
                board.replaceItem(from, rowOf(from, id), item.toRow(), false)
            } else {
                // Otherwise the old row is removed first, then the card goes to the top of its
                // column if the board has it. A card moved from column 0 to column 2 leaves its
                // row in column 0 and becomes row 0 of column 2.
                from?.let { board.removeItem(it, rowOf(it, id)) }
                if (item != null && to >= 0) board.addItem(to, 0, item.toRow(), false)
            }
        }
    }

    /**
     * -1 when the card isn't in the column or the column has no adapter; rows that aren't cards
     * never match.
     */
    private fun rowOf(column: Int, id: String): Int =
        adapter(column)?.itemList?.indexOfFirst { (it.second as? TypeViewHoldersKanban.Card)?.item?.id == id } ?: -1

    fun dispose() {
        // Every request still running is cancelled, so its result never reaches the view.
        disposable.dispose()
    }
}
