/*
 * Connect result for a usable rule set: it holds the parsed RouteCache, whether it came from the
 * local cache, and a fetch error message if any. The one-argument constructor builds the
 * fresh-fetch case, with fromCache false and no error. All three fields take part in equality,
 * hashing and toString, and ruleSet and fetchError may be null.
 */
package app.vpn2;

import A1.RememberValue;
import app.auth.MiscUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ReadyState extends ConnectResult {

    public final RouteCache ruleSet;

    public final boolean fromCache;

    /**
     * Null when no fetch error is recorded; it can sit beside a cached ruleSet.
     */
    public final String fetchError;

    public ReadyState(RouteCache routeCache, boolean fromCache, String fetchError) {
        this.ruleSet = routeCache;
        this.fromCache = fromCache;
        this.fetchError = fetchError;
    }

    public ReadyState(RouteCache routeCache) {
        this(routeCache, false, null);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) other;
        return Intrinsics.areEqual(this.ruleSet, readyState.ruleSet) && this.fromCache == readyState.fromCache && Intrinsics.areEqual(this.fetchError, readyState.fetchError);
    }

    public final int hashCode() {
        RouteCache routeCache = this.ruleSet;
        // The hash of ruleSet, or 0 when it is null, times 31 is mixed with fromCache through
        // MiscUtils.hashBoolean. Then the hash of fetchError, or 0 when it is null, is added.
        int iHashBoolean = MiscUtils.hashBoolean((routeCache == null ? 0 : routeCache.hashCode()) * 31, 31, this.fromCache);
        String str = this.fetchError;
        return iHashBoolean + (str != null ? str.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Ready(ruleSet=");
        sb.append(this.ruleSet);
        sb.append(", fromCache=");
        sb.append(this.fromCache);
        sb.append(", fetchError=");
        return RememberValue.appendTail(sb, this.fetchError, ")");
    }
}
