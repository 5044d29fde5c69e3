/*
 * Collects thirty values in a two-argument function object: mostly repository, store and
 * controller objects, plus a state flow, three strings, a flag, a callback, a Modifier and four
 * Ints. invoke appends its Composer and Int arguments and calls terminalScreenRecompose with all
 * thirty-two values in constructor order, returning that call's result. Four collaborators are
 * nullable, so the object can be built without them and passes null along.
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
import app.auth.SessionManager
import app.diagnostics.DiagnosticsUploader
import app.terminal.storage.NoteTrashStore
import androidx.compose.ui.Modifier

import kotlinx.coroutines.flow.MutableStateFlow

class TerminalScreenKtExternalSyntheticLambda163(
    @JvmField val syncRepository: SyncRepository,
    @JvmField val sessionsRepository: SessionsRepository,
    @JvmField val portForwardManager: PortForwardManager,
    @JvmField val downloadsRepository: DownloadsRepository,
    @JvmField val downloadsRunner: DownloadsRunner,
    @JvmField val tmpUploadCoordinator: TmpUploadCoordinator,
    @JvmField val vaultUnlockState: VaultUnlockState,
    @JvmField val settingsStore: SettingsStore,
    @JvmField val thumbnailStore: ThumbnailStore,
    @JvmField val noteTrashStore: NoteTrashStore,
    @JvmField val diagnosticsRepository: DiagnosticsUploader?,
    @JvmField val updateChecker: UpdateChecker?,
    @JvmField val playUpdateChecker: PlayUpdateChecker?,
    @JvmField val meshRepository: MeshRepository,
    @JvmField val vpnRepository: VpnController,
    @JvmField val tmuxSessionsRepository: TmuxRepository,
    @JvmField val drabeRelRepository: DrabeRelRepository,
    @JvmField val cloudAppPrefs: CloudAppPrefs,
    @JvmField val mutableStateFlow: MutableStateFlow<*>,
    @JvmField val str: String?,
    @JvmField val str2: String?,
    @JvmField val str3: String?,
    @JvmField val flag: Boolean,
    @JvmField val function0: () -> Unit,
    @JvmField val modifier: Modifier,
    @JvmField val authRepository: SessionManager?,
    @JvmField val i: Int,
    @JvmField val i2: Int,
    @JvmField val i3: Int,
    @JvmField val i4: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The argument list must match terminalScreenRecompose's parameter order exactly. The three
     * Strings and the four Ints can each be reordered by mistake without a compile error.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return terminalScreenRecompose(syncRepository, sessionsRepository, portForwardManager, downloadsRepository, downloadsRunner, tmpUploadCoordinator, vaultUnlockState, settingsStore, thumbnailStore, noteTrashStore, diagnosticsRepository, updateChecker, playUpdateChecker, meshRepository, vpnRepository, tmuxSessionsRepository, drabeRelRepository, cloudAppPrefs, mutableStateFlow, str, str2, str3, flag, function0, modifier, authRepository, i, i2, i3, i4, obj as Composer?, obj2 as Int?)
    }
}
