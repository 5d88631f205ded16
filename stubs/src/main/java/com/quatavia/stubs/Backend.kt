// Stand-in for the app's backend, which can't be had here: an in-process HTTPS and websocket server
// (OkHttp's MockWebServer) on a free loopback port. It is the JVM's proxy for https hosts and serves
// them with a certificate of its own, which the JVM's trust store holds, so the app calls its
// accounts' own hosts (https://<host>/...) as written and the stand-in tells them apart by the Host
// header. It keeps its data in memory, seeded from stubs/src/main/resources/backend.json, and answers
// the app's API paths with real work on that data.
package com.quatavia.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList

class Backend(seed: JsonObject = loadSeed()) {

    /** One API call as a handler sees it. [account] is the account whose [host] was called. */
    class Call(
        val request: RecordedRequest,
        val host: String,
        val path: String,
        val query: Map<String, String>,
        val form: Map<String, String>,
        val files: Map<String, ByteArray>,
        val user: JsonObject?,
        val account: JsonObject?
    )

    /** A handler's answer: [body] as JSON with the HTTP [code]. */
    class Reply(val body: JsonElement, val code: Int = 200)

    val data: JsonObject = seed.deepCopy()
    val server = MockWebServer()
    val requests = CopyOnWriteArrayList<Call>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val routes = LinkedHashMap<String, (Call) -> Any?>()
    private val prefixRoutes = LinkedHashMap<String, (Call) -> Any?>()

    val connectedSockets: Int get() = sockets.size

    init {
        Routes.install(this)
    }

