/*
 * Lazy-list item content that draws a group header from a title, a variant number, two flags and
 * an action. When it does not skip, it gets the title from k1.c_2.u with a resource id and passes
 * it, with the captured fields, to HostViewsKt.GroupHeader.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleRowContent implements Function3 {
    public final int variant;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final Function0 action;

    /**
     * The constructor order is variant, firstFlag, secondFlag, action, which is the order
     * GroupHeader receives them after the title.
     */
    public ToggleRowContent(int i, boolean z, boolean z2, Function0 function0) {
        this.variant = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        d0.c_2 item = (d0.c_2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changedFlags = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Skipped only when the flags masked by 17 equal 16 and composer.getSkipping() is true. Otherwise
        // the title is looked up and the header drawn.
        if ((changedFlags & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String title = k1.c_2.u(2131689650, composer);
            HostViewsKt.GroupHeader(title, this.variant, this.firstFlag, this.secondFlag, this.action, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
