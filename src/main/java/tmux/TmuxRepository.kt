package tmux

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.mergeSingletonDefaultIntoBlob
import ai.mainfunc.terminal.data.tmux.TmuxSessionsSync
import android.util.Log
import app.sync.CloudSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

// Tmux session records and open tabs, mirrored in the cloud settings blob.
class TmuxRepository(
    internal val syncClient: CloudMetaSource,
    // Tmux records live inside the cloud settings blob.
    private val settingsStore: CloudSettings,
    private val syncEnabledFlag: () -> Boolean
) {

    // Open tabs, stored under their own key with their own timestamp.
    private val localTabs = MutableStateFlow(
        OpenTmuxTabsJson.parseOpenTabs(
            settingsStore.preferences().getString(KEY_OPEN_TMUX_TABS, null)
        )
    )
    val localTabsFlow = localTabs.asStateFlow()

    // Adopts the open tabs carried by a settings blob when they are newer than the local ones.
    private fun adoptOpenTabs(blob: String) {
        val record = OpenTmuxTabsJson.parseOpenTabs(
            OpenTmuxTabsJson.parseJsonObject(blob)?.get(BLOB_FIELD_OPEN_TMUX_TABS)?.toString()
        ) ?: return
        // Parsing comes first, but nothing is adopted while sync is off.
        if (!syncEnabledFlag()) return
        val mine = localTabs.value
        // Equal timestamps keep the local tabs.
        if (mine != null && record.updatedAt <= mine.updatedAt) return
        settingsStore.preferences().edit()
            .putString(KEY_OPEN_TMUX_TABS, OpenTmuxTabsJson.serializeOpenTabs(record))
            .apply()
        localTabs.value = record
        Log.i(TAG, "Open tmux tabs adopted count:${record.recordIds.size} updated_at:${record.updatedAt}")
    }

    /**
     * Starts from the mirrored blob, or empty when it holds no readable sessions.
     */
    internal val _sessions = MutableStateFlow(
        TmuxSessionsSync.recordsFromBlob(settingsStore.readBlob()) ?: emptyList()
    )

    val sessionsFlow = _sessions.asStateFlow()

    private val _pendingRecords = MutableStateFlow<Set<String>>(emptySet())
    val pendingRecordsFlow = _pendingRecords.asStateFlow()

    private val _recordStates = MutableStateFlow<Map<String, Any>>(emptyMap())
    val recordStatesFlow = _recordStates.asStateFlow()

    // A pulled blob waits here, stamped with the epoch it was pulled in,
    // until applyPendingPull runs. A null blob confirms the current basis.
    private val pendingPull = AtomicReference<PendingPull?>(null)

    // True once the mirror holds the blob a pull brought.
    @Volatile private var cloudSynced = false

    fun clearPendingRecord(recordId: String) {
        if (recordId in _pendingRecords.value) {
            _pendingRecords.value = _pendingRecords.value - recordId
        }
    }

    fun applyPendingPull() {
        // getAndSet hands each pending pull to exactly one caller, so concurrent applies never
        // apply the same blob twice.
        val pull = pendingPull.getAndSet(null) ?: return
        // A pull stamped before a sign-out belongs to the previous account and is dropped
        // unapplied.
        if (pull.epoch != epoch) {
            Log.i(TAG, "Cloud tmux apply discarded: account switched mid-pull")
            return
        }
        val blob = pull.blob
        if (blob == null) {
            // No new blob: the current basis stands.
            cloudSynced = true
            return
        }
        // Malformed JSON yields null here rather than an exception.
        val settings = try {
            Json.parseToJsonElement(blob) as? JsonObject
        } catch (e: IllegalArgumentException) {
            null
        }
        // Pulled tabs are stored even when they are not adopted, so buildSettingsBlob can merge
        // them into later pushes.
        val rawTabs = settings?.get(BLOB_FIELD_OPEN_TMUX_TABS)?.toString()
        if (rawTabs != null) {
            settingsStore.preferences().edit()
                .putString(KEY_OPEN_TMUX_TABS_PULLED, rawTabs)
                .apply()
        }
        val tabsAuthoritative = syncClient.isAuthoritative()
        // Pulled tabs are adopted only when no local push is in flight.
        val adoptTabs = !tabsAuthoritative && pendingLocalPushes.get() == 0
        val incomingRecords = TmuxSessionsSync.recordsFromBlob(blob)
        // Null means the blob carries no readable session list. The local sessions are then merged
        // into the blob instead of the blob replacing them.
        if (incomingRecords == null) {
            val merged = TmuxSessionsSync.mergeIntoBlob(blob, _sessions.value)
            if (merged != null) {
                settingsStore.saveBlob(merged)
                // The mirror counts as synced only if reading it back returns exactly the bytes
                // just saved.
                cloudSynced = settingsStore.readBlob() == merged
                if (adoptTabs) adoptOpenTabs(blob)
            } else {
                Log.w(
                    TAG,
                    "Cloud settings blob unreadable — keeping the local mirror bytes:${blob.length}"
                )
                cloudSynced = false
            }
            return
        }
        // The mirror takes the cloud bytes even where local records win below. Those winners reach
        // the mirror and the cloud through pushSessions at the end.
        settingsStore.saveBlob(blob)
        cloudSynced = settingsStore.readBlob() == blob
        // Last-writer-wins per record by updated_at.
        val local = _sessions.value
        val keepLocalOnly = syncClient.isAuthoritative()
        var keptLocal = false
        val localById = local.associateBy { it.id }
        val merged = incomingRecords.map { toAdopt ->
            val mine = localById[toAdopt.id]
            // A tie goes to the cloud copy; local wins only when strictly newer. For example,
            // local 200 against cloud 200 adopts the cloud record.
            if (mine != null && mine.updatedAt > toAdopt.updatedAt) {
                keptLocal = true
                mine
            } else {
                toAdopt
            }
        }.toMutableList()
        // When the sync client is not authoritative, records missing from the cloud are dropped
        // from the result.
        if (keepLocalOnly) {
            // Records only known locally are kept.
            val cloudIds = incomingRecords.map { it.id }.toHashSet()
            local.filter { it.id !in cloudIds }.forEach {
                merged.add(it)
                keptLocal = true
            }
        }
        if (merged != _sessions.value) {
            _sessions.value = merged
            Log.i(TAG, "Applied cloud tmux sessions count:${merged.size} kept_local:$keptLocal")
        }
        if (adoptTabs) adoptOpenTabs(blob)
        if (keptLocal) {
            // Only records that overrode a cloud copy are logged as rejections.
            val cloudById = incomingRecords.associateBy { it.id }
            merged.forEach { record ->
                val cloudCopy = cloudById[record.id] ?: return@forEach
                if (record.updatedAt > cloudCopy.updatedAt) {
                    Log.i(
                        TAG,
                        "Cloud tmux record rejected (local newer) record_id:${record.id}" +
                            " local_updated_at:${record.updatedAt} cloud_updated_at:${cloudCopy.updatedAt}"
                    )
                }
            }
            // Pushes the merged list so local copies that beat the cloud are written back. It
            // pushes nothing while the basis is unknown and unsynced.
            pushSessions(merged)
        }
    }

    internal val updatedAtCounter = MutableStateFlow(0L)
    val updatedAtFlow = updatedAtCounter.asStateFlow()

    // Any tab state at all: local tabs, tabs in the mirrored blob, or pulled tabs.
    fun hasLocalTabState(): Boolean {
        // With no local tabs, a tab record in the mirrored blob or among the pulled tabs still
        // counts.
        if (localTabs.value == null) {
            val mirroredTabs = OpenTmuxTabsJson.parseJsonObject(settingsStore.readBlob())
                ?.get(BLOB_FIELD_OPEN_TMUX_TABS)?.toString()
            if (OpenTmuxTabsJson.parseOpenTabs(mirroredTabs) == null &&
                OpenTmuxTabsJson.parseOpenTabs(
                    settingsStore.preferences().getString(KEY_OPEN_TMUX_TABS_PULLED, null)
                ) == null
            ) {
                return false
            }
        }
        return true
    }

    // Bumped on sign-out; work stamped with an older epoch is discarded.
    @Volatile internal var epoch = 0
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Serializes settings writes.
    internal val pushLock = Mutex()

    // Local pushes still in flight.
    private val pendingLocalPushes = AtomicInteger(0)

    fun commitTabs(transform: (List<String>) -> List<String>, onComplete: (List<String>) -> Unit) {
        // The epoch is captured before launching. A sign-out in between still lets the tabs be
        // stored locally, but skips the blob write, the push and onComplete.
        val epoch = epoch
        scope.launch {
            // Shares the lock with enqueuePush and pushSingletonDefault, so settings writes never
            // interleave.
            pushLock.withLock {
                val next = transform(localTabs.value?.recordIds.orEmpty())
                val stored = OpenTmuxTabs(
                    System.currentTimeMillis(),
                    next
                )
                settingsStore.preferences().edit()
                    .putString(KEY_OPEN_TMUX_TABS, OpenTmuxTabsJson.serializeOpenTabs(stored))
                    .apply()
                localTabs.value = stored
                if (epoch == this@TmuxRepository.epoch) {
                    val blob = buildSettingsBlob(settingsStore.readBlob())
                    if (blob != null) {
                        settingsStore.saveBlob(blob)
                        syncClient.pushSettings(blob)
                    }
                }
                if (epoch == this@TmuxRepository.epoch) onComplete(next)
            }
        }
    }

    // Merges the local and pulled open tabs into a settings blob.
    fun buildSettingsBlob(blob: String): String? =
        OpenTmuxTabsJson.mergeSettingsJson(
            blob,
            localTabs.value,
            syncEnabledFlag(),
            settingsStore.preferences()
                .getString(KEY_OPEN_TMUX_TABS_PULLED, null)
        )

    // Applies any pending pull and, while the cloud basis is unknown, forces one refresh.
    // False when the epoch moved or the basis is still unknown.
    suspend fun applyIfCurrentEpoch(epoch: Int): Boolean {
        if (epoch != this.epoch) return false
        applyPendingPull()
        // refresh suspends, so the epoch is checked again and any pull scheduled meanwhile is
        // applied before deciding.
        if (!cloudSynced && syncClient.isBasisUnknown()) {
            syncClient.refresh(true)
        }
        if (epoch != this.epoch) return false
        applyPendingPull()
        if (!cloudSynced && syncClient.isBasisUnknown()) {
            Log.w(TAG, "Settings write deferred reason:cloud_basis_unknown")
            return false
        }
        return epoch == this.epoch
    }

    fun enqueuePush(records: List<TmuxSessionRecord>, synchronous: Boolean) {
        if (!syncEnabledFlag()) return
        val epoch = epoch
        // Only asynchronous pushes are counted, and only they hold back tab adoption during
        // applyPendingPull.
        if (!synchronous) pendingLocalPushes.incrementAndGet()
        scope.launch {
            try {
                pushLock.withLock {
                    if (applyIfCurrentEpoch(epoch)) pushSessions(records)
                }
            } finally {
                // The decrement sits in finally, so the counter returns to its prior value even
                // when the push throws.
                if (!synchronous) pendingLocalPushes.decrementAndGet()
            }
            // Bumped even when the push was skipped, as long as the epoch is unchanged.
            if (epoch == this@TmuxRepository.epoch) updatedAtCounter.update { it + 1 }
        }
    }

    fun pushSessions(records: List<TmuxSessionRecord>): Boolean {
        // Nothing is pushed while the cloud basis is unknown and no pull has been mirrored.
        if (!cloudSynced && syncClient.isBasisUnknown()) return false
        // Re-read the mirror at push time.
        val merged = TmuxSessionsSync.mergeIntoBlob(
            blob = settingsStore.readBlob(),
            records = records
        )?.let(::buildSettingsBlob) ?: run {
            // Reached when either the session merge or the tab merge returns null.
            Log.e(TAG, "Refusing settings push: mirrored blob unreadable")
            return false
        }
        settingsStore.saveBlob(merged)
        syncClient.pushSettings(merged)
        Log.i(
            TAG,
            "Tmux sessions push enqueued count:${records.size}"
        )
        return true
    }

    fun resetForSignOut() {
        // The epoch moves first, so in-flight work sees the mismatch before the state below is
        // cleared.
        epoch++
        localTabs.value = null
        _sessions.value = emptyList()
        _pendingRecords.value = emptySet()
        _recordStates.value = emptyMap()
        // A pull waiting from the old account is discarded.
        pendingPull.set(null)
        cloudSynced = false
        Log.i(TAG, "Tmux records reset on sign-out epoch:$epoch")
    }

    suspend fun pushSingletonDefault(newDefault: Boolean): Boolean {
        val epoch = epoch
        var pushed = true
        // The lock is released in finally, so a failed write never leaves it held.
        pushLock.lock()
        try {
            if (!applyIfCurrentEpoch(epoch)) {
                pushed = false
            } else if (epoch != this.epoch) {
                Log.i(TAG, "Singleton-default push discarded: account switched")
                pushed = false
            } else {
                val merged = mergeSingletonDefaultIntoBlob(settingsStore.readBlob(), newDefault)
                    ?.let(this::buildSettingsBlob)
                if (merged != null) {
                    settingsStore.saveBlob(merged)
                    syncClient.pushSettings(merged)
                    Log.i(TAG, "Singleton-default push enqueued value:$newDefault")
                } else {
                    Log.e(TAG, "Refusing singleton-default push: mirrored blob unreadable")
                    pushed = false
                }
            }
        } finally {
            pushLock.unlock()
        }
        // One increment after the lock, whichever branch ran.
        updatedAtCounter.update { it + 1 }
        return pushed
    }

    // Holds a pulled blob for the next apply; a null blob never replaces a pending one.
    fun schedulePull(blob: String?) {
        // A non-null blob always replaces a pending one; it is stamped with the epoch current at
        // scheduling.
        if (blob != null) pendingPull.set(PendingPull(epoch, blob))
        else pendingPull.compareAndSet(null, PendingPull(epoch, null))
        scope.launch { pushLock.withLock { applyPendingPull() } }
    }

    // Rewrites the record [recordId] with [transform] through [TmuxRecordRewriteJob]; a record
    // that is gone by then is skipped. [onComplete] gets the outcome.
    fun updateRecord(recordId: String, transform: (TmuxSessionRecord) -> TmuxSessionRecord, onComplete: ((WriteOutcome) -> Unit)?) =
        rewriteRecords({ records -> if (records.none { it.id == recordId }) null else records.map { if (it.id == recordId) transform(it) else it } }, onComplete)

    // Rewrites the whole record list (add, remove) through [TmuxRecordRewriteJob].
    fun rewriteRecords(transform: (List<TmuxSessionRecord>) -> List<TmuxSessionRecord>?, onComplete: ((WriteOutcome) -> Unit)?) {
        val job = TmuxRecordRewriteJob(this, onComplete, epoch, transform)
        scope.launch { job.run() }
    }

    fun commitWithCallbacks(recordId: String, transform: (List<String>) -> List<String>, onComplete: (List<String>, Boolean) -> Unit) {
        // Carries the count from transform to onComplete. Both run in one coroutine under
        // pushLock. If transform leaves ["a","b"] and recordId is "c", the count is 0 and
        // onComplete gets true.
        val remaining = Ref.IntRef()
        commitTabs({ tabs ->
            val next = transform(tabs)
            remaining.element = next.count { it == recordId }
            next
        }, { tabs ->
            onComplete(tabs, remaining.element == 0)
        })
    }

}

private const val TAG = "Terminal.TmuxRepo"
private const val KEY_OPEN_TMUX_TABS = "open_tmux_tabs_v1"
private const val KEY_OPEN_TMUX_TABS_PULLED = "pulled_open_tmux_tabs_v1"
// Field of the settings blob that carries the open tabs.
private const val BLOB_FIELD_OPEN_TMUX_TABS = "open_tmux_tabs"

// A pulled settings blob waiting for applyPendingPull, with the sign-out epoch it was pulled in.
internal class PendingPull(val epoch: Int, val blob: String?)
