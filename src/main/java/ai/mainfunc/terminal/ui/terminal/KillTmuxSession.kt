/*
 * Kills a tmux session by running the given command either on the tab's existing shell or over a
 * newly dialed SSH connection, as the kill plan chooses. For a dial, DrabeRel hosts get
 * credentials from the VM repository. Other hosts get them from the inventory entry, the vault
 * state and a fetched mesh identity. Each branch ends in one log line tagged with the record id,
 * so callers get no result back.
 */
package ai.mainfunc.terminal.ui.terminal

import app.draberel.DrabeRelRepository
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.tmux.TmuxKillPlan
import tmux.TmuxSessionRecord
import ai.mainfunc.terminal.mesh.MeshRepository
import app.mesh.AppThemeMode
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import android.util.Log

import androidx.compose.runtime.State

import kotlinx.coroutines.withTimeout

/**
 * Kills a tmux session on its server. Routing follows the [TmuxKillPlan]:
 * the live tab's shell, a freshly dialed connection, or a logged skip.
 * Every path is best-effort and only logs the outcome, never throws.
 */
internal suspend fun killTmuxSession(
    command: String?,
    record: TmuxSessionRecord,
    plan: TmuxKillPlan,
    sessionsRepository: SessionsRepository,
    isDrabeRel: Boolean,
    host: CloudHost?,
    drabeRelRepository: DrabeRelRepository?,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    userId: String,
    meshRepository: MeshRepository,
    meshState: State<AppThemeMode>,
) {
    // A null command is logged as an unsafe name and returns before the plan is even looked at.
    if (command == null) {
        Log.w(
            "Terminal.UI",
            "Tmux kill skipped record_id:${record.id} reason:unsafe_name",
        )
        return
    }
    when (plan) {
        is TmuxKillPlan.Skip -> Log.i(
            "Terminal.UI",
            "Tmux kill skipped record_id:${record.id} reason:${plan.reason}",
        )
        is TmuxKillPlan.Live -> {
            // Without a live shell for the tab there is nothing to run on.
            val isLive = sessionsRepository.liveShell(plan.sessionId)
            if (isLive == null) {
                Log.w(
                    "Terminal.UI",
                    "Tmux kill skipped record_id:${record.id} reason:transport_gone",
                )
                return
            }
            // The trailing newline ends the script line for the shell. Any exception from
            // execScript is captured, so the log shows only ok:true or ok:false.
            val killed = runCatching { isLive.execScript("$command\n", 10_000L) }
            Log.i(
                "Terminal.UI",
                "Tmux kill via live tab record_id:${record.id} ok:${killed.isSuccess}",
            )
        }
        TmuxKillPlan.Dial -> {
            // Cloud VMs resolve credentials from the VM repository using
            // the recorded hostId; other hosts from their inventory entry.
            val creds = if (isDrabeRel) {
                // A resolveEndpoint error is logged and becomes null. A null drabeRelRepository
                // also gives null. Both cases fall through to the no_credentials skip below.
                runCatching { drabeRelRepository?.resolveEndpoint(record.hostId) }
                    .onFailure { error ->
                        Log.w(
                            "Terminal.UI",
                            "Tmux kill VM resolve failed record_id:${record.id} error:${error.message}",
                        )
                    }
                    .getOrNull()
            } else {
                // A null host, or a null from toListItem, leaves creds null and so also ends in
                // the no_credentials skip.
                host?.toListItem()?.let { item ->
                    buildCredentials(
                        item = item,
                        vault = vaultUnlockState,
                        meshSocksPort = meshSocksPort,
                        meshKeyPem = fetchMeshIdentity(
                            userId = userId,
                            meshRepository = meshRepository,
                            meshState = meshState,
                            host = item,
                        ),
                    )
                }
            }
            if (creds == null) {
                Log.w(
                    "Terminal.UI",
                    "Tmux kill skipped record_id:${record.id} reason:no_credentials",
                )
                return
            }
            // The 20-second withTimeout wraps execOnce's own 10-second value. A timeout exception
            // is caught by runCatching like any other failure and is logged as ok:false.
            val killed = runCatching {
                withTimeout(20_000) { execTmuxCommand(creds, command) }
            }
            Log.i(
                "Terminal.UI",
                "Tmux kill via fresh dial record_id:${record.id} ok:${killed.isSuccess}",
            )
        }
    }
}
