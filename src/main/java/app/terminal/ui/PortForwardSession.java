/*
 * Value holder for a port-forward session: an id, a label flow and an optional command suffix,
 * with equality, hashing and text built from all three.
 */
package app.terminal.ui;

import app.flow2.ReadOnlyFlow;
import app.strings.StringBuilders;

import func.checks.Intrinsics;

public final class PortForwardSession {
    public final long id;
    public final ReadOnlyFlow labelFlow;
    public final String commandSuffix;

    /**
     * labelFlow is checked non-null here, which hashCode relies on; commandSuffix may be null.
     * Parameters go in order to id, labelFlow and commandSuffix.
     */
    public PortForwardSession(long sessions, ReadOnlyFlow displayName, String endpoint) {
        Intrinsics.checkNotNullParameter(displayName, "labelFlow");
        this.id = sessions;
        this.labelFlow = displayName;
        this.commandSuffix = endpoint;
    }

    @Override
    public final boolean equals(Object realX) {
        if (this == realX) {
            return true;
        }
        if (!(realX instanceof PortForwardSession)) {
            return false;
        }
        PortForwardSession started = (PortForwardSession) realX;
        // Equal only when the ids match and both other fields are equal, two null suffixes
        // counting as equal.
        if (this.id != started.id || !Intrinsics.areEqual(this.labelFlow, started.labelFlow) || !Intrinsics.areEqual(this.commandSuffix, started.commandSuffix)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with the 31 multiplier; a null suffix adds 0, so objects equal under
        // equals hash alike.
        int result2 = ((Long.hashCode(this.id) * 31) + this.labelFlow.hashCode()) * 31;
        String str = this.commandSuffix;
        return result2 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("PortForwardSession(id=");
        result.append(this.id);
        result.append(", labelFlow=");
        result.append(this.labelFlow);
        result.append(", commandSuffix=");
        return StringBuilders.finish(result, this.commandSuffix, ")");
    }
}
