package app.terminal.ui

import ai.mainfunc.terminal.data.sync.dto.CloudHost
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.compose.runtime.MutableState
import app.forms.isRunningOrStarting
import app.terminal.remote.SshCredentials
import app.terminal.storage.UserSettings
import app.vpn2.FailedDetail
import app.vpn2.ReadyState
import app.vpn2.RuleFetchFailed
import app.vpn2.RuleSetCache
import app.vpn2.StartRequest
import app.vpn2.TabSnapshot
import app.vpn2.VpnController

/**
 * An in-flight "connect this host" attempt, captured with the values it was started with.
 */
class ConnectHostJob(
    val index: Int,
    val session: UserSettings,
    val recordId: String,
    val sink: VpnController,
    val client: SshCredentials,
    val host: CloudHost,
    val context: Context,
    val store: RuleSetCache,
    val generation: MutableState<Int>,
    val shellName: MutableState<String?>,
    val sessionName: MutableState<String>,
    val sizeState: MutableState<Int>,
    val tabSet: MutableState<String>,
    val tabState: MutableState<Set<String>>,
    val pendingIntent: MutableState<StartRequest?>,
    val intentSink: MutableState<Intent?>,
) {
    /** Resolves the connection and starts the VPN, asking for VPN consent first when needed. */
    suspend fun run() {
        // The checks below run after this suspending call, so they judge the state as it is when
        // the result arrives, not when the job began.
        val result = SyncActions.resolveConnection(session, store)
        val syncFlag = SyncActions.SyncFlag
        // Drop the result if a newer attempt or another egress host has taken over.
        if (index != generation.value) return

        if (session.vpnEgressHostIdFlow.value != recordId) return

        // A VPN that is already running or starting is never started twice; the result is then
        // dropped silently.
        if (sink.publicState.value.isRunningOrStarting()) return

        when (result) {
            is FailedDetail ->
                sink.markStartBlocked(
                    RuleFetchFailed(result.detail),
                )
            is ReadyState -> {
                val ruleSet = result.ruleSet
                // With a rule set the shell name is "virtual".
                val resolvedShell = when (ruleSet != null) {
                    true -> "virtual"
                    false -> shellName.value
                }
                val request = StartRequest(
                    client = client,
                    hostId = host.id,
                    hostName = host.label,
                    shellName = resolvedShell,
                    sessionName = sessionName.value,
                    sizeClass = sizeState.value,
                    initialTabSet = TabSnapshot(tabSet.value, tabState.value),
                    ruleSet = ruleSet,
                )
                // VpnService.prepare returns null when consent is already granted, otherwise an
                // intent the user must confirm.
                val consent = VpnService.prepare(context)
                if (consent == null) {
                    sink.requestStart(request)
                } else {
                    // Park the request and hand out the consent intent.
                    pendingIntent.value = request
                    // The request is parked before the intent is published, so anything reacting
                    // to the intent already finds the request set.
                    intentSink.value = consent
                }
            }
        }
    }
}
