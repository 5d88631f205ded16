/*
 * Draws the profile rows, choosing the layout from each ModelDetailUsers subtype, which also
 * serves as the view type. The action row is rebuilt as chips on every bind. Its links go through
 * HelperActions.linkEvent, using this adapter's fragment for the context and the row's own
 * fragment manager.
 */
package com.quatavia.core.modules.detailUsers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.quatavia.core.R
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.helper.HelperActions

/**
 * The rows under a profile's photo. Links open as any tapped link does (HelperActions.linkEvent):
 * app pages in the app, others in another app.
 */
class DetailUserAdapter(private val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list; submitData copies the caller's elements into it.
     */
    private val items = ArrayList<ModelDetailUsers>()

    fun submitData(list: List<ModelDetailUsers>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate viewType directly;
     * the when is exhaustive over the sealed class, so a new row type must be added here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ModelDetailUsers.HeaderModel -> R.layout.detail_user_header_item
        is ModelDetailUsers.ActionModel -> R.layout.detail_user_action_item
        is ModelDetailUsers.AbsenceModel -> R.layout.detail_user_absence_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is ModelDetailUsers.HeaderModel -> {
                view.findViewById<TextView>(R.id.profileTitle).text = item.header?.title.orEmpty()
                view.findViewById<TextView>(R.id.profileStatus).text = item.header?.infoOnline?.status.orEmpty()
            }

            is ModelDetailUsers.ActionModel -> bindActions(view.findViewById(R.id.profileActions), item)

            is ModelDetailUsers.AbsenceModel -> {
                view.findViewById<TextView>(R.id.profileAbsenceTitle).text = item.absence.title.orEmpty()
                view.findViewById<TextView>(R.id.profileAbsenceDate).text = item.absence.date.orEmpty()
            }
        }
    }

    private fun bindActions(group: ChipGroup, item: ModelDetailUsers.ActionModel) {
        // Recycled rows still hold the chips of their last bind, so these are removed first; link
        // chips come before the chat chip.
        group.removeAllViews()
        item.actionModel.social.orEmpty().forEach { social ->
            group.addView(chip(group, social.title.orEmpty()) { open(social.url.orEmpty(), item) })
        }
        // The chat opens the messenger's popup with this user.
        if (item.actionModel.hasAccessIm) {
            group.addView(chip(group, group.context.getString(R.string.PROFILE_WRITE_MESSAGE)) {
                // For user id "7" this opens Chat.link + "/user/7" + PopupChat.param.
                open(MyLinks.UrlModule.Chat.link + "/user/" + item.actionModel.id + MyLinks.GetParams.PopupChat.param, item)
            }.apply { setChipIconResource(R.drawable.ic_module_chat) })
        }
        // An empty action row is removed from the layout instead of leaving a blank gap.
        group.visibility = if (group.childCount == 0) View.GONE else View.VISIBLE
    }

    private fun chip(group: ChipGroup, text: String, onClick: () -> Unit): Chip =
        Chip(group.context).apply {
            this.text = text
            setOnClickListener { onClick() }
        }

    private fun open(url: String, item: ModelDetailUsers.ActionModel) {
        // requireContext throws if the fragment is no longer attached when a chip is tapped.
        HelperActions.linkEvent(url, fragment.requireContext(), item.supportFragmentManager)
    }
}
