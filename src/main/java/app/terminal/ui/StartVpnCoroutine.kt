/*
 * Resolves the exit endpoint and rule set, drops the outcome if the socks port or autostart server
 * changed or the controller is already running or starting, reports failures via markStartFailed,
 * and otherwise builds a session config from the current states.
 */
package app.terminal.ui

import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.compose.runtime.MutableState
import app.auth.isRunningOrStarting
import app.draberel.DrabeRelRepository
import app.terminal.storage.UserSettings
import app.vpn2.Allowed
import app.vpn2.ExitVmResolveFailed
import app.vpn2.Failed
import app.vpn2.Resolved
import app.vpn2.RuleFetchFailed
import app.vpn2.RuleSetCache
import app.vpn2.VpnController
import app.vpn2.VpnSessionConfig
import java.io.IOException

private suspend fun startVpn(
	repository: DrabeRelRepository,
	serverName: String,
	socksPort: Int,
	settings: UserSettings,
	controller: VpnController,
	requestId: String,
	context: Context,
	cache: RuleSetCache,
	socksPortState: MutableState<Int>,
	modeState: MutableState<String>, ipState: MutableState<String>,
	mtuState: MutableState<Int>, dnsState: MutableState<String>,
	allowedApps: MutableState<Set<String>>,
	pendingConfig: MutableState<VpnSessionConfig?>,
	vpnIntent: MutableState<Intent?>,
) {
	var resolveError: String? = null
	val endpoint = try {
		repository.resolveEndpoint(serverName)
	} catch (error: IOException) {
		// Kept for ExitVmResolveFailed; toString is the fallback when the IOException has no
		// message.
		resolveError = error.message ?: error.toString()
		null
	}
	// The rule set is resolved even when the endpoint lookup failed.
	val resolved = resolve(settings, cache)
	// Drop the result if the socks port or the autostart server changed while resolving.
	if (socksPort != socksPortState.value ||
		settings.vpnAutostart.value != serverName) {
		return
	}
	if (controller.publicState.value.isRunningOrStarting()) {
		return
	}
	// Endpoint failure is checked before the rule-set result, so when both fail only
	// ExitVmResolveFailed is reported.
	if (endpoint == null) {
		controller.markStartFailed(ExitVmResolveFailed(requestId, resolveError ?: "unknown"))
		return
	}
	val ruleSet = when (resolved) {
		is Failed -> {
			controller.markStartFailed(RuleFetchFailed(resolved.detail))
			return
		}
		is Resolved -> resolved.ruleSet
	}
	// A non-null rule set forces mode "virtual"; otherwise the mode state is used.
	val config = VpnSessionConfig(endpoint, serverName, requestId,
		if (ruleSet != null) "virtual" else modeState.value, ipState.value, mtuState.value,
		Allowed(dnsState.value, allowedApps.value), ruleSet)
	// prepare returns null when VPN permission is already granted, so the controller starts
	// directly; otherwise the config waits in pendingConfig beside the consent intent.
	val intent = VpnService.prepare(context)
	if (intent == null) controller.requestStart(config)
	else { pendingConfig.value = config; vpnIntent.value = intent }
}
