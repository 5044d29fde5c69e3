package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.draberel.drabeRelLabel
import ai.mainfunc.terminal.data.draberel.drabeRelStatus
import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.SyncRepository.State.Ready
import ai.mainfunc.terminal.vault.VaultUnlockState
import app.draberel.DrabeRelRepository
import app.vpn2.EgressState as VpnRunState
import app.vpn2.ExitVmNotRunning
import app.vpn2.ExitVmResolveFailed
import app.vpn2.VaultLocked
import app.vpn2.VpnController
import app.vpn2.VpnSettings
import app.vpn2.VpnStartRequest
import app.vpn2.VpnStatus

import android.content.Context
import android.net.VpnService

import androidx.compose.runtime.State

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.first

/** Set by the first autostart that gets past the sync gate; never reset in this process. */
private val vpnAutostartAttempted = AtomicBoolean(false)

/**
 * After the compareAndSet claim succeeds, every later return still uses up this process's single
 * attempt.
 */
internal suspend fun autostartVpn(
    settingsStore: SettingsStore,
    syncRepository: SyncRepository,
    drabeRelRepository: DrabeRelRepository?,
    vpnRepository: VpnController,
    appContext: Context,
    vaultUnlockState: VaultUnlockState,
    vpnStatus: State<VpnStatus>,
) {
    // Attempt only once per process.
    if (vpnAutostartAttempted.get()) return

    // Gate 1: setting on.
    if (settingsStore.vpnAutostart.value != true) return

    // Gate 2: sync state Ready (the host lookup below reads its hosts).
    syncRepository.state.first { it is Ready }

    // Atomic claim so only one run proceeds.
    if (!vpnAutostartAttempted.compareAndSet(false, true)) return

    // Gate 3: VPN STOPPED.
    if (vpnStatus.value.state != VpnRunState.STOPPED) return

    // Gate 4: a saved egress is configured — either a cloud VM id
    // or a sync-host id.
    val hostId = settingsStore.vpnEgressHostId.value ?: return
    // The cloud VM branch always returns, so the sync-host lookup below only sees non-VM ids.
    if (isDrabeRelHostId(hostId)) {
        // A VM egress cannot be resolved without a cloud VM repository, so autostart ends
        // silently.
        val repo = drabeRelRepository ?: return
        // Resolve the VM name and current status from the VM list;
        // fall back to the raw id for the label.
        val vms = repo.vmListFlow.value
        val label = drabeRelLabel(hostId, vms) ?: hostId
        val status = drabeRelStatus(hostId, vms)
        // A null status counts as not blocking; only a known status other than "running" is
        // reported.
        if (status != null && status != "running") {
            vpnRepository.markStartBlocked(ExitVmNotRunning(label, status))
            return
        }
        // Skip when VPN permission hasn't been granted yet.
        if (VpnService.prepare(appContext) != null) return
        // Only IOException is turned into a reported failure; any other exception propagates to
        // the caller.
        val creds = try {
            repo.resolveEndpoint(hostId)
        } catch (e: IOException) {
            // Only record a failure if the user hasn't moved on since the
            // autostart was scheduled.
            if (settingsStore.vpnEgressHostId.value == hostId &&
                vpnRepository.publicState.value.state == VpnRunState.STOPPED) {
                vpnRepository.markStartBlocked(ExitVmResolveFailed(label, e.message ?: e.toString()))
            }
            return
        }
        // Re-check after the suspendable dial call; the user could have
        // changed their egress mid-resolution.
        if (settingsStore.vpnEgressHostId.value != hostId) return
        // Re-check VPN STOPPED before starting (the user may have started
        // the VPN manually while we were resolving credentials).
        if (vpnRepository.publicState.value.state != VpnRunState.STOPPED) return
        vpnRepository.requestStart(
            VpnStartRequest(
                endpoint = creds,
                hostId = hostId,
                hostLabel = label,  // already resolved above
                dnsMode = settingsStore.vpnTunDnsMode.value,
                dnsServer = settingsStore.vpnTunDnsServer.value,
                maxSessions = settingsStore.vpnTunMaxSessions.value.toInt(),
                // This screen has no per-app picker or ruleset: every app goes through the exit.
                apps = VpnSettings("all", emptySet()),
                routingRules = null,
            )
        )
        return
    }
    val repo = syncRepository
    // Reads the state once; an id no longer in the Ready host list ends autostart silently.
    val host = repo.state.value.let { (it as? Ready)?.hosts }
        ?.firstOrNull { it.id == hostId } ?: return

    // Resolve credentials synchronously.
    val item = host.toListItem()
    // Unlike the VM branch, credentials are resolved before the permission check, so a locked
    // vault is reported even without VPN permission.
    val creds = buildCredentials(
        item,
        vaultUnlockState,
        null,
        null,
    ) ?: run {
        // No credentials; report a locked vault when that is the reason.
        if (item.needsVault) {
            // Only a vault-locked cause is reported; other missing-credential cases end silently.
            vpnRepository.markStartBlocked(VaultLocked)
        }
        return@autostartVpn
    }

    // Skip when VPN permission hasn't been granted yet.
    if (VpnService.prepare(appContext) != null) return
    vpnRepository.requestStart(
        VpnStartRequest(
            endpoint = creds,
            hostId = host.id,
            hostLabel = host.label,
            dnsMode = settingsStore.vpnTunDnsMode.value,
            dnsServer = settingsStore.vpnTunDnsServer.value,
            maxSessions = settingsStore.vpnTunMaxSessions.value.toInt(),
            // This screen has no per-app picker or ruleset: every app goes through the exit.
            apps = VpnSettings("all", emptySet()),
            routingRules = null,
        )
    )
}
