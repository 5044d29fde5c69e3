// Stand-in for the mesh engine: the Go userspace node that gomobile binds as `alronex` (libgojni)
// is not served. This node keeps its state from what the app sends over the LocalAPI:
// POST /localapi/v0/start stages the auth key and the masked prefs (control URL, hostname,
// WantRunning), POST /localapi/v0/login-interactive registers the node with the control server the
// ControlURL pref names (POST <ControlURL>/machine/register with the auth key), and
// GET /localapi/v0/status asks that server for the node's map (POST <ControlURL>/machine/map) and
// answers BackendState, this node's tailnet IP and health lines. The profile (control URL, hostname,
// node id and key) is kept in the app's state store through AppContext.encryptToPref, so a restart
// comes back with it. A SOCKS5 listener on 127.0.0.1 (no auth, CONNECT) relays to the address asked
// for. The node has no peers of its own.
package alronex

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object Alronex {
    @JvmStatic
    fun touch() {
    }

    @JvmStatic
    fun startUserspace(configDir: String, controlURL: String, verbose: Boolean, appCtx: AppContext): UserspaceApplication =
        UserspaceNode(controlURL, appCtx)
}

private class UserspaceNode(controlURL: String, private val ctx: AppContext) : UserspaceApplication {
    private var controlURL = controlURL
    private var hostname = ""
    private var wantRunning = false
    private var authKey = ""
    private var nodeId: String? = null
    private var nodeKey: String? = null
    private var tailnetIp: String? = null
    private var health: List<String> = emptyList()
    private var clientLogging = false
    private val socks = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    init {
        val saved = runCatching { ctx.decryptFromPref(PROFILE_KEY) }.getOrNull().orEmpty()
        if (saved.isNotEmpty()) {
            val p = Json.parseToJsonElement(saved) as JsonObject
            this.controlURL = p.str("ControlURL") ?: this.controlURL
            hostname = p.str("Hostname").orEmpty()
            wantRunning = p["WantRunning"]?.jsonPrimitive?.booleanOrNull ?: false
            nodeId = p.str("NodeID")
            nodeKey = p.str("NodeKey")
        }
        Thread({ acceptLoop() }, "alronex-socks5").apply { isDaemon = true }.start()
        ctx.log("ipn", "userspace node started socks5:127.0.0.1:${socks.localPort}")
    }

    override fun socksProxyPort(): Long = socks.localPort.toLong()

    /**
     * timeoutMillis is not applied here: only the control-server calls' own 10-second connect and
     * read timeouts bound a call. The engine instead cancels the whole LocalAPI call after
     * timeoutMillis.
     */
    @Synchronized
    override fun callLocalAPI(timeoutMillis: Long, method: String, path: String, body: InputStream?): LocalAPIResponse {
        val input = body?.let { readAll(it) } ?: ByteArray(0)
        return when ("$method $path") {
            "POST /localapi/v0/start" -> start(Json.parseToJsonElement(String(input)) as JsonObject)
            "POST /localapi/v0/login-interactive" -> login(Json.parseToJsonElement(String(input)) as JsonObject)
            "GET /localapi/v0/status" -> Reply(200, status().toString().toByteArray())
            else -> Reply(404, "no LocalAPI handler for $method $path".toByteArray())
        }
    }

    override fun callLocalAPIMultipart(timeoutMillis: Long, method: String, path: String, files: FileParts?): LocalAPIResponse =
        Reply(404, "no LocalAPI handler for multipart $method $path".toByteArray())

    override fun watchNotifications(mask: Long, callback: NotificationCallback?): NotificationManager =
        throw UnsupportedOperationException("the IPN bus is not served by the mesh engine stand-in")

    override fun notifyPolicyChanged() {
    }

    override fun setClientLoggingEnabled(enabled: Boolean) {
        clientLogging = enabled
    }

    private fun start(opts: JsonObject): LocalAPIResponse {
        authKey = opts.str("AuthKey").orEmpty()
        val prefs = opts["UpdatePrefs"] as? JsonObject ?: JsonObject(emptyMap())
        if (prefs.flag("ControlURLSet")) {
            val url = prefs.str("ControlURL").orEmpty()
            // Another control server means another tailnet: the old node identity does not carry over.
            if (url != controlURL) {
                nodeId = null
                nodeKey = null
                tailnetIp = null
            }
            controlURL = url
        }
        if (prefs.flag("HostnameSet")) hostname = prefs.str("Hostname").orEmpty()
        if (prefs.flag("WantRunningSet")) wantRunning = prefs.flag("WantRunning")
        saveProfile()
        return Reply(200, "{}".toByteArray())
    }

    private fun login(body: JsonObject): LocalAPIResponse {
        val key = body.str("AuthKey").orEmpty().ifEmpty { authKey }
        if (controlURL.isEmpty()) {
            health = listOf("not logged in: no control server set")
            return Reply(200, "{}".toByteArray())
        }
        try {
            val (code, reply) = post("$controlURL/machine/register", buildJsonObject {
                put("auth_key", key)
                put("hostname", hostname)
                put("os", "android-${ctx.getOSVersion()}")
            })
            if (code == 200) {
                nodeId = reply.str("node_id")
                nodeKey = reply.str("node_key")
                tailnetIp = reply.str("tailnet_ip")
                health = emptyList()
                saveProfile()
                ctx.log("ipn", "logged in node:$nodeId ip:$tailnetIp")
            } else {
                health = listOf("logged out: control server rejected the auth key (HTTP $code)")
            }
        } catch (e: IOException) {
            health = listOf("not logged in: control server unreachable: ${e.message}")
        }
        return Reply(200, "{}".toByteArray())
    }

