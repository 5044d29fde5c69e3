package ai.mainfunc.terminal.update

import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.releases
import app.session.ApiClient
import app.session.VaultSessionStore
import app.terminal.storage.UserSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, closed in close().
     */
    private val server = ApiServer().start()
    private val context = RuntimeEnvironment.getApplication()

    init {
        AndroidKeyStoreStandIn.install()
        System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
    }

    @After
    fun close() {
        server.close()
        System.clearProperty(ApiClient.API_ORIGIN_SETTING)
    }

    private fun check(): UpdateState {
        // Built anew on each call, so no state carries over between checks.
        val checker = UpdateChecker(ApiClient(VaultSessionStore(context), "client-1", "0.1.0"), context, UserSettings(context))
        runBlocking { checker.check() }
        return checker.scope.value
    }

    @Test
    fun manifestOfTheChosenChannelOffersANewerVersion() {
        server.releases["stable"] = """{"version": "99.1.0", "url": "https://dl.example/t-99.1.0.apk", "sha512": "c3RhYmxl"}"""
        server.releases["beta"] = """{"version": "99.2.0-beta1", "url": "https://dl.example/t-99.2.0.apk", "sha512": "YmV0YQ=="}"""

        // AUTO asks for auto-android-arm64.yml with no channel override: the server picks stable.
        val stable = (check() as UpdateState.Available).manifest
        assertEquals(listOf("99.1.0", "https://dl.example/t-99.1.0.apk", "c3RhYmxl"), listOf(stable.version, stable.url, stable.sha512))

        // commit() writes synchronously, so the next check already reads the beta channel.
        context.getSharedPreferences("user_settings", 0).edit().putString("update_channel", "beta").commit()
        assertEquals("99.2.0-beta1", (check() as UpdateState.Available).manifest.version)

        // Nothing published on the channel: an empty answer, no update.
        server.releases.remove("beta")
        assertEquals(UpdateState.UpToDate, check())
        // Three checks give three requests: the first under AUTO, then two on beta, including the
        // one that found nothing published.
        assertEquals(
            listOf("auto", "beta", "beta").map { "GET /api/terminal/checkupdate/android-arm64/$it-android-arm64.yml" },
            server.requestLog.filter { "checkupdate" in it },
        )
    }
}
