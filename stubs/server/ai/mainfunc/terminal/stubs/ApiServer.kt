// A stand-in for the app's HTTP API (the real service is not rebuilt), for tests and the start command.
// A JDK com.sun.net.httpserver https server on 127.0.0.1 at an ephemeral port, with a throwaway certificate
// (see [ApiServer.tlsKeyStore]), that keeps accounts, sessions
// (cookie session_id) and mail sent to accounts in memory, per server instance. Routes live in
// installer functions in this package, one file per part; each is registered with one line in
// [ApiServer.installers]. Sign-in is a plain stand-in (AuthRoutes.kt): Google and the web identity
// provider are not rebuilt, the server issues and checks its own sessions.
package ai.mainfunc.terminal.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

class ApiServer : AutoCloseable {

    companion object {
        /** Route installers; each part adds its own with one line. */
        val installers: List<(ApiServer) -> Unit> = listOf(
            ::installAuthRoutes,
            ::installVaultRoutes,
            ::installSyncRoutes,
            ::installMeshRoutes,
            ::installFeedbackUpdateRoutes,
            ::installCloudVmRoutes,
        )

        private val random = SecureRandom()

        /** A random URL-safe token of [bytes] bytes. */
        fun token(bytes: Int = 24): String {
            val b = ByteArray(bytes)
            random.nextBytes(b)
            return Base64.getUrlEncoder().withoutPadding().encodeToString(b)
        }

        fun parseQuery(raw: String?): Map<String, String> {
            if (raw.isNullOrEmpty()) return emptyMap()
            val out = LinkedHashMap<String, String>()
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                val value = if ('=' in pair) URLDecoder.decode(pair.substringAfter('='), "UTF-8") else ""
                out.putIfAbsent(name, value)
            }
            return out
        }

        private val TLS_PASSWORD = "api-stand-in".toCharArray()

