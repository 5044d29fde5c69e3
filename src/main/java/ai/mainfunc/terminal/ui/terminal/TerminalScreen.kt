/*
 * Builds the signed-in main screen and the connect paths behind it. renderTerminalScreen runs
 * TerminalScreen inside a restart group of the composer it is given, and terminalScreenRecompose
 * runs renderTerminalScreen again. TerminalScreen collects the repositories' flows into state,
 * keeps one remembered state per sheet or dialog, and chooses between the host list and the active
 * tab through pickerOverride. Host, SFTP and tmux actions go through connectHost,
 * handleHostListItem and attachTmuxSession, which share one gate order: vault, then mesh, then
 * credentials, then a new tab. An action stopped by the locked vault is parked in
 * pendingHostAction and replayed by handlePendingHostAction after the unlock, and new terminals
 * are sized by terminalGrid from the cell size and area that TerminalTab reports.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.LineDraftStore
import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.WidgetTabDeepLink
import ai.mainfunc.terminal.data.draberel.DrabeRel
import ai.mainfunc.terminal.data.draberel.drabeRelLabel
import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.draberel.syntheticDrabeRelHost
import ai.mainfunc.terminal.data.mesh.isMeshHost
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.data.sync.CloudAppPrefs
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import ai.mainfunc.terminal.data.tmux.resolveTmuxHost
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.ssh.PortForwardManager
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.term.input.BarAction
import ai.mainfunc.terminal.term.input.ExpandedKeyPanel
import ai.mainfunc.terminal.term.input.FunctionKeyBar
import ai.mainfunc.terminal.term.input.FunctionKeyOrderEditor
import ai.mainfunc.terminal.term.input.LineComposerOverlay
import ai.mainfunc.terminal.term.input.ModifierKeyState
import ai.mainfunc.terminal.term.input.SnippetKeyBytes
import ai.mainfunc.terminal.term.input.TerminalInputCapture
import ai.mainfunc.terminal.term.input.applyModifiers
import ai.mainfunc.terminal.term.renderer.TerminalCanvas
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import ai.mainfunc.terminal.term.session.normalizeStartupCommand
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.ui.mesh.MeshSettingsRow
import ai.mainfunc.terminal.ui.sftp.DownloadsScreen
import ai.mainfunc.terminal.ui.sftp.SftpBrowserScreen
import ai.mainfunc.terminal.ui.theme.AppTheme
import ai.mainfunc.terminal.ui.vault.VaultUnlockDialog
import ai.mainfunc.terminal.update.PlayUpdateChecker
import ai.mainfunc.terminal.update.UpdateChecker
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.util.Consumer
import app.auth.SessionManager
import app.diagnostics.DiagnosticsUploader
import app.draberel.DrabeRelRepository
import app.mesh.AppThemeMode
import app.mesh.RunningState
import app.terminal.storage.NoteTrashStore
import app.tmux.TmuxBootstrap
import app.tmux.TmuxBootstrapInput
import app.vpn2.VpnController
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tmux.TmuxRepository
import tmux.TmuxSessionRecord

/** Group key of [renderTerminalScreen]'s restart group. */
private const val TERMINAL_SCREEN_KEY = -0x2c41e1d5

/** Terminal size used until the terminal area has been measured once. */
private const val DEFAULT_COLS = 80
/**
 * terminalGrid returns both defaults together whenever the cell size or the measured area is still
 * unknown.
 */
private const val DEFAULT_ROWS = 24

/**
 * The main screen once signed in: the host list, and the open sessions as tabs (terminal or
 * SFTP) with the host, command, snippet, note and port-forward sheets and the settings around
 * them. A plain function so that the Java screen and [TerminalScreenContent] can run it with a
 * [composer] of their own; it opens a restart group whose scope re-runs it through
 * [TerminalScreenKtExternalSyntheticLambda163].
 *
 * appVersion, buildChannel and deviceId are the signed-in account's email, display name and id
 * as the caller has them (null when it has none); the id is the mesh and vault owner. onDismiss
 * signs out. initialTab, initialPane, sessionCount and selectedIndex carry the caller's change
 * words and default mask ($changed, $changed1, $changed2, $default) as the restart lambdas capture
 * them; changed is this call's change word. stateFlow and showBanner are taken for the caller's
 * argument list and not read.
 */
fun renderTerminalScreen(
    syncRepository: SyncRepository,
    sessionsRepository: SessionsRepository,
    portForwardManager: PortForwardManager,
    downloadsRepository: DownloadsRepository,
    downloadsRunner: DownloadsRunner,
    tmpUploadCoordinator: TmpUploadCoordinator,
    vaultUnlockState: VaultUnlockState,
    settingsStore: SettingsStore,
    thumbnailStore: ThumbnailStore,
    noteTrashStore: NoteTrashStore,
    diagnosticsRepository: DiagnosticsUploader?,
    updateChecker: UpdateChecker?,
    playUpdateChecker: PlayUpdateChecker?,
    meshRepository: MeshRepository,
    vpnRepository: VpnController,
    tmuxSessionsRepository: TmuxRepository,
    drabeRelRepository: DrabeRelRepository,
    cloudAppPrefs: CloudAppPrefs,
    stateFlow: MutableStateFlow<*>,
    appVersion: String?,
    buildChannel: String?,
    deviceId: String?,
    showBanner: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier,
    authRepository: SessionManager?,
    initialTab: Int,
    initialPane: Int,
    sessionCount: Int,
    selectedIndex: Int,
    composer: Composer?,
    changed: Int,
) {
    // composer must not be null, because the !! throws. Everything the content composes falls
    // inside this group.
    val restart = composer!!.startRestartGroup(TERMINAL_SCREEN_KEY)
    // Only TerminalScreen's own arguments are captured here. stateFlow, showBanner and the four
    // change-word parameters reach only the restart lambda.
    val content: @Composable () -> Unit = {
        TerminalScreen(
            syncRepository, sessionsRepository, portForwardManager, downloadsRepository, downloadsRunner,
            tmpUploadCoordinator, vaultUnlockState, settingsStore, thumbnailStore, noteTrashStore, diagnosticsRepository, updateChecker,
            playUpdateChecker, meshRepository, vpnRepository, tmuxSessionsRepository, drabeRelRepository, cloudAppPrefs,
            appVersion, buildChannel, deviceId, onDismiss, modifier, authRepository,
        )
    }
    // A composable lambda is a (Composer, Int) -> Unit underneath; this is how a plain function
    // runs composable content with the composer it was given.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(restart, changed)
    // endRestartGroup returns null when nothing read in the group can invalidate it, and then no
    // restart is registered. Otherwise the scope runs again through
    // TerminalScreenKtExternalSyntheticLambda163, which is built with every argument of this call.
    @Suppress("UNCHECKED_CAST")
    restart.endRestartGroup()?.updateScope(
        TerminalScreenKtExternalSyntheticLambda163(
            syncRepository, sessionsRepository, portForwardManager, downloadsRepository, downloadsRunner,
            tmpUploadCoordinator, vaultUnlockState, settingsStore, thumbnailStore, noteTrashStore,
            diagnosticsRepository, updateChecker, playUpdateChecker, meshRepository, vpnRepository,
            tmuxSessionsRepository, drabeRelRepository, cloudAppPrefs, stateFlow, appVersion, buildChannel,
            deviceId, showBanner, onDismiss, modifier, authRepository, initialTab, initialPane, sessionCount,
            selectedIndex,
        ) as (Composer, Int) -> Unit,
    )
}

/** The restart of [renderTerminalScreen]: runs it again with the captured words, forced. */
fun terminalScreenRecompose(
    syncRepository: SyncRepository,
    sessionsRepository: SessionsRepository,
    portForwardManager: PortForwardManager,
    downloadsRepository: DownloadsRepository,
    downloadsRunner: DownloadsRunner,
    tmpUploadCoordinator: TmpUploadCoordinator,
    vaultUnlockState: VaultUnlockState,
    settingsStore: SettingsStore,
    thumbnailStore: ThumbnailStore,
    noteTrashStore: NoteTrashStore,
    diagnosticsRepository: DiagnosticsUploader?,
    updateChecker: UpdateChecker?,
    playUpdateChecker: PlayUpdateChecker?,
    meshRepository: MeshRepository,
    vpnRepository: VpnController,
    tmuxSessionsRepository: TmuxRepository,
    drabeRelRepository: DrabeRelRepository,
    cloudAppPrefs: CloudAppPrefs,
    stateFlow: MutableStateFlow<*>,
    appVersion: String?,
    buildChannel: String?,
    deviceId: String?,
    showBanner: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier,
    authRepository: SessionManager?,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int,
    composer: Composer?,
    force: Int?,
) = renderTerminalScreen(
    syncRepository, sessionsRepository, portForwardManager, downloadsRepository, downloadsRunner,
    tmpUploadCoordinator, vaultUnlockState, settingsStore, thumbnailStore, noteTrashStore, diagnosticsRepository,
    updateChecker, playUpdateChecker, meshRepository, vpnRepository, tmuxSessionsRepository, drabeRelRepository,
    cloudAppPrefs, stateFlow, appVersion, buildChannel, deviceId, showBanner, onDismiss, modifier, authRepository,
    changed, changed1, changed2, defaults, composer, changed or 1,
)

