// Part of the backend stand-in (see Backend.kt): the CRM leads list with its pipelines and
// stages, and a lead's stage, pipeline or close action.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.modules.listModule.FragmentModuleList

object LeadRoutes {

    /** The CRM_LEADS list tab's path (its "preset_list_code" comes as a query parameter). */
    const val LIST_PATH = "/api_inner/v1/module/crm/leads/list"

    fun install(backend: Backend) = with(backend) {
        // The account's leads as one group of rows, and the account's pipelines with their stages.
        route(LIST_PATH) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val accountId = call.account?.get("id")?.asString
            val leads = array("leads").map { it.asJsonObject }.filter { it.get("account_id").asString == accountId }
            JsonObject().apply {
                add("items", JsonArray().apply {
                    add(JsonObject().apply {
                        add("items", JsonArray().apply { leads.forEach { add(row(backend, it, user)) } })
                    })
                })
                addProperty("total_result", leads.size)
                add("pipelines_stages", JsonArray().apply {
                    pipelines(backend, accountId).forEach { pipeline ->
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
        // Moves lead "id" to "stage_id" of its pipeline, or to "pipeline_id" (at its first stage),
        // or closes it ("action" won or lost); answers the changed row. Only an admin or the
        // lead's manager may change it.
        route(FragmentModuleList.URL_UPDATE_LEAD) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val accountId = call.account?.get("id")?.asString
            val lead = find("leads", call.form["id"])?.takeIf { it.get("account_id").asString == accountId }
                ?: return@route Backend.Reply(Backend.error("Lead not found"), 404)
            if (!canUpdate(lead, user)) return@route Backend.Reply(Backend.error("Access denied"), 403)
            val stageId = call.form["stage_id"]
            val pipelineId = call.form["pipeline_id"]
            val action = call.form["action"]
            when {
                stageId != null -> {
                    val pipeline = pipelines(backend, accountId).firstOrNull { it.get("id").asString == lead.get("pipeline_id").asString }
                    if (pipeline?.getAsJsonArray("stages")?.any { it.asJsonObject.get("id").asString == stageId } != true)
                        return@route Backend.Reply(Backend.error("Stage not in the lead's pipeline"), 400)
                    lead.addProperty("stage_id", stageId)
                }
                pipelineId != null -> {
                    val pipeline = pipelines(backend, accountId).firstOrNull { it.get("id").asString == pipelineId }
                        ?: return@route Backend.Reply(Backend.error("Pipeline not found"), 400)
                    lead.addProperty("pipeline_id", pipelineId)
                    lead.addProperty("stage_id", pipeline.getAsJsonArray("stages")[0].asJsonObject.get("id").asString)
                }
                action == "won" || action == "lost" -> {
                    lead.addProperty("active", 0)
                    lead.addProperty("result", action)
                }
                else -> return@route Backend.Reply(Backend.error("Nothing to change"), 400)
            }
            row(backend, lead, user)
        }
    }

    private fun pipelines(backend: Backend, accountId: String?) =
        backend.array("lead_pipelines").map { it.asJsonObject }.filter { it.get("account_id").asString == accountId }

    private fun canUpdate(lead: JsonObject, user: JsonObject) =
        user.get("is_admin").asBoolean || lead.get("manager_id").asString == user.get("id").asString

    /** A lead as a list row: its manager's avatar, its company's name, its pipeline and stage. */
    private fun row(backend: Backend, lead: JsonObject, user: JsonObject) = JsonObject().apply {
        val id = lead.get("id").asString
        val pipeline = backend.find("lead_pipelines", lead.get("pipeline_id").asString)
        val stages = pipeline?.getAsJsonArray("stages")?.map { it.asJsonObject }.orEmpty()
        val stage = stages.indexOfFirst { it.get("id").asString == lead.get("stage_id").asString }
        addProperty("id", id)
        addProperty("name", lead.get("name").asString)
        addProperty("url", "/crm/leads/view/$id")
        addProperty("manager_id", lead.get("manager_id").asString)
        addProperty("avatar_url", backend.find("users", lead.get("manager_id").asString)?.get("avatar")?.asString)
        addProperty("total_value", lead.get("total_value").asString)
        addProperty("crm_account_name", backend.find("companies", lead.get("company_id").asString)?.get("name")?.asString)
        addProperty("pipeline_id", lead.get("pipeline_id").asString)
        addProperty("pipeline_name", pipeline?.get("title")?.asString)
        addProperty("active", lead.get("active").asInt)
        addProperty("user_has_update_access", canUpdate(lead, user))
        if (stage >= 0) add("stage_info", JsonObject().apply {
            addProperty("active_stage_id", stages[stage].get("id").asString)
            addProperty("active_stage_title", stages[stage].get("title").asString)
            addProperty("active_stage_number", stage + 1)
            addProperty("stages_count", stages.size)
            addProperty("color", stages[stage].get("color").asString)
        })
    }
}
