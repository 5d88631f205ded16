/*
 * A FastAdapter item that binds one Note into notes_item. NoteVH holds the view binding and sets
 * up the HTML text view once for each holder, so bindView only has to fill in the date and the
 * text.
 */
package com.quatavia.core.modules.notes.list

import android.view.View
import com.quatavia.core.R
import com.quatavia.core.databinding.NotesItemBinding
import com.quatavia.core.modules.notes.model.Note
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A row of the notes list: the note's date and its text as formatted HTML.
 */
class NoteItem(val note: Note) : AbstractItem<NoteItem.NoteVH>() {

    override val layoutRes: Int
        get() = R.layout.notes_item

    /**
     * The view id item_note serves as the item type, so FastAdapter can tell these rows apart from
     * other kinds.
     */
    override val type: Int
        get() = R.id.item_note

    override fun getViewHolder(v: View): NoteVH {
        return NoteVH(v)
    }

    class NoteVH(itemView: View) : FastAdapter.ViewHolder<NoteItem>(itemView) {

        val binding: NotesItemBinding = NotesItemBinding.bind(itemView)

        init {
            // The text only shows the note; a tap on it opens the note like a tap on the card.
            binding.htmlText.isFocusable = false
            binding.htmlText.setCalypsoMode(false)
            binding.htmlText.setOnClickListener { itemView.performClick() }
        }

        override fun bindView(item: NoteItem, payloads: List<Any>) {
            binding.date.text = item.note.date
            // A missing text is rendered as empty HTML.
            binding.htmlText.fromHtml(item.note.text.orEmpty(), false)
        }

        override fun unbindView(item: NoteItem) {
            // Both fields are cleared when the holder is recycled, so one note's content never
            // shows on another row.
            binding.date.text = null
            binding.htmlText.text = null
        }
    }
}
