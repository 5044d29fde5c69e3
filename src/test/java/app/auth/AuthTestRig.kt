package app.auth

import ai.mainfunc.terminal.auth.AccountDeletion
import ai.mainfunc.terminal.auth.AuthApi
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import app.session.ApiClient
import app.session.VaultSessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment

/** The API stand-in and the app's sign-in classes pointed at it, as App builds them. */
class AuthTestRig : AutoCloseable {
    val server = ApiServer().start()
    val context = RuntimeEnvironment.getApplication()
    var vaultCacheCleared = 0

    init {
        AndroidKeyStoreStandIn.install()
        System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
    }

    val store = VaultSessionStore(context)
    val client = ApiClient(store, "client-1", "0.1.0")

    /** A new SessionManager over the same stored session, as after an app restart. */
    fun manager(): SessionManager = SessionManager(
        AuthApi(client), VaultSessionStore(context), AccountDeletion(client),
        { vaultCacheCleared++ }, {}, null, {}, CoroutineScope(Dispatchers.Unconfined),
    )

    /** What the browser does with a sign-in page: the redirect back to the app, as query params. */
    fun browse(url: String): Map<String, String> {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val location = http.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") }
        return ApiServer.parseQuery(location!!.substringAfter('?'))
    }

    override fun close() {
        server.close()
        System.clearProperty(ApiClient.API_ORIGIN_SETTING)
    }
}
