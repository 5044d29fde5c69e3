/*
 * A Compose content lambda that holds an image vector, a label and a long token. When the Compose
 * runtime invokes it, it either skips or passes all three, with a modifier, to a drawing call.
 */
package app.ui;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabelledContent implements Function2 {
    public final String label;
    public final androidx.compose.ui.graphics.vector.ImageVector source;
    public final long token;

    public LabelledContent(androidx.compose.ui.graphics.vector.ImageVector vector, String label, long token) {
        this.source = vector;
        this.label = label;
        this.token = token;
    }

    /**
     * Called with the Composer and the changed-flags integer, and always returns Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Low bits equal to 2 mean the inputs are unchanged, so when the composer allows skipping,
        // the group's earlier output is kept and nothing is redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier m = c_2.m(androidx.compose.ui.Modifier.Companion, 20);
            r0.j0_2.a(this.source, this.label, m, this.token, composer, 384, 0);
        }
        return Unit.INSTANCE;
    }
}
