/*
 * Runs the session start sequence. It clears loading and any pending connect, then stops unless
 * both the enabled and ready flags are true. It then pulls tmux tabs in the repository scope, sets
 * up the session, and stores the collected tabs. A deferred connect is armed last and loading is
 * set back to true, so an early return leaves loading false.
 */
package app.terminal.ui

import android.content.Context
import android.view.View
import ai.mainfunc.terminal.data.sync.CloudMetaSource
import androidx.compose.runtime.MutableState
import ai.mainfunc.terminal.mesh.MeshRepository
import app.terminal.storage.UserSettings
import app.terminal2.TerminalSessionManager
import app.vault.crypto.SettingsState
import kotlinx.coroutines.launch
import tmux.TmuxRepository

internal class SessionStarter(
    private val session: TerminalSessionManager,
    private val settings: TmuxRepository,
    private val loading: MutableState<Boolean>,
    private val enabledFlag: MutableState<Boolean>,
    private val readyFlag: MutableState<Boolean>,
    private val callback: UserSettings,
    private val syncService: CloudMetaSource,
    private val keys: Set<String>,
    private val pendingFlag: MutableState<Boolean>,
    private val items: List<String>,
    private val options: MeshRepository,
    private val rootView: View,
    private val context: Context,
    private val listener: SettingsState,
    private val count: Int?,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val timeoutMillis: Long,
    private val connection: androidx.compose.ui.unit.Density,
    private val scale: Float,
    private val flagC: MutableState<Boolean>,
    private val flagD: MutableState<Boolean>,
    private val flagE: MutableState<Boolean>,
    private val flagF: MutableState<Boolean>,
    private val flagG: MutableState<Boolean>,
    private val flagH: MutableState<Boolean>,
    private val title: String,
    private val extra: MutableState<Boolean>,
) {
    suspend fun start() {
        // These are cleared first, so a run that stops at the guard below leaves loading false and
        // pendingConnect null.
        loading.value = false
        session.pendingConnect = null
        if (!enabledFlag.value || !readyFlag.value) return
        // Captured before launching, so the pull receives the epoch read at this point rather than
        // one read later inside the coroutine.
        val epoch = settings.epoch
        // Runs in the repository's own scope and waits for it to finish.
        settings.scope.launch { pullTmuxTabs(settings, epoch) }.join()
        setUpSession(
            settings, callback, session, syncService, keys, pendingFlag, items, options, rootView, context, listener, count,
            stateA, stateB, timeoutMillis, connection, scale, flagC, flagD, flagE, flagF, flagG, flagH, title, extra
        )
        // parkedCache takes a fresh collection of the tabs after setup has run.
        session.parkedCache = collectTabs(session)
        // A push of the current tabs is queued with forceDurableBaseline set only when the
        // repository has no local tab state. It uses a second collectTabs call rather than
        // parkedCache.
        if (!settings.hasLocalTabState()) {
            settings.enqueuePush(collectTabs(session), forceDurableBaseline = true)
        }
        // Assigned after setup and caching, so pendingConnect is non-null only once the whole
        // sequence has finished.
        session.pendingConnect = DeferredAction2(session, callback, settings, 13)
        loading.value = true
    }
}
