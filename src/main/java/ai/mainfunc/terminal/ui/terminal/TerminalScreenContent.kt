/*
 * Bundles the terminal screen's repositories, stores, flags and layout inputs into an object
 * shaped as a function of a Composer and an Int, so the screen's content can be passed around and
 * invoked later. Each invocation forwards all thirty stored values by name to
 * renderTerminalScreen, together with the two call arguments. No state is kept or changed in this
 * class itself.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import app.draberel.DrabeRelRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.data.sync.CloudAppPrefs
import ai.mainfunc.terminal.data.sync.SyncRepository
import tmux.TmuxRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.ssh.PortForwardManager
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.update.PlayUpdateChecker
import ai.mainfunc.terminal.update.UpdateChecker
import ai.mainfunc.terminal.vault.VaultUnlockState
import app.vpn2.VpnController
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.auth.SessionManager
import app.diagnostics.DiagnosticsUploader
import app.terminal.storage.NoteTrashStore
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * diagnosticsRepository, updateChecker, playUpdateChecker and authRepository are nullable and are
 * passed through untouched, so whether a null one is tolerated is decided by renderTerminalScreen.
 * stateFlow is handed over as the same MutableStateFlow instance, so any value the callee emits
 * through it is seen by every other collector of that flow.
 */
class TerminalScreenContent(
    val syncRepository: SyncRepository,
    val sessionsRepository: SessionsRepository,
    val portForwardManager: PortForwardManager,
    val downloadsRepository: DownloadsRepository,
    val downloadsRunner: DownloadsRunner,
    val tmpUploadCoordinator: TmpUploadCoordinator,
    val vaultUnlockState: VaultUnlockState,
    val settingsStore: SettingsStore,
    val thumbnailStore: ThumbnailStore,
    val noteTrashStore: NoteTrashStore,
    val diagnosticsRepository: DiagnosticsUploader?,
    val updateChecker: UpdateChecker?,
    val playUpdateChecker: PlayUpdateChecker?,
    val meshRepository: MeshRepository,
    val vpnRepository: VpnController,
    val tmuxSessionsRepository: TmuxRepository,
    val drabeRelRepository: DrabeRelRepository,
    val cloudAppPrefs: CloudAppPrefs,
    val stateFlow: MutableStateFlow<*>,
    val appVersion: String,
    val buildChannel: String,
    val deviceId: String,
    val showBanner: Boolean,
    val onDismiss: () -> Unit,
    val modifier: Modifier,
    val authRepository: SessionManager?,
    val initialTab: Int,
    val initialPane: Int,
    val sessionCount: Int,
    val selectedIndex: Int,
) : (Composer?, Int) -> Unit {
    /**
     * p1 is the Composer, which may be null, and goes to composer; p2 is the Int that goes to
     * changed. Neither is inspected here, so both must be passed exactly as received.
     */
    override operator fun invoke(p1: Composer?, p2: Int) {
        // Named arguments bind each field to its parameter, so reordering the constructor or this
        // argument list does not change which value reaches which parameter.
        renderTerminalScreen(
            syncRepository = syncRepository,
            sessionsRepository = sessionsRepository,
            portForwardManager = portForwardManager,
            downloadsRepository = downloadsRepository,
            downloadsRunner = downloadsRunner,
            tmpUploadCoordinator = tmpUploadCoordinator,
            vaultUnlockState = vaultUnlockState,
            settingsStore = settingsStore,
            thumbnailStore = thumbnailStore,
            noteTrashStore = noteTrashStore,
            diagnosticsRepository = diagnosticsRepository,
            updateChecker = updateChecker,
            playUpdateChecker = playUpdateChecker,
            meshRepository = meshRepository,
            vpnRepository = vpnRepository,
            tmuxSessionsRepository = tmuxSessionsRepository,
            drabeRelRepository = drabeRelRepository,
            cloudAppPrefs = cloudAppPrefs,
            stateFlow = stateFlow,
            appVersion = appVersion,
            buildChannel = buildChannel,
            deviceId = deviceId,
            showBanner = showBanner,
            onDismiss = onDismiss,
            modifier = modifier,
            authRepository = authRepository,
            initialTab = initialTab,
            initialPane = initialPane,
            sessionCount = sessionCount,
            selectedIndex = selectedIndex,
            composer = p1,
            changed = p2,
        )
    }

}
