package ai.mainfunc.terminal.data.sync

import ai.mainfunc.terminal.data.sync.dto.CloudCommandNote
import ai.mainfunc.terminal.data.sync.dto.CloudGroup
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.CloudIdentity
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import ai.mainfunc.terminal.http.Http
import ai.mainfunc.terminal.http.SessionCredentials
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.syncStoreOf
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.TimeUnit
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
        var items = emptyList<PendingPush>()
        override fun load() = items
        override fun save(pending: List<PendingPush>) { items = pending }
        override fun clear() { items = emptyList() }
    }

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = ApiServer().start()
        account = server.accountFor("sync@example.com")
        session = server.newSession(account)
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun transport(): SyncTransport = SyncApi(Http(server.origin) { session.id })

    private fun thisDevice(credentials: SessionCredentials = Credentials(session.id)) = SyncRepository(
        transport(), HostCacheStore(context), EncryptedPendingPushStore(context), credentials, EncryptedCloudSettingsStore(context),
    )

    private fun otherDevice() = SyncRepository(transport(), null, MemoryQueue(), Credentials(session.id))

    private fun host(id: String, label: String, updatedAt: Long, extra: JsonObject? = null) =
        CloudHost(id, label, "10.0.0.1", 22, null, null, listOf("t"), null, null, null, null, extra, null, updatedAt, null)

    private fun ready(repo: SyncRepository) = repo.state.value as SyncRepository.State.Ready

    @Test
    fun changesArePushedAndWhatTheServerHoldsIsPulledIntoTheCache() = runBlocking {
        val repo = thisDevice()
        val commands = buildJsonObject { put("startup_commands", buildJsonArray { add(buildJsonObject { put("id", "c1"); put("command", "htop") }) }) }
        repo.upsertHost(host("h1", "web", 1000, commands))
        repo.upsertHost(host("h2", "db", 1000))
        repo.upsertGroup(CloudGroup("g1", "prod", null, null, null, 1000))
        repo.upsertIdentity(Json.decodeFromString(CloudIdentity.Companion.serializer(), """{"id":"i1","label":"root","username":"root","password":"pw","updated_at":1000}"""))
        repo.upsertSnippet(CloudSnippet("s1", "disk", "df -h", null, null, null, listOf("h1"), 1000, null))
        repo.upsertCommandNote(CloudCommandNote("n1", "h1", "c1", "watch load"), 0L)
        repo.pushSettings("""{"app":{"startup_commands_singleton_default":true}}""")
        assertEquals(7, repo.pending.value.size)

        repo.refresh(force = true)
        assertTrue(repo.pending.value.isEmpty())
        val held = syncStoreOf(account)
        assertEquals(setOf("h1", "h2"), held.records["host"]!!.keys)
        assertEquals(commands, held.records["host"]!!["h1"]!!["extra"])

        // Another device deletes a host and adds one; this device's next sync takes both.
        val other = otherDevice()
        other.refresh(force = true)
        other.deleteHost("h2")
        other.upsertHost(host("h3", "cache", 2000))
        other.push()
        repo.refresh(force = true)

        val cached = HostCacheStore(context).load()!!
        assertEquals(listOf("h1", "h3"), cached.hosts.map { it.id })
        assertEquals(listOf("g1"), cached.groups.map { it.id })
        assertEquals(listOf("i1"), cached.identities.map { it.identityId })
        assertEquals(listOf("s1"), cached.snippets.map { it.snippetId })
        assertEquals(listOf("watch load"), cached.commandNotes.map { it.text })
        assertTrue(cached.commandNotes.single().updatedAt > 0)
        assertEquals(cached, ready(repo).copy(isRefreshing = false))
        assertEquals("""{"app":{"startup_commands_singleton_default":true}}""", EncryptedCloudSettingsStore(context).load())
    }
}
