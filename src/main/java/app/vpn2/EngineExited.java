/*
 * EgressError carrying an integer exit code. Two instances are equal exactly when their codes
 * match, and toString gives EngineExited(code=N).
 */
package app.vpn2;

import app.auth.MiscUtils;

public final class EngineExited implements EgressError {
    public final int code;

    public EngineExited(int i) {
        this.code = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof EngineExited) && this.code == ((EngineExited) obj).code;
    }

    @Override
    public final int hashCode() {
        // The hash is the code itself, so code 3 hashes to 3.
        return Integer.hashCode(this.code);
    }

    @Override
    public final String toString() {
        return MiscUtils.appendIntAndString(new StringBuilder("EngineExited(code="), this.code, ")");
    }
}
