/*
 * Two composable text slots chosen by index. Index 0 shows a string resource, and any other index
 * shows a fixed sample path. Both start with the same bit test on the int argument and, when it
 * passes and composer.B() is true, only call composer.P() and draw nothing.
 */
package app.pins;

import kotlin.Unit;

import androidx.compose.material3.TextKt;

public final class PreviewContent implements kotlin.jvm.functions.Function2 {
    public static final PreviewContent defaultVariant = new PreviewContent(0);
    public static final PreviewContent alternateVariant = new PreviewContent(1);
    /**
     * Only 0 and 1 are created here, and any value other than 0 takes the default branch.
     */
    public final int index;

    public PreviewContent(int i) {
        this.index = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The test keeps the low two bits. For example, 6 & 3 = 2 passes the test and 7 &
                // 3 = 3 does not, so 7 always draws the text.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                // The resource text is looked up through k1.c_2.u on every draw, and 0 is passed
                // as the flags argument.
                TextKt.b(k1.c_2.u(2131689837, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.B()) {
                    composer2.P();
                    return Unit.INSTANCE;
                }
                // The literal path is drawn as given, and 6 is passed as the flags argument where
                // the resource branch passes 0.
                TextKt.b("/path/to/file.md", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                return Unit.INSTANCE;
        }
    }
}
