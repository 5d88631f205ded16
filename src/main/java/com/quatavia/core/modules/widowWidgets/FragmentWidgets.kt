/*
 * Shows one dashboard's widgets in a grid that can be reordered by dragging, refreshed by pulling,
 * and switched into edit mode. It is the OnWidgetsListener that the adapter, repository and
 * dialogs call back into. onViewCreated fills the adapter from the list cached in MySharedPref,
 * and init then asks RepositoryWidgets for the dashboard's widgets, whose answers return through
 * setWidgetList, addWidget and changeWidget. The adapter keeps a changed flag, and syncWidgets
 * sends the new order only while it is set: when edit mode flips, on refresh and in onPause.
 * Socket pushes and activity results each request one widget again by its code.
 */
package com.quatavia.core.modules.widowWidgets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.quatavia.core.App
import com.quatavia.core.modules.detailAccountRecords.FragmentAccountRecords
import com.quatavia.core.modules.kanban.enums.EventType
import com.quatavia.core.modules.widowWidgets.adapter.AdapterWidget
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.AccountingRecords
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetModuleWidgets
import com.quatavia.core.modules.widowWidgets.addedWidgets.listModules.DialogListModuleWidget
import com.quatavia.core.modules.widowWidgets.enums.WidgetViewType
import com.quatavia.core.modules.widowWidgets.helper.CustomGestureWidgets
import com.quatavia.core.modules.widowWidgets.helper.CustomGridLayoutManager
import com.quatavia.core.modules.widowWidgets.helper.CustomOnItemTouchListener
import com.quatavia.core.modules.widowWidgets.helper.CustomSpanSizeLookup
import com.quatavia.core.modules.widowWidgets.helper.SimpleItemTouchHelperCallback
import com.quatavia.core.modules.widowWidgets.interfaces.OnAdapterWidgetListener
import com.quatavia.core.modules.widowWidgets.interfaces.OnWidgetsListener
import com.quatavia.core.modules.widowWidgets.models.Sort
import com.quatavia.core.modules.widowWidgets.workTable.OnWorkTableView
import com.quatavia.core.ui.SnackBarProgressBar
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.network.centrifugaWebSoket.Subscribe
import com.quatavia.core.util.network.centrifugaWebSoket.getEventsKeys
import com.quatavia.core.util.network.centrifugaWebSoket.isInitiatorUserId
import com.quatavia.core.util.network.centrifugaWebSoket.isMobile
import com.quatavia.core.util.network.centrifugaWebSoket.isNative
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.util.urlMapper.UrlPolicy
import com.quatavia.core.util.urlMapper.UrlRouting
import com.github.mikephil.charting.jobs.AnimatedMoveViewJob
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class FragmentWidgets : Fragment(), OnWidgetsListener, Subscribe {

    // Set by newInstance. A page the system recreated takes its parent, the work table.
    private var onWorkTableView: OnWorkTableView? = null
        get() = field ?: parentFragment as? OnWorkTableView
    /**
     * The inflated UiWidgetList is itself the root view; it is cleared in onDestroy, so every
     * access goes through a null check.
     */
    private var binding: UiWidgetList? = null
    private var onAdapterWidgetListener: OnAdapterWidgetListener?=null
    private var repository: RepositoryWidgets? = null
    private lateinit var urlRouting: UrlRouting
    /**
     * Guards init, so the full widget request is sent at most once per fragment instance.
     */
    private var isInit = false

    override fun getDashboardId():String{
        // With no arguments or no id the empty string is used, and every repository call receives
        // that string.
        return arguments?.getString(ARG_DASHBOARD_ID) ?: ""
    }


    override fun getManagerFragment(): FragmentManager {
        return childFragmentManager
    }
    override fun isEditMode(): Boolean {
        return onAdapterWidgetListener?.isEditMode()?:false
    }
    override fun setEditMode(value:Boolean){

        // Leaving or entering edit mode twice does nothing; otherwise the order is synced before
        // the mode flips, so moves made while editing are sent.
        if (onAdapterWidgetListener?.isEditMode()==value) return

        syncWidgets()
        onAdapterWidgetListener?.setEditMode(value)
        // Pull-to-refresh is turned off while editing and turned back on when editing ends.
        binding?.refreshListWidget?.isEnabled = !value

        if(value) onWorkTableView?.setButtonEdit()
        else onWorkTableView?.setButtonAdded()
    }
    override fun isChangeWidgets(): Boolean{
        return onAdapterWidgetListener?.isChangeWidgets()?: false
    }
    override fun setChangeWidgets(value:Boolean){
        onAdapterWidgetListener?.setChangeWidgets(value)
    }

    override fun isVisibilityButtonAddWidget(): Boolean {
        return binding?.addWidgetNoWidget?.visibility == View.VISIBLE
    }

    override fun setVisibilityButtonAddWidget(value: Boolean) {
        binding?.addWidgetNoWidget?.visibility = if(value) View.VISIBLE else View.GONE
    }

    override fun isRefreshing(): Boolean {
        return binding?.refreshListWidget?.isRefreshing ?: false
    }

    override fun setRefreshing(value:Boolean) {
        binding?.refreshListWidget?.isRefreshing = value
    }

    override fun isScrollPage(): Boolean {
        return onWorkTableView?.isScrollPage() ?: false
    }

    override fun setScrollPage(value: Boolean) {
        onWorkTableView?.setScrollPage(value)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The returned view is also stored as binding, which the setup steps in onViewCreated
        // need.
        return UiWidgetList(inflater.context).also { binding = it }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // urlRouting is lateinit and only set here, so actionWidget must not run before the view
        // exists.
        urlRouting = UrlRouting(context, parentFragmentManager)
        repository = RepositoryWidgets(this)
        setConfigListWidgets()
        setConfigRefresh()
        setConfigButton()

        // Paired with unsubscribe in onDestroy; between them push receives socket events.
        CentrifugeWebSocket.subscribe(this)
    }
    override fun init() {
        if (isInit) return
        repository?.getWidgets(getDashboardId())
        isInit = true
    }
    override fun changeWidget(response: GetModuleWidgets) {
        onAdapterWidgetListener?.changeWidget(response)
    }

    private fun updateWidget(type:WidgetViewType) {
        // If the adapter has no widget of this type, or the adapter is already gone, no request is
        // made.
        val code = onAdapterWidgetListener?.findTypeWidget(type) ?: return
        // When the fragment is detached, activity is null and the request is skipped.
        activity?.runOnUiThread {
            repository?.getWidget(code)
        }
    }
    override fun updateWidget(code: String){
        activity?.runOnUiThread {
            repository?.getWidget(code)
        }
    }
    private fun setConfigButton() {
        binding?.addWidgetNoWidget?.let { button ->
            button.setOnClickListener {
                button.isEnabled = false
                // Re-enables the button after 600 ms, so a quick double tap opens only one dialog.
                button.postDelayed({ button.isEnabled = true }, 600)

                showDialogModulesWidgets()
            }
        }
    }
    private fun setConfigListWidgets() {
        val adapter = AdapterWidget(this)
        // Cached widgets are shown at once, before init's network answer replaces them through
        // setWidgetList.
        val list = MySharedPref.getWidgetList()?.toMutableList() ?: mutableListOf()
        val layoutManager = CustomGridLayoutManager(requireContext())
        val gestureDetector = GestureDetector(context, CustomGestureWidgets(this))
        val itemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback())
        // The span lookup reads the adapter to size each cell in the grid.
        layoutManager.spanSizeLookup =CustomSpanSizeLookup(adapter)

        itemTouchHelper.attachToRecyclerView(binding?.listWidget)

        binding?.listWidget?.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
        binding?.listWidget?.addOnItemTouchListener(CustomOnItemTouchListener())
        binding?.listWidget?.layoutManager = layoutManager
        binding?.listWidget?.adapter = adapter

        adapter.change(list)
        // Assigned last, after the adapter holds the cached list; until then every delegating
        // method falls back to its default.
        onAdapterWidgetListener = adapter
    }
    private fun setConfigRefresh() {
        binding?.refreshListWidget?.setOnRefreshListener{
            // Unsent reordering takes priority: a pull sends the new order instead of reloading
            // and discarding it.
            if(isChangeWidgets()) syncWidgets() else repository?.getWidgets(getDashboardId())
        }
    }
    private fun syncWidgets(){
        // Example: after one drag the flag is true, so the sorted codes are sent with the
        // dashboard id and the flag is cleared right after the request is started, not when it
        // finishes.
        if(!isChangeWidgets()) return
        val sorted =  onAdapterWidgetListener?.getSorted()?: return
        repository?.syncUserWidgets(Sort(getDashboardId(), sorted))
        onAdapterWidgetListener?.setChangeWidgets(false)
    }
    override fun setWidgetList(list: List<GetModuleWidgets>) {
        // An empty list reveals the add-widget button; any widget hides it.
        setVisibilityButtonAddWidget(list.isEmpty())
    onAdapterWidgetListener?.change(list)
    }
    override fun addWidget(widget: GetModuleWidgets) {
        onAdapterWidgetListener?.addItem(widget)
        // Adding one widget always hides the button, because the list is then no longer empty.
        setVisibilityButtonAddWidget(false)
    }
    override fun navigationIntent(intent: Intent) {
        showSnackBar.launch(intent)
    }
    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * the result API requires.
     */
    private val showSnackBar = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            // On RESULT_OK the result is expected to carry a "notification" extra holding JSON
            // with "title" and "url"; "code", if present, names the widget to request again.
            val information = result?.data?.extras?.getString("notification")
            val jsonObject: JsonObject = JsonParser.parseString(information).asJsonObject

            val title = jsonObject.get("title").asString
            val url = jsonObject.get("url").asString

            result?.data?.extras?.getString("code")?.let { updateWidget(it) }

            // The snackbar is attached to this fragment's view and its child manager, so it needs
            // the view to still exist.
            val snackBar = SnackBarProgressBar(requireView(), childFragmentManager)
            snackBar.showSnackBarOpen(title, url)
        }
    }
    override fun openDetailViewAccountRecords(finData: AccountingRecords) {
        val dialog = FragmentAccountRecords(finData)
        // Shown on the parent's manager rather than the child manager.
        dialog.show(parentFragmentManager, "FragmentAccountRecords")
    }

    override fun showDialogModulesWidgets() {
        // Uses the activity's manager, so the dialog is not tied to this page's lifecycle.
        DialogListModuleWidget(getDashboardId(),this)
            .show(
                requireActivity().supportFragmentManager,
                "dialog"
            )
    }
    override fun showMessage(message: String?) {
        Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show()
    }
    override fun getStringListWidets(): String? {
        return onAdapterWidgetListener?.joinListWidgetsString()
    }
    override fun actionWidget(enumPolicy: UrlPolicy?) {
        // A null policy is ignored.
        enumPolicy?: return
        urlRouting.action(enumPolicy)
    }
    override fun onPause() {
        // Sync runs before super.onPause, so a reordered list is sent whenever the page is paused.
        syncWidgets()
        super.onPause()
    }
    override fun onDestroy() {
        binding?.removeAllViews()
        AnimatedMoveViewJob.getInstance(null, 0f, 0f, null, null, 0f, 0f, 0L)
        binding = null
        onAdapterWidgetListener = null
        // Disposing the repository's subscriptions stops pending requests from calling back into
        // this fragment after it is destroyed.
        repository?.disposables?.dispose()
        repository = null
        // Unsubscribing last, after the fields are cleared; any push arriving in between finds a
        // null adapter and does nothing.
        CentrifugeWebSocket.unsubscribe(this)
        super.onDestroy()
    }

    override fun setNewDashboardId(newDashboardId: String) {

    }

    companion object{
        private const val TAG = "ARG_WORK_PAGE"
        private const val ARG_DASHBOARD_ID = "dashboard_id"
        private const val ARG_WORK_TABLE_VIEW = "work_table_view"

        /**
         * onWorkTableView is set only here and is not kept in arguments; a page the system
         * recreates uses its parent fragment instead.
         */
        fun newInstance(dashboardId:String,workTableView: OnWorkTableView): FragmentWidgets {
            val fragment = FragmentWidgets()
            val args = Bundle()
            args.putString(ARG_DASHBOARD_ID, dashboardId)
            fragment.arguments = args
            fragment.onWorkTableView = workTableView
            return fragment
        }
    }

    override fun push(data: JsonObject) {
        // push EventType SYSTEM_ROBOTTASK_CREATE when you create a robot task
        // push EventType SYSTEM_ROBOTTASK_UPDATE when you update a robot task

        if(!isInitiatorUserId(data)) return
        // Only events passing isInitiatorUserId and either isMobile or isNative are handled.
        if(!isMobile(data) && !isNative(data)) return

        // Each robot-task create or update key requests the tasks widget, so one push holding both
        // keys sends two requests.
        getEventsKeys(data).forEach {type ->
            when (type) {
                EventType.SYSTEM_ROBOTTASK_CREATE,
                EventType.SYSTEM_ROBOTTASK_UPDATE -> {
                    updateWidget(WidgetViewType.widgetTasks)
                }
                else -> {}
            }
        }
    }
}
