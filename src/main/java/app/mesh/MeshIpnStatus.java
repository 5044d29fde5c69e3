/*
 * Immutable value holding a mesh status snapshot: a state string, an optional tailnet IP, a health
 * list, an optional relay and an optional auth URL. componentN and copy support destructuring and
 * rebuilding, and equals, hashCode and toString cover all five fields.
 */
package app.mesh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.MiscUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MeshIpnStatus {
    @Nullable
    public final String authUrl;
    @Nullable
    public final String relay;
    @NonNull
    public final List<String> health;
    @Nullable
    public final String tailnetIp;
    @NonNull
    public final String state;

    public MeshIpnStatus(@NonNull String state, @Nullable String tailnetIp, @NonNull List<String> health, @Nullable String relay, @Nullable String authUrl) {
        this.state = state;
        this.tailnetIp = tailnetIp;
        this.health = health;
        this.relay = relay;
        this.authUrl = authUrl;
    }
    
    @NonNull
    public String component1() {
        return this.state;
    }

    @Nullable
    public String component2() {
        return this.tailnetIp;
    }

    @NonNull
    public List<String> component3() {
        return this.health;
    }

    @Nullable
    public String component4() {
        return this.relay;
    }

    @Nullable
    public String component5() {
        return this.authUrl;
    }

    /**
     * copy takes every field explicitly and has no defaults, so unchanged fields must be passed in
     * again.
     */
    @NonNull
    public MeshIpnStatus copy(@NonNull String state, @Nullable String tailnetIp, @NonNull List<String> health, @Nullable String relay, @Nullable String authUrl) {
        return new MeshIpnStatus(state, tailnetIp, health, relay, authUrl);
    }

    /**
     * Prints every field in full, including authUrl.
     */
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MeshIpnStatus(state=").append(this.state);
        sb.append(", tailnetIp=").append(this.tailnetIp);
        sb.append(", health=").append(this.health);
        sb.append(", relay=").append(this.relay);
        sb.append(", authUrl=").append(this.authUrl);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting null strings as 0; the
     * health list goes through MiscUtils.hashList with the running total. Equal statuses hash
     * alike, because equals compares the same five fields.
     */
    public int hashCode() {
        int result = this.state.hashCode() * 31;
        String str = this.tailnetIp;
        int hash = MiscUtils.hashList((result + (str == null ? 0 : str.hashCode())) * 31, 31, this.health);
        int withRelay = (hash + (this.relay == null ? 0 : this.relay.hashCode())) * 31;
        return withRelay + (this.authUrl != null ? this.authUrl.hashCode() : 0);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeshIpnStatus)) {
            return false;
        }
        MeshIpnStatus that = (MeshIpnStatus) other;
        // health is compared with List.equals, which checks element by element in order.
        return Intrinsics.areEqual(this.state, that.state) && Intrinsics.areEqual(this.tailnetIp, that.tailnetIp) && Intrinsics.areEqual(this.health, that.health) && Intrinsics.areEqual(this.relay, that.relay) && Intrinsics.areEqual(this.authUrl, that.authUrl);
    }
}