    private fun status(): JsonObject {
        val id = nodeId
        var state = when {
            id == null -> "NeedsLogin"
            !wantRunning -> "Stopped"
            else -> "Starting"
        }
        if (id != null && wantRunning) {
            try {
                val (code, reply) = post("$controlURL/machine/map", buildJsonObject {
                    put("node_id", id)
                    put("node_key", nodeKey.orEmpty())
                })
                if (code == 200) {
                    tailnetIp = reply.str("tailnet_ip")
                    health = emptyList()
                    state = "Running"
                } else {
                    nodeId = null
                    nodeKey = null
                    tailnetIp = null
                    saveProfile()
                    health = listOf("logged out: the control server no longer knows this node (HTTP $code)")
                    state = "NeedsLogin"
                }
            } catch (e: IOException) {
                health = listOf("not connected to the control server: ${e.message}")
            }
        }
        return buildJsonObject {
            put("BackendState", state)
            // AuthURL is always empty here, so a login never asks for a browser visit. The engine
            // fills it with the sign-in URL while an interactive login is pending.
            put("AuthURL", "")
            put("Self", buildJsonObject {
                put("TailscaleIPs", JsonArray(listOfNotNull(tailnetIp).map { JsonPrimitive(it) }))
                put("Relay", "")
            })
            put("Health", JsonArray(health.map { JsonPrimitive(it) }))
        }
    }

    private fun saveProfile() {
        ctx.encryptToPref(PROFILE_KEY, buildJsonObject {
            put("ControlURL", controlURL)
            put("Hostname", hostname)
            put("WantRunning", wantRunning)
            nodeId?.let { put("NodeID", it) }
            nodeKey?.let { put("NodeKey", it) }
        }.toString())
    }

    private fun post(url: String, body: JsonObject): Pair<Int, JsonObject> {
        val conn = URL(url).openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 10_000
            conn.readTimeout = 10_000
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
            val code = conn.responseCode
            val text = (if (code < 400) conn.inputStream else conn.errorStream)?.use { String(it.readBytes()) }.orEmpty()
            val json = runCatching { Json.parseToJsonElement(text) as JsonObject }.getOrDefault(JsonObject(emptyMap()))
            return code to json
        } finally {
            conn.disconnect()
        }
    }

    private fun acceptLoop() {
        while (true) {
            val client = try { socks.accept() } catch (e: IOException) { return }
            Thread({ serveSocks(client) }, "alronex-socks5-conn").apply { isDaemon = true }.start()
        }
    }

    /** One SOCKS5 exchange (RFC 1928): no-auth greeting, then CONNECT to an IPv4, domain or IPv6 target. */
    private fun serveSocks(client: Socket) {
        client.use {
            val input = client.getInputStream()
            val output = client.getOutputStream()
            if (input.read() != 5) return
            val methods = ByteArray(input.read()).also { readFully(input, it) }
            if (0 !in methods) {
                output.write(byteArrayOf(5, 0xFF.toByte()))
                return
            }
            output.write(byteArrayOf(5, 0))
            val head = ByteArray(4).also { readFully(input, it) }
            val host = when (head[3].toInt()) {
                1 -> InetAddress.getByAddress(ByteArray(4).also { readFully(input, it) }).hostAddress
                3 -> String(ByteArray(input.read()).also { readFully(input, it) })
                4 -> InetAddress.getByAddress(ByteArray(16).also { readFully(input, it) }).hostAddress
                else -> return
            }
            val port = (input.read() shl 8) or input.read()
            if (head[1].toInt() != 1) {
                output.write(byteArrayOf(5, 7, 0, 1, 0, 0, 0, 0, 0, 0))
                return
            }
            val target = Socket()
            try {
                target.connect(InetSocketAddress(host, port), 10_000)
            } catch (e: IOException) {
                output.write(byteArrayOf(5, 5, 0, 1, 0, 0, 0, 0, 0, 0))
                return
            }
            target.use {
                output.write(byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0))
                val upstream = Thread({ pump(input, target.getOutputStream()); runCatching { target.shutdownOutput() } }, "alronex-socks5-up")
                upstream.isDaemon = true
                upstream.start()
                pump(target.getInputStream(), output)
            }
        }
    }

    private fun pump(from: java.io.InputStream, to: java.io.OutputStream) {
        val buf = ByteArray(16 * 1024)
        try {
            while (true) {
                val n = from.read(buf)
                if (n < 0) break
                to.write(buf, 0, n)
                to.flush()
            }
        } catch (_: IOException) {
        }
    }

    private fun readFully(input: java.io.InputStream, buf: ByteArray) {
        var off = 0
        while (off < buf.size) {
            val n = input.read(buf, off, buf.size - off)
            if (n < 0) throw IOException("SOCKS5 client closed")
            off += n
        }
    }

    private fun readAll(stream: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        while (true) {
            val chunk = stream.read() ?: break
            if (chunk.isEmpty()) break
            out.write(chunk)
        }
        stream.close()
        return out.toByteArray()
    }

    private class Reply(private val code: Int, private val body: ByteArray) : LocalAPIResponse {
        override fun statusCode(): Long = code.toLong()
        override fun bodyBytes(): ByteArray = body
    }

    private companion object {
        const val PROFILE_KEY = "_profile"

        fun JsonObject.str(name: String): String? = (this[name] as? JsonPrimitive)?.contentOrNull

        fun JsonObject.flag(name: String): Boolean = (this[name] as? JsonPrimitive)?.booleanOrNull ?: false
    }
}
