/*
 * Connection event carrying a reconnect attempt number; two events are equal exactly when their
 * numbers match, and the hash is that number's hash.
 */
package app.vpn2;

import app.auth.MiscUtils;

public final class Reconnecting implements ConnectionEvent {

    public final int attempt;

    public Reconnecting(int attempt) {
        this.attempt = attempt;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof Reconnecting) && this.attempt == ((Reconnecting) other).attempt;
    }

    public final int hashCode() {
        return Integer.hashCode(this.attempt);
    }

    public final String toString() {
        return MiscUtils.appendIntAndString(new StringBuilder("Reconnecting(attempt="), this.attempt, ")");
    }
}
