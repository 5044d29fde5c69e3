/*
 * Stateless button label content kept in one shared INSTANCE. d checks its ButtonScope receiver
 * for null, then either skips its group or calls TextKt.text. That call gets the value k1.c_2.u
 * returns for one resource id, with default values for the rest.
 */
package app.agent;

import ui.buttons.ButtonScope;
import androidx.compose.material3.TextKt;

public final class TextButtonLabel implements kotlin.jvm.functions.Function3 {
    public static final TextButtonLabel INSTANCE = new TextButtonLabel();

    public TextButtonLabel() {
    }

    @Override
    public final Object d(Object a0, Object a1, Object a2) {
        ButtonScope scope = (ButtonScope) a0;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) a1;
        int changed = ((Number) a2).intValue();
        // A null first argument throws here, and the message names the receiver $this$TextButton.
        // The cast above it has already passed.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$TextButton");
        // With flags 16, 16 & 17 = 16, and composer.getSkipping() decides whether only P() runs. With flags
        // 17 the label is always drawn.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Only the label value and the composer are supplied. The other arguments are defaults
            // or zeros, and 131070 is passed as it stands.
            TextKt.text(k1.c_2.u(2131690002, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return kotlin.Unit.INSTANCE;
    }
}