/**
 * Composes the main screen from the repositories' state. userEmail, userName and userId are the
 * caller's appVersion, buildChannel and deviceId. userId goes to mesh, restore, the tmux paths and
 * settings. onSignOut runs only after the sign-out confirmation. Each sheet and dialog is driven
 * by a remembered state in this function and is composed in the outer Box after the column, so it
 * draws over both the host list and the active tab.
 */
@Composable
private fun TerminalScreen(
    syncRepository: SyncRepository,
    sessionsRepository: SessionsRepository,
    portForwardManager: PortForwardManager,
    downloadsRepository: DownloadsRepository,
    downloadsRunner: DownloadsRunner,
    tmpUploadCoordinator: TmpUploadCoordinator,
    vaultUnlockState: VaultUnlockState,
    settingsStore: SettingsStore,
    thumbnailStore: ThumbnailStore,
    noteTrashStore: NoteTrashStore,
    diagnosticsRepository: DiagnosticsUploader?,
    updateChecker: UpdateChecker?,
    playUpdateChecker: PlayUpdateChecker?,
    meshRepository: MeshRepository,
    vpnRepository: VpnController,
    tmuxSessionsRepository: TmuxRepository,
    drabeRelRepository: DrabeRelRepository,
    cloudAppPrefs: CloudAppPrefs,
    userEmail: String?,
    userName: String?,
    userId: String?,
    onSignOut: () -> Unit,
    modifier: Modifier,
    authRepository: SessionManager?,
) {
    val context = LocalContext.current
    // The root view goes to the connect paths, which set keepScreenOn on it as a tab opens.
    val view = LocalView.current
    // Needed to turn the 44 dp function-bar reserve into pixels and to size new terminals.
    val density = LocalDensity.current
    // Sync writes launched from callbacks run in this scope and are cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // The holder itself, not only its value, is handed to the tmux attach paths, so an attach run
    // later from a callback reads the latest sync state.
    val syncStateHolder = syncRepository.state.collectAsState()
    val syncState = syncStateHolder.value
    // Passed to the host list as it is.
    val pushBlocked by syncRepository.pushBlocked.collectAsState()
    // The dialog near the end of the screen shows only the first of these conflicts at a time.
    val conflicts by syncRepository.conflicts.collectAsState()
    // The holder is kept for syncLineInputStates and the tmux attach paths, which read it after
    // composition.
    val sessionsState = sessionsRepository.sessions.collectAsState()
    val sessions = sessionsState.value
    // The line composer's state per tab; a tab without one gets its stored drafts back.
    val lineDraftStore = remember { LineDraftStore(context) }
    // Keyed by session id. Because the map is state-backed, adding an entry during composition
    // recomposes its readers.
    val lineInputStates = remember { mutableStateMapOf<Long, LineInputSessionState>() }
    // Runs again on every change to the list of open sessions.
    LaunchedEffect(sessions) { syncLineInputStates(lineInputStates, sessionsState, lineDraftStore) }
    // This id may name a session that is no longer in the list; activeSession is then null and the
    // host list shows.
    val activeId by sessionsRepository.activeId.collectAsState()
    // A key of the host items, so they are rebuilt after the vault locks or unlocks.
    val vaultState by vaultUnlockState.state.collectAsState()
    // Kept as a holder so the connect paths read mesh's state at the moment of the tap.
    val meshState = meshRepository.state.collectAsState()
    val recentConnections by settingsStore.recentConnections.collectAsState()
    val recentRich by settingsStore.recentRowsRich.collectAsState()
    val recentExpanded by settingsStore.recentSectionExpanded.collectAsState()
    // Read by the effect that sets the view's keepScreenOn flag.
    val keepScreenOn by settingsStore.keepScreenOnWhileConnected.collectAsState()
    // Kept as a holder so the host save reads the setting as it stands when the person saves.
    val encryptSecrets = settingsStore.encryptSecretsForSync.collectAsState()
    val terminalMargin = settingsStore.terminalHorizontalMargin.collectAsState()
    // Read by the closed-tab callback, the thumbnail sweep and the restore at the moment each
    // runs.
    val tmuxRecords = tmuxSessionsRepository.sessionsFlow.collectAsState()
    // Used to build Cloud VM hosts and to label tmux rows whose host is a Cloud VM.
    val cloudVms by drabeRelRepository.vmListFlow.collectAsState()
    // Set when a tmux record is edited, or when attaching finds that the record's host is gone;
    // TmuxSessionOverlays shows the editor while it is set.
    val editingTmuxRecord = remember { mutableStateOf<TmuxSessionRecord?>(null) }
    // Together with deletingTmux, these drive the tmux create and delete overlays.
    val creatingTmux = remember { mutableStateOf(false) }
    val deletingTmux = remember { mutableStateOf<TmuxSessionRecord?>(null) }
    val tmuxExpanded by settingsStore.tmuxSectionExpanded.collectAsState()
    val tmuxSortMode by settingsStore.tmuxSortMode.collectAsState()
    val tmuxOrder by settingsStore.tmuxSessionOrder.collectAsState()

    // What the connect path needs to size a new terminal: the measured terminal area, one cell's
    // size (packed width and height bits) and the height the function bar takes.
    val contentSizePx = remember { mutableStateOf(IntSize.Zero) }
    // Stays 0 until a terminal tab reports its cell metrics. terminalGrid treats 0 as unknown and
    // falls back to 80 by 24.
    var cellSize by remember { mutableLongStateOf(0L) }
    // The function bar's 44 dp in pixels; at density 2.75 this is 121 px.
    val functionBarReservePx = with(density) { 44.dp.toPx() }
    // Null unless mesh runs. The connect lambdas capture the value this composition saw.
    val meshSocksPort = (meshState.value as? RunningState)?.socksProxyPort

    // The host list shows over the tabs while pickerOverride holds, and always with no tab open.
    // A launch from a widget row or open-tab link shows the tab it asked for; a relaunch keeps what showed.
    val pickerOverride = rememberSaveable { mutableStateOf(WidgetTabDeepLink.tabIndex((context as? Activity)?.intent?.data) == null) }
    // So does a link to the running app that switched to a tab, which MainActivity makes its intent.
    DisposableEffect(context) {
        // The context is null-safe cast, so outside a ComponentActivity no listener is added.
        val activity = context as? ComponentActivity
        // The identity check passes only for the intent that is now the activity's own; any other
        // new intent leaves the host list as it is.
        val listener = Consumer<Intent> { if (it === activity?.intent) pickerOverride.value = false }
        activity?.addOnNewIntentListener(listener)
        // Removed when the screen leaves, or when the context changes and the effect restarts, so
        // no listener outlives it.
        onDispose { activity?.removeOnNewIntentListener(listener) }
    }
    // Set by the connect paths while the vault is locked. While it is set the unlock dialog shows,
    // and the action is replayed after the unlock.
    val pendingHostAction = remember { mutableStateOf<PendingHostAction?>(null) }
    // Set when a mesh host is tapped while mesh is not running; it shows the prompt to turn mesh
    // on.
    val meshDisabledPrompt = remember { mutableStateOf<HostListItem?>(null) }
    // A non-null draft shows the host editor; HostDraft() starts a new host.
    val editingDraft = remember { mutableStateOf<HostDraft?>(null) }
    // A draft saved with secret encryption on while the vault was locked; it is stored once the
    // unlock dialog succeeds.
    val pendingSave = remember { mutableStateOf<HostDraft?>(null) }
    // The id of the host whose settings screen is open; it is cleared if that host leaves the
    // snapshot.
    val settingsForHostId = remember { mutableStateOf<String?>(null) }
    // The command being edited or created, with the id of its host.
    var editingCommand by remember { mutableStateOf<EditingCommandTarget?>(null) }
    var deletingCommand by remember { mutableStateOf<Pair<HostListItem, StartupCommand>?>(null) }
    var noteTarget by remember { mutableStateOf<Pair<HostListItem, StartupCommand>?>(null) }
    // A host whose secrets the person asked to encrypt.
    val encryptCandidate = remember { mutableStateOf<HostListItem?>(null) }
    var portForwardOpen by remember { mutableStateOf(false) }
    var snippetsOpen by remember { mutableStateOf(false) }
    var downloadsOpen by remember { mutableStateOf(false) }
    var settingsOpen by remember { mutableStateOf(false) }
    val showSignOutConfirm = remember { mutableStateOf(false) }
    var deleteAccountOpen by remember { mutableStateOf(false) }
    // The singleton default for new commands. It is reloaded by updateSingletonDefault on every
    // sync state change and written by the settings toggle.
    val singletonDefault = remember { mutableStateOf(false) }
    LaunchedEffect(syncState) { updateSingletonDefault(cloudAppPrefs, singletonDefault) }

    // Null until sync is Ready; the lists taken from it fall back to empty.
    val ready = syncState as? SyncRepository.State.Ready
    // Keyed by a Boolean, so it runs when readiness flips, not on every new snapshot.
    LaunchedEffect(ready != null) { refreshDrabeRel(ready != null, drabeRelRepository) }
    // Rebuilt when the snapshot or the vault state changes.
    val items = remember(ready, vaultState) { ready?.hosts.orEmpty().map { it.toListItem() } }
    // A recent entry whose host is gone is dropped. One whose command is gone stays with a null
    // command and index -1; for example, commands [a, b] and a recent entry for b give index 1.
    val recentItems = remember(items, recentConnections) {
        recentConnections.mapNotNull { recent ->
            val item = items.firstOrNull { it.host.id == recent.hostId } ?: return@mapNotNull null
            val index = item.startupCommands.indexOfFirst { it.id == recent.commandId }
            RecentEntry(item, item.startupCommands.getOrNull(index), index, recent.recordedAt)
        }
    }
    // Once sync is ready, thumbnails of commands and tmux sessions that are gone are deleted.
    LaunchedEffect(ready, tmuxRecords.value) { sweepThumbnails(ready != null, items, thumbnailStore, tmuxRecords, ready?.hosts.orEmpty()) }
    // The screen stays on while a terminal is open and the setting asks for it.
    LaunchedEffect(sessions, keepScreenOn) { view.keepScreenOn = keepScreenOn && sessions.any { it is TerminalSessionEntry } }
    // Keyed by the user, so a sign-in as another user runs it again.
    LaunchedEffect(userId) { autoEnableMeshIfNeeded(meshRepository, userId) }
    VpnAutostartEffect(vpnRepository, settingsStore, syncRepository, drabeRelRepository, vaultUnlockState)
    // The tabs open when the app last ran come back once sync is ready.
    RestoreTabsEffect(
        ready != null, sessionsRepository, syncRepository, meshRepository, vaultUnlockState, settingsStore, cloudVms, userId,
        tmuxRecords, cellSize, density, functionBarReservePx, contentSizePx, terminalMargin, pickerOverride,
    )
    // A terminal tab closed by the person, or by its shell's clean exit, goes to the recently closed
    // section with its host and command; tmux tabs have their own section.
    LaunchedEffect(sessionsRepository) {
        // A close with no host id is not recorded. A command id that matches a tmux record is left
        // out, because tmux tabs are listed in their own section.
        val recordClosed = { hostId: String?, commandId: String? -> if (hostId != null && tmuxRecords.value.none { it.id == commandId }) settingsStore.recordRecentHost(hostId, commandId) }
        // Both callbacks are set once per repository. They read tmuxRecords when called, so they
        // see the records that exist then.
        sessionsRepository.onTerminalClosed = recordClosed
        // The clean-exit callback's third argument is ignored, and it records the tab the same way
        // a close does.
        sessionsRepository.onTerminalCleanExit = { hostId, commandId, _ -> recordClosed(hostId, commandId) }
    }

    // Each composition defines this again, with the cellSize and meshSocksPort it saw.
    fun connect(item: HostListItem, command: StartupCommand?) = connectHost(
        sessionsRepository, view, settingsStore, vaultUnlockState, meshSocksPort, meshState, meshDisabledPrompt,
        pickerOverride, userId, meshRepository, pendingHostAction, cellSize, density, functionBarReservePx,
        contentSizePx, terminalMargin, context, item, command,
    )
    // Built with the same state that handleHostListItem takes, apart from the item; it is cast to
    // (HostListItem) -> Unit where the host list takes it.
    val openSftp = TerminalScreenKtExternalSyntheticLambda10(
        vaultUnlockState, meshSocksPort, sessionsRepository, meshState, meshDisabledPrompt, userId, meshRepository,
        pendingHostAction, pickerOverride,
    )
    // Built with the arguments handleHostDraft takes, apart from the draft and the command. It
    // serves as both the plain save, with a null command, and "save and connect".
    val saveHostAndConnect = TerminalScreenKtExternalSyntheticLambda171(
        editingDraft, sessionsRepository, view, settingsStore, vaultUnlockState, meshSocksPort, meshState,
        meshDisabledPrompt, pickerOverride, userId, meshRepository, pendingHostAction, cellSize, density,
        functionBarReservePx, contentSizePx, terminalMargin, context, syncRepository, encryptSecrets, settingsForHostId,
    )
    // Null when no tab is active or the active id is stale, which brings up the host list.
    val activeSession = sessions.firstOrNull { it.id == activeId }
    // Attaches from the host list's tmux section and from the overlays; a rebuild calls
    // attachTmuxSession itself with a fresh nonce.
    val attachTmux: (TmuxSessionRecord) -> Unit = { record ->
        attachTmuxRecord(
            record, sessionsRepository, view, settingsStore, tmuxSessionsRepository, cloudVms, context,
            vaultUnlockState, meshSocksPort, pickerOverride, sessionsState, cellSize, density,
            functionBarReservePx, contentSizePx, terminalMargin, syncStateHolder, editingTmuxRecord,
            meshState, meshDisabledPrompt, userId, meshRepository, pendingHostAction,
        )
    }

    Box(modifier = modifier.fillMaxSize().background(AppTheme.colors.bgBase)) {
        // The open sessions' tabs sit above the host list and above the active session alike.
        Column(modifier = Modifier.fillMaxSize()) {
            // The strip is composed only while a session is open.
            if (sessions.isNotEmpty()) {
                // Closing a tab stops its port forwards first and then closes the session.
                // Selecting a tab also hides the host list.
                SessionTabStrip(
                    sessions = sessions,
                    activeId = activeId,
                    hostNameOnly = settingsStore.tabTitleHostNameOnly.collectAsState().value,
                    onHome = { pickerOverride.value = true },
                    onSelect = { sessionsRepository.switchTo(it); pickerOverride.value = false },
                    onClose = { portForwardManager.stopForSession(it); sessionsRepository.close(it) },
                )
            }
            // The host list shows while the person asked for it, or when no session is active.
            if (pickerOverride.value || activeSession == null) {
                // Each item is marked active when any open session shares its host id. The initial
                // is the first character of the name, or else of the email, in upper case, and is
                // empty when both are missing. A refresh starts the sync refresh and the Cloud VM
                // refresh as two separate coroutines. A new command gets a fresh id, an empty name
                // and text, and the current singleton default.
                HostListScreen(
                    syncState = syncState,
                    pushBlocked = pushBlocked,
                    items = items.map { item -> item.copy(isActive = sessions.any { it.hostId == item.host.id }) },
                    groups = ready?.groups.orEmpty(),
                    recentItems = recentItems,
                    thumbnailStore = thumbnailStore,
                    recentRichStyle = recentRich,
                    recentExpanded = recentExpanded,
                    onToggleRecentExpanded = { settingsStore.setRecentSectionExpanded(!recentExpanded) },
                    userInitial = (userName ?: userEmail)?.take(1)?.uppercase().orEmpty(),
                    localOnly = !syncRepository.isCloudSyncEnabled(),
                    hasSyncError = syncState is SyncRepository.State.Failed,
                    onRefresh = { scope.launch { refreshSync(syncRepository) }; scope.launch { terminalScreenRefreshCloudVms(drabeRelRepository) } },
                    onSettings = { settingsOpen = true },
                    onOpenDownloads = { downloadsOpen = true },
                    onHostClick = ::connect,
                    onHostSettings = { settingsForHostId.value = it.host.id },
                    onHostSftp = openSftp as (HostListItem) -> Unit,
                    onHostPortForward = { portForwardOpen = true },
                    onEncryptHost = { encryptCandidate.value = it },
                    onCommandEdit = { item, command -> editingCommand = EditingCommandTarget(item.host.id, command) },
                    onCommandDelete = { item, command -> deletingCommand = item to command },
                    onCommandNew = { item -> editingCommand = EditingCommandTarget(item.host.id, StartupCommand(newStartupCommandId(), "", "", singleton = singletonDefault.value), isNew = true) },
                    onCommandNote = { item, command -> noteTarget = item to command },
                    onAddHost = { editingDraft.value = HostDraft() },
                    tmuxRecords = tmuxRecords.value,
                    tmuxLiveRecordIds = sessions.mapNotNullTo(HashSet()) { (it as? TerminalSessionEntry)?.startupCommandId },
                    tmuxActiveRecordId = (activeSession as? TerminalSessionEntry)?.startupCommandId,
                    tmuxHostLabels = tmuxRecords.value.associate { record -> record.hostId to (items.firstOrNull { it.host.id == record.hostId }?.host?.label ?: drabeRelLabel(record.hostId, cloudVms) ?: record.hostId) },
                    tmuxExpanded = tmuxExpanded,
                    tmuxSortMode = tmuxSortMode,
                    tmuxManualOrder = tmuxOrder,
                    onToggleTmuxExpanded = { settingsStore.setTmuxSectionExpanded(!tmuxExpanded) },
                    onTmuxSortModeChange = settingsStore::setTmuxSortMode,
                    onTmuxManualOrderChange = settingsStore::setTmuxSessionOrder,
                    onTmuxConnect = attachTmux,
                    onTmuxEdit = { editingTmuxRecord.value = it },
                    onTmuxDelete = { deletingTmux.value = it },
                    onTmuxNew = { creatingTmux.value = true },
                    onTmuxRebuild = { record ->
                        attachTmuxSession(
                            sessionsRepository, view, settingsStore, tmuxSessionsRepository, cloudVms, context,
                            vaultUnlockState, meshSocksPort, pickerOverride, sessionsState, cellSize, density,
                            functionBarReservePx, contentSizePx, terminalMargin, syncStateHolder, editingTmuxRecord,
                            meshState, meshDisabledPrompt, userId, meshRepository, pendingHostAction, record,
                            UUID.randomUUID().toString(),
                        )
                    },
                )
            } else {
                // Only terminal and SFTP sessions have a pane; any other kind leaves the area
                // empty.
                when (activeSession) {
                    is TerminalSessionEntry -> TerminalTab(
                        entry = activeSession,
                        sessionsRepository = sessionsRepository,
                        settingsStore = settingsStore,
                        tmpUploadCoordinator = tmpUploadCoordinator,
                        downloadsRepository = downloadsRepository,
                        lineState = lineInputStates.getOrPut(activeSession.id) { LineInputSessionState() },
                        lineDraftStore = lineDraftStore,
                        overlay = { TabPaneOverlays(activeSession, items, syncRepository, downloadsRepository) },
                        snippets = ready?.snippets.orEmpty(),
                        onEditSnippets = { snippetsOpen = true },
                        onPortForward = { portForwardOpen = true },
                        contentSizePx = contentSizePx,
                        onCellSize = { cellSize = it },
                        modifier = Modifier.weight(1f),
                    )
                    is SftpSessionEntry -> SftpBrowserScreen(
                        session = activeSession,
                        downloadsRunner = downloadsRunner,
                        onReconnect = { sessionsRepository.reconnectSftp(activeSession.id) },
                        onOpenDownloads = { downloadsOpen = true },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        }

        // Sheets, full-screen editors and dialogs over the screen; each clears its own state when done.
        editingDraft.value?.let { draft ->
            EditHostSheet(
                initial = draft,
                singletonDefault = singletonDefault.value,
                onDismiss = { editingDraft.value = null },
                onSave = { saved -> if (encryptSecrets.value && !vaultUnlockState.isUnlocked()) pendingSave.value = saved else saveHostAndConnect(saved, null) },
                onSaveAndConnect = saveHostAndConnect as (HostDraft, StartupCommand) -> Unit,
            )
        }
        // The settings screen opens for a host id only while that host is in the Ready snapshot.
        settingsForHostId.value?.let { hostId ->
            val host = ready?.hosts?.firstOrNull { it.id == hostId }
            // When the host has left the snapshot, the id is cleared during composition and the
            // screen closes.
            if (host == null) {
                settingsForHostId.value = null
            } else {
                // The draft is remembered per host object, so a new snapshot of the host starts
                // the screen from it again. Saves hand both the edited draft and its baseline to
                // mergingDraftChanges inside updateHost. Delete and connect close the screen
                // first.
                HostSettingsScreen(
                    initial = remember(host) { host.toDraft(vaultUnlockState) },
                    singletonDefault = singletonDefault.value,
                    onBack = { settingsForHostId.value = null },
                    onSave = { saved, baseline ->
                        settingsForHostId.value = null
                        scope.launch { syncRepository.updateHost(hostId, { it?.mergingDraftChanges(saved, baseline) }) }
                    },
                    onDelete = {
                        settingsForHostId.value = null
                        syncRepository.deleteHost(hostId)
                    },
                    onConnect = { settingsForHostId.value = null; connect(host.toListItem(), null) },
                    onSaveAndConnect = { saved, baseline, command ->
                        settingsForHostId.value = null
                        scope.launch {
                            // The current host is kept when merging gives null. The connect runs
                            // only if the callback gets a stored host, and it uses that host
                            // rather than the draft.
                            syncRepository.updateHost(hostId, { it?.mergingDraftChanges(saved, baseline) ?: it }, { fresh ->
                                if (fresh != null) scope.launch { connect(fresh.toListItem(), command) }
                            })
                        }
                    },
                )
            }
        }
        // The sheet closes before the save is launched. onSaved is built with handleCloudHost's
        // arguments, with the text from before the edit as the previous text, and it runs with the
        // stored host once updateHost is done.
        editingCommand?.let { target ->
            EditStartupCommandSheet(
                initial = target.command,
                isNew = target.isNew,
                onDismiss = { editingCommand = null },
                onSave = { edited, triggerConnect ->
                    editingCommand = null
                    val onSaved = TerminalScreenKtExternalSyntheticLambda158(
                        sessionsRepository, target, edited, target.command.command, triggerConnect, scope, view, settingsStore,
                        vaultUnlockState, meshSocksPort, meshState, meshDisabledPrompt, pickerOverride, userId, meshRepository,
                        pendingHostAction, cellSize, density, functionBarReservePx, contentSizePx, terminalMargin, context,
                    )
                    @Suppress("UNCHECKED_CAST")
                    scope.launch { syncRepository.updateHost(target.hostId, { it?.savingStartupCommand(edited) }, onSaved as (CloudHost?) -> Unit) }
                },
            )
        }
        // Confirming closes the dialog and removes the command through updateHost; the title comes
        // from the command's name, or from its text when the name is blank.
        deletingCommand?.let { (item, command) ->
            AlertDialog(
                onDismissRequest = { deletingCommand = null },
                title = { Text(stringResource(R.string.screen_content_variant_16)) },
                text = { Text(command.name.ifBlank { command.command }) },
                confirmButton = {
                    TextButton(onClick = {
                        deletingCommand = null
                        scope.launch { syncRepository.updateHost(item.host.id, { it?.deletingStartupCommand(command.id) }) }
                    }) { Text(stringResource(R.string.startup_command_delete)) }
                },
                dismissButton = { TextButton(onClick = { deletingCommand = null }) { Text(stringResource(R.string.common_cancel)) } },
            )
        }
        // The notes sheet clears noteTarget through its last argument.
        noteTarget?.let { (item, command) ->
            RecentNotesSheet(syncRepository, item.host, command, noteTrashStore, settingsStore) { noteTarget = null }
        }
        // Encrypting a host's secrets needs the vault open first.
        encryptCandidate.value?.let { item ->
            if (!vaultUnlockState.isUnlocked()) {
                // onUnlocked does nothing here. vaultState is collected above, so the unlock
                // recomposes the screen and takes the branch that encrypts.
                VaultUnlockDialog(vaultUnlockState, onDismiss = { encryptCandidate.value = null }, onUnlocked = {})
            } else {
                // Keyed by the item, so the encryption runs once per candidate; encryptHost gets
                // the state so it can close the request.
                LaunchedEffect(item) { encryptHost(item, vaultUnlockState, syncRepository, encryptCandidate) }
            }
        }
        // A host saved with secret encryption on while the vault is locked waits for the unlock.
        pendingSave.value?.let { draft -> VaultUnlockDialog(vaultUnlockState, onDismiss = { pendingSave.value = null }, onUnlocked = { scope.launch { saveHostDraft(draft, vaultUnlockState, syncRepository, pendingSave, editingDraft, settingsForHostId) } }) }
        // Composed on every pass; it reads the three tmux states to decide what to show.
        TmuxSessionOverlays(
            tmuxSessionsRepository, drabeRelRepository, sessionsRepository, items, ready?.hosts.orEmpty(), cloudVms, sessions,
            vaultUnlockState, meshSocksPort, userId, meshRepository, meshState, editingTmuxRecord, creatingTmux, deletingTmux, attachTmux,
        )
        // onUnlocked is built with handlePendingHostAction's arguments, which clears the parked
        // action before replaying it.
        pendingHostAction.value?.let { action ->
            VaultUnlockDialog(
                vaultUnlockState,
                onDismiss = { pendingHostAction.value = null },
                onUnlocked = TerminalScreenKtExternalSyntheticLambda166(
                    action, pendingHostAction, sessionsRepository, view, settingsStore, vaultUnlockState, meshSocksPort,
                    meshState, meshDisabledPrompt, pickerOverride, userId, meshRepository, cellSize, density,
                    functionBarReservePx, contentSizePx, terminalMargin, sessionsState, tmuxSessionsRepository, cloudVms,
                    context, syncStateHolder, tmuxRecords, editingTmuxRecord,
                ) as () -> Unit,
            )
        }
        // Confirming asks mesh to start for the user and ignores both outcomes, so the person has
        // to tap the host again. Without a user id nothing starts.
        meshDisabledPrompt.value?.let { item ->
            AlertDialog(
                onDismissRequest = { meshDisabledPrompt.value = null },
                title = { Text(stringResource(R.string.screen_content_variant_7)) },
                text = { Text(item.host.label) },
                confirmButton = {
                    TextButton(onClick = {
                        meshDisabledPrompt.value = null
                        userId?.let { meshRepository.enableThenAwaitRunning(it, onReady = {}, onFailed = {}) }
                    }) { Text(stringResource(R.string.button_connect_tailnet)) }
                },
                dismissButton = { TextButton(onClick = { meshDisabledPrompt.value = null }) { Text(stringResource(R.string.common_cancel)) } },
            )
        }
        // Resolving hands the choice to resolveNoteConflict for that conflict.
        conflicts.firstOrNull()?.let { conflict ->
            NoteConflictDialog(conflict) { resolution -> syncRepository.resolveNoteConflict(conflict, resolution) }
        }
        if (portForwardOpen) {
            // Collected only while the dialog is open.
            val forwards by portForwardManager.forwards.collectAsState()
            // Every terminal tab can be listed, and only a tab whose state reads Connected at this
            // composition is offered for a new forward.
            val terminals = sessions.filterIsInstance<TerminalSessionEntry>().map { PortForwardSession(it.id, it.labelFlow) }
            val connected = sessions.filterIsInstance<TerminalSessionEntry>()
                .filter { it.state.value == SessionEntry.State.Connected }
                .map { PortForwardSession(it.id, it.labelFlow) }
            // onAdd returns null when the forward starts. Otherwise it returns the error's
            // message, or its class name when it has no message. The active terminal tab is
            // preselected.
            PortForwardDialog(
                forwards = forwards,
                sessions = terminals,
                connectableSessions = connected,
                defaultSessionId = (activeSession as? TerminalSessionEntry)?.id,
                onAdd = { sessionId, localPort, remoteHost, remotePort ->
                    portForwardManager.start(sessionId, localPort, remoteHost, remotePort).exceptionOrNull()?.let { it.message ?: it.javaClass.simpleName }
                },
                onStop = portForwardManager::stop,
                onDismiss = { portForwardOpen = false },
            )
        }
        // Snippets come from the Ready snapshot; edits go straight to the repository.
        if (snippetsOpen) {
            SnippetManagerDialog(
                snippets = ready?.snippets.orEmpty(),
                onUpsert = syncRepository::upsertSnippet,
                onDelete = syncRepository::deleteSnippet,
                onDismiss = { snippetsOpen = false },
            )
        }
        if (downloadsOpen) {
            DownloadsScreen(downloadsRepository, downloadsRunner, sessionsRepository, onBack = { downloadsOpen = false })
        }
        // The VPN section is passed in as content. Account deletion is offered only when an auth
        // repository exists.
        if (settingsOpen) {
            SettingsSheet(
                syncRepository = syncRepository,
                settingsStore = settingsStore,
                meshRepository = meshRepository,
                vpnSection = { TerminalVpnSettings(vpnRepository, settingsStore, syncRepository, drabeRelRepository, vaultUnlockState) },
                userId = userId,
                userEmail = userEmail,
                diagnosticsUploader = diagnosticsRepository,
                updateChecker = updateChecker,
                playUpdateChecker = playUpdateChecker,
                onSignOut = { showSignOutConfirm.value = true },
                onDeleteAccount = authRepository?.let { { deleteAccountOpen = true } },
                singletonDefault = singletonDefault,
                tmuxSessionsRepository = tmuxSessionsRepository,
                onDismiss = { settingsOpen = false },
            )
        }
        // Confirming closes the settings as well, then signs out.
        if (showSignOutConfirm.value) {
            AlertDialog(
                onDismissRequest = { showSignOutConfirm.value = false },
                title = { Text(stringResource(R.string.account_sign_out)) },
                confirmButton = {
                    TextButton(onClick = {
                        showSignOutConfirm.value = false
                        settingsOpen = false
                        onSignOut()
                    }) { Text(stringResource(R.string.account_sign_out)) }
                },
                dismissButton = { TerminalScreenSignOutConfirmButton(showSignOutConfirm) },
            )
        }
        // Both the flag and the auth repository must be present.
        if (deleteAccountOpen && authRepository != null) {
            DeleteAccountDialog(authRepository, onDismiss = { deleteAccountOpen = false })
        }
        // Composed last in the Box, so it draws over everything else.
        GensparkIntro(settingsStore)
    }
}

/** One tab per open session with its close button; the home button shows the host list. */
@Composable
private fun SessionTabStrip(
    sessions: List<SessionEntry>,
    activeId: Long?,
    hostNameOnly: Boolean,
    onHome: () -> Unit,
    onSelect: (Long) -> Unit,
    onClose: (Long) -> Unit,
) {
    // The inactive-tab colour is the strip's own colour, so only the active tab stands out.
    val colors = AppTheme.colors
    Row(
        modifier = Modifier.fillMaxWidth().background(colors.bgTabbar).horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The home button only sets pickerOverride; no tab is closed.
        IconButton(onClick = onHome) { Icon(Icons.Outlined.Home, stringResource(R.string.host_list_title), tint = colors.text) }
        // key ties each tab's collected flows to its session, so closing or reordering tabs
        // doesn't mix up their labels or states.
        for (entry in sessions) key(entry.id) {
            val label by entry.labelFlow.collectAsState()
            val state by entry.state.collectAsState()
            // The suffix is added only while the session is Connecting.
            val suffix = if (state == SessionEntry.State.Connecting) stringResource(R.string.connecting_suffix) else ""
            Row(
                modifier = Modifier
                    .background(if (entry.id == activeId) colors.bgSurfaceHi else colors.bgTabbar)
                    .clickable { onSelect(entry.id) }
                    .padding(start = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // SFTP tabs get a prefix. A terminal shows its title unless the host-name-only
                // setting is on; otherwise, and for SFTP, the label is used. An SFTP tab labelled
                // "web" reads "SFTP · web". A Failed tab is drawn in the error colour.
                Text(
                    (if (entry.kind == SessionEntry.Kind.Sftp) "SFTP · " else "") + (if (entry is TerminalSessionEntry && !hostNameOnly) entry.title else label) + suffix,
                    color = if (state is SessionEntry.State.Failed) colors.statusErr else colors.text,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Only reports the id; the caller stops forwards and closes the session.
                IconButton(onClick = { onClose(entry.id) }) { Icon(Icons.Outlined.Close, stringResource(R.string.action_close), tint = colors.textMute) }
            }
        }
    }
}

/**
 * A terminal tab: the screen, the keyboard capture over it, and the function-key bar with its key
 * panel (keys and snippets) and the line composer. The terminal follows the area it is given.
 */
@Composable
private fun TerminalTab(
    entry: TerminalSessionEntry,
    sessionsRepository: SessionsRepository,
    settingsStore: SettingsStore,
    tmpUploadCoordinator: TmpUploadCoordinator,
    downloadsRepository: DownloadsRepository,
    lineState: LineInputSessionState,
    lineDraftStore: LineDraftStore,
    overlay: @Composable () -> Unit,
    snippets: List<CloudSnippet>,
    onEditSnippets: () -> Unit,
    onPortForward: () -> Unit,
    contentSizePx: MutableState<IntSize>,
    onCellSize: (Long) -> Unit,
    modifier: Modifier,
) {
    val colors = AppTheme.colors
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The adapter's screen state; each new value redraws the canvas.
    val snapshot by entry.adapter.state.collectAsState()
    val state by entry.state.collectAsState()
    val fontSize by settingsStore.terminalFontSize.collectAsState()
    val margin by settingsStore.terminalHorizontalMargin.collectAsState()
    val keyOrder by settingsStore.functionBarKeyOrder.collectAsState()
    val autoInsertPath by settingsStore.autoInsertUploadedPath.collectAsState()
    // Kept by the repository, so hiding the keyboard holds across tabs.
    val keyboardHidden by sessionsRepository.keyboardHidden.collectAsState()
    // Keyed by the tab id, so armed modifiers do not carry over to another tab.
    val modState = remember(entry.id) { ModifierKeyState() }
    // Not keyed by tab, so an open key panel stays open when switching between terminal tabs.
    var panelOpen by remember { mutableStateOf(false) }
    // Keyed by tab, so switching tabs closes the composer.
    var composing by remember(entry.id) { mutableStateOf(false) }
    // Typed and key-bar bytes go through the armed modifiers, as the key bar's own keys do.
    val send: (ByteArray) -> Unit = { entry.adapter.sendInput(applyModifiers(it, modState.consume())) }
    // ↑tmp: the picked file goes to a fresh /tmp folder over SFTP; its quoted path is typed when
    // the setting asks for it.
    val uploadLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // On success the returned path is typed into the terminal only while the setting is
            // on. On failure a toast shows the error's message, or the generic failure text.
            tmpUploadCoordinator.upload(entry.credentials, entry.id, entry.label, uri) { result ->
                result.onSuccess { path -> if (autoInsertPath) entry.adapter.sendInput(path.toByteArray()) }
                    .onFailure { Toast.makeText(context, it.message ?: context.getString(R.string.operation_failed), Toast.LENGTH_SHORT).show() }
            }
        }
    }
    // Each bar action goes to its own handler: the upload picker, the port-forward dialog or the
    // line composer.
    val onAction: (BarAction) -> Unit = { action ->
        when (action) {
            // The wildcard type lets the picker offer any file.
            BarAction.UploadToTmp -> uploadLauncher.launch("*/*")
            BarAction.PortForward -> onPortForward()
            BarAction.LineCompose -> composing = true
        }
    }
    Box(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // onSizeChanged follows the padding, so it reports the area inside the margins. The
            // weight keeps the function bar out of it, and this is the area terminalGrid divides.
            Box(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = margin.dp)
                    .onSizeChanged { contentSizePx.value = it },
            ) {
                // A grid change resizes the session in a coroutine. Cell metrics are packed as the
                // width's float bits in the high 32 bits and the height's in the low 32, which
                // terminalGrid unpacks.
                TerminalCanvas(
                    snapshot = snapshot,
                    modifier = Modifier.fillMaxSize(),
                    fontSizeSp = fontSize,
                    key = entry.id,
                    onGridSize = { cols, rows -> scope.launch { resizeSession(entry, cols, rows) } },
                    onCellMetrics = { onCellSize((it.cellWidth.toRawBits().toLong() shl 32) or (it.cellHeight.toRawBits().toLong() and 0xffffffffL)) },
                )
                // The IME is held back while the keyboard is hidden or the composer is open. A
                // tap's column and row are truncated to Int before clickTerminal gets them.
                TerminalInputCapture(
                    onBytes = send,
                    modifier = Modifier.fillMaxSize(),
                    suppressIme = keyboardHidden || composing,
                    key = entry.id,
                    onTap = { col, row, fallback -> scope.launch { clickTerminal(entry, col.toInt(), row.toInt(), fallback) } },
                )
                // Composed after the canvas and the input capture, so it draws above them.
                overlay()
                (state as? SessionEntry.State.Failed)?.hostKeyChanged?.let { HostKeyChangedPrompt(it, Modifier.align(Alignment.BottomCenter).fillMaxWidth()) { sessionsRepository.reconnect(entry.id) } }
                (state as? SessionEntry.State.Failed)?.takeIf { it.hostKeyChanged == null }?.let { failed ->
                    Row(
                        modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(colors.bgModal).padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The message takes the free width, so the reconnect button keeps its
                        // place.
                        Text(failed.message, modifier = Modifier.weight(1f), color = colors.statusErr, fontSize = 13.sp)
                        // The reconnect is passed to reconnectIfFailed as a lambda; that function
                        // is launched in this tab's scope.
                        TextButton(onClick = { scope.launch { reconnectIfFailed(entry) { sessionsRepository.reconnect(entry.id) } } }) {
                            Text(stringResource(R.string.terminal_reconnect_description))
                        }
                    }
                }
            }
            // Opens above the bar, between it and the terminal area.
            if (panelOpen) {
                ExpandedKeyPanel(
                    modState = modState,
                    onBytes = send,
                    onAction = onAction,
                    snippets = snippets,
                    onRunSnippet = { entry.adapter.sendInput(SnippetKeyBytes.encode(it.command)) },
                    onEditSnippets = onEditSnippets,
                )
            }
            // The bar is always composed; it toggles the panel, the keyboard and the composer.
            FunctionKeyBar(
                modState = modState,
                onBytes = send,
                onAction = onAction,
                expanded = panelOpen,
                onToggleExpanded = { panelOpen = !panelOpen },
                keyboardHidden = keyboardHidden,
                onToggleKeyboardHidden = { sessionsRepository.setKeyboardHidden(!keyboardHidden) },
                composeActive = composing,
                onToggleCompose = { composing = !composing },
                keyOrder = keyOrder,
            )
        }
        // Drawn over the whole tab; it closes itself through the last lambda.
        if (composing) {
            LineComposerPane(entry, lineState, settingsStore, lineDraftStore, tmpUploadCoordinator, downloadsRepository, onEditSnippets) { composing = false }
        }
    }
}

/** App settings: terminal text, tabs, recent rows, uploads, sync encryption, key order, mesh, VPN, updates and the account. */
@Composable
private fun SettingsSheet(
    syncRepository: SyncRepository,
    settingsStore: SettingsStore,
    meshRepository: MeshRepository,
    vpnSection: @Composable () -> Unit,
    userId: String?,
    userEmail: String?,
    diagnosticsUploader: DiagnosticsUploader?,
    updateChecker: UpdateChecker?,
    playUpdateChecker: PlayUpdateChecker?,
    onSignOut: () -> Unit,
    onDeleteAccount: (() -> Unit)?,
    onDismiss: () -> Unit,
    singletonDefault: MutableState<Boolean>,
    tmuxSessionsRepository: TmuxRepository,
) {
    val colors = AppTheme.colors
    // Runs the singleton default write started by the toggle.
    val singletonScope = rememberCoroutineScope()
    var keyOrderOpen by remember { mutableStateOf(false) }
    val fontSize by settingsStore.terminalFontSize.collectAsState()
    val margin by settingsStore.terminalHorizontalMargin.collectAsState()
    val keyOrder by settingsStore.functionBarKeyOrder.collectAsState()
    val meshState by meshRepository.state.collectAsState()
    // One labelled switch row; the change goes straight to the given setter.
    @Composable
    fun Toggle(titleRes: Int, value: Boolean, onChange: (Boolean) -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(titleRes), modifier = Modifier.weight(1f), color = colors.text)
            Switch(checked = value, onCheckedChange = onChange)
        }
    }
    // Passes the value plus or minus one to the setter and sets no bounds of its own.
    @Composable
    fun Stepper(titleRes: Int, value: Int, onChange: (Int) -> Unit) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(titleRes), modifier = Modifier.weight(1f), color = colors.text)
            TextButton(onClick = { onChange(value - 1) }) { Text("−") }
            Text("$value", color = colors.textStrong)
            TextButton(onClick = { onChange(value + 1) }) { Text("+") }
        }
    }
    // Everything sits in one scrollable dialog, and the confirm button only closes it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.host_list_settings_description)) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                // Font size and margin steppers read their current values from the store and write
                // back through setter objects.
                Stepper(R.string.settings_font_size_title, fontSize, TerminalFontSizeSetter(settingsStore))
                Stepper(R.string.settings_margin_title, margin, TerminalHorizontalMarginSetter(settingsStore))
                // Each toggle collects its own flow here, so a change shows at once.
                Toggle(R.string.settings_keep_screen_on_title, settingsStore.keepScreenOnWhileConnected.collectAsState().value, settingsStore::setKeepScreenOnWhileConnected)
                Toggle(R.string.settings_tab_title_host_only_title, settingsStore.tabTitleHostNameOnly.collectAsState().value, TabTitleHostNameOnlySetter(settingsStore))
                Toggle(R.string.settings_recent_rows_rich_title, settingsStore.recentRowsRich.collectAsState().value, RecentRowsRichSetter(settingsStore))
                Toggle(R.string.settings_auto_insert_upload_path_title, settingsStore.autoInsertUploadedPath.collectAsState().value, AutoInsertUploadedPathSetter(settingsStore))
                ComposerRecallScopeRow(settingsStore)
                LanguageRow(settingsStore)
                Toggle(R.string.sync_encrypt_title, settingsStore.encryptSecretsForSync.collectAsState().value, settingsStore::setEncryptSecretsForSync)
                // The switch flips at once, and setSingletonDefault then stores the value with the
                // same state in hand.
                Toggle(R.string.settings_singleton_default_title, singletonDefault.value) { value ->
                    singletonDefault.value = value
                    singletonScope.launch { setSingletonDefault(tmuxSessionsRepository, value, singletonDefault) }
                }
                ai.mainfunc.terminal.ui.vault.VaultSettingsSection(syncRepository)
                TextButton(onClick = { keyOrderOpen = true }) { Text(stringResource(R.string.function_key_order_title)) }
                // Enabling needs the user id and does nothing without one.
                MeshSettingsRow(
                    state = meshState,
                    onEnable = { userId?.let(meshRepository::enableAsync) },
                    onDisable = meshRepository::disableAsync,
                )
                vpnSection()
                SettingsSections(syncRepository, diagnosticsUploader, updateChecker, playUpdateChecker)
                // The email line shows only when it is known.
                userEmail?.let { Text(it, color = colors.textMute, fontSize = 13.sp) }
                TextButton(onClick = onSignOut) { Text(stringResource(R.string.account_sign_out)) }
                // Shown only when the caller passed a delete callback.
                if (onDeleteAccount != null) TextButton(onClick = onDeleteAccount) { Text(stringResource(R.string.delete_account_entry), color = colors.statusErr) }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.dialog_close)) } },
    )
    // The key-order editor opens over the settings dialog.
    if (keyOrderOpen) {
        FunctionKeyOrderEditor(
            order = keyOrder,
            onOrderChange = FunctionBarKeyOrderSetter(settingsStore),
            onReset = ResetFunctionBarKeyOrder(settingsStore),
            onDismiss = { keyOrderOpen = false },
        )
    }
}

