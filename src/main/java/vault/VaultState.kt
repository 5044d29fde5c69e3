package vault

/**
 * What the vault settings show: no vault yet, a ready vault, an operation running, or a failure
 * ([app.vault.crypto.VaultFailure]).
 */
interface VaultState

object VaultEmpty : VaultState

object VaultReady : VaultState

object VaultBusy : VaultState
