/*
 * An immutable record of one local port forward: its id, session id, local port, remote host and
 * port, and status. withErrorStatus makes an Error copy. equals compares all six fields, and
 * hashCode and toString use them too.
 */
package app.terminal.remote;

public final class PortForward {
    /**
     * ForwardListenerTask matches entries in the forwarder's state list by this value.
     */
    public final String id;

    public final long sessionId;
    public final int localPort;
    public final String remoteHost;
    public final int remotePort;
    public final ForwardStatus status;

    public PortForward(
            String id, long sessionId, int localPort, String remoteHost, int remotePort, ForwardStatus forwardStatus
    ) {
        // Only remoteHost is null-checked. hashCode calls id.hashCode() and status.hashCode(), so
        // a null in either field fails there.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteHost, "remoteHost");
        this.id = id;
        this.sessionId = sessionId;
        this.localPort = localPort;
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
        this.status = forwardStatus;
    }

    /**
     * Returns a new object and leaves the argument unchanged, so any list holding the old entry
     * must be rebuilt to see the Error status.
     */
    public static PortForward withErrorStatus(PortForward forward) {
        ForwardStatus errorStatus = ForwardStatus.Error;
        String id = forward.id;
        String remoteHost = forward.remoteHost;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteHost, "remoteHost");
        return new PortForward(id, forward.sessionId, forward.localPort, remoteHost, forward.remotePort, errorStatus);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PortForward)) {
            return false;
        }
        PortForward that = (PortForward) other;
        // areEqual also treats two null ids as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, that.id)) return false;
        if (sessionId != that.sessionId) return false;
        if (localPort != that.localPort) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(remoteHost, that.remoteHost)) return false;
        if (remotePort != that.remotePort) return false;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        // Each field after the first is added and then multiplied by 31, except status, which is
        // added last with no multiply. The int arithmetic wraps on overflow.
        int result = this.id.hashCode();
        result = (result * 31 + Long.hashCode(this.sessionId)) * 31;
        result = (result + Integer.hashCode(localPort)) * 31;
        result = (result + this.remoteHost.hashCode()) * 31;
        result = (result + Integer.hashCode(remotePort)) * 31;
        return status.hashCode() + result;
    }

    /**
     * Lists the six fields in declaration order, for example "PortForward(id=a, sessionId=1,
     * localPort=8080, remoteHost=db, remotePort=5432, status=Active)".
     */
    @Override
    public String toString() {
        return "PortForward(id="
                + this.id
                + ", sessionId="
                + this.sessionId
                + ", localPort="
                + this.localPort
                + ", remoteHost="
                + this.remoteHost
                + ", remotePort="
                + this.remotePort
                + ", status="
                + status
                + ')';
    }
}
