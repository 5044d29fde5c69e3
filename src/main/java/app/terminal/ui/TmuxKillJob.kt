/*
 * Kills a tmux session either through an existing tab's transport or through a freshly dialed
 * connection, chosen by the mode, and reports outcomes only as log lines. A null recordId stops
 * the job before the mode is looked at. The Live path finds the tab's session and sends recordId
 * to execScript. The Fresh path gets credentials from resolveCredentials, then runs recordId
 * through FreshDialJob under a timeout. Exceptions from the exec and the dial are caught and
 * logged as ok:false.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.dto.CloudHost
import android.util.Log
import androidx.compose.runtime.MutableState
import app.draberel.DrabeRelRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import app.terminal.remote.SshCredentials
import app.terminal.remote.execScript
import app.terminal2.TerminalSessionManager
import app.tmux.Fresh
import tmux.Live
import tmux.Skip
import app.tmux.TmuxKillMode
import tmux.TmuxSessionRecord
import app.vault.crypto.SettingsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** An in-flight tmux-kill attempt, captured with the values it was started with.
 * Every outcome is only logged. */
class TmuxKillJob(
    val recordId: String?,
    val request: TmuxSessionRecord,
    val mode: TmuxKillMode,
    val transport: TerminalSessionManager,
    val useLive: Boolean,
    val host: CloudHost?,
    val drabeRel: DrabeRelRepository?,
    val cache: SettingsState,
    val timeoutMs: Int?,
    val sessionTarget: String,
    val credentialsSource: MeshRepository,
    val state: MutableState<Any?>,
) {
    /** Kills the session through the live tab's transport or through a fresh dial, as the mode says. */
    suspend fun run() {
        val chosen = request.id
        // Both paths send recordId as the text to run, so without it neither can proceed and the
        // mode is ignored.
        if (recordId == null) {
            Log.w(
                "Terminal.UI",
                "Tmux kill skipped record_id:$chosen reason:unsafe_name",
            )
            return
        }
        when (val action = mode) {
            is Live -> {
                val live = transport.getSession(action.sessionId)
                // The tab may have closed after the mode was chosen, so a missing session ends the
                // job with a log line.
                if (live == null) {
                    Log.w(
                        "Terminal.UI",
                        "Tmux kill skipped record_id:$chosen reason:transport_gone",
                    )
                    return
                }
                // runCatching keeps an exec exception from leaving run. ok only says whether
                // execScript returned without throwing; the contents of its result are never
                // checked.
                val result = runCatching {
                    withContext(Dispatchers.IO) {
                        // 10_000 is execScript's own limit argument, and the newline ends recordId
                        // as a line of input.
                        execScript(live, 10_000, recordId + "\n")
                    }
                }
                Log.i("Terminal.UI", "Tmux kill via live tab record_id:$chosen ok:${result.isSuccess}")
            }
            is Skip -> {
                val reason = action.reason
                Log.i("Terminal.UI", "Tmux kill skipped record_id:$chosen reason:$reason")
            }
            Fresh -> {
                // A null here comes from either branch of resolveCredentials and leads to the
                // no_credentials skip.
                val credentials = resolveCredentials(chosen)
                if (credentials == null) {
                    Log.w(
                        "Terminal.UI",
                        "Tmux kill skipped record_id:$chosen reason:no_credentials",
                    )
                    return
                }
                // Fresh dial, bounded by a 20 s timeout.
                val result = runCatching {
                    // When the 20 s run out, withTimeout throws TimeoutCancellationException.
                    // runCatching catches it, so a timeout is logged as ok:false instead of
                    // propagating.
                    withTimeout(20_000L) {
                        FreshDialJob(credentials, recordId).run()
                    }
                }
                Log.i("Terminal.UI", "Tmux kill via fresh dial record_id:$chosen ok:${result.isSuccess}")
            }
        }
    }

    /** Resolves credentials for the session's host: through the cloud VM repository when
     * [useLive] is set, otherwise from the synced host. A failed VM resolve is logged and
     * yields null. */
    private suspend fun resolveCredentials(chosen: String): SshCredentials? {
        return if (useLive) {
            val vmRepository = drabeRel ?: return null
            // The host id comes from the session record, so this branch does not depend on host
            // being non-null.
            runCatching { vmRepository.resolveEndpoint(request.hostId) }.onFailure { error ->
                Log.w("Terminal.UI", "Tmux kill VM resolve failed record_id:$chosen error:${error.message}")
            }.getOrNull()
        } else {
            val cloudHost = host ?: return null
            val item = toHostItem(cloudHost, false)
            val freshTransport = SyncActions.buildCredentials(sessionTarget, credentialsSource, state, item)
            buildConnectionProfile(item, cache, timeoutMs, freshTransport)
        }
    }
}
