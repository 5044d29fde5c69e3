package terminal.keys;

import g4.Unit;
import func.types.Function0;
import func.types.Function3;
import v4.Intrinsics;

/**
 * kind 0 runs the third argument. Any other kind only reads TerminalInputView.STABILITY and
 * returns Unit.
 */
public final class FallbackCallback implements Function3 {
    public final int kind;

    public FallbackCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Function0 fallback = (Function0) third;
                // The third argument must be a Function0. The first two are ignored.
                Intrinsics.e(fallback, "fallback");
                fallback.invoke();
                return unit;
            }
            default: {
                int stability = TerminalInputView.STABILITY;
                return unit;
            }
        }
    }
}
