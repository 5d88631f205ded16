/*
 * Lists the link actions for a note, each with its label resource and a flag marking actions that
 * change the note.
 */
package com.quatavia.core.modules.notes.entry

import androidx.annotation.StringRes
import com.quatavia.core.R

/**
 * The actions offered for a link tapped in a note. The isEdit entries are left out for a
 * read-only note, so they must come after all the others.
 */
enum class MenuLink(@StringRes val text: Int, val isEdit: Boolean) {
    OPEN(R.string.OPEN, false),
    COPY(R.string.NOTES_COPY_LINK, false),
    EDIT(R.string.EDIT, true)
}
