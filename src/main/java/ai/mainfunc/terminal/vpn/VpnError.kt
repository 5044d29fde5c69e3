package ai.mainfunc.terminal.vpn

/** Typed errors for the VPN egress bridge. */
sealed interface VpnError {
    /** The user has not granted VPN consent. */
    data object ConsentDenied : VpnError

    /** The VPN was revoked while the tunnel was running. */
    data object Revoked : VpnError

    /** The exit VM [label] is not running; [vmStatus] is its reported status. */
    data class ExitVmNotRunning(
        val label: String,
        val vmStatus: String,
    ) : VpnError

    /** Resolving the exit VM [label] failed with [detail]. */
    data class ExitVmResolveFailed(
        val label: String,
        val detail: String,
    ) : VpnError

    /** No usable credentials are available. */
    data object NoCredentials : VpnError

    /** The vault is locked. */
    data object VaultLocked : VpnError

    /** The tunnel failed to start. */
    data class StartFailed(
        val detail: String,
    ) : VpnError

    /** The tunnel engine exited with [code]. */
    data class EngineExited(
        val code: Int,
    ) : VpnError

    /** The exit host was removed while the VPN was up. */
    data object ExitHostRemoved : VpnError
}
