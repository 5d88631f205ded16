/*
 * A Fragment that hosts the bottom navigation and swaps child fragments inside mainContainer.
 * setConfigBottomNavigation rebuilds the tab list. Each menu item's id is its index in tabs, and
 * showTab, selectTab and openFeed use that index to find a tab. Child fragments are hidden and
 * shown rather than replaced, so a tab keeps its state once it has been added. The requests
 * started in onCreate are held in disposables until onDestroy clears them.
 */
package com.quatavia.core.modules.mainActivity

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.quatavia.core.R
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.helper.HelperType.addTo
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.modules.webView.FragmentWebView
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The main screen: the bottom bar of ConfigBottomNavigations' tabs over the selected tab's
 * fragment. On start it loads the app data, which marks the app loaded, stores the count of unread
 * notifications and connects the realtime socket, and the account info.
 */
class MainActivity : Fragment(R.layout.fragment_main) {

    private val disposables = CompositeDisposable()
    private var bottomNavigation: BottomNavigationView? = null

    /**
     * The tabs on the bar; a menu item's id is its tab's index here.
     */
    private var tabs = listOf<ConfigFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both loads start with the fragment, before any view exists, so their results never touch
        // the bar.
        getAppData()
        // The empty callback means the only effect here is the copy stored in MySharedPref.
        getAccountInfo {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigation = view.findViewById<BottomNavigationView>(R.id.bottomNavigation).apply {
            // Every selection reaches showTab with the item's index, whether it comes from a tap
            // or from selectTab setting selectedItemId.
            setOnItemSelectedListener {
                showTab(it.itemId)
                true
            }
        }
        setConfigBottomNavigation()
    }

    override fun onDestroyView() {
        // The view can go away while the fragment lives on, so the bar reference is dropped.
        // setConfigBottomNavigation returns early while it is null.
        bottomNavigation = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposes every pending request, so no reply is handled after the fragment is gone.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Rebuilds the bar from ConfigBottomNavigations (a saved set, else the default set of the
     * registration domain) with new tab fragments, and shows the first tab.
     */
    fun setConfigBottomNavigation() {
        val bar = bottomNavigation ?: return
        // All existing child fragments are removed synchronously, so the new tab fragments never
        // sit beside the old ones.
        childFragmentManager.beginTransaction().apply {
            childFragmentManager.fragments.forEach { remove(it) }
        }.commitNow()
        ConfigBottomNavigations.init()
        // Null entries are dropped and the list is cut to the bar's limit. For example, seven
        // configured tabs on a bar with maxItemCount 5 keep only the first five.
        tabs = ConfigBottomNavigations.listNav.filterNotNull().take(bar.maxItemCount)
        bar.menu.clear()
        tabs.forEachIndexed { index, tab ->
            val module = tab.item?.infoModule
            // The module's string resource takes priority over the entry's own title. A tab with
            // neither gets a null title.
            val title = module?.title?.let { getString(it) } ?: tab.item?.title
            // The menu id and the order are both the index, so showTab can look a tab up directly
            // by the item id.
            bar.menu.add(Menu.NONE, index, index, title).setIcon(module?.getIcon() ?: R.drawable.ic_issue_help)
        }
        // Checking the item only marks it and does not fire the listener, so showTab(0) is called
        // explicitly. With no tabs, both lines do nothing.
        bar.menu.findItem(0)?.isChecked = true
        showTab(0)
    }

    /**
     * Selects the tab of module; false when the bar has none.
     */
    fun selectTab(module: InfoModule): Boolean {
        // If more than one tab has that module, the first one wins.
        val index = tabs.indexOfFirst { it.item?.infoModule == module }
        if (index < 0) return false
        // Setting selectedItemId runs the item-selected listener, which calls showTab.
        bottomNavigation?.selectedItemId = index
        return true
    }

    /**
     * Selects the feed tab and, for a url, opens it there; false when the bar has no feed tab.
     */
    fun openFeed(url: String?): Boolean {
        val tab = tabs.firstOrNull { it.item?.infoModule == InfoModule.TAPE } ?: return false
        // The url is loaded before the tab is shown, and only when that tab's fragment is a
        // FragmentWebView. Otherwise the url is ignored.
        url?.let { (tab.fragment as? FragmentWebView)?.loadUrl(it) }
        return selectTab(InfoModule.TAPE)
    }

    /**
     * Loads the account info, stores it and passes it to callback.
     */
    fun getAccountInfo(callback: (AccountInfo) -> Unit) {
        RetrofitApp.apiService.getAccountInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.body()?.let {
                    // A reply without a body stores nothing and never calls the callback. A
                    // failure is only logged.
                    MySharedPref.putObject(MySharedKey.AccountInfo.code, it)
                    callback(it)
                }
            }, { Log.e(TAG, "getAccountInfo", it) })
            .addTo(disposables)
    }

    private fun showTab(index: Int) {
        // An index outside tabs leaves the current tab showing.
        val fragment = tabs.getOrNull(index)?.fragment ?: return
        childFragmentManager.beginTransaction().apply {
            // The comparison is by identity, so the target fragment itself is never hidden.
            childFragmentManager.fragments.filter { it !== fragment }.forEach { hide(it) }
            // The first visit adds the fragment and later visits only show it. commitNow applies
            // the switch before the next selection arrives.
            if (fragment.isAdded) show(fragment) else add(R.id.mainContainer, fragment)
        }.commitNow()
    }

    private fun getAppData() {
        RetrofitApp.apiService.getAppData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val data = response.body() ?: return@subscribe
                MySharedPref.putString(MySharedKey.AppLoaded.code, "1")
                // The list header's bell shows this count.
                data.string("notification_count")?.let { MySharedPref.putString(MySharedKey.NotificationCount.code, it) }
                data.getAsJsonObject("socket")?.let {
                    // Without a url nothing connects. The token and the channel may be null.
                    CentrifugeWebSocket.connect(it.string("url") ?: return@let, it.string("token"), it.string("channel"))
                }
            }, { Log.e(TAG, "getAppData", it) })
            .addTo(disposables)
    }

    /**
     * Returns null when the member is absent or is JSON null.
     */
    private fun JsonObject.string(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString

    companion object {
        private const val TAG = "MainActivity"

        /**
         * The main screen in the activity's nav host, if it is there.
         */
        fun find(activity: FragmentActivity): MainActivity? =
            activity.supportFragmentManager.findFragmentById(R.id.containerView)
                ?.childFragmentManager?.fragments?.filterIsInstance<MainActivity>()?.firstOrNull()
    }
}