/** Size of a new terminal in cells: the measured terminal area, which excludes margins and the function bar. */
internal fun terminalGrid(
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
): Pair<Int, Int> {
    // The high 32 bits of the packed value hold the cell width's float bits.
    val cellWidth = Float.fromBits((cellSize ushr 32).toInt())
    // toInt keeps the low 32 bits, which hold the height.
    val cellHeight = Float.fromBits(cellSize.toInt())
    val area = contentSizePx.value
    // An unknown cell size or area gives 80 by 24, which also covers the 0 that TerminalScreen
    // starts with.
    if (cellSize == 0L || cellWidth <= 0f || cellHeight <= 0f || area == IntSize.Zero) return DEFAULT_COLS to DEFAULT_ROWS
    val width = area.width.toFloat()
    val height = area.height.toFloat()
    // Truncated and at least 1: a 1080 by 1500 px area with 10 by 20 px cells gives 108 columns
    // and 75 rows, and an area narrower than one cell still gives one column.
    return (width / cellWidth).toInt().coerceAtLeast(1) to (height / cellHeight).toInt().coerceAtLeast(1)
}

/**
 * Opens a terminal tab on [item], running [command] when one is given, and shows the tabs. A
 * host whose secrets or command are vaulted waits in [pendingHostAction] while the vault is
 * locked; a mesh host waits in [meshDisabledPrompt] while mesh is not running. A single-instance
 * command focuses its live tab instead of opening another.
 */
