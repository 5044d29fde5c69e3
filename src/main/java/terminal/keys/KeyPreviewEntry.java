/*
 * Immutable record for one key's preview: key id, label, an armed flag, the key's rectangle
 * (BalloonOutline reads it to place the stem), a press time, and a release time that may be null.
 * equals, hashCode and toString all cover the same six fields.
 */
package terminal.keys;

import app.auth.q0_2;
import kotlin.jvm.internal.Intrinsics;

public final class KeyPreviewEntry {

    public final boolean armed;
    public final BalloonRect keyRect;
    public final long keyId;
    public final String label;
    public final long pressedAtMs;
    /**
     * Boxed, so it may be null; equals compares it null-safely and hashCode counts null as 0.
     */
    public final Long releasedAtMs;

    public KeyPreviewEntry(long keyId, String label, boolean armed, BalloonRect keyRect, long pressedAtMs, Long releasedAtMs) {
        this.keyId = keyId;
        this.label = label;
        this.armed = armed;
        this.keyRect = keyRect;
        this.pressedAtMs = pressedAtMs;
        this.releasedAtMs = releasedAtMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyPreviewEntry)) {
            return false;
        }
        KeyPreviewEntry keyPreviewEntry = (KeyPreviewEntry) obj;
        // The longs and the boolean are compared with ==; the label, rectangle and release time go
        // through null-safe areEqual.
        return this.keyId == keyPreviewEntry.keyId && Intrinsics.areEqual(this.label, keyPreviewEntry.label) && this.armed == keyPreviewEntry.armed && Intrinsics.areEqual(this.keyRect, keyPreviewEntry.keyRect) && this.pressedAtMs == keyPreviewEntry.pressedAtMs && Intrinsics.areEqual(this.releasedAtMs, keyPreviewEntry.releasedAtMs);
    }

    public final int hashCode() {
        // Chains helper calls over every field, starting from the key id times 31 and adding the
        // release time's hash last.
        return (this.releasedAtMs == null ? 0 : this.releasedAtMs.hashCode()) + z.d_2.a((this.keyRect.hashCode() + q0_2.e(A1.a_2.d(Long.hashCode(this.keyId) * 31, 31, this.label), 31, this.armed)) * 31, 31, this.pressedAtMs);
    }

    public final String toString() {
        long id = this.keyId;
        String label = this.label;
        boolean armed = this.armed;
        BalloonRect keyRect = this.keyRect;
        long pressedAtMs = this.pressedAtMs;
        Long releasedAtMs = this.releasedAtMs;
        // Prints the key id under the name id, for example KeyPreviewEntry(id=3, label=A,
        // armed=false, keyRect=BalloonRect(left=0.0, top=0.0, width=40.0, height=60.0),
        // pressedAtMs=1000, releasedAtMs=null).
        StringBuilder sb = new StringBuilder("KeyPreviewEntry(id=");
        sb.append(id);
        sb.append(", label=");
        sb.append(label);
        sb.append(", armed=");
        sb.append(armed);
        sb.append(", keyRect=");
        sb.append(keyRect);
        sb.append(", pressedAtMs=");
        sb.append(pressedAtMs);
        sb.append(", releasedAtMs=");
        sb.append(releasedAtMs);
        sb.append(")");
        return sb.toString();
    }

}
