// Part of the backend stand-in (see Backend.kt): the notifications list of the caller in the
// called account, and their unread count (also given in the app data).
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.enums.MyLinks

object NotificationRoutes {

    fun install(backend: Backend) = with(backend) {
        // Newest first.
        route(MyLinks.ApiLinks.NotificationList.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val items = notificationsOf(backend, user, call.account)
            JsonObject().apply {
                add("items", JsonArray().apply {
                    items.sortedByDescending { it.get("id").asInt }.forEach { item ->
                        add(JsonObject().apply { listOf("id", "title", "text", "url").forEach { add(it, item.get(it)) } })
                    }
                })
                addProperty("count_unread", unread(backend, user, call.account))
            }
        }
    }

    fun unread(backend: Backend, user: JsonObject, account: JsonObject?): Int =
        notificationsOf(backend, user, account).count { !it.get("is_read").asBoolean }

    private fun notificationsOf(backend: Backend, user: JsonObject, account: JsonObject?) =
        backend.array("notifications").map { it.asJsonObject }.filter {
            it.get("user_id").asString == user.get("id").asString && it.get("account_id").asString == account?.get("id")?.asString
        }
}
