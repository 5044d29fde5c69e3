/*
 * Captures every argument of BottomSheetComponents.bottomSheetBody so Compose can replay that call
 * during recomposition. invoke passes the stored values in the callee's order and inserts the
 * composer and the computed changed flags just before index.
 */
package app.terminal.ui;

import androidx.compose.ui.Modifier;
import f5.BottomSheetComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import v0.RecomposeFlags;

public final class ContentLambda implements Function2 {
    public final String label;
    public final Function1 theme;
    public final Modifier navigator;
    public final String title;
    public final int mode;
    public final boolean compact;
    public final boolean enabled;
    public final boolean visible;
    public final float weight;
    public final boolean selected;
    /**
     * Base of the changed flags; invoke ORs in 1, so 4 becomes 5, before
     * RecomposeFlags.updateChangedFlags.
     */
    public final int flags;
    /**
     * Passed last, after the composer and the computed flags, not next to the other stored values.
     */
    public final int index;

    public ContentLambda(String label, Function1 theme, Modifier navigator, String title, int mode, boolean compact, boolean enabled, boolean visible, float weight, boolean selected, int flags, int index) {
        this.label = label;
        this.theme = theme;
        this.navigator = navigator;
        this.title = title;
        this.mode = mode;
        this.compact = compact;
        this.enabled = enabled;
        this.visible = visible;
        this.weight = weight;
        this.selected = selected;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
        boolean selected = this.selected;
        int index = this.index;
        BottomSheetComponents.bottomSheetBody(this.label, this.theme, this.navigator, this.title, this.mode, this.compact, this.enabled, this.visible, this.weight, selected, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
