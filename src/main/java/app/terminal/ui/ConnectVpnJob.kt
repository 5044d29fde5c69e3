/*
 * Starts the VPN egress tunnel once, after secrets encryption is on and the cloud hosts have
 * loaded. The configured host id picks one of two paths. A host matched by
 * HostUtils.isDrabeRelHost gets its endpoint from the DrabeRel repository. Any other host builds a
 * connection profile from its cloud host entry and SettingsState. Both paths then load the rule
 * set, check that the settings and controller status have not moved on, and hand an EgressRequest
 * to the controller; errors the user should see go to controller.markStartFailed.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import android.content.Context
import android.net.VpnService
import androidx.compose.runtime.MutableState
import app.draberel.DrabeRelRepository
import app.context.HostUtils
import app.sync.Ready
import app.terminal.storage.UserSettings
import app.vault.crypto.SettingsState
import app.vpn2.EgressRequest
import app.vpn2.EgressState
import app.vpn2.ExitVmNotRunning
import app.vpn2.ExitVmResolveFailed
import app.vpn2.FailedDetail
import app.vpn2.ReadyState
import app.vpn2.RuleFetchFailed
import app.vpn2.RuleSetCache
import app.vpn2.SplitTunnelConfig
import app.vpn2.VaultLocked
import app.vpn2.VpnController
import app.vpn2.VpnStatus
import kotlinx.coroutines.flow.first
import java.io.IOException

internal class ConnectVpnJob(
    private val settings: UserSettings,
    private val cloudRepo: CloudMetaSource,
    private val serviceRepo: DrabeRelRepository?,
    private val controller: VpnController,
    private val context: Context,
    private val storage: SettingsState,
    private val stateFlow: MutableState<VpnStatus>,
    private val connectRequest: RuleSetCache,
) {
    suspend operator fun invoke() {
        // This is a quick exit before suspending; the compareAndSet below is what actually lets a
        // single caller through.
        if (SyncActions.barrierEntered.get()) return
        if (!settings.encryptSecrets.value) return
        // Suspends until hosts emits a Ready value; it may change again afterwards, hence the as?
        // check further down.
        cloudRepo.hosts.first { it is Ready }
        // Only the first caller gets past this point.
        if (!SyncActions.barrierEntered.compareAndSet(false, true)) return
        // Any state other than STOPPED leaves the tunnel alone.
        if (stateFlow.value.state != EgressState.STOPPED) return

        val hostId = settings.vpnEgressHostId.value ?: return

        if (HostUtils.isDrabeRelHost(hostId)) {
            if (serviceRepo == null) return
            val vmList = serviceRepo.vmList.value
            // Falls back to the raw host id when no VM name resolves, so error messages still name
            // the host.
            val hostName = HostUtils.resolveVmHostName(hostId, vmList) ?: hostId
            val status = HostUtils.resolveVmDisplayName(hostId, vmList)
            // A null status goes ahead; only a known status other than "running", e.g. "stopped",
            // is reported as ExitVmNotRunning.
            if (status != null && status != "running") {
                controller.markStartFailed(ExitVmNotRunning(hostName, status))
                return
            }
            // A non-null intent from VpnService.prepare means VPN consent is still needed; this
            // job returns without asking for it.
            if (VpnService.prepare(context) != null) return
            val profile = try {
                serviceRepo.resolveEndpoint(hostId)
            } catch (e: IOException) {
                // Resolving suspends, so the host may have changed or the tunnel may have started
                // in the meantime; the error is reported only if neither happened.
                if (settings.vpnEgressHostId.value == hostId &&
                    controller.status.value.state == EgressState.STOPPED
                ) {
                    controller.markStartFailed(ExitVmResolveFailed(hostName, e.message ?: e.toString()))
                }
                return
            }
            val result = SyncActions.loadRuleSet(settings, connectRequest)
            // Same staleness checks, repeated because loading the rule set suspends.
            if (settings.vpnEgressHostId.value != hostId) return
            if (controller.status.value.state != EgressState.STOPPED) return
            val ruleSet = when (result) {
                is FailedDetail -> {
                    controller.markStartFailed(RuleFetchFailed(result.detail))
                    return
                }
                is ReadyState -> result.ruleSet
            }
            // DNS mode is forced to "virtual" whenever a rule set is present; with a null rule set
            // the user's vpnDnsMode is used.
            controller.requestStart(
                EgressRequest(
                    profile,
                    hostId,
                    hostName,
                    if (ruleSet == null) settings.vpnDnsMode.value else "virtual",
                    settings.vpnTunDnsServer.value,
                    settings.vpnTunMaxSessions.value,
                    SplitTunnelConfig(settings.vpnSplitTunnelMode.value, settings.vpnSplitTunnelApps.value),
                    ruleSet,
                )
            )
            return
        }

        // If the hosts are no longer Ready or lack this id, the job returns silently.
        val ready = cloudRepo.hosts.value as? Ready ?: return
        val candidate = ready.hosts.firstOrNull { it.id == hostId } ?: return
        val hostItem = candidate.toHostItem(inCloudMeta = false)
        // A null profile is reported as VaultLocked only when the host needs the vault; otherwise
        // it returns with no report.
        val profile = hostItem.buildConnectionProfile(storage, null, null) ?: run {
            if (hostItem.needsVault) {
                controller.markStartFailed(VaultLocked)
            }
            return
        }
        if (VpnService.prepare(context) != null) return
        val result = SyncActions.loadRuleSet(settings, connectRequest)
        if (settings.vpnEgressHostId.value != hostId) return
        if (controller.status.value.state != EgressState.STOPPED) return
        val ruleSet = when (result) {
            is FailedDetail -> {
                controller.markStartFailed(RuleFetchFailed(result.detail))
                return
            }
            is ReadyState -> result.ruleSet
        }
        // Unlike the DrabeRel branch, the id and name come from the cloud host entry, not from the
        // settings value and the VM lookup.
        controller.requestStart(
            EgressRequest(
                profile,
                candidate.id,
                candidate.name,
                if (ruleSet == null) settings.vpnDnsMode.value else "virtual",
                settings.vpnTunDnsServer.value,
                settings.vpnTunMaxSessions.value,
                SplitTunnelConfig(settings.vpnSplitTunnelMode.value, settings.vpnSplitTunnelApps.value),
                ruleSet,
            )
        )
    }
}
