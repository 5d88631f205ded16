/*
 * Keeps the dashboards loaded from the API in listDashboard, which backs both the pager's pages
 * and the tab titles. It keeps the pager in step as the settings dialog reorders, renames, creates
 * and deletes dashboards. Each page is a FragmentWidgets keyed by a stable id taken from its
 * dashboard id, so currentPage can find the page shown by the tag FragmentStateAdapter gives it.
 * The page shown drives the action button and page swiping through OnWorkTableView. Network work
 * sits in one CompositeDisposable that is cleared with the view.
 */
package com.quatavia.core.modules.widowWidgets.workTable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.quatavia.core.R
import com.quatavia.core.modules.mainActivity.TitleFragment
import com.quatavia.core.modules.widowWidgets.FragmentWidgets
import com.quatavia.core.modules.widowWidgets.errorMessage
import com.quatavia.core.modules.widowWidgets.workTable.model.PageDashboard
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.DialogSettingsWorkTable
import com.quatavia.core.modules.widowWidgets.workTable.settingsWorkTable.intarfaces.OnNotifyDashboard
import com.quatavia.core.util.network.retrofit.RetrofitApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The tab of the widgets dashboard: loads the user's dashboards and pages through them, one
 * FragmentWidgets each. Its button adds a widget to the page shown, or ends that page's edit mode;
 * its settings button opens the dashboards' settings, whose changes it follows.
 */
class FragmentWorkTable : TitleFragment(), OnWorkTableView, OnNotifyDashboard {

    private var binding: UiWorkTable? = null
    /**
     * Changed in place and shared with the settings dialog through OnNotifyDashboard. Every change
     * must be followed by the matching notify call on the pager adapter, or the pager and tabs
     * work from stale positions.
     */
    override val listDashboard = mutableListOf<PageDashboard>()
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page loads its widgets when it is first shown: the pager resumes only the page shown.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Fires on every resume of a direct child (the false leaves out nested fragments), so
            // init is called each time a page comes back.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                (f as? FragmentWidgets)?.init()
            }
        }, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        UiWorkTable(inflater.context).also { binding = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.uiTitle.text = title
        binding.uiPager.adapter = PagerDashboard()
        // Titles are read from listDashboard by position, so the list must change before the
        // adapter is notified; the mediator rebuilds the tabs on each adapter change.
        TabLayoutMediator(binding.uiTabs, binding.uiPager) { tab, position ->
            tab.text = listDashboard[position].name
        }.attach()
        binding.uiPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The button follows the edit mode of the page shown.
                if (currentPage()?.isEditMode() == true) setButtonEdit() else setButtonAdded()
            }
        })
        binding.uiButtonAction.setOnClickListener {
            val page = currentPage() ?: return@setOnClickListener
            // Does nothing until the pager has made the page shown.
            if (page.isEditMode()) page.setEditMode(false) else page.showDialogModulesWidgets()
        }
        binding.uiButtonSettings.setOnClickListener {
            // The dialog gets this fragment as its OnNotifyDashboard and reports its changes
            // through the notify methods below.
            DialogSettingsWorkTable(this).show(childFragmentManager, "DialogSettingsWorkTable")
        }
        loadDashboards()
    }

    private fun loadDashboards() {
        disposables.add(
            RetrofitApp.apiService.getDashboard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val dashboards = response.body()?.dashboards
                    if (response.isSuccessful && dashboards != null) {
                        // A full reload replaces the whole list; containsItem then lets the
                        // adapter drop the pages whose ids are gone.
                        listDashboard.clear()
                        listDashboard.addAll(dashboards)
                        binding?.uiPager?.adapter?.notifyDataSetChanged()
                    } else showMessage(errorMessage(response))
                }, {
                    showMessage(errorMessage(null))
                })
        )
    }

    /** The page shown, once the pager has made it. */
    fun currentPage(): FragmentWidgets? {
        val pager = binding?.uiPager ?: return null
        val itemId = listDashboard.getOrNull(pager.currentItem)?.itemId() ?: return null
        // FragmentStateAdapter tags each page "f" plus its item id, which here is the dashboard
        // id: the shown dashboard "42" gives the tag "f42". The result is null while the list is
        // empty or before the page has been made.
        return childFragmentManager.findFragmentByTag("f$itemId") as? FragmentWidgets
    }

    override fun showMessage(message: String) {
        // No toast once the fragment has lost its context.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun notifySortedDashboard(ordering: List<Long>) {
        // Pages are moved one by one, so the page shown keeps its view; an unchanged order moves nothing.
        ordering.forEachIndexed { to, id ->
            val from = listDashboard.indexOfFirst { it.itemId() == id }
            // With [A,B,C] and ordering [C,A,B]: at to=0, C is found at 2 and moved to 0, giving
            // [C,A,B]; A and B then already sit at their targets. Earlier slots are already
            // settled, so a dashboard that must move is always found after to; an unknown id gives
            // -1 and is skipped.
            if (from > to) {
                listDashboard.add(to, listDashboard.removeAt(from))
                binding?.uiPager?.adapter?.notifyItemMoved(from, to)
            }
        }
    }

    override fun notifyEditDashboard(dashboard: PageDashboard) {
        // indexOf compares by data-class equality, so an equal copy of the dashboard also matches.
        binding?.uiPager?.adapter?.notifyItemChanged(listDashboard.indexOf(dashboard))
    }

    override fun notifyCreateDashboard(dashboard: PageDashboard) {
        // OnNotifyDashboard requires the dashboard to be appended already, so this is the last
        // position.
        binding?.uiPager?.adapter?.notifyItemInserted(listDashboard.indexOf(dashboard))
    }

    override fun notifyDeleteDashboard(dashboard: PageDashboard) {
        // Matched by id instead of equality, because the copy passed in may carry a different
        // name; an unknown id changes nothing.
        val position = listDashboard.indexOfFirst { it.id == dashboard.id }
        if (position < 0) return
        listDashboard.removeAt(position)
        binding?.uiPager?.adapter?.notifyItemRemoved(position)
    }

    override fun setButtonEdit() {
        binding?.uiButtonAction?.setImageResource(R.drawable.ic_done)
    }

    override fun setButtonAdded() {
        binding?.uiButtonAction?.setImageResource(R.drawable.ic_button_added)
    }

    /**
     * Reports false when there is no view.
     */
    override fun isScrollPage(): Boolean = binding?.uiPager?.isUserInputEnabled ?: false

    override fun setScrollPage(value: Boolean) {
        binding?.uiPager?.isUserInputEnabled = value
    }

    override fun onDestroyView() {
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * A null or non-numeric id becomes RecyclerView.NO_ID.
     */
    private fun PageDashboard.itemId(): Long = id?.toLongOrNull() ?: RecyclerView.NO_ID

    /** One page per dashboard, kept by the dashboard's id, so pages follow the list's changes. */
    private inner class PagerDashboard : FragmentStateAdapter(this@FragmentWorkTable) {

        override fun getItemCount(): Int = listDashboard.size

        override fun createFragment(position: Int): Fragment =
            FragmentWidgets.newInstance(listDashboard[position].id.orEmpty(), this@FragmentWorkTable)

        /**
         * Stable ids let the adapter keep each page's fragment and state across moves and inserts;
         * containsItem must agree with them so that pages of removed dashboards are destroyed.
         */
        override fun getItemId(position: Int): Long = listDashboard[position].itemId()

        override fun containsItem(itemId: Long): Boolean = listDashboard.any { it.itemId() == itemId }
    }
}
