/*
 * Builds a title bar over a RecyclerView, leaving out the bar when a host header is attached, then
 * fetches the list page named by the URL argument and fills AdapterModuleList with it. Row changes
 * come back through changeItem, which posts them to the lead update address and puts the row the
 * server answers in place. Both requests run on the IO scheduler, deliver on the main thread and
 * live in one CompositeDisposable that is cleared with the view. onHeaderListener has to be set
 * before onCreateView runs, or the toolbar is added anyway.
 */
package com.quatavia.core.modules.listModule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.helper.HelperType
import com.quatavia.core.helper.HelperType.addTo
import com.quatavia.core.modules.listModule.model.DataList
import com.quatavia.core.modules.listModule.model.ItemsGroup
import com.quatavia.core.modules.listModule.myInterface.OnListenerModuleList
import com.quatavia.core.modules.mainActivity.TitleFragment
import com.quatavia.core.modules.switcherFragment.OnHeaderListener
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The tab of a module's list: the rows of the "URL" argument's list (the module is the one whose
 * card code the URL names), under the title.
 */
class FragmentModuleList : TitleFragment(), OnListenerModuleList {

    private val gson = Gson()
    private val disposables = CompositeDisposable()
    private lateinit var adapter: AdapterModuleList

    lateinit var list: RecyclerView
        private set

    /** The header of the screen that hosts this list (SwitcherFragment), shown instead of the list's own title. */
    var onHeaderListener: OnHeaderListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The card code in the URL picks the module; with no URL or an unknown code the module is
        // null and the adapter falls back to name rows.
        val code = arguments?.getString("URL")?.let { HelperType.getCardCode(it) }
        adapter = AdapterModuleList(InfoModule.entries.firstOrNull { it.cardCode == code }, this)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            if (onHeaderListener == null) addView(MaterialToolbar(context).also { it.title = title })
            list = RecyclerView(context).also {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            }
            // Height 0 with weight 1 lets the list take all the height the toolbar leaves.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a URL nothing is requested and the list stays empty.
        val url = arguments?.getString("URL") ?: return
        RetrofitApp.apiService.request(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> response.body()?.let { show(it) } }, {})
            .addTo(disposables)
    }

    /** The page's rows are the items of its groups. */
    private fun show(body: String) {
        // For example, {"items":[{"items":[a,b]},{"items":[c]}]} gives the rows a, b and c; the
        // whole object is also read as DataList, for the totals and pipelines.
        val json = JsonParser.parseString(body)
        // A page without a top-level items array makes the chain null, and orEmpty turns that into
        // no rows.
        val rows = json.asJsonObject.getAsJsonArray("items")
            ?.flatMap { it.asJsonObject.getAsJsonArray("items") }
            ?.map { gson.fromJson(it, ItemsGroup::class.java) }
        adapter.setData(rows.orEmpty(), gson.fromJson(json, DataList::class.java))
    }

    /**
     * The row's id is added last, so it overwrites any "id" in params; an item without an id sends
     * an empty one.
     */
    override fun changeItem(item: ItemsGroup, params: Map<String, String>) {
        // Retrofit rejects a null query map, so an empty one is passed.
        RetrofitApp.apiService.actionLists(params + ("id" to item.id.orEmpty()), URL_UPDATE_LEAD, emptyMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> response.body()?.let { adapter.update(it) } }, {})
            .addTo(disposables)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the CompositeDisposable usable if the view is created
        // again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** Where a lead's stage, pipeline or close action is sent. */
        const val URL_UPDATE_LEAD = "/api_inner/v1/module/crm/leads/update"
    }
}
