/*
 * A base bottom sheet for list pickers. Subclasses choose which parts show through the is* flags,
 * and they supply the URL, the reply parsing in success and the click handlers. The base wires up
 * the UiPicker view, the search and the paging. Every server load goes through load, which builds
 * the form fields, keeps a single coroutine Job tied to the view lifecycle and records the page it
 * loaded. The scroll listener, search and getList share the page counter and the query, so paging
 * continues from the last successful page with the current query.
 */
package com.quatavia.core.modules.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quatavia.core.R
import com.quatavia.core.modules.picker.sharing.ContractPiker
import com.quatavia.core.util.network.retrofit.RetrofitApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A bottom sheet whose view is a [UiPicker]. The flags say which parts show and how the list is
 * filled:
 * - isHeader: the header, titled getTitleString() or else getTitle(). isSearch: the search field.
 * - isRequestApi: the list comes from getUrl(). With isRequestSearch as well, it is loaded on open
 *   and each query goes to getUrl() as "search", the reply replacing the list; otherwise
 *   listObject() loads it and a query filters the shown rows by title.
 * - isSubLoading: scrolling to the end loads the next "page" of getUrl() while the rows are fewer
 *   than the reply's total.
 * - isInput: the message input. isMultiSelect: check boxes on the rows (a tap goes to
 *   selectItem) and the send button, disabled until the subclass enables it.
 * listObject() runs once the view is made. getUrl() is a path on the account host.
 */
abstract class AbstractPicker : BottomSheetDialogFragment() {

    /**
     * A shared Gson instance that subclasses can use to parse the body passed to success.
     */
    val gson = Gson()

    /** The DialogX dialog that hosts this picker, when it is embedded in one. */
    var parentDialog: BaseDialog? = null

    abstract val pickerPresenter: ContractPiker.PickerPresenter

    /**
     * The current search text. It is sent as "search" with every load while it is non-empty,
     * including page loads.
     */
    private var query = ""
    /**
     * The last page that loaded; the scroll listener asks for page + 1. Any load without a page
     * resets it to 1.
     */
    private var page = 1
    /**
     * The running load. At most one runs at a time, and the scroll listener waits while it is
     * active.
     */
    private var job: Job? = null

    open fun isHeader(): Boolean = false
    open fun isSearch(): Boolean = true
    open fun isRequestSearch(): Boolean = true
    open fun isInput(): Boolean = false
    open fun isSubLoading(): Boolean = true
    open fun isMultiSelect(): Boolean = false
    open fun isRequestApi(): Boolean = true

    @StringRes
    open fun getTitle(): Int = R.string.PICKER_TITLE

    open fun getTitleString(): String? = null

    abstract fun getUrl(): String

    /**
     * The reply of getUrl(); isAdded when it is a further page, isSearch when the search field asked.
     */
    abstract fun success(body: String, isAdded: Boolean, isSearch: Boolean)

    abstract fun listObject()

    abstract fun selectItem(infoId: Pair<String, String>, success: () -> Unit)

    abstract fun clickId(id: String)

    abstract fun clickItem(item: ModelPicker)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UiPicker(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = view as UiPicker
        ui.uiHeader.isVisible = isHeader()
        // getString runs only when getTitleString returns null.
        ui.uiHeader.title = getTitleString() ?: getString(getTitle())
        ui.uiSearch.isVisible = isSearch()
        ui.uiSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit action to SearchView, since the search already ran
            // on each text change.
            override fun onQueryTextSubmit(text: String?): Boolean = false

            override fun onQueryTextChange(text: String?): Boolean {
                search(text.orEmpty())
                return true
            }
        })
        ui.uiInput.isVisible = isInput()
        ui.uiEditText.isVisible = isInput()
        ui.uiButton.isVisible = isMultiSelect()
        // Starts disabled even in multi-select mode, and only a subclass enables it.
        ui.uiButton.isEnabled = false
        ui.uiList.layoutManager = LinearLayoutManager(ui.context)
        ui.uiList.adapter = AdapterPicker(this)
        if (isSubLoading()) {
            ui.uiList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val adapter = recyclerView.adapter as AdapterPicker
                    // All three conditions must hold: no load is running, the list cannot scroll
                    // further down, and it has fewer rows than totalResult. For example, at the
                    // end of 20 rows out of 45, with page 1, this loads page 2.
                    if (job?.isActive != true && !recyclerView.canScrollVertically(1) && adapter.itemCount < adapter.totalResult) {
                        getList(emptyMap(), page + 1)
                    }
                }
            })
        }
        // listObject runs before the first server load is started.
        listObject()
        // The base loads on open only in server-search mode. Otherwise listObject is the only
        // thing that loads.
        if (isRequestApi() && isRequestSearch()) getList(emptyMap(), null)
    }

    // A cleared query is still a search, not a fresh load.
    private fun search(text: String) {
        query = text
        // In server mode every keystroke starts a new first-page load, which cancels the previous
        // one. Otherwise the adapter filters the rows it already has.
        if (isRequestApi() && isRequestSearch()) load(emptyMap(), null, true)
        else ((view as? UiPicker)?.uiList?.adapter as? AdapterPicker)?.filter(text)
    }

    /**
     * Loads getUrl() with params and the current query; a null page loads the first page in place
     * of the list, a page number appends that page. A newer load cancels a running one. It may be
     * called off the main thread; success() runs on the main thread.
     */
    fun getList(params: Map<String, String>, page: Int?) = load(params, page, query.isNotEmpty())

    private fun load(params: Map<String, String>, page: Int?, isSearch: Boolean) {
        // A copy, so the caller's map is not changed when search and page are added.
        val fields = HashMap(params)
        if (query.isNotEmpty()) fields["search"] = query
        // A null page sends no page field.
        page?.let { fields["page"] = it.toString() }
        // Cancelling first means a slow reply for an older query cannot overwrite a newer one.
        job?.cancel()
        // The load runs in the view's lifecycle scope, so leaving the view cancels it.
        // viewLifecycleOwner throws if it is read while no view exists.
        job = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val body = RetrofitApp.apiService.getListPicker(fields, getUrl())
                // The page is recorded only after a successful request. For example, a failed
                // page-3 load leaves page at 2, so the next scroll tries page 3 again.
                this@AbstractPicker.page = page ?: 1
                // isAdded is true for any numbered page, even when page 1 is passed explicitly.
                success(body.toString(), page != null, isSearch)
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a replaced load ends quietly instead of showing the
                // error toast.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // Any other failure shows a short toast and leaves both the list and the page
                // unchanged.
                Toast.makeText(requireContext(), R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
