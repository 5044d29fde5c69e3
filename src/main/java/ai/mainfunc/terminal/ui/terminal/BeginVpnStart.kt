package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.ui.vpn.isTunnelUp
import app.draberel.DrabeRelRepository
import app.vpn2.ExitVmResolveFailed
import app.vpn2.VpnController
import app.vpn2.VpnSettings
import app.vpn2.VpnStartRequest

import android.content.Context
import android.content.Intent
import android.net.VpnService

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import java.io.IOException

/**
 * Resolves credentials for the cloud VM to egress VPN traffic from, then
 * starts the tunnel or asks for the VPN permission consent. The result is
 * dropped if a newer attempt started, the egress host changed, or the
 * tunnel is already up.
 */
internal suspend fun beginVpnStart(
    vmRepo: DrabeRelRepository,
    hostId: String,
    attempt: Int,
    settingsStore: SettingsStore,
    repo: VpnController,
    vmLabel: String,
    appContext: Context,
    vpnDrabeRelResolveAttempt: MutableState<Int>,
    vpnDnsMode: State<String>,
    vpnDnsServer: State<String>,
    vpnMaxSessions: State<Int>,
    pendingVpnStart: MutableState<VpnStartRequest?>,
    pendingVpnConsent: MutableState<Intent?>,
) {
    // Only an IOException becomes a failure reason; any other exception propagates to the caller.
    val (resolved, reason) = try {
        vmRepo.resolveEndpoint(hostId) to null
    } catch (e: IOException) {
        null to (e.message ?: e.toString())
    }
    // Checked after the suspending dial, because the attempt counter, egress host or tunnel status
    // may have changed while it ran.
    val stale = attempt != vpnDrabeRelResolveAttempt.value ||
        settingsStore.vpnEgressHostId.value != hostId ||
        isTunnelUp(repo.publicState.value)
    if (stale) return
    if (resolved == null) {
        // Record why resolution failed so it can be surfaced.
        repo.markStartBlocked(
            ExitVmResolveFailed(vmLabel, reason ?: "unknown"),
        )
        return
    }
    val params = VpnStartRequest(
        endpoint = resolved,
        hostId = hostId,
        hostLabel = vmLabel,
        dnsMode = vpnDnsMode.value,
        dnsServer = vpnDnsServer.value,
        maxSessions = vpnMaxSessions.value,
        // This screen has no per-app picker or ruleset: every app goes through the exit.
        apps = VpnSettings("all", emptySet()),
        routingRules = null,
    )
    // VpnService.prepare returns null once the app holds VPN permission; otherwise its Intent must
    // be shown, so params wait for the user's answer.
    val consent = VpnService.prepare(appContext)
    if (consent == null) repo.requestStart(params)
    else {
        pendingVpnStart.value = params
        pendingVpnConsent.value = consent
    }
}
