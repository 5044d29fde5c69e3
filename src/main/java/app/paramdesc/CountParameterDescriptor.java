/*
 * Describes a layout with a single int slot named "count" and no object slots.
 */
package app.paramdesc;

import X3.d_2;

import androidx.datastore.preferences.protobuf.g_2;

import f1.X_2;

import k1.c_2;

import v0.y0_2;

/// Runs the target's action as many times as the `count` int parameter says.
public final class CountParameterDescriptor extends ParameterDescriptor
{
    /**
     * Mask 2 forces objectCount to 0, which it already is, so this instance has intCount 1 and
     * objectCount 0.
     */
    public static final CountParameterDescriptor WITH_VERSION_CODE = new CountParameterDescriptor(1, 0, 2);

    @Override
    public final String intParameterName(final int n) {
        // Int slot 0 gets the name "count" when the c_2.n check passes; any other index falls back
        // to the generic IntParameter(n) name.
        return c_2.n(n, 0) ? "count" : super.intParameterName(n);
    }

    @Override
    public final void writeTo(final g_2 params, final d_2 target, final y0_2 slots, final X_2 tracker) {
        // A count of zero or below skips the loop, so target.p is never called.
        final int count = params.d(0);
        for (int i = 0; i < count; ++i) {
            target.p();
        }
    }

    public CountParameterDescriptor(final int intCount, final int objectCount, final int mask) {
        super(intCount, objectCount, mask);
    }
}
