// Part of the backend stand-in (see Backend.kt): the modules tab's list, the modules the caller's
// account has data for.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.enums.InfoModule

object MoreModulesRoutes {

    /** A module the list may name: its name and whether the call's account (or user) has data for it. */
    private class Entry(val module: InfoModule, val name: String, val hasData: (Backend, Backend.Call) -> Boolean)

    /** Whether the data array [name] holds a row of the call's account that [filter] takes. */
    private fun ofAccount(name: String, filter: (JsonObject) -> Boolean = { true }) = { backend: Backend, call: Backend.Call ->
        backend.array(name).map { it.asJsonObject }
            .any { it.get("account_id").asString == call.account?.get("id")?.asString && filter(it) }
    }

    private val ENTRIES = listOf(
        Entry(InfoModule.TASK, "Tasks", ofAccount("kanban_boards") { it.get("module").asString == "task" }),
        Entry(InfoModule.CRM_LEADS, "Leads", ofAccount("leads")),
        Entry(InfoModule.NOTES, "Notes", ofAccount("notes")),
        Entry(InfoModule.MY_ACCOUNT, "My account") { backend, call ->
            backend.array("account_pages").any { it.asJsonObject.get("user_id").asString == call.user?.get("id")?.asString }
        },
    )

    fun install(backend: Backend) = with(backend) {
        // Each entry: the module's card code, its name, and its list's path.
        route(InfoModule.MORE_MODULES.url!!) { call ->
            call.user ?: return@route Routes.unauthorized()
            JsonObject().apply {
                add("items", JsonArray().apply {
                    ENTRIES.filter { it.hasData(backend, call) }.forEach { entry ->
                        add(JsonObject().apply {
                            addProperty("code", entry.module.cardCode)
                            addProperty("title", entry.name)
                            addProperty("url", "/api_inner/v1/module/" + entry.module.cardCode.replace(".", "/"))
                        })
                    }
                })
            }
        }
    }
}
