/*
 * Builds preference keys from a host id and an optional second id; a null second id becomes
 * "default" before hostId, ":" and it go to RememberValue.concat.
 */
package app.terminal.storage;

import A1.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class PrefKeys {
    public static String draftKey(String hostId, String str) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        if (str == null) {
            str = "default";
        }
        return RememberValue.concat(hostId, ":", str);
    }
}