internal fun connectHost(
    sessionsRepository: SessionsRepository,
    rootView: View,
    settingsStore: SettingsStore,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    meshState: State<AppThemeMode>,
    meshDisabledPrompt: MutableState<HostListItem?>,
    pickerOverride: MutableState<Boolean>,
    userId: String?,
    meshRepository: MeshRepository,
    pendingHostAction: MutableState<PendingHostAction?>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
    appContext: Context,
    item: HostListItem,
    command: StartupCommand?,
) {
    // A command counts as vaulted by its stored text, whatever the host needs.
    val vaultedCommand = command != null && app.vault.crypto.VaultValues.isVaultText(command.command)
    // The vault is checked before mesh, so a locked vault is asked for first. The replay after the
    // unlock comes back here and reaches the mesh check.
    if ((item.needsVault || vaultedCommand) && !vaultUnlockState.isUnlocked()) {
        // The host and command wait here; handlePendingHostAction calls this function again after
        // the unlock.
        pendingHostAction.value = PendingHostAction.Terminal(item, command)
        return
    }
    // The tap is not retried after mesh starts; the prompt only offers to start mesh.
    if (item.host.isMeshHost && meshState.value !is RunningState) {
        meshDisabledPrompt.value = item
        return
    }
    // The key is null when there is no user id, or when ensureIdentity returns null.
    val meshKey = if (item.host.isMeshHost) userId?.let { meshRepository.ensureIdentity(it)?.privateKeyPem } else null
    val credentials = buildCredentials(item, vaultUnlockState, meshSocksPort, meshKey)
    // Unlike the SFTP path, a connect without credentials shows a toast.
    if (credentials == null) {
        Toast.makeText(appContext, R.string.connection_failed, Toast.LENGTH_SHORT).show()
        return
    }
    // The tabs are shown before the singleton check, so focusing an existing tab shows it as well.
    pickerOverride.value = false
    // A singleton command with a live tab only focuses that tab, and no new session opens.
    if (command?.singleton == true && sessionsRepository.focusExistingTerminal(item.host.id, command.id, null)) return
    // A failed decrypt gives null, while the encrypted text still goes along as startupCommandRaw.
    val plainCommand = command?.let { if (vaultedCommand) vaultUnlockState.decrypt(it.command)?.toString(Charsets.UTF_8) else it.command }
    val (cols, rows) = terminalGrid(cellSize, density, functionBarReservePx, contentSizePx, terminalMargin)
    // The setting is applied at once; the screen's effect checks it again when the session list
    // changes.
    rootView.keepScreenOn = settingsStore.keepScreenOnWhileConnected.value
    sessionsRepository.open(
        label = item.host.label,
        credentials = credentials,
        cols = cols,
        rows = rows,
        startupCommand = normalizeStartupCommand(plainCommand),
        startupCommandName = command?.name,
        hostId = item.host.id,
        startupCommandId = command?.id,
        startupCommandRaw = command?.command,
        keepaliveIntervalSeconds = item.host.keepaliveIntervalSeconds(),
    )
}

