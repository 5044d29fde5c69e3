package app.agent;

import app.ui2.AppUiUtils;

/**
 * Every offset and velocity passed through loses its horizontal part, and available and source
 * never affect the result.
 */
public final class FloatOffsetConverter implements Y0.a_2 {
    // Keeps only the vertical component of the given offset.
    @Override
    public final long b0(long available, long offset, int source) {
        return AppUiUtils.packFloats(0.0f, androidx.compose.ui.geometry.Offset.e(offset));
    }

    // Keeps only the vertical component of the given velocity.
    @Override
    public final Object k(long available, long velocity, kotlin.coroutines.Continuation continuation) {
        long packed = f5.d_2.s(0.0f, A1.p_2.c(velocity));
        return new A1.p_2(packed);
    }
}
