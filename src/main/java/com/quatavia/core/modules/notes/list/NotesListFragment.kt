package com.quatavia.core.modules.notes.list

import androidx.fragment.app.Fragment
import com.quatavia.core.modules.mainActivity.TitleFragment

/**
 * The tab of the notes list.
 */
class NotesListFragment : TitleFragment() {

    companion object {
        fun newInstance(): Fragment = NotesListFragment()
    }
}
