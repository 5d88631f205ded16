// Part of the backend stand-in (see Backend.kt): a lead's stage, pipeline or close action, and a
// lead as a row of the CRM leads list (ListRoutes).
package com.quatavia.stubs

import com.google.gson.JsonObject
import com.quatavia.core.modules.listModule.FragmentModuleList

object LeadRoutes {

    fun install(backend: Backend) = with(backend) {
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

    internal fun pipelines(backend: Backend, accountId: String?) =
        backend.array("lead_pipelines").map { it.asJsonObject }.filter { it.get("account_id").asString == accountId }

    private fun canUpdate(lead: JsonObject, user: JsonObject) =
        user.get("is_admin").asBoolean || lead.get("manager_id").asString == user.get("id").asString

    /** A lead as a list row: its manager's avatar, its company's name, its pipeline and stage. */
    internal fun row(backend: Backend, lead: JsonObject, user: JsonObject) = JsonObject().apply {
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
