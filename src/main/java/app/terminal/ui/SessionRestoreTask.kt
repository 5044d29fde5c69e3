/*
 * Bundles four suspending jobs behind one invoke, chosen by a kind fixed at construction: an SFTP
 * listing for a cloud VM, a reset of app state through a fixed series of named vault steps, an
 * anchor drag, and a session worker run. The untyped target, argument and extra fields are cast in
 * invoke according to kind, so each construction must pair the kind with matching types. Kinds 1
 * and 2 come from their own constructors, and any other kind is chosen through the three-argument
 * constructor.
 */
package app.terminal.ui

import ai.mainfunc.terminal.App
import android.util.Log
import androidx.compose.material3.internal.a_2
import androidx.glance.session.SessionWorker
import app.anchors.AnchorDragAction
import app.anchors.AnchorDragBlock
import app.anchors.AnchorDragState
import app.anchors.AnchorInputs
import app.draberel.DrabeRelRepository
import app.draberel.EntryFilter
import app.crossdevice.SyncIdle
import app.effects.EffectFactory
import app.glance.LockingSessionStore
import app.glance.SessionCleanup
import app.glance.SessionLookup
import app.glance.WorkTimer
import app.glance.runtime.runSession
import app.glance.state.GlanceSession
import app.identity.WidgetTask
import app.tasks.AppMaintenanceTask
import app.tasks.DispatchTask
import app.tasks.StartupTask
import app.terminal.remote.SftpConnector
import app.terminal.remote.SftpListTask
import app.ui.VaultService
import app.vpn.TunnelIdle
import app.work.WorkData
import app.work.WorkSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class SessionRestoreTask private constructor(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
    private val extra: Any?,
) {

    constructor(app: App, vault: VaultService) : this(1, app, vault, null)

    constructor(target: Any?, argument: Any?, kind: Int) : this(kind, target, argument, null)

    constructor(state: AnchorDragState, dragTarget: Any?, action: AnchorDragAction) :
        this(2, state, dragTarget, action)

    /**
     * Every kind other than 0, 1 or 2 falls to the worker branch, so 3 and -1 both run
     * runWorkerSession. If the stored values do not match the kind, the casts throw.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        // A null argument fails the non-null String cast before browse runs.
        0 -> browse(target as DrabeRelRepository?, argument as String)
        1 -> restoreSessions(target as App, argument as VaultService)
        2 -> drag(target as AnchorDragState, argument, extra as AnchorDragAction)
        else -> runWorkerSession(target as SessionWorker, argument as WorkTimer)
    }

    private suspend fun browse(
        repository: DrabeRelRepository?,
        vmId: String,
    ): Any? {
        // Fails before any credentials are fetched or any connection is attempted.
        if (repository == null) {
            throw IllegalArgumentException("cloud-vm browse without a DrabeRelRepository")
        }
        val connector = SftpConnector()
        val credentials = repository.sshCredentials(vmId)
        // The credentials are fetched on the caller's context, and only the listing itself moves
        // to the IO dispatcher.
        return withContext(Dispatchers.IO, SftpListTask(credentials, EntryFilter(28)))
    }

    private suspend fun restoreSessions(
        app: App,
        vault: VaultService,
    ): Unit {
        // Read before any reset step runs, so the identity steps at the end receive the value from
        // before this call.
        val sessionsDir = app.settings.sessionsDir()
        vault.runStep("sessions", StartupTask(app, 5))
        vault.runStep("forwards", AppMaintenanceTask(app, 2))
        vault.runStep("transfers", StartupTask(app, 6))
        vault.runStep("vpn", StartupTask(app, 7))
        val tunnel = app.tunnelState
        // Locking the tunnel object makes all these fields change as one block for other code that
        // locks the same object. Clearing the three pending flags leaves no queued start, stop or
        // restart.
        synchronized(tunnel) {
            tunnel.config = null
            tunnel.endpoint = null
            tunnel.started = false
            tunnel.connected.value = false
            tunnel.lastError = null
            tunnel.session.value = null
            tunnel.status.value = TunnelIdle
            tunnel.reconnecting.value = false
            tunnel.stats.value = null
            tunnel.address.value = null
            tunnel.pendingStart = false
            tunnel.pendingStop = false
            tunnel.pendingRestart = false
        }
        // Each step label passed to runStep pairs with a task code, so reordering or renaming
        // these lines changes which work runs under which name.
        vault.runStep("host_cache", AppMaintenanceTask(app, 3))
        vault.runStep("thumbnails", AppMaintenanceTask(app, 4))
        vault.runStep("note_trash", AppMaintenanceTask(app, 5))
        vault.runStep("drafts", AppMaintenanceTask(app, 6))
        vault.runStep("sync", AppMaintenanceTask(app, 7))
        vault.runStep("tmux", AppMaintenanceTask(app, 0))
        vault.runStep("settings", AppMaintenanceTask(app, 1))
        app.drabeRelRepository().resetSignOutState()
        app.meshRepository().resetSignOutState()
        val crossDeviceSync = app.crossDeviceSync
        // The generation is incremented rather than reset, so afterwards it differs from any value
        // read before this call, barring overflow.
        crossDeviceSync.generation++
        crossDeviceSync.state.value = SyncIdle
        app.pendingRequest.value = null
        app.pendingPrivPromptCommands.clear()
        // The identity steps only run when an id is known.
        if (!sessionsDir.isNullOrBlank()) {
            vault.runStep("vm_identity", WidgetTask(app, sessionsDir, 1))
            vault.runStep("mesh_identity", DispatchTask(app, sessionsDir, 0))
        }
    }

    private suspend fun drag(
        state: AnchorDragState,
        dragTarget: Any?,
        action: AnchorDragAction,
    ): Unit {
        state.setDragTarget(dragTarget)
        a_2.a(AnchorInputs(state, 1), AnchorDragBlock(action, state))
    }

    private suspend fun runWorkerSession(
        worker: SessionWorker,
        timer: WorkTimer,
    ): Any? {
        // The store must be a LockingSessionStore or this cast throws, and the lookup runs inside
        // its lock.
        val session = (worker.k_3 as LockingSessionStore).withLock(SessionLookup(worker)) as GlanceSession?
        if (session == null) {
            val attempt = worker.j.c
            val key = worker.n
            // A missing session fails the work only when attempt is 0. On any later attempt it
            // logs a warning and reports success with empty data.
            if (attempt == 0) {
                throw IllegalStateException("No session available for key $key")
            }
            Log.w("GlanceSessionWorker", "SessionWorker attempted restart but Session is not available for $key")
            return WorkSuccess(WorkData.EMPTY)
        }
        try {
            runSession(timer, worker.a, session, worker.l, EffectFactory(19, worker))
        } finally {
            // Cleanup must finish even when the work was cancelled.
            withContext(NonCancellable, SessionCleanup(worker, session))
        }
        // This line is reached only if runSession returns normally. An exception from runSession
        // propagates after the cleanup has run.
        return WorkSuccess(WorkData.EMPTY)
    }
}
