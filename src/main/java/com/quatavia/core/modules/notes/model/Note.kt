/*
 * Gson models for the notes list reply. NotesData holds the notes, and each default applies when a
 * field is absent.
 */
package com.quatavia.core.modules.notes.model

import com.google.gson.annotations.SerializedName

/**
 * A note of the list: its HTML text, its date, and whether the user may edit it.
 */
data class Note(
    val id: String? = null,
    val text: String? = null,
    val date: String? = null,
    @SerializedName("can_edit") val canEdit: Boolean = false
)

data class NotesData(
    val items: List<Note> = emptyList()
)