/** Connects [fresh] with [command] once the command it carries has been saved. */
internal fun connectAfterCommandSave(
    sessionsRepository: SessionsRepository,
    rootView: View,
    settingsStore: SettingsStore,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    meshState: State<AppThemeMode>,
    meshDisabledPrompt: MutableState<HostListItem?>,
    pickerOverride: MutableState<Boolean>,
    userId: String?,
    meshRepository: MeshRepository,
    pendingHostAction: MutableState<PendingHostAction?>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
    appContext: Context,
    fresh: CloudHost,
    command: StartupCommand?,
) = connectHost(
    sessionsRepository, rootView, settingsStore, vaultUnlockState, meshSocksPort, meshState, meshDisabledPrompt,
    pickerOverride, userId, meshRepository, pendingHostAction, cellSize, density, functionBarReservePx, contentSizePx,
    terminalMargin, appContext, fresh.toListItem(), fresh.resolveStartupCommandsRaw().firstOrNull { it.id == command?.id } ?: command,
)

/**
 * The host card's SFTP action: opens an SFTP tab on [item] and shows the tabs. Waits for the
 * vault or for mesh as [connectHost] does.
 */
@Suppress("UNCHECKED_CAST")
fun handleHostListItem(
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    sessionsRepository: SessionsRepository,
    meshState: State<*>,
    meshDisabledPrompt: MutableState<*>,
    userId: String?,
    meshRepository: MeshRepository,
    pendingHostAction: MutableState<*>,
    pickerOverride: MutableState<*>,
    item: HostListItem?,
): Any? {
    // Every path returns Unit; a null item does nothing.
    item ?: return Unit
    // Only the host's own need for the vault is checked; the SFTP path has no command.
    if (item.needsVault && !vaultUnlockState.isUnlocked()) {
        (pendingHostAction as MutableState<PendingHostAction?>).value = PendingHostAction.Sftp(item)
        return Unit
    }
    if (item.host.isMeshHost && meshState.value !is RunningState) {
        (meshDisabledPrompt as MutableState<HostListItem?>).value = item
        return Unit
    }
    val meshKey = if (item.host.isMeshHost) userId?.let { meshRepository.ensureIdentity(it)?.privateKeyPem } else null
    // Missing credentials end the action silently.
    val credentials = buildCredentials(item, vaultUnlockState, meshSocksPort, meshKey) ?: return Unit
    (pickerOverride as MutableState<Boolean>).value = false
    // The tab opens with no command and no terminal size.
    sessionsRepository.openSftp(item.host.label, credentials, item.host.id)
    return Unit
}

