/*
 * Immutable value holding a chip's text, five boolean flags and an optional click callback,
 * compared by value. The constructor takes a bit mask whose set bits replace the matching flag or
 * callback argument with false or null, so callers can pass placeholder values for omitted
 * arguments. equals, hashCode and toString all cover the same seven fields.
 */
package app.terminal.ui;

import kotlin.jvm.internal.Intrinsics;
import app.auth.MiscUtils;
import kotlin.jvm.functions.Function0;

public final class Chip {
    public final String text;
    public final boolean lock;
    public final boolean isVault;
    public final boolean isMesh;
    public final boolean isTag;
    public final boolean isWarning;

    public final Function0 onClick;

    /**
     * text must be non-null, or checkNotNullParameter throws. Mask bits map as 2 to lock, 4 to
     * isVault (z2), 8 to isTag (z3), 0x10 to isWarning (z4), 0x20 to isMesh (z5) and 0x40 to
     * onClick; bit 1 is never read, because text has no default. Example: i = 0x42 gives lock
     * false and onClick null whatever z and function0 hold, while the other four flags keep their
     * arguments.
     */
    public Chip(String str, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, Function0 function0, int i) {
        Intrinsics.checkNotNullParameter(str, "text");
        // Bits set in the mask select the default value of the matching argument.
        boolean lock = (i & 2) != 0 ? false : z;
        boolean isVault = (i & 4) != 0 ? false : z2;
        boolean isTag = (i & 8) != 0 ? false : z3;
        boolean isWarning = (i & 0x10) != 0 ? false : z4;
        boolean isMesh = (i & 0x20) != 0 ? false : z5;
        Function0 onClick = (i & 0x40) != 0 ? null : function0;
        this.text = str;
        this.lock = lock;
        this.isVault = isVault;
        this.isTag = isTag;
        this.isWarning = isWarning;
        this.isMesh = isMesh;
        this.onClick = onClick;
    }

    /**
     * Two chips are equal only if text, all five flags and onClick match. onClick is compared with
     * Intrinsics.areEqual, which is null-safe, so two separately created callbacks count as
     * different unless their own equals says otherwise.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Chip)) {
            return false;
        }
        Chip chip = (Chip) obj;
        if (!Intrinsics.areEqual(this.text, chip.text)) {
            return false;
        }
        if (this.lock != chip.lock) {
            return false;
        }
        if (this.isVault != chip.isVault) {
            return false;
        }
        if (this.isTag != chip.isTag) {
            return false;
        }
        if (this.isWarning != chip.isWarning) {
            return false;
        }
        return this.isMesh == chip.isMesh && Intrinsics.areEqual(this.onClick, chip.onClick);
    }

    /**
     * Starts from text.hashCode() * 31, then folds in each flag through MiscUtils.hashBoolean with
     * 31, in the same field order as equals. The onClick hash is added last, and a null onClick
     * adds 0.
     */
    public final int hashCode() {
        int iHashBoolean = MiscUtils.hashBoolean(MiscUtils.hashBoolean(MiscUtils.hashBoolean(MiscUtils.hashBoolean(MiscUtils.hashBoolean(this.text.hashCode() * 31, 31, this.lock), 31, this.isVault), 31, this.isTag), 31, this.isWarning), 31, this.isMesh);
        Function0 function0 = this.onClick;
        return iHashBoolean + (function0 == null ? 0 : function0.hashCode());
    }

    /**
     * Prints all seven fields. onClick appears through its own toString, or as "null".
     */
    public final String toString() {
        return "Chip(text=" + this.text + ", lock=" + this.lock + ", isVault=" + this.isVault + ", isTag=" + this.isTag + ", isWarning=" + this.isWarning + ", isMesh=" + this.isMesh + ", onClick=" + this.onClick + ")";
    }
}
