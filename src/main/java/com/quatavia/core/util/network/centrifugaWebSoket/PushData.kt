/*
 * Top-level helpers that read fields from a push's data object, shaped as the comment below shows;
 * every step tolerates a missing object, and a non-primitive user_id or client counts as absent.
 */
package com.quatavia.core.util.network.centrifugaWebSoket

import com.google.gson.JsonObject
import com.quatavia.core.modules.kanban.enums.EventType
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref

// A push's data: {"action": ..., "data": {"initiator": {"user_id": ..., "client": ...}, "events": {"<EventType>": [...]}}}

private fun initiator(data: JsonObject): JsonObject? =
    data.getAsJsonObject("data")?.getAsJsonObject("initiator")

private fun client(data: JsonObject): String? =
    initiator(data)?.get("client")?.takeIf { it.isJsonPrimitive }?.asString

/** True when the push names the user who caused it and that user is not the signed-in one. */
fun isInitiatorUserId(data: JsonObject): Boolean {
    val userId = initiator(data)?.get("user_id")?.takeIf { it.isJsonPrimitive }?.asString ?: return false
    // Compared as strings, so a numeric user_id 5 matches a stored "5".
    return userId != MySharedPref.getString(MySharedKey.UserId.code)
}

fun isMobile(data: JsonObject): Boolean = client(data) == "mobile"

fun isNative(data: JsonObject): Boolean = client(data) == "native"

fun getEventsKeys(data: JsonObject): Iterable<EventType> {
    val events = data.getAsJsonObject("data")?.getAsJsonObject("events") ?: return emptyList()
    // Keys must equal an EventType name exactly, case included; unknown keys are skipped and order
    // follows the object's keys.
    return events.keySet().mapNotNull { key -> EventType.values().firstOrNull { it.name == key } }
}
