package app.mesh

import ai.mainfunc.terminal.mesh.AndroidAppContext
import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import alronex.Alronex
import alronex.LocalAPIResponse
import alronex.UserspaceApplication
import java.io.File
import java.nio.charset.StandardCharsets

class MeshClient(
    context: Context,
) {
    companion object {
        val json = Json {
            // Unknown fields are skipped instead of failing decoding; with explicitNulls off, null
            // fields are left out when encoding.
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
        }

        fun callLocalApi(
            client: MeshClient,
            userspace: UserspaceApplication,
            method: String,
            path: String,
            body: ByteArray?,
        ): LocalAPIResponse {
            // A null body sends no input stream.
            val inputStream = if (body != null) {
                BytesInputStream(body)
            } else {
                null
            }
            
            val resp = userspace.callLocalAPI(30000L, method, path, inputStream)
            val status = resp.statusCode().toInt()
            
            // Any status outside 200..299 throws. A failed body read goes into the preview, so the
            // status code still reaches the caller.
            if (status !in 200..299) {
                val bodyText = try {
                    String(resp.bodyBytes(), StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    "(body read failed: ${e.message})"
                }
                throw LocalApiException(
                    resp.statusCode().toInt(),
                    path,
                    bodyText,
                )
            }
            return resp
        }
    }

    private val stateStore: AndroidAppContext = AndroidAppContext(context.applicationContext)

    @Volatile
    var userspace: UserspaceApplication? = null
        private set

    /**
     * The canonical state dir the currently-running userspace instance was started against.
     * Null before [start] and after [forceTearDown].
     */
    @Volatile
    private var boundStateDir: File? = null

    /**
     * Drop any cached userspace handle so the next [start] call re-inits alronex.
     */
    @Synchronized
    fun forceTearDown() {
        // Only drops the references; nothing is stopped here.
        userspace = null
        boundStateDir = null
        Log.i("Terminal.Mesh.Client", "forceTearDown — userspace+boundStateDir cleared; next start will re-init alronex")
    }

    fun getStateStore(): AndroidAppContext = stateStore

    /** Runs on the IO dispatcher. */
    suspend fun applyConfig(
        tailnetStartArgs: String,
        authKey: String,
        coldStart: Boolean,
    ) {
        withContext(Dispatchers.IO) {
            applyConfigBody(tailnetStartArgs, authKey, coldStart)
        }
    }

    /**
     * Start userspace. Only the first call binds; while an instance is running a further call
     * is ignored and logged with whether the requested dir differs from the bound one.
     */
    @Synchronized
    fun start(stateDir: File) {
        // Ignored while running, even for a different dir; call forceTearDown first to switch
        // dirs.
        if (userspace != null) {
            // Canonical form lets relative or symlinked paths compare equal to the bound dir.
            // Falls back to the raw path if that fails.
            val requested = try {
                stateDir.canonicalFile
            } catch (_: Throwable) {
                stateDir
            }
            val current = boundStateDir
            // False when no dir was bound.
            val changed = current != null && current != requested
            Log.w(
                "Terminal.Mesh.Client",
                "start ignored: already started " +
                    "dir_changed:$changed " +
                    "old_dir:${current?.absolutePath} " +
                    "new_dir:${requested.absolutePath}",
            )
            return
        }
        // Throws before alronex is touched, so userspace stays null and a later start can
        // retry.
        if (!stateDir.exists() && !stateDir.mkdirs()) {
            throw IllegalStateException("Cannot create mesh state dir: $stateDir")
        }
        Log.i("Terminal.Mesh.Client", "start state_dir:${stateDir.absolutePath}")
        val t0 = System.currentTimeMillis()
        userspace = Alronex.startUserspace(stateDir.absolutePath, "", false, stateStore)
        boundStateDir = try {
            stateDir.canonicalFile
        } catch (_: Throwable) {
            stateDir
        }
        Log.i("Terminal.Mesh.Client", "started latency_ms:${System.currentTimeMillis() - t0}")
    }

    suspend fun stopAsync() = withContext(Dispatchers.IO) { stopAsyncBody() }

    /** Poll until the SOCKS5 proxy port is non-zero or the timeout passes. */
    suspend fun waitForSocksProxy(timeoutMillis: Long): Int {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            // A null userspace reads as port 0, so polling continues until the deadline.
            val port = userspace?.socksProxyPort()?.toInt() ?: 0
            if (port != 0) return port
            // Checked after the port, so a ready port is returned even past the deadline. At least
            // one check is made even with a zero timeout. Polling every 100 ms, a 5000 ms timeout
            // gives about 50 checks.
            if (System.currentTimeMillis() >= deadline) {
                throw MeshDetailException("SOCKS5 proxy not ready after ${timeoutMillis}ms")
            }
            delay(100)
        }
    }
}
