/*
 * Lists settings rows as text views built in code. setData replaces the whole list and redraws it.
 * Each bound row takes its title from the SettingActions fragment and opens its entry through that
 * fragment on tap.
 */
package com.quatavia.core.modules.settingsAccount

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.quatavia.core.helper.HelperType

/**
 * The rows of a settings screen, each showing its entry's title; a tap opens the entry.
 */
class AdapterSettings(private val actions: SettingActions) : RecyclerView.Adapter<AdapterSettings.ViewHolder>() {

    private var list: List<SettingItemModel> = emptyList()

    class ViewHolder(val title: AppCompatTextView) : RecyclerView.ViewHolder(title)

    fun setData(list: List<SettingItemModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AppCompatTextView(parent.context).apply {
            // The row takes the full width, so a tap anywhere across it reaches the click
            // listener.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            textSize = 16f
            setPadding(HelperType.toDp(16), HelperType.toDp(14), HelperType.toDp(16), HelperType.toDp(14))
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RootSettings is the only branch, so a new SettingItemModel subtype needs its own branch
        // here, or its rows get no title or click.
        when (val model = list[position]) {
            is SettingItemModel.RootSettings -> {
                // The title is a string resource id, and the fragment's getString resolves it.
                holder.title.text = actions.getString(model.item.title)
                holder.title.setOnClickListener { actions.openItem(model.item) }
            }
        }
    }
}
