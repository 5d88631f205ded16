// Part of the backend stand-in (see Backend.kt): the customer-portal account page.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object AccountPageRoutes {

    /** The page of a "customerportal.account" tab whose url is this path. */
    const val PATH = "/api_inner/mobile/v1/my_account"

    /** The page of the MY_ACCOUNT module tab; its "?preset_list_code=…" arrives inside the path. */
    const val MODULE_PATH = "/api_inner/v1/module/customerportal/AccessSettings/get_account"

    fun install(backend: Backend) = with(backend) {
        // The calling user's page from "account_pages": groups of label and contact items, or no
        // items and an empty state; a user with no page there gets no items.
        val page = { call: Backend.Call ->
            val user = call.user
            if (user == null) Routes.unauthorized()
            else array("account_pages").map { it.asJsonObject }
                .firstOrNull { it.get("user_id").asString == user.get("id").asString }
                ?: JsonObject().apply { add("items", JsonArray()) }
        }
        route(PATH, page)
        routePrefix(MODULE_PATH, page)
    }
}
