// Part of the backend stand-in (see Backend.kt): the native forms, each by its URL, and their
// update URLs.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object FormRoutes {

    fun install(backend: Backend) = with(backend) {
        array("native_forms").map { it.asJsonObject }.forEach { form ->
            // The form's rows, each with its item's stored value (a file's is not shown).
            route(form.get("url").asString) { call ->
                call.user ?: return@route Routes.unauthorized()
                formOf(backend, form)
            }
            // Stores the posted fields, and each posted file as its text, on the form's item.
            route(form.get("update_url").asString) { call ->
                call.user ?: return@route Routes.unauthorized()
                val item = find("form_items", form.get("item_id").asString)
                    ?: return@route Backend.Reply(Backend.error("No such item"), 404)
                call.form.forEach { (name, value) -> item.addProperty(name, value) }
                call.files.forEach { (name, bytes) -> item.addProperty(name.substringBefore(":"), String(bytes)) }
                formOf(backend, form)
            }
        }
    }

    private fun formOf(backend: Backend, form: JsonObject): JsonObject {
        val item = backend.find("form_items", form.get("item_id").asString)
        return JsonObject().apply {
            add("update_url", form.get("update_url"))
            add("content", JsonArray().apply {
                form.getAsJsonArray("content").forEach { element ->
                    val row = element.asJsonObject.deepCopy()
                    val value = item?.get(row.get("name").asString)?.asString
                    if (value != null && row.get("type").asString != "file") {
                        // A select's value is a person's or a company's id, shown by its name.
                        val title = (backend.find("users", value) ?: backend.find("companies", value))?.get("name")?.asString ?: value
                        row.add("value", JsonArray().apply {
                            add(JsonObject().apply {
                                addProperty("value", value)
                                addProperty("title", title)
                            })
                        })
                    }
                    add(row)
                }
            })
        }
    }
}
