// Part of the backend stand-in (see Backend.kt): a user's profile.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.enums.MyLinks

object UserRoutes {

    fun install(backend: Backend) = with(backend) {
        // The path ends with the user id. An unknown id gets an error object in a 200 answer.
        routePrefix(MyLinks.ApiLinks.NewDetailUser.link) { call ->
            val me = call.user ?: return@routePrefix Routes.unauthorized()
            val id = call.path.removePrefix(MyLinks.ApiLinks.NewDetailUser.link.trim('/')).trim('/')
            val user = find("users", id) ?: return@routePrefix JsonObject().apply {
                add("error", JsonObject().apply {
                    addProperty("error_code", "404")
                    addProperty("error_msg", "User not found")
                })
            }
            val profile = array("user_profiles").map { it.asJsonObject }.firstOrNull { it.get("user_id").asString == id }
            JsonObject().apply {
                addProperty("title", user.get("name").asString)
                add("header", JsonObject().apply {
                    addProperty("title", user.get("name").asString)
                    addProperty("avatar", user.get("avatar")?.asString.orEmpty())
                    add("info_online", JsonObject().apply {
                        addProperty("status", if (user.get("online")?.asBoolean == true) "Online" else "Offline")
                    })
                    add("social", profile?.get("social") ?: JsonArray())
                    // One can write to anyone but oneself.
                    addProperty("has_access_im", me.get("id").asString != id)
                    profile?.get("absence")?.takeIf { it.isJsonObject }?.let { add("absence", it) }
                })
                add("content", profile?.get("tabs") ?: JsonArray())
            }
        }
    }
}
