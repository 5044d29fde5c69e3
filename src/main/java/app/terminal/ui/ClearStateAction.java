/*
 * Clears a held selection and its progress: the state holder is set to null and the float progress
 * holder to 0. The kind value picks a branch, but kind 0, kind 1 and every other kind make the
 * same two writes and return Unit.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.metrics.PanelMetrics;
import ui.runtime.MutableFloatState;
import ui.runtime.MutableState;

public final class ClearStateAction implements Function0 {
    public final int kind;
    public final MutableState stateHolder;
    public final MutableFloatState progressHolder;

    /**
     * Arguments are stored by role; the trailing int becomes kind.
     */
    public ClearStateAction(MutableState stateHolder, MutableFloatState progressHolder, int i) {
        this.kind = i;
        this.stateHolder = stateHolder;
        this.progressHolder = progressHolder;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            if (this.kind == 1) {
                float size = PanelMetrics.size;
                this.stateHolder.setValue(null);
                this.progressHolder.setFloatValue(0.0f);
            } else {
                this.stateHolder.setValue(null);
                this.progressHolder.setFloatValue(0.0f);
            }
        } else {
            this.stateHolder.setValue(null);
            this.progressHolder.setFloatValue(0.0f);
        }
        // Returning Unit lets the object serve wherever a no-argument callback with a result is
        // expected.
        return Unit.INSTANCE;
    }
}
