package ai.mainfunc.terminal.mesh

import android.content.Context
import android.util.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import alronex.InputStream
import alronex.Alronex
import alronex.LocalAPIResponse
import alronex.UserspaceApplication
import app.mesh.MeshIpnStatus

/**
 * Wrapper around alronex's userspace engine, driven through its
 * in-process LocalAPI. Consumers reach the SOCKS5 proxy port via
 * [socksProxyPort] / [waitForSocks].
 *
 * - `Alronex.startUserspace(configDir, controlURL, verbose, ctx)`
 *   → starts the userspace tailscaled; its SOCKS5 port is read back with
 *   `socksProxyPort()`.
 * - `UserspaceApplication.callLocalAPI(ms, method, path, body)`
 *   → sends a request to tailscaled's LocalAPI handler.
 *
 * Login stages the authkey via `POST /localapi/v0/start`, then calls
 * `POST /localapi/v0/login-interactive`. Status is read by decoding the
 * `/localapi/v0/status` JSON.
 */
class MeshClient(context: Context) {

    /**
     * The application context is held rather than the caller's, so a client that outlives an
     * Activity does not keep that Activity alive.
     */
    private val appCtx = context.applicationContext
    internal val appContextImpl = MeshAppContext(appCtx)

    /** In-process handle to the running tailscaled. Null until [start]. */
    @Volatile private var userspace: UserspaceApplication? = null

    /**
     * Canonical stateDir the current [userspace] was started against,
     * or null if start() has not yet succeeded.
     */
    @Volatile private var boundStateDir: File? = null

    val started: Boolean get() = userspace != null

    /** SOCKS5 proxy port; 0 if not started / userspace not yet alive. */
    val socksProxyPort: Int get() = userspace?.socksProxyPort()?.toInt() ?: 0

    /**
     * Boot the embedded tailscaled. Must be called before [login].
     * Calls made while already started are ignored with a warning.
     */
    @Synchronized
    fun start(stateDir: File) {
        // Already started: a different stateDir can't take effect now, so
        // log whether it differs from the one we were bound to.
        if (userspace != null) {
            // Canonicalised the same way as boundStateDir so that two spellings of one path
            // compare equal. If canonicalFile throws, the raw path is used instead.
            val normalizedNew = try { stateDir.canonicalFile } catch (_: Throwable) { stateDir }
            val boundStateDir = this.boundStateDir
            // Before the first successful start, boundStateDir is null and this reports no change.
            val differentDir = boundStateDir != null && boundStateDir != normalizedNew
            Log.w(
                LOG_TAG,
                "start ignored: already started " +
                    "dir_changed:$differentDir " +
                    "old_dir:${boundStateDir?.absolutePath} " +
                    "new_dir:${normalizedNew.absolutePath}",
            )
            return
        }
        if (!stateDir.exists() && !stateDir.mkdirs()) {
            throw IllegalStateException("Cannot create mesh state dir: $stateDir")
        }
        Log.i(LOG_TAG, "start state_dir:${stateDir.absolutePath}")
        val t0 = System.currentTimeMillis()
        // userspace is assigned only if startUserspace returns. If it throws, started stays false
        // and a later start can retry.
        userspace = Alronex.startUserspace(
            stateDir.absolutePath,
            "",  // controlURL — the login server is set later via MaskedPrefs
            false,
            appContextImpl,
        )
        // This is set after startUserspace so that boundStateDir is never non-null while userspace
        // is null.
        boundStateDir = try { stateDir.canonicalFile } catch (_: Throwable) { stateDir }
        Log.i(LOG_TAG, "started latency_ms:${System.currentTimeMillis() - t0}")
    }

    /**
     * Null out the userspace reference WITHOUT calling the Go-side stop.
     * After this returns:
     *
     * - [started] → false
     * - [socksProxyPort] → 0
     * - [login] / [status] throw [MeshClientError.NotStarted]
     * - [boundStateDir] is cleared too, so the next [start] initialises
     *   alronex again instead of being ignored.
     *
     * The old tailscaled is NOT torn down.
     */
    @Synchronized
    fun forceTearDown() {
        userspace = null
        boundStateDir = null
        Log.i(LOG_TAG, "forceTearDown — userspace+boundStateDir cleared; next start will re-init alronex")
    }

