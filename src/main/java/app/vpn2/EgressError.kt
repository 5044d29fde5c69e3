package app.vpn2

/** Why the VPN stopped or could not start; kept in VpnStatus.lastError. */
interface EgressError

/** The user turned down the system VPN consent. */
object ConsentDenied : EgressError {
    override fun toString(): String = "ConsentDenied"
}

/** The system revoked the VPN, or the service went away while the tunnel was up. */
object Revoked : EgressError {
    override fun toString(): String = "Revoked"
}

/** The exit host needs vault secrets and the vault is locked. */
object VaultLocked : EgressError {
    override fun toString(): String = "VaultLocked"
}

/** The exit host was removed from the synced hosts while the VPN was up. */
object ExitHostRemoved : EgressError {
    override fun toString(): String = "ExitHostRemoved"
}
