/*
 * FailureInfo recording an integer command value that was not supported. Equality and hash depend
 * only on that value, and toString renders Unsupported(command=N).
 */
package app.vpn2;

import app.auth.MiscUtils;

public final class UnsupportedCommand implements FailureInfo {
    public final int command;

    public UnsupportedCommand(int i) {
        this.command = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UnsupportedCommand) && this.command == ((UnsupportedCommand) obj).command;
    }

    @Override
    public final int hashCode() {
        // The hash equals the command value, so command 2 hashes to 2.
        return Integer.hashCode(this.command);
    }

    @Override
    public final String toString() {
        return MiscUtils.appendIntAndString(new StringBuilder("Unsupported(command="), this.command, ")");
    }
}