/**
 * The host sheet's save: stores the draft (its secrets sealed with the vault when
 * [encryptSecrets] holds and the vault is open) and closes the sheets; "save and connect" then
 * connects the saved host with [command].
 */
@Suppress("UNCHECKED_CAST")
fun handleHostDraft(
    editingDraft: MutableState<*>,
    sessionsRepository: SessionsRepository,
    rootView: View,
    settingsStore: SettingsStore,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    meshState: State<*>,
    meshDisabledPrompt: MutableState<*>,
    pickerOverride: MutableState<*>,
    userId: String?,
    meshRepository: MeshRepository,
    pendingHostAction: MutableState<*>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<*>,
    terminalMargin: State<*>,
    appContext: Context,
    syncRepository: SyncRepository,
    encryptSecrets: State<*>,
    settingsForHostId: MutableState<*>,
    draft: HostDraft?,
    command: StartupCommand?,
): Any? {
    draft ?: return Unit
    // The vault seals the secrets only while the setting is on and the vault is unlocked. A null
    // host from toCloudHost saves nothing and leaves the sheets open.
    val host = draft.toCloudHost(vaultUnlockState.takeIf { encryptSecrets.value == true && it.isUnlocked() }) ?: return Unit
    // The host is stored before both sheets close.
    syncRepository.upsertHost(host)
    (editingDraft as MutableState<HostDraft?>).value = null
    (settingsForHostId as MutableState<String?>).value = null
    // Connects the host as stored, not the draft, going through every gate of connectHost.
    if (command != null) connectHost(
        sessionsRepository, rootView, settingsStore, vaultUnlockState, meshSocksPort, meshState as State<AppThemeMode>,
        meshDisabledPrompt as MutableState<HostListItem?>, pickerOverride as MutableState<Boolean>, userId, meshRepository,
        pendingHostAction as MutableState<PendingHostAction?>, cellSize, density, functionBarReservePx,
        contentSizePx as MutableState<IntSize>, terminalMargin as State<Int>, appContext, host.toListItem(), command,
    )
    return Unit
}