    /**
     * Wait until the SOCKS5 proxy is bound (or [timeoutMs] elapses),
     * polling every 100ms. Returns the port.
     */
    suspend fun waitForSocks(timeoutMs: Long = 10_000): Int {
        // The port is read before the deadline check, so a live proxy is returned even with
        // timeoutMs of 0. A timeout can overshoot by up to one 100ms poll.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            val p = socksProxyPort
            if (p != 0) return p
            if (System.currentTimeMillis() >= deadline) {
                throw MeshClientError.Timeout("SOCKS5 proxy not ready after ${timeoutMs}ms")
            }
            delay(100)
        }
    }

    /**
     * Drive the login sequence :
     *
     * 1. `POST /localapi/v0/start` with the authkey + control URL +
     *    hostname masked-prefs.
     * 2. `POST /localapi/v0/login-interactive`. Returns immediately; the
     *    result is read later via [status].
     */
    suspend fun login(authKey: String, loginServer: String, hostname: String) = withContext(Dispatchers.IO) {
        val app = requireStarted()
        val startOpts = Json.encodeToString(
            StartOptions.serializer(),
            StartOptions(
                3, authKey,
                // Sets ControlURL and Hostname and requests WantRunning in the same call that
                // stages identity.
                MaskedPrefs(loginServer, hostname),
            ),
        ).toByteArray()
        // The authkey and prefs must be staged before login-interactive. A non-2xx reply throws
        // LocalApi here, and the second request is then never sent.
        callLocalAPI(app, "POST", "/localapi/v0/start", startOpts)

        val loginBody = Json.encodeToString(
            StartLoginInteractive.serializer(),
            StartLoginInteractive(authKey, 3, true),
        ).toByteArray()
        callLocalAPI(app, "POST", "/localapi/v0/login-interactive", loginBody)
        Log.i(LOG_TAG, "login submitted login_server:$loginServer hostname:$hostname")
    }

    /**
     * Read the IPN state machine + health strings. Returns the parsed
     * [MeshIpnStatus]. Unknown JSON keys are ignored.
     */
    suspend fun status(): MeshIpnStatus = withContext(Dispatchers.IO) {
        val app = requireStarted()
        val resp = callLocalAPI(app, "GET", "/localapi/v0/status", null)
        val json = String(resp.bodyBytes(), Charsets.UTF_8)
        parseStatusBody(json)
    }

    /**
     * The volatile field is read once, so the caller keeps one handle even if forceTearDown runs
     * concurrently.
     */
    private fun requireStarted(): UserspaceApplication =
        userspace ?: throw MeshClientError.NotStarted

    private fun callLocalAPI(app: UserspaceApplication, method: String, endpoint: String, body: ByteArray?): LocalAPIResponse {
        // A null body (as for GET) sends no request stream.
        val stream = body?.let { ByteArrayInputStreamAdapter(it) }
        // The LocalAPI call times out after 30_000 ms, which is 30 seconds.
        val resp = app.callLocalAPI(30_000L, method, endpoint, stream as InputStream?)
        val code = resp.statusCode().toInt()
        // Only 2xx counts as success. If the error body cannot be read, a placeholder is used so
        // the thrown error still carries the status code and endpoint.
        if (code !in 200..299) {
            val errBody = try { String(resp.bodyBytes(), Charsets.UTF_8) } catch (e: Exception) { "(body read failed: ${e.message})" }
            throw MeshClientError.LocalApi(resp.statusCode().toInt(), endpoint, errBody)
        }
        return resp
    }

    companion object {
        /**
         * Unknown keys are ignored so that extra fields in tailscaled's status JSON do not fail
         * the decode.
         */
        private val STATUS_JSON = Json { ignoreUnknownKeys = true }

        /**
         * Parse the raw IPN status JSON into a [MeshIpnStatus].
         * Throws [MeshClientError.StatusParse] when decoding fails or the
         * shape is invalid.
         */
        internal fun parseStatusBody(body: String): MeshIpnStatus =
            try {
                STATUS_JSON.decodeFromString(RawIpnStatus.serializer(), body).toSummary()
            } catch (e: SerializationException) {
                // SerializationException is a subclass of IllegalArgumentException, so it must be
                // caught first or decode errors would be reported as shape errors. Both messages
                // are capped at 200 characters.
                throw MeshClientError.StatusParse("status decode failed: ${e.message?.take(200)}")
            } catch (e: IllegalArgumentException) {
                throw MeshClientError.StatusParse("status shape invalid: ${e.message?.take(200)}")
            }
    }
}
