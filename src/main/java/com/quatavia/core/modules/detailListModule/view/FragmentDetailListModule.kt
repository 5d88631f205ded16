/*
 * Parses the tab list from its arguments once and shares one RowAdapter across all the tabs.
 * Selecting a tab swaps that tab's items into the adapter. An optional OnDetailUser, set by the
 * host profile, receives scroll-state changes from the list so the profile header can open or
 * close. Without that listener the scroll callbacks do nothing.
 */
package com.quatavia.core.modules.detailListModule.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatavia.core.R
import com.quatavia.core.modules.detailListModule.model.DetailTab
import com.quatavia.core.modules.detailUsers.OnDetailUser

/**
 * Shows the tabs it is handed (LIST_TABS, a JSON list of DetailTab) and the rows of the selected
 * one, under a header titled TITLE unless IS_HIDE_HEADER. Inside a profile, the list's scrolling
 * opens and closes the profile's header.
 */
class FragmentDetailListModule : Fragment(R.layout.detail_list_module) {

    /**
     * Null unless the host calls setOnDetailUser; it is a plain field, so a recreated fragment has
     * it null until set again.
     */
    private var onDetailUser: OnDetailUser? = null

    fun setOnDetailUser(listener: OnDetailUser) {
        onDetailUser = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Gson returns null for a missing LIST_TABS string, and orEmpty turns that into no tabs
        // and an empty list.
        val tabs: List<DetailTab> = Gson().fromJson<List<DetailTab>>(
            args.getString("LIST_TABS"), object : TypeToken<List<DetailTab>>() {}.type
        ).orEmpty()

        view.findViewById<MaterialToolbar>(R.id.detailListHeader).apply {
            title = args.getString("TITLE")
            // The header shows unless IS_HIDE_HEADER is true; a missing key reads as false.
            isVisible = !args.getBoolean("IS_HIDE_HEADER")
        }

        // One adapter for all tabs; switching tabs only replaces its data.
        val rows = RowAdapter()
        view.findViewById<RecyclerView>(R.id.detailListContent).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rows
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // A flinging list leaves the header alone. At rest the header follows the
                    // list: open at its top, closed anywhere else.
                    onDetailUser?.setEnabledMotionLayout(newState != RecyclerView.SCROLL_STATE_SETTLING)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        // canScrollVertically(-1) is false only at the very top, so stopping at
                        // the top passes true (open the header), and stopping anywhere lower
                        // passes false.
                        onDetailUser?.setExpandedCoordinatorLayout(!recyclerView.canScrollVertically(-1))
                }
            })
        }

        view.findViewById<TabLayout>(R.id.detailListTabs).apply {
            // Registered before the tabs are added, so the automatic selection of the first tab
            // already reaches it.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs are added in list order, so tab.position indexes straight into tabs.
                    rows.setData(tabs[tab.position].items.orEmpty())
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // The first tab added is selected, which fills the list.
            tabs.forEach { addTab(newTab().setText(it.title)) }
        }
    }

    private class RowAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<DetailTab.Item> = emptyList()

        /**
         * Replaces the whole list and redraws every row; there is no item-level diffing.
         */
        fun setData(list: List<DetailTab.Item>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        /**
         * A single row layout; its text views are looked up again at each bind rather than cached
         * in the holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.detail_list_module_item, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.detailItemTitle).text = items[position].title.orEmpty()
            holder.itemView.findViewById<TextView>(R.id.detailItemValue).text = items[position].value.orEmpty()
        }
    }

    companion object {
        /**
         * The bundle must carry LIST_TABS, TITLE and IS_HIDE_HEADER as onViewCreated reads them,
         * and requireArguments throws if the bundle is absent.
         */
        fun newInstance(args: Bundle): FragmentDetailListModule =
            FragmentDetailListModule().apply { arguments = args }
    }
}
