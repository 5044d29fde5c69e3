package app.vault.crypto;

/**
 * Companion of VaultOutcome; it holds no members of its own.
 */
public final class VaultOutcomeCompanion {
}
