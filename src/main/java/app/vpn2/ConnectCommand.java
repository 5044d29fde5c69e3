/*
 * Value object for a connect command, holding a host and port and implementing FailureInfo. Two
 * instances are equal when both fields match, and toString renders Connect(host=..., port=...).
 */
package app.vpn2;

import app.auth.MiscUtils;

public final class ConnectCommand implements FailureInfo {
    public final String host;
    public final int port;

    public ConnectCommand(String str, int i) {
        // The Kotlin intrinsic throws NullPointerException here on a null host, so host is never
        // null afterwards. hashCode relies on this.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "host");
        this.host = str;
        this.port = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectCommand)) {
            return false;
        }
        ConnectCommand connectCommand = (ConnectCommand) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.host, connectCommand.host) || this.port != connectCommand.port) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Host hash times 31 plus the port. For example, host "a" (hash 97) with port 80 gives 97
        // * 31 + 80 = 3087.
        return Integer.hashCode(this.port) + (this.host.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Connect(host=");
        sb.append(this.host);
        sb.append(", port=");
        return MiscUtils.appendIntAndString(sb, this.port, ")");
    }
}
