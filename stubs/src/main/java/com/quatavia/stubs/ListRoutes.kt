// Part of the backend stand-in (see Backend.kt): the list modules' lists, at the path that
// ConfigBottomNavigations.getParams builds from a card code (its "preset_list_code" comes as a
// query parameter), for the modules whose data the stand-in has: the team from the account's users,
// the CRM leads with their pipelines and stages, the tasks from the cards of the task boards.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.enums.InfoModule

object ListRoutes {

    fun install(backend: Backend) = with(backend) {
        list(InfoModule.COMPANY) { call, _ ->
            val accountId = call.account?.get("id")?.asString
            page(array("users").map { it.asJsonObject }
                .filter { user -> user.getAsJsonArray("account_ids").any { it.asString == accountId } }
                .map { user ->
                    JsonObject().apply {
                        addProperty("id", user.get("id").asString)
                        addProperty("name", user.get("name").asString)
                        addProperty("url", "/cabinet/users/" + user.get("id").asString)
                        addProperty("avatar_url", user.get("avatar")?.asString.orEmpty())
                    }
                })
        }
        // The account's leads, and its pipelines with their stages.
        list(InfoModule.CRM_LEADS) { call, user ->
            val accountId = call.account?.get("id")?.asString
            page(array("leads").map { it.asJsonObject }.filter { it.get("account_id").asString == accountId }
                .map { LeadRoutes.row(backend, it, user) }).apply {
                add("pipelines_stages", JsonArray().apply {
                    LeadRoutes.pipelines(backend, accountId).forEach { pipeline ->
                        add(JsonObject().apply {
                            addProperty("id", pipeline.get("id").asString)
                            addProperty("title", pipeline.get("title").asString)
                            add("items", JsonArray().apply {
                                pipeline.getAsJsonArray("stages").forEach { stage ->
                                    add(JsonObject().apply {
                                        addProperty("id", stage.asJsonObject.get("id").asString)
                                        addProperty("title", stage.asJsonObject.get("title").asString)
                                    })
                                }
                            })
                        })
                    }
                })
            }
        }
        // The cards of the account's task boards, board by board.
        list(InfoModule.TASK) { call, _ ->
            val module = KanbanRoutes.MODULES.first { it.code == "task" }
            page(KanbanRoutes.boardsOf(backend, module, call).flatMap { board ->
                KanbanRoutes.cardsOf(backend, board).sortedBy { it.get("sort").asInt }.map { KanbanRoutes.cardJson(module, it) }
            })
        }
    }

    /** Answers [module]'s list path with the page [page] builds for the calling user. */
    private fun Backend.list(module: InfoModule, page: (Backend.Call, JsonObject) -> JsonObject) =
        route("/api_inner/v1/module/" + module.cardCode.replace(".", "/")) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            page(call, user)
        }

    /** A list page: [rows] as one group, and their count. */
    private fun page(rows: List<JsonObject>) = JsonObject().apply {
        add("items", JsonArray().apply {
            add(JsonObject().apply { add("items", JsonArray().apply { rows.forEach { add(it) } }) })
        })
        addProperty("total_result", rows.size)
    }
}
