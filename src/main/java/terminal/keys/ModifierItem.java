/*
 * Bar item holding a label and two one-argument functions, isArmed and onTap, with equality and
 * hashing over all three.
 */
package terminal.keys;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ModifierItem implements LabeledItem {
    /**
     * Stored and compared, never invoked within this class.
     */
    public final Function1 isArmed;
    public final String label;
    public final Function1 onTap;

    public ModifierItem(String label, Function1 isArmed, Function1 onTap) {
        this.label = label;
        this.isArmed = isArmed;
        this.onTap = onTap;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModifierItem)) {
            return false;
        }
        ModifierItem modifierItem = (ModifierItem) other;
        String otherLabel = modifierItem.label;
        Function1 otherIsArmed = modifierItem.isArmed;
        Function1 otherOnTap = modifierItem.onTap;
        if (!Intrinsics.areEqual(this.label, otherLabel)) {
            return false;
        }
        // Functions are compared through their own equals, so items built with different function
        // instances are equal only if those instances report equality.
        if (!Intrinsics.areEqual(this.isArmed, otherIsArmed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onTap, otherOnTap)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Equals (31 * label hash + isArmed hash) * 31 + onTap hash; all three fields must be
        // non-null for this call.
        return this.onTap.hashCode() + ((this.isArmed.hashCode() + (this.label.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "ModifierItem(label=" + this.label + ", isArmed=" + this.isArmed + ", onTap=" + this.onTap + ")";
    }
}
