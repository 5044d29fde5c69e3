/*
 * Three-argument composable lambda used as TextButton content. It requires a non-null button scope
 * receiver and draws one Material 3 Text whose string resource depends on variant. ComposableCache
 * wraps the two static instances, variants 0 and 1.
 */
package app.tasks;

public final class TextButtonContent implements kotlin.jvm.functions.Function3 {
    public final int variant;
    public static final TextButtonContent textButtonDefault = new TextButtonContent(0);
    public static final TextButtonContent textButtonAlternate = new TextButtonContent(1);

    public TextButtonContent(int i) {
        this.variant = i;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                c0.m0_2 buttonScope = (c0.m0_2) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // A null scope fails here, naming the receiver in the error, before anything is
                // drawn.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                // Masking with 17 keeps bits 0 and 4, and only the value 16 together with a
                // skipping composer skips the group. For example, flags 16 skip, while flags 17 or
                // 0 draw the text.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    androidx.compose.material3.TextKt.b(k1.c_2.u(2131689613, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                c0.m0_2 buttonScope = (c0.m0_2) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonScope, "$this$TextButton");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // Same rendering as variant 0 except for the string resource.
                    androidx.compose.material3.TextKt.b(k1.c_2.u(2131689614, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
