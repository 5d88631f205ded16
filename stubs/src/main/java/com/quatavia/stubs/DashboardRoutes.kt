// Part of the backend stand-in (see Backend.kt): creating, renaming, deleting and ordering the
// caller's dashboards (the "dashboards" seed; see WidgetRoutes).
package com.quatavia.stubs

import com.google.gson.JsonObject
import com.quatavia.core.enums.MyLinks

object DashboardRoutes {

    fun install(backend: Backend) = with(backend) {
        // Form: name, sort (optional; else last). Answers the new dashboard.
        route(MyLinks.ApiLinks.CreateDashboard.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val name = call.form["name"]?.trim().orEmpty()
            if (name.isEmpty()) return@route Backend.Reply(Backend.error("Enter a name for the dashboard"), 400)
            val own = WidgetRoutes.dashboardsOf(backend, user, call.account)
            val dashboard = JsonObject().apply {
                addProperty("id", ((array("dashboards").maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1).toString())
                add("account_id", call.account?.get("id"))
                add("user_id", user.get("id"))
                addProperty("name", name)
                addProperty("sort", call.form["sort"]?.toIntOrNull() ?: ((own.maxOfOrNull { it.get("sort").asInt } ?: 0) + 1))
            }
            array("dashboards").add(dashboard)
            answer(dashboard)
        }
        // Form: id, name.
        route(MyLinks.ApiLinks.EditDashboard.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val dashboard = WidgetRoutes.dashboardsOf(backend, user, call.account).firstOrNull { it.get("id").asString == call.form["id"] }
                ?: return@route Backend.Reply(Backend.error("Dashboard not found"), 404)
            val name = call.form["name"]?.trim().orEmpty()
            if (name.isEmpty()) return@route Backend.Reply(Backend.error("Enter a name for the dashboard"), 400)
            dashboard.addProperty("name", name)
            answer(dashboard)
        }
        // Form: id. The dashboard goes with its widgets; the last one stays.
        route(MyLinks.ApiLinks.DeleteDashboard.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val own = WidgetRoutes.dashboardsOf(backend, user, call.account)
            val dashboard = own.firstOrNull { it.get("id").asString == call.form["id"] }
                ?: return@route Backend.Reply(Backend.error("Dashboard not found"), 404)
            if (own.size == 1) return@route Backend.Reply(Backend.error("The only dashboard can't be deleted"), 400)
            array("dashboards").remove(dashboard)
            array("user_widgets").removeAll { it.asJsonObject.get("dashboard_id").asString == dashboard.get("id").asString }
            JsonObject().apply { addProperty("success", true) }
        }
        // Form: ordering, the ids in order joined by commas.
        route(MyLinks.ApiLinks.OrderingDashboard.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val own = WidgetRoutes.dashboardsOf(backend, user, call.account)
            call.form["ordering"].orEmpty().split(",").forEachIndexed { index, id ->
                own.firstOrNull { it.get("id").asString == id }?.addProperty("sort", index + 1)
            }
            JsonObject().apply { addProperty("success", true) }
        }
    }

    private fun answer(dashboard: JsonObject) = JsonObject().apply {
        add("id", dashboard.get("id"))
        add("name", dashboard.get("name"))
    }
}
