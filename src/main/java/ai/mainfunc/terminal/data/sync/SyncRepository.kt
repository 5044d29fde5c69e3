package ai.mainfunc.terminal.data.sync

import ai.mainfunc.terminal.data.sync.dto.CloudCommandNote
import ai.mainfunc.terminal.data.sync.dto.CloudGroup
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.CloudIdentity
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import ai.mainfunc.terminal.data.sync.dto.NoteConflict
import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.SyncResponse
import ai.mainfunc.terminal.data.sync.dto.SyncResultItem
import ai.mainfunc.terminal.data.sync.dto.copy
import ai.mainfunc.terminal.data.sync.dto.decodeCommandNote
import ai.mainfunc.terminal.data.sync.dto.encodeDeleteNoteData
import ai.mainfunc.terminal.data.sync.dto.encodeUpsertNoteData
import ai.mainfunc.terminal.data.sync.dto.rankBetween
import ai.mainfunc.terminal.http.SessionCredentials
import app.sync.rewriteHost
import app.vault.crypto.JobGuard
import android.util.Log
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

private const val LOG_TAG = "Terminal.SyncRepo"

// Status code for a vault generation mismatch.
private const val STATUS_VAULT_GENERATION_MISMATCH = -20

/** The platform the settings blob is pushed under. */
private const val SETTINGS_PLATFORM = "android"

/**
 * The cloud mirror of hosts, groups, identities, snippets, command notes and the settings blob.
 *
 * Every local change is applied to [state] and the host cache at once; when cloud sync is on
 * (a signed-in session) it is also queued as a [PendingPush] under `type:id`, a later change of
 * the same record replacing the queued one. [refresh] pushes the queue, then pulls what the
 * server holds and makes it the new mirror, with the still-queued changes laid over it. A push
 * that fails stays queued and goes out with the next refresh; a note the server answers with a
 * conflict lands in [conflicts] for the user to resolve.
 */
