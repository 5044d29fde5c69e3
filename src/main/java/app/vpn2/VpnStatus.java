/*
 * Immutable snapshot of the VPN: egress phase, latest connection event, exit host identity,
 * connection count, byte counters and last error. The no-argument constructor gives the idle
 * status, STOPPED with nulls and zeros. copy derives a new snapshot with some fields replaced.
 * equals and hashCode cover every field, so two snapshots with the same values are equal.
 */
package app.vpn2;

import app.auth.MiscUtils;
import util.LongHash;
import kotlin.jvm.internal.Intrinsics;

public final class VpnStatus {
    /**
     * The only field checked for null, both here and in copy.
     */
    public final EgressState state;
    /**
     * Null in the default status.
     */
    public final ConnectionEvent egress;
    public final String exitHostId;
    public final String exitHostLabel;
    public final int activeConnections;
    public final long bytesUp;
    public final long bytesDown;
    public final EgressError lastError;

    public VpnStatus(EgressState state, ConnectionEvent egress, String exitHostId, String exitHostLabel, int activeConnections, long bytesUp, long bytesDown, EgressError egressError) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
        this.egress = egress;
        this.exitHostId = exitHostId;
        this.exitHostLabel = exitHostLabel;
        this.activeConnections = activeConnections;
        this.bytesUp = bytesUp;
        this.bytesDown = bytesDown;
        this.lastError = egressError;
    }

    public VpnStatus() {
        this(EgressState.STOPPED, null, null, null, 0, 0L, 0L, null);
    }

    // Bits in mask select which fields are taken from vpnStatus instead of the arguments.
    public static VpnStatus copy(VpnStatus vpnStatus, EgressState state, ConnectionEvent egress, String exitHostId, String exitHostLabel, int activeConnections, long bytesUp, long bytesDown, EgressError egressError, int mask) {
        // For example, mask 0xFE sets every bit except 1, so copy(s, RUNNING, null, null, null, 0,
        // 0L, 0L, null, 0xFE) keeps everything from s but the state, which becomes RUNNING. Mask 0
        // uses only the arguments, and mask 255 copies s field for field.
        if ((mask & 1) != 0) {
            state = vpnStatus.state;
        }
        if ((mask & 2) != 0) {
            egress = vpnStatus.egress;
        }
        if ((mask & 4) != 0) {
            exitHostId = vpnStatus.exitHostId;
        }
        if ((mask & 8) != 0) {
            exitHostLabel = vpnStatus.exitHostLabel;
        }
        if ((mask & 16) != 0) {
            activeConnections = vpnStatus.activeConnections;
        }
        if ((mask & 32) != 0) {
            bytesUp = vpnStatus.bytesUp;
        }
        if ((mask & 64) != 0) {
            bytesDown = vpnStatus.bytesDown;
        }
        if ((mask & 128) != 0) {
            egressError = vpnStatus.lastError;
        }
        EgressError egressError2 = egressError;
        long j3 = bytesUp;
        long j4 = bytesDown;
        String str = exitHostLabel;
        String str2 = exitHostId;
        ConnectionEvent connectionEvent = egress;
        int i3 = activeConnections;
        // A null vpnStatus fails here even when mask is 0 and no field was read from it.
        vpnStatus.getClass();
        // state is checked after the mask is applied, so a null state argument is accepted when
        // bit 1 takes the state from vpnStatus.
        Intrinsics.checkNotNullParameter(state, "state");
        return new VpnStatus(state, connectionEvent, str2, str, i3, j3, j4, egressError2);
    }

    public final ConnectionEvent getEgress() {
        return this.egress;
    }

    public final EgressState getState() {
        return this.state;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VpnStatus)) {
            return false;
        }
        VpnStatus vpnStatus = (VpnStatus) obj;
        // The connection count and byte counters take part, so snapshots differing by a single
        // byte are unequal.
        return this.state == vpnStatus.state && Intrinsics.areEqual(this.egress, vpnStatus.egress) && Intrinsics.areEqual(this.exitHostId, vpnStatus.exitHostId) && Intrinsics.areEqual(this.exitHostLabel, vpnStatus.exitHostLabel) && this.activeConnections == vpnStatus.activeConnections && this.bytesUp == vpnStatus.bytesUp && this.bytesDown == vpnStatus.bytesDown && Intrinsics.areEqual(this.lastError, vpnStatus.lastError);
    }

    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, the numeric ones through
        // MiscUtils.hashInts and LongHash.combine, and null references add 0.
        int iHashCode = this.state.hashCode() * 31;
        ConnectionEvent connectionEvent = this.egress;
        int iHashCode2 = (iHashCode + (connectionEvent == null ? 0 : connectionEvent.hashCode())) * 31;
        String str = this.exitHostId;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.exitHostLabel;
        int iMix = LongHash.combine(LongHash.combine(MiscUtils.hashInts(this.activeConnections, (iHashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31, 31), 31, this.bytesUp), 31, this.bytesDown);
        EgressError egressError = this.lastError;
        return iMix + (egressError != null ? egressError.hashCode() : 0);
    }

    public final String toString() {
        return "VpnStatus(state=" + this.state + ", egress=" + this.egress + ", exitHostId=" + this.exitHostId + ", exitHostLabel=" + this.exitHostLabel + ", activeConnections=" + this.activeConnections + ", bytesUp=" + this.bytesUp + ", bytesDown=" + this.bytesDown + ", lastError=" + this.lastError + ")";
    }
}
