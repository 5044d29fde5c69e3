/*
 * Bundles thirty fixed values, mostly repositories and stores, into an object that can be passed
 * wherever a two-argument function of untyped values is expected. Each invoke casts its arguments
 * to a Composer and an Int. It then calls terminalScreenComposableLambda with the thirty fields
 * followed by those two, and returns that call's result unchanged. The fields are read-only and
 * set only by the constructor, so every invocation receives the same references. Any change of
 * state happens inside the objects they point to, such as the MutableStateFlow.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.auth.AuthRepository
import ai.mainfunc.terminal.data.NoteTrashStore
import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.draberel.DrabeRelRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.data.sync.CloudAppPrefs
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.tmux.TmuxSessionsRepository
import ai.mainfunc.terminal.diagnostics.DiagnosticsRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.ssh.PortForwardManager
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.update.PlayUpdateChecker
import ai.mainfunc.terminal.update.UpdateChecker
import ai.mainfunc.terminal.vault.VaultUnlockState
import ai.mainfunc.terminal.vpn.VpnRepository
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * invoke passes the fields by position in declaration order, so adding, removing or reordering one
 * means editing this constructor and the call below together. A swap among fields of the same
 * type, such as the four Int or the three String ones, would still compile.
 */
class TerminalScreenComposableLambda(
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
    val diagnosticsRepository: DiagnosticsRepository,
    val updateChecker: UpdateChecker,
    val playUpdateChecker: PlayUpdateChecker,
    val meshRepository: MeshRepository,
    val vpnRepository: VpnRepository,
    val tmuxSessionsRepository: TmuxSessionsRepository,
    val drabeRelRepository: DrabeRelRepository,
    val cloudAppPrefs: CloudAppPrefs,
    val `layoutCoordinates$delegate`: MutableStateFlow<*>,
    val `$terminalFontSize`: String,
    val `$terminalColorScheme`: String,
    val `$refreshNonce`: String,
    val `$vaultUnlockInProgress`: Boolean,
    val `$retryVaultUnlock`: () -> Unit,
    val `$reconnectRequestNonce`: Modifier,
    val `$streamingRefreshKick`: AuthRepository,
    val `$collapsed`: Int,
    val `$reconnectAttempts`: Int,
    val `$deadViewDismissed`: Int,
    val `$doReconnect`: Int,
) : Function2<Any?, Any?, Any?> {
  /**
   * The Any? parameters come from Function2<Any?, Any?, Any?>; a null or otherwise-typed argument
   * makes the casts below throw before terminalScreenComposableLambda runs.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any? {
    return terminalScreenComposableLambda(
        syncRepository,
        sessionsRepository,
        portForwardManager,
        downloadsRepository,
        downloadsRunner,
        tmpUploadCoordinator,
        vaultUnlockState,
        settingsStore,
        thumbnailStore,
        noteTrashStore,
        diagnosticsRepository,
        updateChecker,
        playUpdateChecker,
        meshRepository,
        vpnRepository,
        tmuxSessionsRepository,
        drabeRelRepository,
        cloudAppPrefs,
        `layoutCoordinates$delegate`,
        `$terminalFontSize`,
        `$terminalColorScheme`,
        `$refreshNonce`,
        `$vaultUnlockInProgress`,
        `$retryVaultUnlock`,
        `$reconnectRequestNonce`,
        `$streamingRefreshKick`,
        `$collapsed`,
        `$reconnectAttempts`,
        `$deadViewDismissed`,
        `$doReconnect`,
        p1 as Composer,
        (p2 as Int),
    )
  }
}
