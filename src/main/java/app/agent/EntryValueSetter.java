/*
 * When invoked with an Offset, this callback stores entryName in valueState and sets sizeState
 * from that entry's measurement in sizes. It also resets alphaState to zero. It reads the state
 * holders it was given and writes to them, so the callers that share those holders see each update
 * as soon as invoke returns.
 */
package app.agent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EntryValueSetter implements Function1 {
    /**
     * Selects the switch branch in invoke; both branches make the same three state writes, so any
     * mode value behaves alike.
     */
    public final int mode;
    public final String entryName;
    public final F0.A_2 sizes;
    public final v0.V_2 valueState;
    public final v0.Y_2 sizeState;
    public final v0.Y_2 alphaState;

    public EntryValueSetter(String entryName, F0.A_2 sizes, v0.V_2 valueState, v0.Y_2 sizeState, v0.Y_2 alphaState, int mode) {
        this.mode = mode;
        this.entryName = entryName;
        this.sizes = sizes;
        this.valueState = valueState;
        this.sizeState = sizeState;
        this.alphaState = alphaState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        v0.Y_2 alphaState = this.alphaState;
        v0.Y_2 sizeState = this.sizeState;
        F0.A_2 sizes = this.sizes;
        String entryName = this.entryName;
        v0.V_2 valueState = this.valueState;
        int mode = this.mode;
        // The argument must be an Offset or this cast throws ClassCastException.
        androidx.compose.ui.geometry.Offset converter = (androidx.compose.ui.geometry.Offset) obj;
        switch (mode) {
            case 0: {
                float defaultWidth = RecordListKt.defaultWidth;
                valueState.setValue(entryName);
                N0.d_2 measurement = (N0.d_2) sizes.get(entryName);
                // A name absent from sizes (get returns null) sets the size to 0.0f instead of
                // failing; otherwise the value comes from Offset.e applied to measurement.a().
                sizeState.g(measurement != null ? androidx.compose.ui.geometry.Offset.e(measurement.a()) : 0.0f);
                // Alpha is reset after the value and size are written, whichever branch runs.
                alphaState.g(0.0f);
                return unit;
            }
            default: {
                valueState.setValue(entryName);
                N0.d_2 measurement = (N0.d_2) sizes.get(entryName);
                sizeState.g(measurement != null ? androidx.compose.ui.geometry.Offset.e(measurement.a()) : 0.0f);
                alphaState.g(0.0f);
                return unit;
            }
        }
    }
}
