/*
 * Re-invokes AbstractDecoder.SparkleIcon with the captured elevation, passing changedFlags through
 * v0.d_2.d0 with its lowest bit forced on.
 */
package app.terminal.ui;

import app.vault.AbstractDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ElevationContent implements Function2 {
    public final float elevation;
    public final int changedFlags;

    public ElevationContent(float elevation, int changedFlags) {
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a changedFlags of 6 becomes 7 before it is handed to v0.d_2.d0.
        AbstractDecoder.SparkleIcon(this.elevation, composer, v0.d_2.d0(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
