/*
 * Implements a two-argument callback whose behavior is fixed by a variant number, with five shared
 * instances numbered 0 to 4. Variants 0 to 3 cast the first argument to a Composer and the second
 * to a Number of change flags, then either call composer.P() or emit one element: variants 0 and 1
 * pass a value to TextKt.b, variants 2 and 3 pass two values and a modifier to r0.j0_2.a. Every
 * path returns Unit.INSTANCE.
 */
package terminal.keys;

import kotlin.Unit;
import androidx.compose.material3.TextKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ComposableVariants implements Function2 {
    public static final ComposableVariants firstVariant = new ComposableVariants(0);
    public static final ComposableVariants secondVariant = new ComposableVariants(1);
    public static final ComposableVariants thirdVariant = new ComposableVariants(2);
    public static final ComposableVariants fourthVariant = new ComposableVariants(3);
    public static final ComposableVariants fifthVariant = new ComposableVariants(4);
    /**
     * Selects the branch in invoke; any value other than 0 to 3, such as fifthVariant's 4, takes
     * the default branch.
     */
    public final int variant;

    public ComposableVariants(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) first;
                // P() is called only when the low two bits of the flags equal 2 (for example 6,
                // since 6 & 3 = 2) and composer.B() is true; flags such as 0 or 1 always emit.
                if ((((Number) second).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // The first argument is what k1.c_2.u returns for this integer and the
                    // composer; cases 0 and 1 differ only in that integer.
                    TextKt.b(k1.c_2.u(2131690089, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) first;
                if ((((Number) second).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    TextKt.b(k1.c_2.u(2131690088, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) first;
                if ((((Number) second).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // The modifier is built from Modifier.Companion and 18 by the layout helper,
                    // and the trailing 384 and 8 are passed unchanged.
                    r0.j0_2.a(k1.c_2.p(), k1.c_2.u(2131690100, composer),
                            androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.Modifier.Companion, 18), 0L, composer, 384, 8);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) first;
                if ((((Number) second).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    // Same call as case 2 except for the first value and the integer given to
                    // k1.c_2.u.
                    r0.j0_2.a(k.x_2.q(), k1.c_2.u(2131690086, composer),
                            androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.Modifier.Companion, 18), 0L, composer, 384, 8);
                }
                return Unit.INSTANCE;
            }
            default:
                // Callback taking two booleans that does nothing.
                return Unit.INSTANCE;
        }
    }
}
