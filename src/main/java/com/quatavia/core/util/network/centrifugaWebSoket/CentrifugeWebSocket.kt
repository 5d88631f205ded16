/*
 * Holds one socket client at a time and a shared subscriber list. connect closes any current
 * client and creates a new one, whose socket opens at construction; on open it sends connect with
 * the token, then subscribe for the channel. Each message's push.pub.data object goes to every
 * subscriber; a failing client clears itself, and reconnect rebuilds from the current client's
 * settings.
 */
package com.quatavia.core.util.network.centrifugaWebSoket

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The shared realtime socket (Centrifugo's JSON protocol over OkHttp's WebSocket): connects with the
 * connection token, subscribes to the channel, and hands the data of each publication to every
 * [Subscribe].
 */
object CentrifugeWebSocket {

    private val subscribers = CopyOnWriteArrayList<Subscribe>()
    private val http by lazy { OkHttpClient() }

    var client: Client? = null

    fun connect(url: String, token: String?, channel: String?) {
        client?.close(0)
        client = Client(url, token, channel)
    }

    fun reconnect() {
        // After a failure client is null, so reconnect then does nothing.
        val old = client ?: return
        connect(old.url, old.token, old.channel)
    }

    fun subscribe(subscriber: Subscribe) {
        // A subscriber already present is not added again, so it gets each push once.
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber)
    }

    fun unsubscribe(subscriber: Subscribe) {
        subscribers.remove(subscriber)
    }

    class Client(val url: String, val token: String?, val channel: String?) : WebSocketListener() {
        /**
         * Numbers this connection's commands: connect goes out as id 1 and subscribe as id 2, and
         * a new Client starts again from 0.
         */
        private var commandId = 0
        private val socket: WebSocket = http.newWebSocket(Request.Builder().url(url).build(), this)

        fun close(timeout: Long) {
            socket.close(1000, null)
            // A timeout of 0 also cancels, dropping the socket at once instead of waiting for the
            // close handshake.
            if (timeout == 0L) socket.cancel()
        }

        private fun send(method: String, params: JsonObject) {
            socket.send(JsonObject().apply {
                addProperty("id", ++commandId)
                add(method, params)
            }.toString())
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            send("connect", JsonObject().apply { addProperty("token", token) })
            channel?.let { send("subscribe", JsonObject().apply { addProperty("channel", it) }) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val data = try {
                JsonParser.parseString(text).asJsonObject
                    .getAsJsonObject("push")?.getAsJsonObject("pub")?.getAsJsonObject("data")
            } catch (e: Exception) {
                null
            } ?: return
            // Text that is not a JSON object, or lacks that nested data, such as command replies,
            // is dropped.
            subscribers.forEach { it.push(data) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // The identity check keeps a late failure of a replaced client from clearing the newer
            // one.
            if (client === this) client = null
        }
    }
}
