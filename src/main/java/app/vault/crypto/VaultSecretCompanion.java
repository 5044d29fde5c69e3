package app.vault.crypto;

/**
 * Companion of VaultSecret; it holds no members of its own.
 */
public final class VaultSecretCompanion {
}