/**
 * Runs once a startup command edit is stored: the live tabs of that command take its new name
 * (and its new text when it changed from [previousText]); when [triggerConnect] the host is
 * connected with it.
 */
@Suppress("UNCHECKED_CAST")
fun handleCloudHost(
    sessionsRepository: SessionsRepository,
    editingCommandTarget: EditingCommandTarget,
    edited: StartupCommand,
    previousText: String?,
    triggerConnect: Boolean,
    scope: CoroutineScope,
    rootView: View,
    settingsStore: SettingsStore,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    meshState: State<*>,
    meshDisabledPrompt: MutableState<*>,
    pickerOverride: MutableState<*>,
    userId: String?,
    meshRepository: MeshRepository,
    pendingHostAction: MutableState<*>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<*>,
    terminalMargin: State<*>,
    appContext: Context,
    host: CloudHost?,
): Any? {
    // A save that produced no host changes nothing.
    host ?: return Unit
    // Live tabs of the command always take its new name.
    sessionsRepository.updateStartupCommandName(host.id, edited.id, edited.name)
    // The body is updated only for an existing command whose text changed; a new command skips
    // this.
    if (!editingCommandTarget.isNew && edited.command != previousText) {
        sessionsRepository.updateStartupCommandBody(host.id, edited.id, normalizeStartupCommand(edited.command))
    }
    // The connect runs in the screen's scope with the stored host and the edited command.
    if (triggerConnect) {
        scope.launch {
            connectAfterCommand(
                host, edited, sessionsRepository, rootView, settingsStore, vaultUnlockState, meshSocksPort,
                meshState as State<AppThemeMode>, meshDisabledPrompt as MutableState<HostListItem?>,
                pickerOverride as MutableState<Boolean>, userId, meshRepository,
                pendingHostAction as MutableState<PendingHostAction?>, cellSize, density, functionBarReservePx,
                contentSizePx as MutableState<IntSize>, terminalMargin as State<Int>, appContext,
            )
        }
    }
    return Unit
}

