// Part of the backend stand-in (see Backend.kt): the timer's status change and the reply to a
// message thread.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.modules.timeTracker.StatusTracker

object TimeTrackerRoutes {

    fun install(backend: Backend) = with(backend) {
        // Moves the caller's timelog to the status; its time (seconds) grows while it plays. The
        // sockets then get the item as a TIMETRACKER_TIMELOG_UPDATE event.
        route(MyLinks.ApiLinks.TimeTrackerStatus.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val log = find("timelogs", call.form["log_id"])
                ?.takeIf { it.get("user_id").asString == user.get("id").asString }
                ?: return@route Backend.Reply(Backend.error("Timelog not found"), 404)
            val status = call.form["status"]
            if (StatusTracker.entries.none { it.code == status }) {
                return@route Backend.Reply(Backend.error("Unknown status"), 400)
            }
            val now = System.currentTimeMillis() / 1000
            if (log.get("status").asString == StatusTracker.PLAY.code) {
                log.addProperty("time", log.get("time").asLong + now - log.get("started_at").asLong)
            }
            log.addProperty("status", status)
            log.addProperty("started_at", now)
            publish(JsonObject().apply {
                add("data", JsonObject().apply {
                    add("events", JsonObject().apply {
                        add("TIMETRACKER_TIMELOG_UPDATE", JsonArray().apply {
                            add(JsonObject().apply { add("item", log.deepCopy()) })
                        })
                    })
                })
            })
            log
        }
        route(MyLinks.ModuleRest.SendMessage.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val text = call.form["text"]
            val threadId = call.form["thread_id"]
            if (text.isNullOrBlank() || threadId.isNullOrEmpty()) {
                return@route Backend.Reply(Backend.error("text and thread_id are required"), 400)
            }
            val messages = array("messages")
            JsonObject().apply {
                addProperty("id", (messages.size() + 1).toString())
                addProperty("thread_id", threadId)
                addProperty("user_id", user.get("id").asString)
                addProperty("text", text)
            }.also { messages.add(it) }
        }
    }
}
