/*
 * Immutable bar item that pairs a display label with an ActionKind and compares by both fields, so
 * two items built from the same label and kind are equal and hash alike.
 */
package terminal.keys;

import kotlin.jvm.internal.Intrinsics;

public final class ActionItem implements LabeledItem {

    public final ActionKind action;
    public final String label;

    public ActionItem(String label, ActionKind kind) {
        this.label = label;
        this.action = kind;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionItem)) {
            return false;
        }
        
        ActionItem item = (ActionItem) other;
        String labelValue = item.label;
        ActionKind actionKind = item.action;
        
        // areEqual is null-safe, so two null labels count as equal; the action is an enum
        // constant, so comparing references is enough.
        if (!Intrinsics.areEqual(this.label, labelValue)) {
            return false;
        }
        
        if (this.action != actionKind) {
            return false;
        }
        
        return true;
    }

    public int hashCode() {
        // Computes 31 * label hash + action hash, using the same two fields that equals checks.
        return this.action.hashCode() + (this.label.hashCode() * 31);
    }

    public String toString() {
        return "ActionItem(label=" + this.label + ", action=" + this.action + ")";
    }
}
