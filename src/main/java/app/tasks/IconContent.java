/*
 * Composable two-argument lambda that draws a single Material 3 Text, with the string resource
 * chosen by variant. The static instances cover variants 0 and 1, and ComposableCache wraps both.
 */
package app.tasks;

public final class IconContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public static final IconContent iconDefault = new IconContent(0);
    public static final IconContent iconAlternate = new IconContent(1);

    public IconContent(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The group is skipped only when the low two bits of the change flags equal 2 and
                // the composer is skipping. For example, flags 6 give 6 & 3 = 2, so a skipping
                // composer skips, while flags 1 always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Resolves the string through k1.c_2.u with the current composer and passes it
                    // as the text argument.
                    androidx.compose.material3.TextKt.b(k1.c_2.u(2131689616, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Renders the same way as variant 0 but with a different string resource.
                    androidx.compose.material3.TextKt.b(k1.c_2.u(2131689615, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
