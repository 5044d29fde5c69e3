/*
 * Shared three-argument content for a text button: it checks that the scope argument is non-null,
 * then either calls composer.P() or emits one text element built from k1.c_2.u with a fixed
 * integer.
 */
package terminal.keys;

import kotlin.Unit;
import androidx.compose.material3.TextKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;

public final class TextButtonLabel implements Function3 {
    public static final TextButtonLabel INSTANCE = new TextButtonLabel();

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        c0.m0_2 scope = (c0.m0_2) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // P() is called only when the flag with value 16 is set and the flag with value 1 is clear
        // (for example 16 or 48) and composer.B() is true.
        if ((changed & 17) == 16 && composer.B()) {
            composer.P();
        } else {
            TextKt.b(k1.c_2.u(2131689472, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
