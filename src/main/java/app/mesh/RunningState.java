/*
 * Running state holding the node's tailnet IP and its local SOCKS proxy port, with value equality
 * over both fields.
 */
package app.mesh;

import kotlin.jvm.internal.Intrinsics;

public final class RunningState implements AppThemeMode {
    public final int socksProxyPort;
    public final String tailnetIp;

    public RunningState(String tailnetIp, int socksProxyPort) {
        Intrinsics.checkNotNullParameter(tailnetIp, "tailnetIp");
        this.tailnetIp = tailnetIp;
        this.socksProxyPort = socksProxyPort;
    }

    public final int getSocksProxyPort() {
        return this.socksProxyPort;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RunningState)) {
            return false;
        }
        RunningState runningState = (RunningState) other;
        if (!Intrinsics.areEqual(this.tailnetIp, runningState.tailnetIp) || this.socksProxyPort != runningState.socksProxyPort) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes ip.hashCode() * 31 + port, so equal states hash alike, and two states with the
        // same IP and ports 1080 and 1081 have hashes that differ by one.
        return (this.tailnetIp.hashCode() * 31) + Integer.hashCode(this.socksProxyPort);
    }

    @Override
    public String toString() {
        return "Running(tailnetIp=" + this.tailnetIp + ", socksProxyPort=" + this.socksProxyPort + ')';
    }
}
