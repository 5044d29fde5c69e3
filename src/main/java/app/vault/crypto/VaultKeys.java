package app.vault.crypto;

public abstract class VaultKeys {

    /**
     * One shared instance, built once when the class loads. The settings its builder lambda
     * applied are not in the tree, so it uses the default configuration, which reads back what the
     * vault code writes.
     */
    public static final kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
}
