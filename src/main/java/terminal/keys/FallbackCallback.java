/*
 * Implements a three-argument callback chosen by kind: kind 0 runs the third argument as a
 * Function0, and any other kind ignores all arguments after reading TerminalInputView.STABILITY.
 * Both paths return Unit.INSTANCE.
 */
package terminal.keys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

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
                // A null third argument throws here before anything runs.
                Intrinsics.checkNotNullParameter(fallback, "fallback");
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
