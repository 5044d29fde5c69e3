package app.vault.crypto;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.json.JsonElementKt;

/**
 * Vault coordinates of secrets that live outside the synced records.
 */
public final class VaultCoords {
    private VaultCoords() {
    }

    /** The coordinate the mesh identity private key of account {@code cogenId} is sealed for. */
    public static VaultCoord forCogen(String cogenId) {
        return new VaultCoord("mesh_identity", cogenId, CollectionsKt.listOf(JsonElementKt.JsonPrimitive("private_key")));
    }
}