    fun start(): Backend {
        // Each connection opens with a CONNECT to the https host, and then speaks TLS as that host.
        val tunnel = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = if (request.method == "CONNECT") tunnel else answer(request)
            override fun peek(): MockResponse = tunnel
        }
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        running = this
        ProxySelector.setDefault(proxySelector)
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        return this
    }

    fun shutdown() {
        sockets.forEach { it.close(1000, null) }
        // Clients that still hold a connection open (a socket, a pending call) don't stop the shutdown.
        try { server.shutdown() } catch (e: IOException) { }
    }

    /** Answers [path] (without leading or trailing "/"); a handler returns a JsonElement, a String or a [Reply]. */
    fun route(path: String, handler: (Call) -> Any?) {
        routes[path.trim('/')] = handler
    }

    /** Answers every path that starts with [prefix]. */
    fun routePrefix(prefix: String, handler: (Call) -> Any?) {
        prefixRoutes[prefix.trim('/')] = handler
    }

    /** Sends [payload] as a publication to every connected socket. */
    fun publish(payload: JsonObject) {
        val message = JsonObject().apply {
            add("push", JsonObject().apply {
                addProperty("channel", "user")
                add("pub", JsonObject().apply { add("data", payload) })
            })
        }.toString()
        sockets.forEach { it.send(message) }
    }

    fun array(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

    fun find(name: String, id: String?): JsonObject? =
        array(name).map { it.asJsonObject }.firstOrNull { it.get("id")?.asString == id }

    fun userByToken(token: String?): JsonObject? {
        val t = array("tokens").map { it.asJsonObject }.firstOrNull { it.get("access_token").asString == token } ?: return null
        return find("users", t.get("user_id").asString)
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val requestUrl = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = requestUrl.pathSegments.joinToString("/").trim('/')
        if (path == "connection/websocket") return MockResponse().withWebSocketUpgrade(SocketListener())
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val host = request.getHeader("Host")?.substringBefore(":") ?: requestUrl.host
        val account = array("accounts").map { it.asJsonObject }.firstOrNull { it.get("host")?.asString == host }
        val (form, files) = body(request)
        val query = requestUrl.queryParameterNames.associateWith { requestUrl.queryParameter(it).orEmpty() }
        val call = Call(request, host, path, query, form, files, userByToken(token), account)
        requests.add(call)
        val handler = routes[path] ?: prefixRoutes.entries.firstOrNull { path.startsWith(it.key) }?.value
            ?: return json(error("Not found: $path"), 404)
        return when (val result = try { handler(call) } catch (e: Exception) { Reply(error(e.message ?: "error"), 500) }) {
            is Reply -> json(result.body, result.code)
            is JsonElement -> json(result, 200)
            null -> json(JsonObject(), 200)
            else -> MockResponse().setBody(result.toString())
        }
    }

    private fun body(request: RecordedRequest): Pair<Map<String, String>, Map<String, ByteArray>> {
        val type = request.getHeader("Content-Type").orEmpty()
        val bytes = request.body.readByteArray()
        val form = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, ByteArray>()
        if (type.startsWith("application/x-www-form-urlencoded")) {
            ("http://x/?" + String(bytes)).toHttpUrl().let { u ->
                u.queryParameterNames.forEach { form[it] = u.queryParameter(it).orEmpty() }
            }
        } else if (type.startsWith("multipart/")) {
            val boundary = type.toMediaTypeOrNull()?.parameter("boundary") ?: return form to files
            MultipartReader(Buffer().write(bytes), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val disposition = part.headers["Content-Disposition"].orEmpty()
                    val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                    val content = part.body.readByteArray()
                    if (disposition.contains("filename=")) files[name + ":" + files.size] = content
                    else form[name] = String(content)
                }
            }
        }
        return form to files
    }

    private fun json(body: JsonElement, code: Int) =
        MockResponse().setResponseCode(code).setHeaders(Headers.headersOf("Content-Type", "application/json")).setBody(body.toString())

    private inner class SocketListener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val command = JsonParser.parseString(text).asJsonObject
            val id = command.get("id")?.asInt ?: 0
            when {
                command.has("connect") -> {
                    val token = command.getAsJsonObject("connect").get("token")?.takeIf { !it.isJsonNull }?.asString
                    if (userByToken(token) == null) {
                        webSocket.close(3500, "invalid token")
                        return
                    }
                    sockets.add(webSocket)
                    webSocket.send("""{"id":$id,"connect":{"client":"${sockets.size}"}}""")
                }
                command.has("subscribe") -> webSocket.send("""{"id":$id,"subscribe":{}}""")
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets.remove(webSocket)
        }
    }

    companion object {
        private const val TRUST_STORE_PASSWORD = "stand-in"

        /**
         * One certificate for the seeded hosts and every *.localhost host, the same in every class
         * loader of this JVM (a client keeps the trust store it read when it was built).
         */
        val certificate: HeldCertificate by lazy {
            System.getProperty("stand-in.certificate")?.let { HeldCertificate.decode(it) }
                ?: HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost")
                    .addSubjectAlternativeName("*.localhost").build()
                    .also { System.setProperty("stand-in.certificate", it.certificatePem() + it.privateKeyPkcs8Pem()) }
        }

        @Volatile private var running: Backend? = null

        /** The https proxy of the JVM: the stand-in that runs now (a client keeps the selector it was built with). */
        private val proxySelector = object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> = listOf(running?.takeIf { uri.scheme == "https" }
                ?.let { Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", it.server.port)) } ?: Proxy.NO_PROXY)
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        }

        private val trustStore: File by lazy {
            File.createTempFile("stand-in", ".p12").apply {
                deleteOnExit()
                val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
                store.setCertificateEntry("stand-in", certificate.certificate)
                outputStream().use { store.store(it, TRUST_STORE_PASSWORD.toCharArray()) }
            }
        }

        fun loadSeed(): JsonObject =
            Backend::class.java.classLoader!!.getResourceAsStream("backend.json")!!.reader().use {
                JsonParser.parseReader(it).asJsonObject
            }

        fun error(message: String): JsonObject = JsonObject().apply {
            add("error", JsonObject().apply { addProperty("message", message) })
        }
    }
}
