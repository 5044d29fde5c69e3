/*
 * Value naming where a sealed field lives: the store ("hosts" or "snippets" in VaultCrypto), the
 * entity id, and the JSON path inside the entity, such as
 * ["extra","startup_commands",0,"command"]. VaultCrypto builds one for every field it seals or
 * opens and hands it to VaultSecret together with the field's value.
 */
package app.vault.crypto;

import util.RememberValue;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VaultCoord {
    public static final VaultHostQueries Companion = new VaultHostQueries();
    public final String entityId;
    public final List path;
    public final String store;

    public VaultCoord(String store, String entityId, List path) {
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        this.store = store;
        this.entityId = entityId;
        this.path = path;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VaultCoord)) {
            return false;
        }
        VaultCoord vaultCoord = (VaultCoord) other;
        if (Intrinsics.areEqual(this.store, vaultCoord.store) && Intrinsics.areEqual(this.entityId, vaultCoord.entityId) && Intrinsics.areEqual(this.path, vaultCoord.path)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null path adds 0 and the other two fields go through RememberValue.hashCombine, so
        // objects that are equal under equals get equal inputs and hash alike.
        return (this.path == null ? 0 : this.path.hashCode()) + RememberValue.hashCombine(this.store.hashCode() * 31, 31, this.entityId);
    }

    @Override
    public final String toString() {
        return "VaultCoord(store=" + this.store + ", entityId=" + this.entityId + ", path=" + this.path + ")";
    }
}
