/*
 * An IOException for a host whose key differs from the expected one. It keeps the host, the port,
 * both keys and the store, and its message names both fingerprints. describeKnownHosts turns the
 * host, port and actual key into four strings.
 */
package app.terminal.remote;

import ai.mainfunc.terminal.ssh.KnownHost;
import ai.mainfunc.terminal.ssh.KnownHostStore;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class HostKeyMismatchException extends IOException {
    public final String host;
    public final int port;
    public final KnownHost actualKey;
    public final KnownHostStore store;
    public final KnownHost expectedKey;

    public HostKeyMismatchException(String host, int port, KnownHost expected, KnownHost actual, KnownHostStore store) {
        // super must run first, so message dereferences both keys before the null checks below. A
        // null expected or actual key therefore fails with NullPointerException inside message.
        super(message(host, port, expected, actual));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(host, "host");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actual, "actual");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "store");
        this.host = host;
        this.port = port;
        this.expectedKey = expected;
        this.actualKey = actual;
        this.store = store;
    }

    /**
     * For example, host "srv", port 22 and fingerprints A and B give "Host key for srv:22 changed.
     * Expected A, got B." followed by the warning sentence.
     */
    private static String message(String host, int port, KnownHost expected, KnownHost actual) {
        StringBuilder message = new StringBuilder("Host key for ");
        message.append(host);
        message.append(':');
        message.append(port);
        message.append(" changed. Expected ");
        message.append(expected.fingerprint);
        message.append(", got ");
        message.append(actual.fingerprint);
        message.append(". This can mean someone is intercepting the connection.");
        return message.toString();
    }

    public final List describeKnownHosts() {
        String normalizedHost = this.host;
        Locale locale = Locale.ROOT;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        // Locale.ROOT keeps the result independent of the device locale.
        normalizedHost = normalizedHost.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(normalizedHost, "toLowerCase(...)");
        // The order is host, port, algorithm, fingerprint, and both key values come from the
        // actual key, not the expected one. For example, "Server.LAN" with port 2222 gives
        // ["server.lan", "2222", alg, fingerprint].
        return kotlin.collections.CollectionsKt.listOf(new String[]{normalizedHost, String.valueOf(this.port), this.actualKey.alg, this.actualKey.fingerprint});
    }
}