        /**
         * The key store the stand-in serves https from: a throwaway EC key and its self-signed
         * certificate for 127.0.0.1, made at the first call in this JVM and named by the JVM's trust
         * store setting (`javax.net.ssl.trustStore`), so that HTTP clients made after that call trust
         * the stand-in as a device trusts a server's certificate. Tests and the start command call it
         * (KeystoreForTests) before App makes its HTTP client.
         */
        fun tlsKeyStore(): File {
            val made = System.getProperty("javax.net.ssl.trustStore")?.let(::File)
            if (made != null && made.name.startsWith("api-stand-in-tls") && made.isFile) return made
            val keys = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
            val name = X500Name("CN=127.0.0.1")
            val now = System.currentTimeMillis()
            val certificate = JcaX509CertificateConverter().getCertificate(
                JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), Date(now - 60_000), Date(now + 7 * 86_400_000L), name, keys.public)
                    .addExtension(Extension.subjectAlternativeName, false, GeneralNames(GeneralName(GeneralName.iPAddress, "127.0.0.1")))
                    .build(JcaContentSignerBuilder("SHA256withECDSA").build(keys.private)),
            )
            val file = File.createTempFile("api-stand-in-tls", ".p12").apply { deleteOnExit() }
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setKeyEntry("api", keys.private, TLS_PASSWORD, arrayOf(certificate)) }
            file.outputStream().use { store.store(it, TLS_PASSWORD) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStorePassword", String(TLS_PASSWORD))
            return file
        }
    }

    class Account(val id: String, val email: String, var name: String?, var avatar: String?) {
        /** What the account must settle before it may be deleted (e.g. an active subscription). */
        val blockReasons = CopyOnWriteArrayList<String>()
        val warnings = CopyOnWriteArrayList<String>()
        /** The origin of the region the account lives in, when it is not this server. */
        @Volatile var regionOrigin: String? = null
        /** Per-part data kept for this account (sync documents, vault...), by key. */
        val data = ConcurrentHashMap<String, Any>()
    }

    class Session(val id: String, @Volatile var account: Account?) {
        /** Per-flow data kept with a session before it is signed in (e.g. a web login state). */
        val data = ConcurrentHashMap<String, String>()
    }

    class Mail(val to: String, val subject: String, val body: String)

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, List<String>>,
        val body: ByteArray,
        val pathParams: Map<String, String>,
        private val server: ApiServer,
    ) {
        val text: String get() = String(body, Charsets.UTF_8)

        fun header(name: String): String? =
            headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()

        val cookies: Map<String, String>
            get() = header("Cookie").orEmpty().split(';').map { it.trim() }.filter { '=' in it }
                .associate { it.substringBefore('=') to it.substringAfter('=') }

        /** The body as JSON, or null when it is empty or not JSON. */
        fun json(): JsonElement? = if (body.isEmpty()) null else runCatching { Json.parseToJsonElement(text) }.getOrNull()

        /** Query parameters, then top-level JSON string/number fields or form fields of the body. */
        val fields: Map<String, String>
            get() {
                val out = LinkedHashMap(query)
                val obj = json() as? JsonObject
                if (obj != null) {
                    for ((k, v) in obj) if (v is JsonPrimitive) out.putIfAbsent(k, v.content)
                } else if (header("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
                    for ((k, v) in parseQuery(text)) out.putIfAbsent(k, v)
                }
                return out
            }

        /** The session named by the session_id cookie, if the server issued it. */
        fun session(): Session? = cookies["session_id"]?.let { server.sessions[it] }

        fun account(): Account? = session()?.account

        /** The signed-in account, or a 401 answer. */
        fun requireAccount(): Account =
            account() ?: throw HttpError(Response.json(401, buildJsonObject {
                put("status", -5)
                put("detail", "Not authenticated")
            }))
    }

    class Response(val status: Int, val body: ByteArray, val contentType: String?) {
        val headers = LinkedHashMap<String, MutableList<String>>()

        fun header(name: String, value: String): Response = apply { headers.getOrPut(name) { mutableListOf() }.add(value) }

        fun setCookie(name: String, value: String): Response = header("Set-Cookie", "$name=$value; Path=/; HttpOnly; Secure")

        companion object {
            fun json(status: Int, value: JsonElement) =
                Response(status, value.toString().toByteArray(), "application/json; charset=utf-8")

            fun ok(value: JsonElement) = json(200, value)

            fun text(status: Int, text: String, contentType: String = "text/plain; charset=utf-8") =
                Response(status, text.toByteArray(), contentType)

            fun redirect(location: String) = Response(302, ByteArray(0), null).header("Location", location)
        }
    }

    /** Thrown by a handler to answer at once with [response]. */
    class HttpError(val response: Response) : RuntimeException("HTTP ${response.status}")

    private class Route(val method: String, val segments: List<String>, val handler: (Request) -> Response)

    private val http: HttpsServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val routes = CopyOnWriteArrayList<Route>()

    /** Accounts by e-mail (lower case). */
    val accounts = ConcurrentHashMap<String, Account>()
    val sessions = ConcurrentHashMap<String, Session>()
    val outbox = CopyOnWriteArrayList<Mail>()
    /** E-mail domains whose organisation signs in through SSO, each with its organisation id. */
    val ssoDomains = ConcurrentHashMap<String, String>()
    /** Every request seen, as "METHOD /path". */
    val requestLog = CopyOnWriteArrayList<String>()

    /** https://127.0.0.1:port, the origin to point the app at. */
    val origin: String get() = "https://127.0.0.1:${http.address.port}"

    init {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(KeyStore.getInstance("PKCS12").apply { tlsKeyStore().inputStream().use { load(it, TLS_PASSWORD) } }, TLS_PASSWORD) }
        http.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS", "SunJSSE").apply { init(keys.keyManagers, null, null) })
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "api-server").apply { isDaemon = true } }
        http.createContext("/") { exchange -> dispatch(exchange) }
        installers.forEach { it(this) }
    }

    fun start(): ApiServer = apply { http.start() }

    override fun close() {
        http.stop(0)
        (http.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
    }

    /** Adds a route; [pattern] segments like `{id}` match one path segment and land in pathParams. */
    fun route(method: String, pattern: String, handler: (Request) -> Response) {
        routes.add(Route(method.uppercase(), pattern.trim('/').split('/'), handler))
    }

    fun accountFor(email: String, name: String? = null): Account =
        accounts.computeIfAbsent(email.trim().lowercase()) {
            Account(UUID.randomUUID().toString(), it, name ?: it.substringBefore('@'), null)
        }

    /** Starts a new session, signed in as [account] (or not yet, when null), and returns its id. */
    fun newSession(account: Account?): Session {
        val session = Session(token(), account)
        sessions[session.id] = session
        return session
    }

    private fun match(route: Route, method: String, path: String): Map<String, String>? {
        if (route.method != method) return null
        val parts = path.trim('/').split('/')
        if (parts.size != route.segments.size) return null
        val params = HashMap<String, String>()
        for ((i, seg) in route.segments.withIndex()) {
            if (seg.startsWith("{") && seg.endsWith("}")) params[seg.substring(1, seg.length - 1)] = parts[i]
            else if (seg != parts[i]) return null
        }
        return params
    }

    private fun dispatch(exchange: HttpExchange) {
        val response = try {
            val method = exchange.requestMethod.uppercase()
            val path = exchange.requestURI.rawPath
            requestLog.add("$method $path")
            val body = exchange.requestBody.readBytes()
            var found: Response? = null
            for (route in routes) {
                val params = match(route, method, path) ?: continue
                val request = Request(method, path, parseQuery(exchange.requestURI.rawQuery), exchange.requestHeaders, body, params, this)
                found = try {
                    route.handler(request)
                } catch (e: HttpError) {
                    e.response
                }
                break
            }
            found ?: Response.json(404, buildJsonObject { put("detail", "Not Found") })
        } catch (e: Exception) {
            Response.json(500, buildJsonObject { put("detail", e.toString()) })
        }
        response.headers.forEach { (name, values) -> values.forEach { exchange.responseHeaders.add(name, it) } }
        exchange.responseHeaders.add("X-Request-Id", UUID.randomUUID().toString())
        response.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        if (response.body.isNotEmpty()) exchange.responseBody.use { it.write(response.body) } else exchange.close()
    }
}
