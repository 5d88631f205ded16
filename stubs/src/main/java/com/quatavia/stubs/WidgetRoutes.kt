// Part of the backend stand-in (see Backend.kt): the dashboards and their widgets.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quatavia.core.enums.MyLinks

// Seed: "dashboards" (id, account_id, user_id, name, sort), "widget_modules" (code, name, widgets:
// each widget's type and content) and "user_widgets" (code, user_id, dashboard_id, type, sort).
object WidgetRoutes {

    fun install(backend: Backend) = with(backend) {
        route(MyLinks.ApiLinks.GetDashboards.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            JsonObject().apply {
                add("dashboards", JsonArray().apply {
                    dashboardsOf(backend, user, call.account).forEach {
                        add(JsonObject().apply {
                            add("id", it.get("id"))
                            add("name", it.get("name"))
                        })
                    }
                })
            }
        }
        // Form: dashboard_id. The caller's widgets on that dashboard, in their order.
        route(MyLinks.ApiLinks.GetUserWidgets.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            dashboardsOf(backend, user, call.account).firstOrNull { it.get("id").asString == call.form["dashboard_id"] }
                ?: return@route Backend.Reply(Backend.error("Dashboard not found"), 404)
            JsonArray().apply {
                widgetsOf(backend, user, call.form["dashboard_id"]).forEach { add(content(backend, it)) }
            }
        }
        // Form: code. One of the caller's widgets, as it is now.
        route(MyLinks.ApiLinks.GetUserWidget.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val widget = userWidget(backend, user, call.form["code"])
                ?: return@route Backend.Reply(Backend.error("Widget not found"), 404)
            content(backend, widget)
        }
        // Form: sort, a JSON {"dashboard_id": ..., "sort": [codes]}. The widgets take that order.
        route(MyLinks.ApiLinks.SyncUserWidgets.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val sort = JsonParser.parseString(call.form["sort"] ?: "{}").asJsonObject
            val codes = sort.getAsJsonArray("sort")?.map { it.asString }
                ?: return@route Backend.Reply(Backend.error("No order given"), 400)
            val widgets = widgetsOf(backend, user, sort.get("dashboard_id")?.asString)
            codes.forEachIndexed { index, code ->
                widgets.firstOrNull { it.get("code").asString == code }?.addProperty("sort", index + 1)
            }
            JsonObject().apply { addProperty("success", true) }
        }
        route(MyLinks.ApiLinks.GetListWidgetModules.link) { call ->
            call.user ?: return@route Routes.unauthorized()
            JsonArray().apply {
                array("widget_modules").map { it.asJsonObject }.forEach {
                    add(JsonObject().apply {
                        add("code", it.get("code"))
                        add("name", it.get("name"))
                    })
                }
            }
        }
        // Form: module, dashboard_id. The widgets the module offers.
        route(MyLinks.ApiLinks.GetModuleWidgets.link) { call ->
            call.user ?: return@route Routes.unauthorized()
            val module = array("widget_modules").map { it.asJsonObject }.firstOrNull { it.get("code").asString == call.form["module"] }
                ?: return@route Backend.Reply(Backend.error("Module not found"), 404)
            module.getAsJsonArray("widgets").deepCopy()
        }
        // Form: type, dashboard_id. Puts a widget of that type last on the caller's dashboard.
        route(MyLinks.ApiLinks.AddWidgetToUser.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val dashboardId = call.form["dashboard_id"]
            val answer = JsonObject()
            if (dashboardsOf(backend, user, call.account).none { it.get("id").asString == dashboardId }) {
                answer.addProperty("success", false)
                answer.addProperty("message", "Dashboard not found")
                return@route answer
            }
            val type = call.form["type"]
            if (catalog(backend, type) == null) {
                answer.addProperty("success", false)
                answer.addProperty("message", "This widget can't be added")
                return@route answer
            }
            val widgets = array("user_widgets")
            val widget = JsonObject().apply {
                addProperty("code", "w" + (widgets.size() + 1))
                add("user_id", user.get("id"))
                addProperty("dashboard_id", dashboardId)
                addProperty("type", type)
                addProperty("sort", (widgetsOf(backend, user, dashboardId).maxOfOrNull { it.get("sort").asInt } ?: 0) + 1)
            }
            widgets.add(widget)
            answer.addProperty("success", true)
            answer.addProperty("message", "Widget added")
            answer.add("widget", content(backend, widget))
            answer
        }
    }

    fun dashboardsOf(backend: Backend, user: JsonObject, account: JsonObject?): List<JsonObject> =
        backend.array("dashboards").map { it.asJsonObject }
            .filter { it.get("user_id").asString == user.get("id").asString && it.get("account_id").asString == account?.get("id")?.asString }
            .sortedBy { it.get("sort").asInt }

    private fun widgetsOf(backend: Backend, user: JsonObject, dashboardId: String?): List<JsonObject> =
        backend.array("user_widgets").map { it.asJsonObject }
            .filter { it.get("user_id").asString == user.get("id").asString && it.get("dashboard_id").asString == dashboardId }
            .sortedBy { it.get("sort").asInt }

    private fun userWidget(backend: Backend, user: JsonObject, code: String?): JsonObject? =
        backend.array("user_widgets").map { it.asJsonObject }
            .firstOrNull { it.get("user_id").asString == user.get("id").asString && it.get("code").asString == code }

    /** The module's widget of [type]: its content. */
    fun catalog(backend: Backend, type: String?): JsonObject? =
        backend.array("widget_modules").flatMap { it.asJsonObject.getAsJsonArray("widgets") }.map { it.asJsonObject }
            .firstOrNull { it.get("type").asString == type }

    /** A user's widget as the app gets it: its code with the content of its type. */
    private fun content(backend: Backend, widget: JsonObject): JsonObject =
        (catalog(backend, widget.get("type").asString)?.deepCopy() ?: JsonObject().apply { add("type", widget.get("type")) })
            .apply { add("code", widget.get("code")) }
}