/** Runs the host action that waited for the vault, once it is unlocked. */
@Suppress("UNCHECKED_CAST")
fun handlePendingHostAction(
    pendingHostAction: PendingHostAction,
    pendingHostActionState: MutableState<*>,
    sessionsRepository: SessionsRepository,
    rootView: View,
    settingsStore: SettingsStore,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    meshState: State<*>,
    meshDisabledPrompt: MutableState<*>,
    pickerOverride: MutableState<*>,
    userId: String?,
    meshRepository: MeshRepository,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<*>,
    terminalMargin: State<*>,
    sessions: State<*>,
    tmuxSessionsRepository: TmuxRepository,
    cloudVms: List<*>,
    appContext: Context,
    syncState: State<*>,
    tmuxRecords: State<*>,
    editingTmuxRecord: MutableState<*>,
): Any? {
    (pendingHostActionState as MutableState<PendingHostAction?>).value = null
    // The parked action is cleared before it runs, so a replay stopped again by a gate can park a
    // new one.
    when (pendingHostAction) {
        is PendingHostAction.Sftp -> handleHostListItem(
            vaultUnlockState, meshSocksPort, sessionsRepository, meshState, meshDisabledPrompt, userId, meshRepository,
            pendingHostActionState, pickerOverride, pendingHostAction.item,
        )
        is PendingHostAction.Terminal -> connectHost(
            sessionsRepository, rootView, settingsStore, vaultUnlockState, meshSocksPort, meshState as State<AppThemeMode>,
            meshDisabledPrompt as MutableState<HostListItem?>, pickerOverride as MutableState<Boolean>, userId,
            meshRepository, pendingHostActionState as MutableState<PendingHostAction?>, cellSize, density,
            functionBarReservePx, contentSizePx as MutableState<IntSize>, terminalMargin as State<Int>, appContext,
            pendingHostAction.item, pendingHostAction.chosen,
        )
        is PendingHostAction.TmuxAttach -> attachTmuxSession(
            sessionsRepository, rootView, settingsStore, tmuxSessionsRepository, cloudVms as List<DrabeRel>, appContext,
            vaultUnlockState, meshSocksPort, pickerOverride as MutableState<Boolean>, sessions as State<List<SessionEntry>>,
            cellSize, density, functionBarReservePx, contentSizePx as MutableState<IntSize>, terminalMargin as State<Int>,
            syncState as State<SyncRepository.State>, editingTmuxRecord as MutableState<TmuxSessionRecord?>,
            meshState as State<AppThemeMode>, meshDisabledPrompt as MutableState<HostListItem?>, userId, meshRepository,
            pendingHostActionState as MutableState<PendingHostAction?>, pendingHostAction.record, pendingHostAction.rebuildNonce,
        )
    }
    return Unit
}

/**
 * Opens a terminal tab attached to the tmux session of [record] on its host, started through the
 * record's bootstrap when it is not running yet (rebuilt when [rebuildNonce] is given), and shows
 * the tabs. A live tab of the record is focused instead; a record whose host is gone opens for
 * editing. Waits for the vault or for mesh as [connectHost] does. A Cloud VM's credentials are
 * resolved when the tab dials.
 */
internal fun attachTmuxSession(
    repository: SessionsRepository,
    rootView: View,
    settingsStore: SettingsStore,
    tmuxSessionsRepository: TmuxRepository,
    cloudVms: List<DrabeRel>,
    appContext: Context,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    pickerOverride: MutableState<Boolean>,
    sessions: State<List<SessionEntry>>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
    syncState: State<SyncRepository.State>,
    editingTmuxRecord: MutableState<TmuxSessionRecord?>,
    meshState: State<AppThemeMode>,
    meshDisabledPrompt: MutableState<HostListItem?>,
    userId: String?,
    meshRepository: MeshRepository,
    pendingHostAction: MutableState<PendingHostAction?>,
    record: TmuxSessionRecord,
    rebuildNonce: String? = null,
) {
    // When sync is not Ready, the host list is empty and only Cloud VM records can still find a
    // host.
    val hosts = (syncState.value as? SyncRepository.State.Ready)?.hosts.orEmpty()
    val cloudVm = isDrabeRelHostId(record.hostId)
    val host = if (cloudVm) syntheticDrabeRelHost(record.hostId, cloudVms) else resolveTmuxHost(record.hostId, hosts)
    // A record whose host is gone opens in the tmux editor instead of connecting.
    if (host == null) {
        editingTmuxRecord.value = record
        return
    }
    val item = host.toListItem()
    // The parked action keeps the nonce, so a rebuild is still a rebuild after the unlock.
    if (item.needsVault && !vaultUnlockState.isUnlocked()) {
        pendingHostAction.value = PendingHostAction.TmuxAttach(item, record, rebuildNonce)
        return
    }
    if (host.isMeshHost && meshState.value !is RunningState) {
        meshDisabledPrompt.value = item
        return
    }
    val meshKey = if (host.isMeshHost) userId?.let { meshRepository.ensureIdentity(it)?.privateKeyPem } else null
    // Cloud VM tabs start with an empty user and password, which the tab resolves when it dials.
    val credentials = if (cloudVm) SshClient.Credentials(host.address, host.port, "", SshClient.Authentication.Password(""))
    else buildCredentials(item, vaultUnlockState, meshSocksPort, meshKey)
    if (credentials == null) {
        Toast.makeText(appContext, R.string.connection_failed, Toast.LENGTH_SHORT).show()
        return
    }
    pickerOverride.value = false
    // With a nonce the live tab is not focused, so a rebuild always opens a new tab; the host list
    // passes a fresh UUID for each rebuild.
    if (rebuildNonce == null && repository.focusExistingTerminal(host.id, record.id, null)) return
    // Nullable record flags count as false unless they are true.
    val input = TmuxBootstrapInput(
        record.tmuxName, record.cwd, record.startupCommand, record.launchClaude == true, record.launchOpencode == true,
        record.launchGencode == true, record.launchPi == true, record.gskAuth == true, record.injectTmuxConfig == true,
        record.backgroundSubagents == true, record.autoApprovePermissions == true, record.gencodeBeta == true,
        record.gencodePureAsync == true,
    )
    val (cols, rows) = terminalGrid(cellSize, density, functionBarReservePx, contentSizePx, terminalMargin)
    rootView.keepScreenOn = settingsStore.keepScreenOnWhileConnected.value
    // The attach script is the startup command, the launch script carrying the nonce is the
    // bootstrap, and the record's name is the tab title.
    repository.open(
        label = host.label,
        credentials = credentials,
        cols = cols,
        rows = rows,
        startupCommand = TmuxBootstrap.attachScript(input),
        startupCommandName = record.name,
        hostId = host.id,
        startupCommandId = record.id,
        keepaliveIntervalSeconds = host.keepaliveIntervalSeconds(),
        bootstrapScript = TmuxBootstrap.buildLaunchScript(input, rebuildNonce),
        commandNameAsTitle = true,
    )
}
