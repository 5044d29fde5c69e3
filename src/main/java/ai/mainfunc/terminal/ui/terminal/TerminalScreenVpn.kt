package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.draberel.drabeRelLabel
import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.SyncRepository.State.Ready
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.ui.vpn.VpnExitOption
import ai.mainfunc.terminal.ui.vpn.VpnSettingsSection
import ai.mainfunc.terminal.ui.vpn.drabeRelVpnExitOptions
import ai.mainfunc.terminal.ui.vpn.withSelectedExitFallback
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import ai.mainfunc.terminal.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.draberel.DrabeRelRepository
import app.vpn2.ConsentDenied
import app.vpn2.VaultLocked
import app.vpn2.VpnController
import app.vpn2.VpnSettings
import app.vpn2.VpnStartRequest
import kotlinx.coroutines.launch

/**
 * The settings sheet's VPN block: [VpnSettingsSection] over the app's [VpnController], with the
 * synced hosts and cloud VMs as exit hosts and the VPN values of [SettingsStore]. Start asks for
 * the system VPN consent when the app does not hold it yet.
 */
@Composable
internal fun TerminalVpnSettings(
    vpnRepository: VpnController,
    settingsStore: SettingsStore,
    syncRepository: SyncRepository,
    drabeRelRepository: DrabeRelRepository,
    vaultUnlockState: VaultUnlockState,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val status = vpnRepository.publicState.collectAsState()
    val hosts = (syncRepository.state.collectAsState().value as? Ready)?.hosts.orEmpty()
    val cloudVms = drabeRelRepository.vmListFlow.collectAsState().value
    val selectedExitId = settingsStore.vpnEgressHostId.collectAsState().value
    val vpnDnsMode = settingsStore.vpnTunDnsMode.collectAsState()
    val vpnDnsServer = settingsStore.vpnTunDnsServer.collectAsState()
    val vpnMaxSessions = settingsStore.vpnTunMaxSessions.collectAsState()
    val vpnDrabeRelResolveAttempt = remember { mutableStateOf(0) }
    val pendingVpnStart = remember { mutableStateOf<VpnStartRequest?>(null) }
    val pendingVpnConsent = remember { mutableStateOf<Intent?>(null) }
    val consentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val request = pendingVpnStart.value ?: return@rememberLauncherForActivityResult
        pendingVpnStart.value = null
        if (result.resultCode == Activity.RESULT_OK) vpnRepository.requestStart(request) else vpnRepository.markStartBlocked(ConsentDenied)
    }
    LaunchedEffect(pendingVpnConsent.value) { launchPendingVpnConsent(pendingVpnConsent, consentLauncher) }
    val vmBadge = stringResource(R.string.vpn_exit_vm_badge)
    val unavailableLabel = stringResource(R.string.vpn_exit_unavailable)
    val exitHosts = withSelectedExitFallback(
        hosts.map { VpnExitOption(it.id, it.label) } + drabeRelVpnExitOptions(cloudVms, vmBadge),
        selectedExitId,
    ) { name -> String.format(unavailableLabel, name) }
    VpnSettingsSection(
        status = status.value,
        exitHosts = exitHosts,
        selectedExitId = selectedExitId,
        dnsMode = vpnDnsMode.value,
        dnsServer = vpnDnsServer.value,
        maxSessions = vpnMaxSessions.value,
        autostart = settingsStore.vpnAutostart.collectAsState().value,
        onStart = {
            val hostId = selectedExitId
            if (hostId != null && isDrabeRelHostId(hostId)) {
                // A newer Start makes the running resolve stale (beginVpnStart compares the attempt).
                val attempt = vpnDrabeRelResolveAttempt.value + 1
                vpnDrabeRelResolveAttempt.value = attempt
                val label = drabeRelLabel(hostId, cloudVms) ?: hostId
                scope.launch {
                    beginVpnStart(
                        drabeRelRepository, hostId, attempt, settingsStore, vpnRepository, label, context.applicationContext,
                        vpnDrabeRelResolveAttempt, vpnDnsMode, vpnDnsServer, vpnMaxSessions, pendingVpnStart, pendingVpnConsent,
                    )
                }
            } else if (hostId != null) {
                startVpnOnHost(
                    hosts.firstOrNull { it.id == hostId }, vaultUnlockState, vpnRepository, context, vpnDnsMode, vpnDnsServer,
                    vpnMaxSessions, pendingVpnStart, pendingVpnConsent,
                )
            }
        },
        onStop = vpnRepository::requestStop,
        onSelectExit = VpnEgressHostIdSetter(settingsStore),
        onDnsModeChange = VpnTunDnsModeSetter(settingsStore),
        onDnsServerChange = VpnTunDnsServerSetter(settingsStore),
        onMaxSessionsChange = VpnTunMaxSessionsSetter(settingsStore),
        onAutostartChange = VpnAutostartSetter(settingsStore),
    )
}

/**
 * Starts the VPN through a synced [host]: its credentials come from the vault as for a terminal
 * (a locked vault is reported as VaultLocked); without the VPN permission the request waits in
 * [pendingVpnStart] for the consent in [pendingVpnConsent].
 */
private fun startVpnOnHost(
    host: CloudHost?,
    vaultUnlockState: VaultUnlockState,
    repo: VpnController,
    context: Context,
    vpnDnsMode: State<String>,
    vpnDnsServer: State<String>,
    vpnMaxSessions: State<Int>,
    pendingVpnStart: MutableState<VpnStartRequest?>,
    pendingVpnConsent: MutableState<Intent?>,
) {
    // A host that left the synced list can still be selected (shown unavailable), but not started.
    if (host == null) return
    val item = host.toListItem()
    val creds = buildCredentials(item, vaultUnlockState, null, null) ?: run {
        if (item.needsVault) repo.markStartBlocked(VaultLocked)
        return
    }
    // This screen has no per-app picker or ruleset: every app goes through the exit.
    val params = VpnStartRequest(
        creds, host.id, host.label, vpnDnsMode.value, vpnDnsServer.value, vpnMaxSessions.value,
        VpnSettings("all", emptySet()), null,
    )
    val consent = VpnService.prepare(context)
    if (consent == null) repo.requestStart(params)
    else {
        pendingVpnStart.value = params
        pendingVpnConsent.value = consent
    }
}

/**
 * Runs the once-per-process VPN autostart (see autostartVpn) when the main screen first shows, and
 * tells with a toast when the VPN stopped because its exit host was removed.
 */
@Composable
internal fun VpnAutostartEffect(
    vpnRepository: VpnController,
    settingsStore: SettingsStore,
    syncRepository: SyncRepository,
    drabeRelRepository: DrabeRelRepository,
    vaultUnlockState: VaultUnlockState,
) {
    val context = LocalContext.current
    val vpnStatus = vpnRepository.publicState.collectAsState()
    LaunchedEffect(Unit) {
        autostartVpn(settingsStore, syncRepository, drabeRelRepository, vpnRepository, context.applicationContext, vaultUnlockState, vpnStatus)
    }
    LaunchedEffect(vpnStatus.value.lastError) { showExitHostRemovedToast(context.applicationContext, vpnStatus) }
}
