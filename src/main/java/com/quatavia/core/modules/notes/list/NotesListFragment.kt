/*
 * A TitleFragment that loads notes from the URL argument into a FastItemAdapter, with
 * swipe-to-refresh. Each open creates an EditorNoteDialog whose save callback posts the note's id
 * and its new HTML to SAVE_URL. A successful save reloads the whole list. Both the load request
 * and the save request show the same PopTip when they fail.
 */
package com.quatavia.core.modules.notes.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quatavia.core.R
import com.quatavia.core.databinding.NotesListBinding
import com.quatavia.core.modules.mainActivity.TitleFragment
import com.quatavia.core.modules.notes.editor.EditorNoteDialog
import com.quatavia.core.modules.notes.model.Note
import com.quatavia.core.modules.notes.model.NotesData
import com.quatavia.core.util.PopTip
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The tab of the notes list. A tap on a note opens it in the editor, read-only when the user may
 * not edit it; the create button opens an empty editor. A saved note is sent back (a new one
 * without an id) and the list loaded again.
 */
class NotesListFragment : TitleFragment() {

    private var binding: NotesListBinding? = null

    private val fastAdapter = FastItemAdapter<NoteItem>()

    private val gson = Gson()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = NotesListBinding.inflate(inflater, container, false)
        this.binding = binding
        // The toolbar takes its title from TitleFragment, which reads a string resource or a text.
        binding.headerBar.addView(MaterialToolbar(inflater.context).apply { title = this@NotesListFragment.title })
        // A new note: an empty editor whose save creates it.
        binding.buttonCreateNote.setOnClickListener { open(Note(canEdit = true)) }
        binding.listNotes.layoutManager = LinearLayoutManager(inflater.context)
        binding.listNotes.adapter = fastAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pull runs the same load as opening the tab.
        binding?.refresh?.setOnRefreshListener { load() }
        fastAdapter.onClickListener = { _, _, item, _ ->
            open(item.note)
            true
        }
        load()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun load() {
        // With no URL argument, load returns before it shows the spinner. newInstance itself sets
        // no arguments.
        val url = arguments?.getString(ARG_URL) ?: return
        binding?.refresh?.isRefreshing = true
        RetrofitApp.apiService.request(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                binding?.refresh?.isRefreshing = false
                // The body is parsed into NotesData with Gson. An unsuccessful code or a missing
                // body gives null and the error tip, and the old list stays as it was.
                val data = response.body()?.takeIf { response.isSuccessful }?.let { gson.fromJson(it, NotesData::class.java) }
                if (data == null) PopTip.show(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
                else fastAdapter.setNewList(data.items.map { NoteItem(it) })
            }, {
                // The spinner also stops on failure, so a later pull can start cleanly.
                binding?.refresh?.isRefreshing = false
                PopTip.show(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
            })
    }

    private fun open(note: Note) {
        // A new dialog is created for every open, so each save listener closes over the note that
        // was tapped.
        val dialog = EditorNoteDialog.newInstance(note.text, note.id, note.canEdit)
        dialog.setOnSaveListener { save(note, it) }
        dialog.show(childFragmentManager, EditorNoteDialog::class.java.simpleName)
    }

    private fun save(note: Note, html: String) {
        // A Note from the create button has a null id, which orEmpty sends as the empty id.
        RetrofitApp.apiService.request(SAVE_URL, mapOf("id" to note.id.orEmpty(), "text" to html))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccessful) load() else PopTip.show(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
            }, {
                PopTip.show(R.string.HTTP_EXCEPTION_HOUSTON_WE_HAVE_PROBLEM)
            })
    }

    companion object {
        private const val ARG_URL = "URL"

        /** Form: id (empty for a new note), text (the note's HTML). */
        const val SAVE_URL = "/api_inner/v1/module/notes/note/update"

        fun newInstance(): Fragment = NotesListFragment()
    }
}
