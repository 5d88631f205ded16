/*
 * A bottom sheet that builds its own layout in code, a title above a RecyclerView, and fills it
 * from one request made when the view is created. The reply replaces items and notifies the inner
 * Adapter, which reads items directly. The unread count goes to MySharedPref. The request lives in
 * disposables and is cleared together with the list reference when the view is destroyed.
 */
package com.quatavia.core.modules.notificationFeed.rootNotifications.presantation

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quatavia.core.R
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.helper.HelperType.addTo
import com.quatavia.core.modules.notificationFeed.pageNotification.domain.models.ModelItemNotify
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.util.urlMapper.Navigation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The notifications sheet: the user's notifications, one row each (title and text); a tap opens
 * the notification's link. The reply's unread count is stored for the list header's bell.
 */
class FragmentRootNotification : BottomSheetDialogFragment() {

    private val disposables = CompositeDisposable()
    /**
     * Shared by the sheet and the inner Adapter. It is replaced as a whole and never edited in
     * place.
     */
    private var items = listOf<ModelItemNotify>()
    /**
     * Null outside the view's lifetime, which is why the reply handler reaches the adapter only
     * through safe calls.
     */
    var list: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setText(R.string.NOTIFICATIONS)
            })
            list = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = Adapter()
            }
            addView(list)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RetrofitApp.apiService.getNotificationAwesomeList(MyLinks.ApiLinks.NotificationList.link)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val page = response.body() ?: return@subscribe
                // This is the same key that MainActivity fills from the app data, so whichever
                // reply arrives later wins.
                page.countUnread?.let { MySharedPref.putString(MySharedKey.NotificationCount.code, it.toString()) }
                // Missing items give an empty list.
                items = page.items.orEmpty()
                list?.adapter?.notifyDataSetChanged()
            }, { Log.e(TAG, "getNotificationAwesomeList", it) })
            .addTo(disposables)
    }

    override fun onDestroyView() {
        disposables.clear()
        list = null
        super.onDestroyView()
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // The platform layout simple_list_item_2 provides the text1 and text2 views.
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = item.title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = item.text
            holder.itemView.setOnClickListener {
                // A notification without a url only closes the sheet. parentFragmentManager is the
                // manager that shows this sheet.
                item.url?.let { Navigation.internalDeepLinkNavigation(it, requireContext(), parentFragmentManager) }
                // dismiss runs after the navigation call, so the context and the fragment manager
                // are still attached when that call starts.
                dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "FragmentRootNotification"

        fun newInstance() = FragmentRootNotification()
    }
}
