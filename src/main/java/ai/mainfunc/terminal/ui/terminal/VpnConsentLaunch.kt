package ai.mainfunc.terminal.ui.terminal

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

/**
 * Launch the OS VPN-consent dialog once the composition wrote [pendingVpnConsent]. Consuming
 * the slot (null it out) here means a later recomposition won't launch the same intent a second time.
 */
internal suspend fun launchPendingVpnConsent(pendingVpnConsent: MutableState<Intent?>, vpnConsentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    val intent = pendingVpnConsent.value
    if (intent != null) {
        val launcher = vpnConsentLauncher
        // Cleared before launching rather than after, so a launch that throws still leaves no
        // intent to fire again.
        pendingVpnConsent.value = null
        launcher.launch(intent)
    }
}
