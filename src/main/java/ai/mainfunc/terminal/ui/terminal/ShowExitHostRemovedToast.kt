/*
 * Shows a long toast when the VPN status's last error is an exit-host-removed error; any other
 * error, or none, shows nothing.
 */
package ai.mainfunc.terminal.ui.terminal

import app.vpn2.ExitHostRemoved
import app.vpn2.VpnStatus

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.State

import ai.mainfunc.genspark.terminal_mobile.R

internal suspend fun showExitHostRemovedToast(appContext: Context, vpnStatus: State<VpnStatus>) {
    if (vpnStatus.value.lastError is ExitHostRemoved) {
        Toast.makeText(
            appContext,
            appContext.getString(R.string.vpn_error_exit_host_removed),
            Toast.LENGTH_LONG,
        ).show()
    }
}