open class SyncRepository(
    private val transport: SyncTransport,
    val cache: HostCacheStore?,
    private val pendingStore: PendingPushStore,
    private val credentials: SessionCredentials? = null,
    private val settingsStore: CloudSettingsStore? = null,
) {
    sealed interface State {
        data object Idle : State
        data object Pulling : State
        data class Ready(
            val hosts: List<CloudHost> = emptyList(),
            val identities: List<CloudIdentity> = emptyList(),
            val groups: List<CloudGroup> = emptyList(),
            val snippets: List<CloudSnippet> = emptyList(),
            val commandNotes: List<CloudCommandNote> = emptyList(),
            val commandNotesSupported: Boolean = false,
            val isRefreshing: Boolean = false,
        ) : State
        data class Failed(val message: String) : State
    }

    /** Work that must run one at a time after what was submitted before it ([observe] runs it). */
    class WorkQueue {
        private val channel = Channel<suspend () -> Unit>(Channel.UNLIMITED)

        fun submit(task: suspend () -> Unit) {
            channel.trySend(task)
        }

        internal suspend fun run() {
            for (task in channel) {
                runCatching { task() }.onFailure { Log.w(LOG_TAG, "Queued sync work failed error:${it.message}") }
            }
        }
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    private val _conflicts = MutableStateFlow<List<NoteConflict>>(emptyList())
    val conflicts: StateFlow<List<NoteConflict>> = _conflicts.asStateFlow()

    private val _pending = MutableStateFlow<List<PendingPush>>(emptyList())
    val pending: StateFlow<List<PendingPush>> = _pending.asStateFlow()

    /** True while the last push attempt failed and changes are still waiting to go out. */
    private val _pushBlocked = MutableStateFlow(false)
    val pushBlocked: StateFlow<Boolean> = _pushBlocked.asStateFlow()

    private val _vaultMeta = MutableStateFlow<CloudVaultMeta?>(null)
    val vaultMeta: StateFlow<CloudVaultMeta?> = _vaultMeta.asStateFlow()

    /** Serializes host rewrites (updateHost). */
    val mutex = Mutex()

    /** Serializes pushes and pulls. */
    private val syncLock = Mutex()

    /** Lets a vault rotation run with no sync in flight ([exclusively]). */
    private val guard = JobGuard()

    /** Set when the mirror must be pulled again in full (after a vault rotation). */
    @Volatile
    var needsFullSync = false

    /** Bumped when the mirror is dropped (sign-out); work begun under an older value is stale. */
    @Volatile
    var generation = 0
        private set

    /** Receives the cloud settings blob each pull brings. */
    var blobHandler: ((String) -> Unit)? = null

    val queue = WorkQueue()

    /** The host list App reads: hosts are loaded once [state] is [State.Ready]. */
    val hostListing: SyncRepository get() = this

    @Volatile
    private var pendingLoaded = false

    /** False until a pull succeeded in this process, so the cloud settings basis is unknown. */
    @Volatile
    private var settingsPulled = false

    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    fun isCloudSyncEnabled(): Boolean = !credentials?.sessionId.isNullOrBlank()

    /** Runs the queued work; App starts it once for the process. */
    suspend fun observe() {
        loadCached()
        queue.run()
    }

    /** Queues a push of whatever is waiting. */
    fun scheduleUpload() {
        queue.submit { push() }
    }

    /** Shows the cached mirror until the first pull lands. */
    fun loadCached() {
        if (_state.value != State.Idle && _state.value !is State.Failed) return
        cache?.load()?.let { _state.value = it }
    }

    suspend fun reconcile(force: Boolean) = refresh(force)

    /** Pushes the queue, then pulls. A non-forced refresh is skipped while one is running. */
    suspend fun refresh(force: Boolean = false) {
        if (!force && !needsFullSync && syncLock.isLocked) return
        guard.withJob { syncLock.withLock { refreshLocked() } }
    }

    suspend fun syncNow(force: Boolean) = refresh(force)

    /** Queues a full sync. */
    fun requestSync() {
        queue.submit { refresh(true) }
    }

    /** Waits for the sync in flight; with [flush], pushes what is queued first. */
    suspend fun awaitIdle(flush: Boolean = false) {
        if (flush) push()
        syncLock.withLock { }
    }

    /** Runs [block] once the running sync is done, with no sync starting meanwhile. */
    suspend fun <T> exclusively(block: suspend () -> T): T = guard.runExclusive(block)

    /** The account's current vault meta, as the server holds it now. */
    suspend fun fetchMeta(): CloudVaultMeta {
        val startGeneration = generation
        val response = withContext(Dispatchers.IO) { transport.pull() }
        val meta = response.data.firstNotNullOfOrNull { it.vaultMeta } ?: throw IllegalStateException("No cloud vault meta")
        if (startGeneration == generation) _vaultMeta.value = meta
        return meta
    }

    private suspend fun refreshLocked() {
        if (!isCloudSyncEnabled()) {
            loadCached()
            return
        }
        val startGeneration = generation
        val before = _state.value
        _state.value = if (before is State.Ready) before.copy(isRefreshing = true) else State.Pulling
        try {
            try {
                pushLocked()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
            }
            val response = withContext(Dispatchers.IO) { transport.pull() }
            if (startGeneration != generation) return
            applyPull(response)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.w(LOG_TAG, "Sync refresh failed error:${e.message}")
            val now = _state.value
            _state.value = if (now is State.Ready) now.copy(isRefreshing = false)
            else State.Failed(e.message ?: e.javaClass.simpleName)
        }
    }

    private fun applyPull(response: SyncResponse) {
        val item = response.data.firstOrNull { it.action == "pull" } ?: response.data.firstOrNull()
        if (item == null) {
            val now = _state.value
            _state.value = if (now is State.Ready) now.copy(isRefreshing = false) else State.Ready()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val notes = (item.commandNotes as List<JsonObject>?)
        @Suppress("UNCHECKED_CAST")
        val pulled = State.Ready(
            hosts = item.hosts as List<CloudHost>,
            identities = item.identities as List<CloudIdentity>,
            groups = item.groups as List<CloudGroup>,
            snippets = item.snippets as List<CloudSnippet>,
            commandNotes = notes?.mapNotNull { decodeCommandNote(it) }.orEmpty(),
            commandNotesSupported = notes != null,
        )
        val ready = overlayPending(pulled)
        _state.value = ready
        cache?.save(ready)
        item.vaultMeta?.let { _vaultMeta.value = it }
        item.settings?.let { blob ->
            settingsStore?.save(blob)
            blobHandler?.invoke(blob)
        }
        settingsPulled = true
        needsFullSync = false
        Log.i(LOG_TAG, "Sync pulled hosts:${ready.hosts.size} snippets:${ready.snippets.size} notes:${ready.commandNotes.size}")
    }

    /** The pulled mirror with the changes still waiting to be pushed laid over it. */
    private fun overlayPending(pulled: State.Ready): State.Ready {
        var ready = pulled
        for (push in loadPending()) {
            ready = when (val action = push.action) {
                is SyncAction.Upsert -> when (action.type) {
                    "host" -> decode(CloudHost.serializer(), action.data)
                        ?.let { h -> ready.copy(hosts = ready.hosts.replacing(h) { it.id == h.id }) } ?: ready
                    "snippet" -> decode(CloudSnippet.serializer(), action.data)
                        ?.let { s -> ready.copy(snippets = ready.snippets.replacing(s) { it.snippetId == s.snippetId }) } ?: ready
                    "group" -> decode(CloudGroup.serializer(), action.data)
                        ?.let { g -> ready.copy(groups = ready.groups.replacing(g) { it.id == g.id }) } ?: ready
                    "identity" -> decode(CloudIdentity.serializer(), action.data)
                        ?.let { i -> ready.copy(identities = ready.identities.replacing(i) { it.identityId == i.identityId }) } ?: ready
                    else -> ready
                }
                is SyncAction.Delete -> when (action.type) {
                    "host" -> ready.copy(hosts = ready.hosts.filterNot { it.id == action.id })
                    "snippet" -> ready.copy(snippets = ready.snippets.filterNot { it.snippetId == action.id })
                    "group" -> ready.copy(groups = ready.groups.filterNot { it.id == action.id })
                    "identity" -> ready.copy(identities = ready.identities.filterNot { it.identityId == action.id })
                    else -> ready
                }
                is SyncAction.UpsertNote -> decodeCommandNote(action.data)
                    ?.let { n -> ready.copy(commandNotes = ready.commandNotes.replacing(n) { it.id == n.id }) } ?: ready
                is SyncAction.DeleteNote -> {
                    val id = (action.data["id"] as? kotlinx.serialization.json.JsonPrimitive)?.content
                    ready.copy(commandNotes = ready.commandNotes.filterNot { it.id == id })
                }
                else -> ready
            }
        }
        return ready
    }

    private fun <T> decode(serializer: KSerializer<T>, data: JsonObject): T? =
        runCatching { json.decodeFromJsonElement(serializer, data) }.getOrNull()

    private fun <T> encode(serializer: KSerializer<T>, value: T): JsonObject =
        json.encodeToJsonElement(serializer, value) as JsonObject

    // ---- the push queue ----

    private fun loadPending(): List<PendingPush> {
        if (!pendingLoaded) {
            pendingLoaded = true
            _pending.value = pendingStore.load()
        }
        return _pending.value
    }

    private fun storePending(next: List<PendingPush>) {
        _pending.value = next
        pendingStore.save(next)
    }

    /**
     * Queues [action] under `type:id`, replacing what was queued for the same record, and, with
     * [schedule], queues a push.
     */
    fun enqueue(type: String, id: String, action: SyncAction, schedule: Boolean = true) {
        val key = "$type:$id"
        synchronized(this) {
            storePending(loadPending().filterNot { it.key == key } + PendingPush(key, action, null))
        }
        Log.d(LOG_TAG, "Push queued key:$key")
        if (schedule) scheduleUpload()
    }

    /** Pushes what is queued. */
    suspend fun push() {
        guard.withJob { syncLock.withLock { pushLocked() } }
    }

    private suspend fun pushLocked() {
        if (!isCloudSyncEnabled()) return
        val batch = loadPending()
        if (batch.isEmpty()) {
            _pushBlocked.value = false
            return
        }
        val responses = try {
            withContext(Dispatchers.IO) { transport.execute(batch.map { it.action }, credentials?.vaultId) }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            // Nothing left the queue: the whole batch goes out again with the next attempt.
            Log.w(LOG_TAG, "Push failed count:${batch.size} error:${e.message}")
            _pushBlocked.value = true
            throw e
        }
        val done = HashSet<String>()
        var index = 0
        for (response in responses) {
            if (response.status == STATUS_VAULT_GENERATION_MISMATCH) {
                // The vault changed under this device: the rest stays queued until a pull brings
                // the current vault meta.
                Log.w(LOG_TAG, "Push refused reason:vault_generation_mismatch")
                break
            }
            for (result in response.data) {
                val push = batch.getOrNull(index++) ?: break
                if (handleResult(push, result)) done += push.key
            }
        }
        synchronized(this) {
            storePending(loadPending().filterNot { it.key in done && batch.contains(it) })
        }
        _pushBlocked.value = _pending.value.isNotEmpty()
        Log.i(LOG_TAG, "Push done sent:${batch.size} accepted:${done.size}")
    }

    /** Applies one server answer; true when the push is settled (accepted or turned into a conflict). */
    private fun handleResult(push: PendingPush, result: SyncResultItem): Boolean {
        val action = push.action
        if (result.ok != false) {
            if (action is SyncAction.UpsertNote) {
                // The server stamps updated_at; the stored record is the base for the next edit.
                result.resultData?.let { decodeCommandNote(it) }?.let { applyRemoteNote(it) }
            }
            return true
        }
        val code = result.code ?: "rejected"
        return when (action) {
            is SyncAction.UpsertNote, is SyncAction.DeleteNote -> {
                val id = push.key.substringAfter(':')
                val ready = _state.value as? State.Ready
                val mine = (action as? SyncAction.UpsertNote)?.let { decodeCommandNote(it.data) }
                    ?: ready?.commandNotes?.firstOrNull { it.id == id }
                val conflict = NoteConflict(
                    id = id,
                    code = code,
                    mine = if (action is SyncAction.DeleteNote) null else mine,
                    minePendingDelete = action is SyncAction.DeleteNote,
                    theirs = result.current?.let { decodeCommandNote(it) },
                )
                _conflicts.value = _conflicts.value.filterNot { it.id == id } + conflict
                Log.w(LOG_TAG, "Note conflict id:$id code:$code")
                true
            }
            else -> {
                // A record the server refused (older than its copy, or deleted there) is dropped:
                // the pull brings the server's version.
                Log.w(LOG_TAG, "Push refused key:${push.key} code:$code")
                true
            }
        }
    }

    /** Pushes one queued change now; the retry of a push the user sees as failed. */
    suspend fun pushRetry(pendingPush: PendingPush) {
        if (loadPending().none { it.key == pendingPush.key }) return
        push()
    }

    // ---- local changes ----

    private inline fun updateReady(transform: (State.Ready) -> State.Ready): State.Ready? {
        val current = _state.value as? State.Ready ?: cache?.load() ?: State.Ready()
        val next = transform(current)
        _state.value = next
        cache?.save(next)
        return next
    }

    fun upsertHost(host: CloudHost) {
        updateReady { it.copy(hosts = it.hosts.replacing(host) { h -> h.id == host.id }) }
        Log.i(LOG_TAG, "Local upsert host id:${host.id}")
        if (isCloudSyncEnabled()) enqueue("host", host.id, SyncAction.Upsert("host", encode(CloudHost.serializer(), host)))
    }

    fun saveHost(host: CloudHost) = upsertHost(host)

    /** Replaces a host in the mirror and queues it, as [upsertHost] does. */
    fun replaceHost(host: CloudHost) = upsertHost(host)

    fun deleteHost(id: String) {
        updateReady { it.copy(hosts = it.hosts.filterNot { h -> h.id == id }) }
        Log.i(LOG_TAG, "Local delete host id:$id")
        if (!isCloudSyncEnabled()) {
            Log.d(LOG_TAG, "Skipping cloud delete host id:$id (local-only)")
        } else {
            enqueue("host", id, SyncAction.Delete("host", id), true)
        }
    }

    /**
     * Rewrites one host from its current copy: the mirror is brought up to date first, and the
     * rewrite is dropped when the mirror was reset meanwhile. A null from [transform] skips it.
     */
    suspend fun updateHost(
        hostId: String,
        transform: (CloudHost?) -> CloudHost?,
        onDone: ((CloudHost?) -> Unit)? = null,
    ) = rewriteHost(this, generation, transform, hostId, onDone)

    /** Rewrites one host from the copy in the mirror now; a null from [transform] skips it. */
    fun upsertHostRebased(hostId: String, transform: (CloudHost?) -> CloudHost?) {
        val current = (_state.value as? State.Ready)?.hosts?.find { it.id == hostId }
        transform(current)?.let { upsertHost(it) }
    }

    fun upsertSnippet(snippet: CloudSnippet) {
        updateReady { it.copy(snippets = it.snippets.replacing(snippet) { s -> s.snippetId == snippet.snippetId }) }
        if (isCloudSyncEnabled()) {
            enqueue("snippet", snippet.snippetId, SyncAction.Upsert("snippet", encode(CloudSnippet.serializer(), snippet)))
        }
    }

    fun deleteSnippet(id: String) {
        updateReady { it.copy(snippets = it.snippets.filterNot { s -> s.snippetId == id }) }
        Log.i(LOG_TAG, "Local delete snippet id:$id")
        if (!isCloudSyncEnabled()) {
            Log.d(LOG_TAG, "Skipping cloud delete snippet id:$id (local-only)")
        } else {
            enqueue("snippet", id, SyncAction.Delete("snippet", id), true)
        }
    }

    /**
     * Saves a note; [baseUpdatedAt] is the server's updated_at the edit started from (0 for a new
     * note), so the server can tell a concurrent edit. [migrated] notes are queued without a push.
     */
    fun upsertCommandNote(note: CloudCommandNote, baseUpdatedAt: Long, migrated: Boolean = false) {
        updateReady { it.copy(commandNotes = it.commandNotes.replacing(note) { n -> n.id == note.id }) }
        if (isCloudSyncEnabled()) enqueue("note", note.id, SyncAction.UpsertNote(encodeUpsertNoteData(note, baseUpdatedAt)), !migrated)
    }

    fun deleteCommandNote(id: String, baseUpdatedAt: Long) {
        updateReady { it.copy(commandNotes = it.commandNotes.filterNot { n -> n.id == id }) }
        if (isCloudSyncEnabled()) enqueue("note", id, SyncAction.DeleteNote(encodeDeleteNoteData(id, baseUpdatedAt)))
    }

    /** Takes the server's copy of a note into the mirror. */
    fun applyRemoteNote(note: CloudCommandNote) {
        updateReady { it.copy(commandNotes = it.commandNotes.replacing(note) { n -> n.id == note.id }) }
    }

    /**
     * Settles a note conflict with the user's choice: keep_mine, keep_theirs, keep_both or
     * confirm_delete. While the mirror is not ready the conflict stays listed.
     */
    fun resolveNoteConflict(conflict: NoteConflict, resolution: String) {
        val id = conflict.id
        val ready = _state.value as? State.Ready
        if (ready == null) {
            Log.w(LOG_TAG, "Note conflict resolution deferred id:$id reason:mirror_not_ready")
            return
        }
        Log.i(LOG_TAG, "Note conflict resolved id:$id code:${conflict.code} resolution:$resolution")
        // Removed first, so an unknown resolution still drops it.
        _conflicts.value = _conflicts.value.filterNot { it === conflict }
        val local = conflict.mine
        val remote = conflict.theirs
        when (resolution) {
            "keep_both" -> {
                if (local == null) return
                // The remote note is applied and the local one saved as a new note after it.
                if (remote != null) applyRemoteNote(remote)
                val after = remote?.sortKey ?: local.sortKey
                upsertCommandNote(local.copy(id = UUID.randomUUID().toString(), sortKey = rankBetween(after, null), updatedAt = 0L), 0L)
            }
            "keep_mine" -> {
                if (local == null) return
                upsertCommandNote(local, remote?.updatedAt ?: 0L)
            }
            "keep_theirs" -> {
                if (remote != null) {
                    applyRemoteNote(remote)
                    return
                }
                updateReady { it.copy(commandNotes = it.commandNotes.filterNot { n -> n.id == id }) }
            }
            "confirm_delete" -> deleteCommandNote(id, remote?.updatedAt ?: 0L)
            else -> Log.w(LOG_TAG, "Unknown note conflict resolution:$resolution id:$id")
        }
    }

    /** Saves the settings blob locally and queues it for the cloud. */
    fun pushSettings(blob: String) {
        settingsStore?.save(blob)
        if (isCloudSyncEnabled()) enqueue("settings", SETTINGS_PLATFORM, SyncAction.SetSettings(SETTINGS_PLATFORM, blob))
    }

    /** True while a local settings change waits to be pushed, so the local blob wins over a pull. */
    fun isAuthoritative(): Boolean = loadPending().any { it.action is SyncAction.SetSettings }

    /** True until a pull told what the cloud holds for the settings blob. */
    fun isBasisUnknown(): Boolean = isCloudSyncEnabled() && !settingsPulled

    /** Drops the mirror, the queue and the conflicts (sign-out). */
    fun clear() {
        generation++
        synchronized(this) {
            pendingLoaded = true
            _pending.value = emptyList()
            pendingStore.clear()
        }
        cache?.clear()
        settingsStore?.clear()
        settingsPulled = false
        _conflicts.value = emptyList()
        _pushBlocked.value = false
        _vaultMeta.value = null
        _state.value = State.Idle
        Log.i(LOG_TAG, "Sync mirror cleared")
    }
}

private inline fun <T> List<T>.replacing(item: T, same: (T) -> Boolean): List<T> {
    val index = indexOfFirst(same)
    return if (index < 0) this + item else toMutableList().also { it[index] = item }
}

/**
 * True both during a pull and while an already ready state refreshes.
 */
val SyncRepository.State.isSyncing: Boolean
    get() = this is SyncRepository.State.Pulling ||
        (this is SyncRepository.State.Ready && this.isRefreshing)
