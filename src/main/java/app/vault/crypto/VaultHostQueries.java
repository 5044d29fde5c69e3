/*
 * Builds VaultCoord lookups under hosts for one host id, each with a JSON path of primitives.
 * hostQuery gives the path ssh_config then field. startupQueries returns two coordinates in order:
 * extra, startup_commands, 0, command, and then startup_command alone.
 */
package app.vault.crypto;

import java.util.List;

public final class VaultHostQueries {
    public static VaultCoord hostQuery(String id, String field) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(field, "field");
        return new VaultCoord("hosts", id, kotlin.collections.CollectionsKt.listOf(new kotlinx.serialization.json.JsonPrimitive[]{kotlinx.serialization.json.JsonElementKt.JsonPrimitive("ssh_config"), kotlinx.serialization.json.JsonElementKt.JsonPrimitive(field)}));
    }

    public static List startupQueries(String hostId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostId, "hostId");
        // The first path mixes string keys with the number 0, while the second is a single key.
        return kotlin.collections.CollectionsKt.listOf(new VaultCoord[]{new VaultCoord("hosts", hostId, kotlin.collections.CollectionsKt.listOf(new kotlinx.serialization.json.JsonPrimitive[]{kotlinx.serialization.json.JsonElementKt.JsonPrimitive("extra"), kotlinx.serialization.json.JsonElementKt.JsonPrimitive("startup_commands"), kotlinx.serialization.json.JsonElementKt.JsonPrimitive(0), kotlinx.serialization.json.JsonElementKt.JsonPrimitive("command")})), new VaultCoord("hosts", hostId, kotlin.collections.CollectionsKt.listOf(kotlinx.serialization.json.JsonElementKt.JsonPrimitive("startup_command")))});
    }
}
