/*
 * Adapts a two-argument function call into a PopupPlacement call. The first argument is cast to a
 * Composer. The second is unboxed as an Integer and otherwise ignored. The handler and mode come
 * from construction.
 */
package terminal.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;

public final class KeyAction implements Function2 {
    public final int kind;
    public final PreviewStore handler;
    public final int mode;

    public KeyAction(PreviewStore handler, int mode, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // All three branches match, so kind never changes the outcome: mode gets its lowest bit
        // set, passes through updateChangedFlags, and PopupPlacement runs with handler and the
        // composer before Unit is returned.
        switch (kind) {
            case 0: {
                int flags = ComposerKt.updateChangedFlags(mode | 1);
                TerminalComposablesKt.PopupPlacement(handler, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ComposerKt.updateChangedFlags(mode | 1);
                TerminalComposablesKt.PopupPlacement(handler, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(mode | 1);
                TerminalComposablesKt.PopupPlacement(handler, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
