package ai.mainfunc.terminal.data.sync

import ai.mainfunc.terminal.data.sync.dto.CloudCommandNote
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.SyncRequest
import ai.mainfunc.terminal.data.sync.dto.SyncResponse
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.data.sync.dto.VaultResetResponse
import ai.mainfunc.terminal.http.SessionCredentials
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.syncStoreOf
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies the application context that the file-backed stores need, and the shadowed
 * main looper that the scheduler test drives by hand.
 */
@RunWith(RobolectricTestRunner::class)
class SyncRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiServer
    private lateinit var account: ApiServer.Account
    private lateinit var session: ApiServer.Session

    /** This device's session, as the app's session store holds it. */
    private class Credentials(override var sessionId: String?, override var vaultId: String? = null) : SessionCredentials

    /** A second device's queue, kept in memory. */
    private class MemoryQueue : PendingPushStore {
        /**
         * save replaces the whole list rather than appending, and clear empties it, so the queue
         * holds only what the repository last wrote.
         */
        var items = emptyList<PendingPush>()
        override fun load() = items
        override fun save(pending: List<PendingPush>) { items = pending }
        override fun clear() { items = emptyList() }
    }

    @Before
    fun setUp() {
        // Installed first, before any test builds the encrypted stores in thisDevice.
        AndroidKeyStoreStandIn.install()
        server = ApiServer().start()
        account = server.accountFor("sync@example.com")
        session = server.newSession(account)
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Stand-in for SyncApi over the app's ApiClient (which joins the build with the App cycle): the
     * same request, posted to the API stand-in with this device's session cookie.
     */
    private inner class ServerTransport : SyncTransport {
        private val http = OkHttpClient()
        private val json = Json { ignoreUnknownKeys = true }

        override suspend fun execute(actions: List<SyncAction>, vaultId: String?): List<SyncResponse> {
            val body = json.encodeToString(SyncRequest.serializer(), SyncRequest(actions, vaultId, null))
            // The cookie reads session.id on each call, so a test that edits server.sessions
            // changes how the next request fares.
            val request = Request.Builder().url(server.origin + "/api/terminal/sync")
                .header("Cookie", "session_id=${session.id}")
                .post(body.toRequestBody("application/json".toMediaType())).build()
            // use closes the response whether the call succeeds or throws. A non-2xx status
            // becomes an IOException, which the scheduler test relies on to make a push fail; a
            // success yields a one-element list.
            return http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                listOf(json.decodeFromString(SyncResponse.serializer(), response.body!!.string()))
            }
        }

        /**
         * A pull is a one-action sync request, and only its single response is kept.
         */
        override suspend fun pull(): SyncResponse = execute(listOf(SyncAction.Pull)).first()

        /**
         * No test here resets a vault, so reaching this throws.
         */
        override suspend fun vaultReset(request: VaultResetRequest): VaultResetResponse = throw UnsupportedOperationException()
    }

    private fun transport(): SyncTransport = ServerTransport()

    /**
     * Backed by the application's persistent stores, so a test can read the cache, queue or
     * settings back through fresh store instances, as the tests below do.
     */
    private fun thisDevice(credentials: SessionCredentials = Credentials(session.id)) = SyncRepository(
        transport(), HostCacheStore(context), EncryptedPendingPushStore(context), credentials, EncryptedCloudSettingsStore(context),
    )

    /**
     * No host cache and an in-memory queue, but the same session, so its pushes land in the same
     * account store this device pulls from.
     */
    private fun otherDevice() = SyncRepository(transport(), null, MemoryQueue(), Credentials(session.id))

    /**
     * Every host has the same address, port 22 and tag; only id, label, updatedAt and the optional
     * extra object vary.
     */
    private fun host(id: String, label: String, updatedAt: Long, extra: JsonObject? = null) =
        CloudHost(id, label, "10.0.0.1", 22, null, null, listOf("t"), null, null, null, null, extra, null, updatedAt, null)

    /**
     * Throws ClassCastException if the repository has not reached Ready.
     */
    private fun ready(repo: SyncRepository) = repo.state.value as SyncRepository.State.Ready

    @Test
    fun changesArePushedAndWhatTheServerHoldsIsPulledIntoTheCache() = runBlocking {
        val repo = thisDevice()
        val commands = buildJsonObject { put("startup_commands", buildJsonArray { add(buildJsonObject { put("id", "c1"); put("command", "htop") }) }) }
        repo.upsertHost(host("h1", "web", 1000, commands))
        repo.upsertHost(host("h2", "db", 1000))
        repo.upsertSnippet(CloudSnippet("s1", "disk", "df -h", null, null, null, listOf("h1"), 1000, null))
        repo.upsertCommandNote(CloudCommandNote("n1", "h1", "c1", "watch load"), 0L)
        repo.pushSettings("""{"app":{"startup_commands_singleton_default":true}}""")
        // Two hosts, a snippet, a note and the settings blob make five queued pushes before any
        // sync.
        assertEquals(5, repo.pending.value.size)

        // A forced refresh pushes the queue and pulls; an empty queue afterwards means every push
        // was accepted.
        repo.refresh(force = true)
        assertTrue(repo.pending.value.isEmpty())
        val held = syncStoreOf(account)
        assertEquals(setOf("h1", "h2"), held.records["host"]!!.keys)
        assertEquals(commands, held.records["host"]!!["h1"]!!["extra"])

        // Another device deletes a host, adds one and files a group and an identity; this device's
        // next sync takes all of them.
        val other = otherDevice()
        other.refresh(force = true)
        other.deleteHost("h2")
        other.upsertHost(host("h3", "cache", 2000))
        // Groups and identities go through the raw enqueue path, with a hand-built upsert keyed by
        // kind and id.
        other.enqueue("group", "g1", SyncAction.Upsert("group", Json.parseToJsonElement("""{"id":"g1","label":"prod","updated_at":1000}""") as JsonObject))
        other.enqueue("identity", "i1", SyncAction.Upsert("identity", Json.parseToJsonElement("""{"id":"i1","label":"root","username":"root","updated_at":1000}""") as JsonObject))
        other.push()
        repo.refresh(force = true)

        val cached = HostCacheStore(context).load()!!
        assertEquals(listOf("h1", "h3"), cached.hosts.map { it.id })
        assertEquals(listOf("g1"), cached.groups.map { it.id })
        assertEquals(listOf("i1"), cached.identities.map { it.identityId })
        assertEquals(listOf("s1"), cached.snippets.map { it.snippetId })
        assertEquals(listOf("watch load"), cached.commandNotes.map { it.text })
        // The note was queued with updatedAt 0 yet comes back positive, so the value in the cache
        // is not the one that was queued.
        assertTrue(cached.commandNotes.single().updatedAt > 0)
        // The persisted cache and the in-memory Ready state hold the same data once the refreshing
        // flag is set aside.
        assertEquals(cached, ready(repo).copy(isRefreshing = false))
        assertEquals("""{"app":{"startup_commands_singleton_default":true}}""", EncryptedCloudSettingsStore(context).load())
    }

    /** A sign-out while a refresh's pull is still on the network keeps what the pull brings out of the mirror. */
    @Test
    fun aSignOutDuringThePullDropsWhatThePullBrings() = runBlocking {
        // Another device pushes h1 first, so the pull below has a host to bring in.
        val other = otherDevice()
        other.upsertHost(host("h1", "web", 1000))
        other.push()
        val server = transport()
        // lateinit because the wrapper's pull refers to the repository, and the repository needs
        // the wrapper to be built first.
        lateinit var repo: SyncRepository
        // Delegates everything to the real transport, but clears the repository right after the
        // server's pull returns and before its result reaches the repository.
        val signOutMidPull = object : SyncTransport by server {
            override suspend fun pull(): SyncResponse = server.pull().also { repo.clear() }
        }
        repo = SyncRepository(signOutMidPull, HostCacheStore(context), EncryptedPendingPushStore(context), Credentials(session.id), EncryptedCloudSettingsStore(context))

        repo.refresh(force = true)
        assertEquals(SyncRepository.State.Idle, repo.state.value)
        assertNull(HostCacheStore(context).load())
    }

    /** Runs the main looper until [done] holds (the sync itself runs on other threads). */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after ten seconds with IllegalStateException; the short sleep lets the worker
        // threads move on between idles.
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theSchedulerAndPullToRefreshRunTheSameSyncAndAFailedPushStaysQueued() {
        val repo = thisDevice()
        val other = otherDevice()
        // The scheduler's scope runs on the main thread, which only advances when the test idles
        // the shadowed looper. SupervisorJob keeps one failed child from cancelling the rest.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        try {
            // The server does not know this device's session yet: the first push fails.
            server.sessions.remove(session.id)
            // Queued while the server does not know the session, so the scheduler's first sync
            // gets an error status.
            repo.upsertHost(host("h1", "web", 1000))
            val scheduler = SyncScheduler(repo, scope)
            lifecycle.currentState = Lifecycle.State.STARTED
            scheduler.start()
            // Waits for a finished sync in Ready with the push marked blocked.
            waitFor { repo.state.value is SyncRepository.State.Ready && !repo.state.value.isSyncing && repo.pushBlocked.value }
            assertEquals(listOf("host:h1"), repo.pending.value.map { it.key })
            assertEquals(listOf("host:h1"), EncryptedPendingPushStore(context).load().map { it.key })

            // Two minutes later the scheduler retries: the push goes out and the pull brings in
            // what another device added.
            server.sessions[session.id] = session
            runBlocking { other.upsertHost(host("h2", "db", 2000)); other.push() }
            // Advances the main looper's clock by 120 seconds, so the scheduler's delayed retry
            // runs without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(120, TimeUnit.SECONDS)
            waitFor { repo.pending.value.isEmpty() && ready(repo).hosts.size == 2 }
            assertEquals(setOf("h1", "h2"), syncStoreOf(account).records["host"]!!.keys)
            assertFalse(repo.pushBlocked.value)

            // Pull-to-refresh runs the same sync at once.
            runBlocking {
                other.upsertHost(host("h3", "cache", 3000)); other.push()
                // Same id h1 with a newer updatedAt and a new label, so this edit replaces the
                // pushed "web".
                repo.upsertHost(host("h1", "web-2", 4000))
                repo.refresh(force = true)
            }
            assertEquals(listOf("web-2", "db", "cache"), ready(repo).hosts.sortedBy { it.id }.map { it.label })
            assertEquals("web-2", syncStoreOf(account).records["host"]!!["h1"]!!["label"].let { (it as JsonPrimitive).content })
        } finally {
            lifecycle.currentState = Lifecycle.State.CREATED
            scope.cancel()
        }
    }

    @Test
    fun aConcurrentNoteEditIsOfferedAsAConflictAndKeepMineWins() = runBlocking {
        val repo = thisDevice()
        val other = otherDevice()
        repo.upsertCommandNote(CloudCommandNote("n1", "h1", "c1", "first"), 0L)
        repo.refresh(force = true)
        other.refresh(force = true)
        // The shared base both devices edit from: the note's updatedAt after the first round trip.
        val base = ready(repo).commandNotes.single().updatedAt

        // Both edits name the same base, and the other device pushes first, so this device's edit
        // is the stale one.
        other.upsertCommandNote(ready(other).commandNotes.single().copy(text = "theirs"), base)
        other.push()
        repo.upsertCommandNote(ready(repo).commandNotes.single().copy(text = "mine"), base)
        repo.refresh(force = true)

        val conflict = repo.conflicts.value.single()
        assertEquals("conflict", conflict.code)
        assertEquals("mine", conflict.mine!!.text)
        assertEquals("theirs", conflict.theirs!!.text)
        assertFalse(conflict.minePendingDelete)
        // The rejected edit leaves the queue and lives on only in the conflict.
        assertTrue(repo.pending.value.isEmpty())

        repo.resolveNoteConflict(conflict, "keep_mine")
        repo.refresh(force = true)
        assertTrue(repo.conflicts.value.isEmpty())
        assertEquals("mine", (syncStoreOf(account).notes["n1"]!!["text"] as JsonPrimitive).content)
        assertEquals(listOf("mine"), ready(repo).commandNotes.map { it.text })

        // A delete against a note edited elsewhere is a conflict too, offered as a pending delete.
        other.refresh(force = true)
        // The other device edits from the note's current version and pushes first.
        other.upsertCommandNote(ready(other).commandNotes.single().copy(text = "edited"), ready(other).commandNotes.single().updatedAt)
        other.push()
        // The delete names this device's last-seen updatedAt, which the other device's edit has
        // made stale.
        repo.deleteCommandNote("n1", ready(repo).commandNotes.single().updatedAt)
        repo.refresh(force = true)
        val deleteConflict = repo.conflicts.value.single()
        assertTrue(deleteConflict.minePendingDelete)
        assertEquals("edited", deleteConflict.theirs!!.text)
        // confirm_delete keeps the delete: after the next sync, neither the server nor the cache
        // holds a note.
        repo.resolveNoteConflict(deleteConflict, "confirm_delete")
        repo.refresh(force = true)
        assertTrue(syncStoreOf(account).notes.isEmpty())
        assertTrue(ready(repo).commandNotes.isEmpty())
    }

    @Test
    fun theVaultMetaComesWithThePullAndAPushForAnotherVaultStaysQueued() = runBlocking {
        val credentials = Credentials(session.id, vaultId = "vault-1")
        val repo = thisDevice(credentials)
        // The account's vault was replaced on another device.
        syncStoreOf(account).vaultMeta = Json.parseToJsonElement(
            """{"vault_id":"vault-2","verifier":"ab12","verifier_v":1,"updated_at":5}""",
        ) as JsonObject

        repo.upsertHost(host("h1", "web", 1000))
        repo.refresh(force = true)
        assertEquals("vault-2", repo.vaultMeta.value!!.vaultId)
        assertEquals("ab12", repo.vaultMeta.value!!.verifier)
        assertEquals(listOf("host:h1"), repo.pending.value.map { it.key })
        // The push made under vault-1 was not applied: the host stays queued and the server has no
        // host records.
        assertNull(syncStoreOf(account).records["host"])

        // The credentials are a var that the repository reads again on the next sync, so switching
        // to the server's vault lets the queued push go through.
        credentials.vaultId = "vault-2"
        repo.refresh(force = true)
        assertTrue(repo.pending.value.isEmpty())
        assertEquals(setOf("h1"), syncStoreOf(account).records["host"]!!.keys)
    }
}
