/*
 * Declares how many int and object parameters an operation takes, gives those slots readable
 * names, and leaves the operation itself to writeTo in subclasses. Subclasses may override the
 * naming methods, and toString reports the class name looked up through v4.w_2, or an empty string
 * when that lookup yields null.
 */
package app.paramdesc;

import androidx.datastore.preferences.protobuf.g_2;

import f1.X_2;

import v0.y0_2;

public abstract class ParameterDescriptor
{
    public final int intCount;
    public final int objectCount;

    public ParameterDescriptor(final int intCount, final int objectCount) {
        this.intCount = intCount;
        this.objectCount = objectCount;
    }

    // Bits 0 and 1 of mask replace intCount and objectCount with their default 0
    public ParameterDescriptor(final int intCount, final int objectCount, final int mask) {
        // For example, arguments (1, 2) with mask 3 yield intCount 0 and objectCount 0, while mask
        // 0 keeps both values.
        this((mask & 1) != 0 ? 0 : intCount, (mask & 2) != 0 ? 0 : objectCount);
    }

    public abstract void writeTo(g_2 params, X3.d_2 target, y0_2 slots, X_2 tracker);

    public String intParameterName(final int n) {
        return "IntParameter(" + n + ")";
    }

    public String objectParameterName(final int n) {
        return "ObjectParameter(" + n + ")";
    }

    @Override
    public final String toString() {
        String s = v4.w_2.a(this.getClass()).b();
        return s == null ? "" : s;
    }
}
