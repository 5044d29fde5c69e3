/*
 * Two text slots for a TextButton receiver, chosen by index. Index 0 and any other index each draw
 * a different string resource. Both check that the receiver is non-null. They then apply a bit
 * test to the int argument, and when it passes and composer.B() is true, they only call
 * composer.P().
 */
package app.pins;

import c0.m0_2;

import kotlin.Unit;

import androidx.compose.material3.TextKt;

public final class TextButtonContent implements kotlin.jvm.functions.Function3 {
    public static final TextButtonContent defaultVariant = new TextButtonContent(0);
    public static final TextButtonContent alternateVariant = new TextButtonContent(1);
    /**
     * Only 0 and 1 are created here, and any value other than 0 takes the default branch.
     */
    public final int index;

    public TextButtonContent(int i) {
        this.index = i;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0:
                m0_2 buttonScope = (m0_2) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // A null receiver throws here, before any bit test or drawing.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                // The mask 17 is binary 10001, and the expected value is 16. For example, 16 and
                // 18 pass the test, while 17 and 0 fail it, so those always draw.
                if ((intValue & 17) == 16 && composer.B()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                TextKt.b(k1.c_2.u(2131689834, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                m0_2 buttonScope2 = (m0_2) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonScope2, "$this$TextButton");
                if ((intValue2 & 17) == 16 && composer2.B()) {
                    composer2.P();
                    return Unit.INSTANCE;
                }
                // This is the same call as branch 0 with a different resource id, so the two
                // variants differ only in the text shown.
                TextKt.b(k1.c_2.u(2131689833, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
