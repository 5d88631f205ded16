// Part of the backend stand-in (see Backend.kt): the account, menu, app-data and token paths.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.enums.MyLinks
import java.util.UUID

object Routes {

    fun install(backend: Backend) = with(backend) {
        PickerRoutes.install(backend)
        UserRoutes.install(backend)
        AccountPageRoutes.install(backend)
        WebRoutes.install(backend)
        RegistrationRoutes.install(backend)
        FormRoutes.install(backend)
        NoteRoutes.install(backend)
        WidgetRoutes.install(backend)
        DashboardRoutes.install(backend)
        KanbanRoutes.install(backend)
        LeadRoutes.install(backend)
        ListRoutes.install(backend)
        TimeTrackerRoutes.install(backend)
        NotificationRoutes.install(backend)
        MoreModulesRoutes.install(backend)
        route(MyLinks.ApiLinks.GetAppData.link) { call ->
            val user = call.user ?: return@route unauthorized()
            call.form["fcm_token"]?.let { user.addProperty("fcm_token", it) }
            call.form["device_id"]?.let { user.addProperty("device_id", it) }
            JsonObject().apply {
                add("user", user)
                add("account", call.account)
                addProperty("notification_count", NotificationRoutes.unread(backend, user, call.account))
                add("socket", JsonObject().apply {
                    addProperty("url", "wss://${call.host}/connection/websocket")
                    addProperty("token", tokenOf(backend, user))
                    addProperty("channel", "user#" + user.get("id").asString)
                })
            }
        }
        route(MyLinks.ApiLinks.AccountInfo.link) { call ->
            val user = call.user ?: return@route unauthorized()
            JsonObject().apply {
                addProperty("user_id", user.get("id").asString)
                addProperty("account_id", call.account?.get("id")?.asString)
                addProperty("user_lang", user.get("lang")?.asString)
                addProperty("show_support", call.account?.get("show_support")?.asBoolean ?: false)
                addProperty("is_admin", user.get("is_admin")?.asBoolean ?: false)
                addProperty("is_customer_portal", call.account?.get("is_customer_portal")?.asBoolean ?: false)
            }
        }
        route(MyLinks.ApiLinks.LeftMenuList.link) { call ->
            val user = call.user ?: return@route unauthorized()
            JsonObject().apply {
                add("account_header", JsonObject().apply {
                    addProperty("name", user.get("name").asString)
                    addProperty("email", user.get("email").asString)
                    addProperty("avatar_url", user.get("avatar")?.asString.orEmpty())
                    addProperty("avatar_color", user.get("avatar_color")?.asString)
                })
            }
        }
        route(MyLinks.ApiLinks.ListAccount.link) { call ->
            val user = call.user ?: return@route unauthorized()
            JsonArray().apply { accountsOf(backend, user).forEach { add(selectItem(it)) } }
        }
        route(MyLinks.ModuleRest.RefreshToken.link) { call ->
            val token = array("tokens").map { it.asJsonObject }
                .firstOrNull { it.get("refresh_token").asString == call.form["refresh_token"] }
                ?: return@route Backend.Reply(Backend.error("Invalid refresh token"), 401)
            token.addProperty("access_token", UUID.randomUUID().toString())
            token.addProperty("refresh_token", UUID.randomUUID().toString())
            JsonObject().apply {
                addProperty("auth_token", token.get("access_token").asString)
                addProperty("access_token", token.get("access_token").asString)
                addProperty("refresh_token", token.get("refresh_token").asString)
            }
        }
    }

    fun unauthorized() = Backend.Reply(Backend.error("Unauthorized"), 401)

    fun tokenOf(backend: Backend, user: JsonObject): String? = backend.array("tokens").map { it.asJsonObject }
        .firstOrNull { it.get("user_id").asString == user.get("id").asString }?.get("access_token")?.asString

    fun accountsOf(backend: Backend, user: JsonObject): List<JsonObject> {
        val ids = user.getAsJsonArray("account_ids").map { it.asString }
        return backend.array("accounts").map { it.asJsonObject }.filter { it.get("id").asString in ids }
    }

    fun selectItem(account: JsonObject) = JsonObject().apply {
        addProperty("account_id", account.get("id").asString)
        addProperty("host_name", account.get("host").asString)
        addProperty("reg_domain", account.get("reg_domain").asString)
    }
}
