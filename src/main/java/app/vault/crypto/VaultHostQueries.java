package app.vault.crypto;

import java.util.List;

public final class VaultHostQueries {
    /**
     * A coordinate in "hosts" for record id, keyed by "ssh_config" and then field.
     */
    public static VaultCoord hostQuery(String id, String field) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(field, "field");
        return new VaultCoord("hosts", id, h4.n_2.l0(new U4.D_2[]{kotlinx.serialization.json.JsonElementKt.c("ssh_config"), kotlinx.serialization.json.JsonElementKt.c(field)}));
    }

    /**
     * Two coordinates per host: entry 0 of the startup_commands list under extra, and the single
     * startup_command field.
     */
    public static List startupQueries(String hostId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostId, "hostId");
        return h4.n_2.l0(new VaultCoord[]{new VaultCoord("hosts", hostId, h4.n_2.l0(new U4.D_2[]{kotlinx.serialization.json.JsonElementKt.c("extra"), kotlinx.serialization.json.JsonElementKt.c("startup_commands"), kotlinx.serialization.json.JsonElementKt.b(0), kotlinx.serialization.json.JsonElementKt.c("command")})), new VaultCoord("hosts", hostId, f5.d_2.U(kotlinx.serialization.json.JsonElementKt.c("startup_command")))});
    }
}
