package app.diagnostics

import ai.mainfunc.terminal.diagnostics.CrashReporter
import ai.mainfunc.terminal.diagnostics.FeedbackApi
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.FeedbackEntry
import app.session.ApiClient
import app.session.VaultSessionStore
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiagnosticsUploaderTest {
    private val server = ApiServer().start()
    private val context = RuntimeEnvironment.getApplication()
    private val reporter = CrashReporter(context)
    private val store: VaultSessionStore

    init {
        AndroidKeyStoreStandIn.install()
        System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
        store = VaultSessionStore(context)
    }

    @After
    fun close() {
        server.close()
        System.clearProperty(ApiClient.API_ORIGIN_SETTING)
    }

    /** Crashes the way App wires it: the handler records, then hands on to the previous one. */
    private fun crash(error: Throwable): Throwable? {
        var handedOn: Throwable? = null
        CrashHandler(reporter) { _, e -> handedOn = e }.uncaughtException(Thread.currentThread(), error)
        return handedOn
    }

    private fun upload(note: String?) = runBlocking {
        val uploader = DiagnosticsUploader(reporter, FeedbackApi(ApiClient(store, "client-1", "0.1.0")), store, "client-1", this)
        uploader.upload(note)
        uploader
    }

    @Test
    fun crashIsRecordedThenSentRedactedWithTheNoteAndArchived() {
        val error = IllegalStateException("login failed password=hunter2")
        assertSame(error, crash(error))
        val crashFile = reporter.crashDir.listFiles()!!.single { it.isFile }
        assertTrue(crashFile.name, crashFile.name.matches(Regex("crash-\\d{8}-\\d{6}-000001\\.json")))
        val account = server.accountFor("dev@example.com")
        store.storeOrRemove("session_id", server.newSession(account).id)

        val uploader = upload("  froze on connect ")

        @Suppress("UNCHECKED_CAST")
        val sent = (account.data["feedback"] as List<FeedbackEntry>).single()
        assertEquals(DoneResult(sent.id), uploader.uploadState.value)
        assertEquals("client-1", sent.fields["client_id"]!!.jsonPrimitive.content)
        val zip = ZipInputStream(sent.bundle.inputStream()).use { z ->
            generateSequence { z.nextEntry }.associate { it.name to z.readBytes().decodeToString() }
        }
        assertEquals(setOf("system-info.txt", "logs/logcat.txt", "crashes/${crashFile.name}"), zip.keys)
        assertTrue(zip["system-info.txt"]!!, zip["system-info.txt"]!!.endsWith("crash_count:1\n\n# user description\nfroze on connect\n"))
        val sentCrash = zip["crashes/${crashFile.name}"]!!
        assertTrue(sentCrash, "\"kind\":\"jvm_uncaught\"" in sentCrash && "login failed <redacted>" in sentCrash)
        assertFalse(sentCrash, "hunter2" in sentCrash)
        // Sent crashes move to sent/ and no longer count as pending.
        assertTrue(File(reporter.sentDir, crashFile.name).exists() && !crashFile.exists())
    }

    @Test
    fun failedSubmitKeepsCrashesPendingAndSshjChurnIsNotACrash() {
        val churn = IOException("Broken transport").apply {
            stackTrace = arrayOf(StackTraceElement("net.schmizz.sshj.transport.Reader", "run", "Reader.java", 68))
        }
        assertEquals(null, crash(churn))
        assertEquals(0, reporter.crashDir.listFiles()!!.count { it.isFile })
        crash(RuntimeException("boom"))

        // Not signed in: the server turns the upload away, so nothing is archived.
        val uploader = upload(null)

        assertEquals(FailedResult("HTTP 401"), uploader.uploadState.value)
        assertEquals(1, reporter.crashDir.listFiles()!!.count { it.isFile })
        assertTrue(context.cacheDir.resolve("diagnostics").listFiles().orEmpty().isEmpty())
    }

    /** An upload-URL answer without data fails the upload instead of escaping it at Uploading. */
    @Test
    fun uploadUrlWithoutDataFails() {
        server.route("GET", "/paused/api/voice-realtime/feedback/get-upload-url") { ApiServer.Response.ok(buildJsonObject { put("error", "uploads paused") }) }
        System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin + "/paused")

        val uploader = upload(null)

        assertEquals(FailedResult("get-upload-url returned no data: error=uploads paused"), uploader.uploadState.value)
    }
}
