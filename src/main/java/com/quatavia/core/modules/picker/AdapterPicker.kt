package com.quatavia.core.modules.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quatavia.core.R
import com.quatavia.core.databinding.ItemPickerBinding
import com.quatavia.core.helper.HelperType

/**
 * The picker's rows. In a multiselect picker a tap goes to selectItem with (id, name) for a
 * person or company and (user id, thread id) for a share row, and the row's check flips when the
 * picker calls back. Otherwise a tap goes to clickItem and then, when the row has an id, to
 * clickId. filter() shows only the rows whose title contains the query.
 */
class AdapterPicker(private val picker: AbstractPicker) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var allItems: List<ModelPicker> = emptyList()
    private var items: List<ModelPicker> = emptyList()
    private var query = ""

    var totalResult = 0
        private set

    fun setTotalResult(total: Int) {
        totalResult = total
    }

    fun setData(list: List<ModelPicker>) {
        allItems = list
        show()
    }

    fun addData(list: List<ModelPicker>) {
        allItems = allItems + list
        show()
    }

    fun filter(query: String) {
        this.query = query
        show()
    }

    private fun show() {
        items = if (query.isEmpty()) allItems
        else allItems.filter { it.title.orEmpty().contains(query, true) }.ifEmpty { listOf(ModelPicker.EmptyState) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is ModelPicker.EmptyState) TYPE_EMPTY else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_EMPTY) {
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setText(R.string.PICKER_EMPTY)
                val padding = HelperType.toDp(16)
                setPadding(padding, padding, padding, padding)
            }) {}
        } else {
            ItemHolder(ItemPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ItemHolder)?.bind(items[position])
    }

    inner class ItemHolder(private val binding: ItemPickerBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ModelPicker) {
            binding.title.text = item.title
            binding.checkBox.isVisible = picker.isMultiSelect()
            binding.checkBox.isChecked = item.checked
            // The row takes the taps; the check box only shows the state.
            binding.checkBox.isClickable = false
            val avatar = item.avatarUrl.orEmpty()
            binding.avatar.isVisible = avatar.isNotEmpty()
            if (avatar.isNotEmpty()) Glide.with(binding.avatar).load(HelperType.getGlideUrl(avatar)).circleCrop().into(binding.avatar)
            binding.root.setOnClickListener {
                if (picker.isMultiSelect()) {
                    picker.selectItem(infoId(item)) {
                        item.checked = !item.checked
                        notifyItemChanged(bindingAdapterPosition)
                    }
                } else {
                    picker.clickItem(item)
                    item.id?.let { picker.clickId(it) }
                }
            }
        }
    }

    private fun infoId(item: ModelPicker): Pair<String, String> = when (item) {
        is ModelPicker.Tread -> Pair(item.item.userId.orEmpty(), item.item.threadId.orEmpty())
        else -> Pair(item.id.orEmpty(), item.title.orEmpty())
    }

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_EMPTY = 1
    }
}
