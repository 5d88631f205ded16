// Part of the backend stand-in (see Backend.kt): the notes list and the note save.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.modules.notes.list.NotesListFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NoteRoutes {

    /** The NOTES tab's list: its card code as a path (the preset arrives as a query). */
    val LIST_PATH = "/api_inner/v1/module/" + InfoModule.NOTES.cardCode.replace(".", "/")

    fun install(backend: Backend) = with(backend) {
        // The account's notes the caller wrote or may read, newest first; only the author may edit.
        route(LIST_PATH) { call ->
            val me = call.user?.get("id")?.asString ?: return@route Routes.unauthorized()
            val accountId = call.account?.get("id")?.asString
            val items = array("notes").map { it.asJsonObject }
                .filter { it.get("account_id").asString == accountId }
                .filter { note -> note.get("author_id").asString == me || note.getAsJsonArray("reader_ids").any { it.asString == me } }
                .sortedByDescending { it.get("date").asString }
            JsonObject().apply {
                add("items", JsonArray().apply {
                    items.forEach {
                        add(JsonObject().apply {
                            addProperty("id", it.get("id").asString)
                            addProperty("text", it.get("text").asString)
                            addProperty("date", it.get("date").asString)
                            addProperty("can_edit", it.get("author_id").asString == me)
                        })
                    }
                })
            }
        }
        // Form: id, text (HTML). Stores the text of a note the caller wrote, or of a new note of the
        // caller's when the id is empty, and dates it now.
        route(NotesListFragment.SAVE_URL) { call ->
            val me = call.user?.get("id")?.asString ?: return@route Routes.unauthorized()
            val accountId = call.account?.get("id")?.asString
            val note = if (call.form["id"].isNullOrEmpty()) JsonObject().apply {
                addProperty("id", ((array("notes").maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1).toString())
                addProperty("account_id", accountId)
                addProperty("author_id", me)
                add("reader_ids", JsonArray())
                array("notes").add(this)
            } else find("notes", call.form["id"])?.takeIf { it.get("account_id").asString == accountId }
                ?: return@route Backend.Reply(Backend.error("Note not found"), 404)
            if (note.get("author_id").asString != me) return@route Backend.Reply(Backend.error("Only the author may edit this note"), 403)
            note.addProperty("text", call.form["text"].orEmpty())
            note.addProperty("date", SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date()))
            JsonObject().apply { addProperty("success", true) }
        }
    }
}
