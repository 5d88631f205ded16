// Part of the backend stand-in (see Backend.kt): the task and lead boards, with their columns and
// cards (data arrays "kanban_boards", "kanban_columns", "kanban_cards"), and what is done on them.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object KanbanRoutes {

    /** A module's boards: their path, the card code pushes name, and the statuses a column may have. */
    class Module(val code: String, val path: String, val model: String, val cardPath: String, val statuses: List<Pair<String, String>>)

    val MODULES = listOf(
        Module("task", "api_inner/mobile/v1/module/task/task_kanban", "task.task", "/_module/task/task/view/",
            listOf("open" to "In progress", "done" to "Completed")),
        Module("crm", "api_inner/mobile/v1/module/crm/lead_kanban", "crm.lead", "/_module/crm/leads/view/",
            listOf("open" to "In progress", "won" to "Won", "lost" to "Lost")),
    )

    private val COLORS = listOf("#1E88E5" to "Blue", "#43A047" to "Green", "#FB8C00" to "Orange", "#E53935" to "Red")
    private val FILTERS = listOf("all" to "All cards", "mine" to "My cards")
    private val SORTS = listOf("position" to "By position", "name" to "By name")
    private const val COLUMN_FIELD = "stage_id"
    private var lastId = 0

    fun install(backend: Backend) = with(backend) {
        MODULES.forEach { module ->
            // The board named by "kanban_code" (else the module's first); a "filter" or "sort" in the
            // query is kept as the board's setting ("all" and "position" clear it).
            route("${module.path}/main") { call ->
                val user = call.user ?: return@route Routes.unauthorized()
                val board = boardOf(backend, module, call) ?: return@route Backend.Reply(Backend.error("No board"), 404)
                call.query["filter"]?.let { board.add("filter", it.takeIf { it != FILTERS[0].first }.toJson()) }
                call.query["sort"]?.let { board.add("sort", it.takeIf { it != SORTS[0].first }.toJson()) }
                JsonObject().apply {
                    addProperty("model", module.model)
                    addProperty("column_field", COLUMN_FIELD)
                    addProperty("is_edit_column", user.get("is_admin")?.asBoolean ?: false)
                    addProperty("is_amount", module.code == "crm")
                    add("kanban_list", items(boardsOf(backend, module, call).map { it.str("code")!! to it.str("title")!! }))
                    val columns = columnsOf(backend, board)
                    add("columns", JsonArray().apply { columns.forEach { add(columnJson(backend, module, board, it, user)) } })
                    add("stages", items(columns.map { it.str("id")!! to it.str("title").orEmpty() }, "id"))
                    add("assignee", JsonObject().apply {
                        addProperty("id", user.str("id"))
                        addProperty("name", user.str("name"))
                        addProperty("avatar_url", user.str("avatar").orEmpty())
                    })
                    add("statuses", items(module.statuses))
                    add("colors", items(COLORS))
                    add("filters", items(FILTERS))
                    add("filter", board.get("filter"))
                    add("sorts", items(SORTS))
                    add("sort", board.get("sort"))
                    add("actions", JsonObject().apply {
                        listOf("move", "column", "fast_create", "get_items").forEach { addProperty(it, "/${module.path}/$it") }
                    })
                }
            }
            // Form: id, stage_id (the column), position (the row in it).
            route("${module.path}/move") { call ->
                call.user ?: return@route Routes.unauthorized()
                val board = boardOf(backend, module, call) ?: return@route Backend.Reply(Backend.error("No board"), 404)
                val card = cardsOf(backend, board).firstOrNull { it.str("id") == call.form["id"] }
                    ?: return@route Backend.Reply(Backend.error("No card"), 404)
                val column = columnsOf(backend, board).firstOrNull { it.str("id") == call.form[COLUMN_FIELD] }
                    ?: return@route Backend.Reply(Backend.error("No column"), 404)
                card.addProperty("column_id", column.str("id"))
                val others = cardsOf(backend, board).filter { it.str("column_id") == column.str("id") && it !== card }
                    .sortedBy { it.get("sort").asInt }.toMutableList()
                others.add((call.form["position"]?.toIntOrNull() ?: 0).coerceIn(0, others.size), card)
                others.forEachIndexed { i, it -> it.addProperty("sort", i + 1) }
                JsonObject()
            }
            // Form: action (add, edit, move, delete, status, color), id, and title, position, status
            // or color; only for admins. Answers the column as it is after the change.
            route("${module.path}/column") { call ->
                val user = call.user ?: return@route Routes.unauthorized()
                if (user.get("is_admin")?.asBoolean != true) return@route Backend.Reply(Backend.error("Forbidden"), 403)
                val board = boardOf(backend, module, call) ?: return@route Backend.Reply(Backend.error("No board"), 404)
                val columns = columnsOf(backend, board).toMutableList()
                val column = if (call.form["action"] == "add") {
                    JsonObject().apply {
                        addProperty("id", "nk" + (++lastId))
                        addProperty("board_id", board.str("id"))
                        addProperty("title", call.form["title"].orEmpty())
                        addProperty("color", COLORS[0].first)
                        addProperty("status", module.statuses[0].first)
                        addProperty("sort", columns.size + 1)
                    }.also { array("kanban_columns").add(it) }
                } else {
                    columns.firstOrNull { it.str("id") == call.form["id"] } ?: return@route Backend.Reply(Backend.error("No column"), 404)
                }
                when (call.form["action"]) {
                    "edit" -> column.addProperty("title", call.form["title"].orEmpty())
                    "status" -> column.addProperty("status", call.form["status"])
                    "color" -> column.addProperty("color", call.form["color"])
                    "move" -> {
                        columns.remove(column)
                        columns.add((call.form["position"]?.toIntOrNull() ?: 0).coerceIn(0, columns.size), column)
                        columns.forEachIndexed { i, it -> it.addProperty("sort", i + 1) }
                    }
                    "delete" -> {
                        array("kanban_columns").remove(column)
                        cardsOf(backend, board).filter { it.str("column_id") == column.str("id") }.forEach { array("kanban_cards").remove(it) }
                        return@route JsonObject()
                    }
                }
                JsonObject().apply { add("column", columnJson(backend, module, board, column, user)) }
            }
            // Form: name, stage_id (the column), and amount, assignee_id, project_id; the card goes
            // to the column's top.
            route("${module.path}/fast_create") { call ->
                val user = call.user ?: return@route Routes.unauthorized()
                val board = boardOf(backend, module, call) ?: return@route Backend.Reply(Backend.error("No board"), 404)
                val column = columnsOf(backend, board).firstOrNull { it.str("id") == call.form[COLUMN_FIELD] }
                    ?: return@route Backend.Reply(Backend.error("No column"), 404)
                val name = call.form["name"]?.takeIf { it.isNotBlank() } ?: return@route Backend.Reply(Backend.error("No name"), 400)
                val top = cardsOf(backend, board).filter { it.str("column_id") == column.str("id") }.minOfOrNull { it.get("sort").asInt } ?: 1
                val card = JsonObject().apply {
                    addProperty("id", "nc" + (++lastId))
                    addProperty("board_id", board.str("id"))
                    addProperty("column_id", column.str("id"))
                    addProperty("name", name)
                    addProperty("assignee_id", call.form["assignee_id"] ?: user.str("id"))
                    call.form["amount"]?.let { addProperty("amount", it) }
                    call.form["project_id"]?.let { addProperty("project_id", it) }
                    addProperty("sort", top - 1)
                }
                array("kanban_cards").add(card)
                JsonObject().apply { add("items", JsonArray().apply { add(cardJson(module, card)) }) }
            }
            // Form: ids (comma-separated); answers those of them on the board, each with its column.
            route("${module.path}/get_items") { call ->
                call.user ?: return@route Routes.unauthorized()
                val board = boardOf(backend, module, call) ?: return@route Backend.Reply(Backend.error("No board"), 404)
                val ids = call.form["ids"].orEmpty().split(",")
                JsonObject().apply {
                    add("items", JsonArray().apply {
                        cardsOf(backend, board).filter { it.str("id") in ids }.forEach { add(cardJson(module, it)) }
                    })
                }
            }
        }
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    private fun String?.toJson(): JsonElement = if (this == null) JsonNull.INSTANCE else JsonPrimitive(this)

    private fun items(list: List<Pair<String, String>>, key: String = "code") = JsonArray().apply {
        list.forEach { (code, title) ->
            add(JsonObject().apply {
                addProperty(key, code)
                addProperty("title", title)
            })
        }
    }

    internal fun boardsOf(backend: Backend, module: Module, call: Backend.Call) = backend.array("kanban_boards").map { it.asJsonObject }
        .filter { it.str("module") == module.code && it.str("account_id") == call.account?.str("id") }

    private fun boardOf(backend: Backend, module: Module, call: Backend.Call): JsonObject? {
        val boards = boardsOf(backend, module, call)
        return boards.firstOrNull { it.str("code") == call.query["kanban_code"] } ?: boards.firstOrNull()
    }

    fun columnsOf(backend: Backend, board: JsonObject) = backend.array("kanban_columns").map { it.asJsonObject }
        .filter { it.str("board_id") == board.str("id") }.sortedBy { it.get("sort").asInt }

    fun cardsOf(backend: Backend, board: JsonObject) = backend.array("kanban_cards").map { it.asJsonObject }
        .filter { it.str("board_id") == board.str("id") }

    // The column with its cards, by the board's filter ("mine": the user's) and sort ("name").
    private fun columnJson(backend: Backend, module: Module, board: JsonObject, column: JsonObject, user: JsonObject) = JsonObject().apply {
        listOf("id", "title", "color", "status").forEach { addProperty(it, column.str(it)) }
        var cards = cardsOf(backend, board).filter { it.str("column_id") == column.str("id") }
        if (board.str("filter") == "mine") cards = cards.filter { it.str("assignee_id") == user.str("id") }
        cards = if (board.str("sort") == "name") cards.sortedBy { it.str("name") } else cards.sortedBy { it.get("sort").asInt }
        if (module.code == "crm") addProperty("amount", cards.sumOf { it.str("amount")?.toIntOrNull() ?: 0 }.toString())
        add("items", JsonArray().apply { cards.forEach { add(cardJson(module, it)) } })
    }

    internal fun cardJson(module: Module, card: JsonObject) = JsonObject().apply {
        addProperty("id", card.str("id"))
        addProperty("name", card.str("name"))
        addProperty("url", module.cardPath + card.str("id"))
        card.str("amount")?.let { addProperty("amount", it) }
        addProperty("column_id", card.str("column_id"))
    }
}
