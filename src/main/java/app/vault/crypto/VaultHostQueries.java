package app.vault.crypto;

import java.util.List;

public final class VaultHostQueries {
    /**
     * A coordinate in "hosts" for record id, keyed by "ssh_config" and then field.
     */
    public static VaultCoord hostQuery(String id, String field) {
        v4.j_2.e(id, "id");
        v4.j_2.e(field, "field");
        return new VaultCoord("hosts", id, h4.n_2.l0(new U4.D_2[]{U4.n_2.c("ssh_config"), U4.n_2.c(field)}));
    }

    /**
     * Two coordinates per host: entry 0 of the startup_commands list under extra, and the single
     * startup_command field.
     */
    public static List startupQueries(String hostId) {
        v4.j_2.e(hostId, "hostId");
        return h4.n_2.l0(new VaultCoord[]{new VaultCoord("hosts", hostId, h4.n_2.l0(new U4.D_2[]{U4.n_2.c("extra"), U4.n_2.c("startup_commands"), U4.n_2.b(0), U4.n_2.c("command")})), new VaultCoord("hosts", hostId, f5.d_2.U(U4.n_2.c("startup_command")))});
    }
}
