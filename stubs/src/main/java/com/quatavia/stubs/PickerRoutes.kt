// Part of the backend stand-in (see Backend.kt): the picker list, the share list and the share send.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quatavia.core.enums.MyLinks

object PickerRoutes {

    /**
     * The bytes one share may carry in all (file size × recipients), unless the data's
     * "share_allowed_bytes" says otherwise.
     */
    const val ALLOWED_BYTES = 50_000_000L
    private const val PAGE_SIZE = 20
    private val GROUPS = linkedMapOf("user" to "Users", "company" to "Companies")

    fun install(backend: Backend) = with(backend) {
        // The account's people and companies in groups, found by "search" in the name, a "page"
        // at a time; the caller is preselected.
        route(MyLinks.UrlModule.TEAM.getLink()) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val accountId = call.account?.get("id")?.asString
            val search = call.form["search"].orEmpty()
            val page = call.form["page"]?.toIntOrNull() ?: 1
            val people = usersOf(backend, accountId).map { member(it.get("id").asString, it.get("name").asString, it.get("avatar")?.asString, "user") }
            val companies = array("companies").map { it.asJsonObject }.filter { it.get("account_id").asString == accountId }
                .map { member(it.get("id").asString, it.get("name").asString, "", "company") }
            val found = (people + companies).filter { it.get("name").asString.contains(search, true) }
            val shown = found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
            JsonObject().apply {
                add("items", JsonArray().apply {
                    shown.groupBy { it.get("type").asString }.forEach { (type, items) ->
                        add(JsonObject().apply {
                            addProperty("title", GROUPS[type])
                            add("items", JsonArray().apply { items.forEach { add(it) } })
                        })
                    }
                })
                addProperty("total_result", found.size)
                add("selected_ids", JsonArray().apply { add(user.get("id").asString) })
            }
        }
        // The caller's threads, then the account's people the caller has no direct thread with.
        route(MyLinks.ApiLinks.ShareIm.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val me = user.get("id").asString
            val accountId = call.account?.get("id")?.asString
            val threads = threadsOf(backend, accountId, me)
            val list = JsonArray()
            threads.forEach { thread ->
                val other = if (thread.get("is_direct").asBoolean) otherMember(thread, me) else null
                list.add(JsonObject().apply {
                    addProperty("thread_id", thread.get("id").asString)
                    addProperty("user_id", other)
                    addProperty("title", other?.let { find("users", it)?.get("name")?.asString } ?: thread.get("title").asString)
                })
            }
            val withThread = threads.filter { it.get("is_direct").asBoolean }.map { otherMember(it, me) }
            usersOf(backend, accountId).filter { it.get("id").asString != me && it.get("id").asString !in withThread }.forEach {
                list.add(JsonObject().apply {
                    addProperty("user_id", it.get("id").asString)
                    addProperty("title", it.get("name").asString)
                })
            }
            JsonObject().apply {
                addProperty("allowed_bytes", data.get("share_allowed_bytes")?.asLong ?: ALLOWED_BYTES)
                add("list_thread", list)
            }
        }
        // Stores the shared text, the typed text and the files as a message of each chosen
        // thread, and of the direct thread with each chosen person (made when missing).
        route(MyLinks.ApiLinks.ShareSend.link) { call ->
            val user = call.user ?: return@route Routes.unauthorized()
            val me = user.get("id").asString
            val accountId = call.account?.get("id")?.asString
            val own = threadsOf(backend, accountId, me).associateBy { it.get("id").asString }
            val targets = ids(call.form["threads_ids"]).mapNotNull { own[it] } +
                ids(call.form["users_ids"]).filter { id -> usersOf(backend, accountId).any { it.get("id").asString == id } }
                    .map { directThread(backend, accountId, me, it) }
            val files = JsonArray().apply {
                call.files.forEach { (key, bytes) ->
                    add(JsonObject().apply {
                        addProperty("part", key.substringBefore(':'))
                        addProperty("size", bytes.size)
                        addProperty("content", String(bytes))
                    })
                }
            }
            targets.forEach { thread ->
                thread.getAsJsonArray("messages").add(JsonObject().apply {
                    addProperty("user_id", me)
                    addProperty("text", call.form["text"].orEmpty())
                    addProperty("shared_text", call.form["shared_text"].orEmpty())
                    add("files", files)
                })
            }
            JsonObject().apply { addProperty("success", targets.isNotEmpty()) }
        }
    }

    private fun member(id: String, name: String, avatar: String?, type: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        addProperty("avatar_url", avatar.orEmpty())
        addProperty("type", type)
    }

    private fun ids(value: String?): List<String> = value.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

    private fun usersOf(backend: Backend, accountId: String?) = backend.array("users").map { it.asJsonObject }
        .filter { u -> u.getAsJsonArray("account_ids").any { it.asString == accountId } }

    private fun threadsOf(backend: Backend, accountId: String?, userId: String) = backend.array("threads").map { it.asJsonObject }
        .filter { t -> t.get("account_id").asString == accountId && t.getAsJsonArray("member_ids").any { it.asString == userId } }

    private fun otherMember(thread: JsonObject, me: String) = thread.getAsJsonArray("member_ids").map { it.asString }.first { it != me }

    private fun directThread(backend: Backend, accountId: String?, me: String, other: String): JsonObject =
        threadsOf(backend, accountId, me).firstOrNull { it.get("is_direct").asBoolean && otherMember(it, me) == other }
            ?: JsonObject().apply {
                addProperty("id", ((backend.array("threads").maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1).toString())
                addProperty("account_id", accountId)
                addProperty("title", "")
                addProperty("is_direct", true)
                add("member_ids", JsonArray().apply { add(me); add(other) })
                add("messages", JsonArray())
                backend.array("threads").add(this)
            }
}
