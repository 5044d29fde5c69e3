/*
 * Supplies the text of a TextButton. It shows one of two string resources looked up through
 * k1.c_2.u, taking the first when compact is true and the second otherwise.
 */
package app.terminal.ui;

public final class TextButtonLabel implements kotlin.jvm.functions.Function3 {
    public final boolean compact;

    public TextButtonLabel(boolean compact) {
        this.compact = compact;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        c0.m0_2 scope = (c0.m0_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changed = ((Number) obj3).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // The label is left out only when changed & 17 equals 16 and composer.getSkipping() is true.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Only the text and the composer are supplied; every other argument is zero, null or
            // false, with the trailing masks passed as they stand.
            androidx.compose.material3.TextKt.b(k1.c_2.u(this.compact ? 2131689513 : 2131689512, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
