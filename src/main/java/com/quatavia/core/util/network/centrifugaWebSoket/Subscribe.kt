/*
 * Called on the socket's listener thread, not the main thread.
 */
package com.quatavia.core.util.network.centrifugaWebSoket

import com.google.gson.JsonObject

/** Receives every publication of the realtime socket: the publication's JSON data. */
interface Subscribe {
    fun push(data: JsonObject)
}
