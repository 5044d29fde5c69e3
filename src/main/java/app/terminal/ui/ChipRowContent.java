/*
 * Holds the arguments for one AppUiUtils.LabeledTextRow call and replays them when invoked with a
 * Composer, always returning Unit.
 */
package app.terminal.ui;

import app.ui2.AppUiUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ChipRowContent implements Function2 {

    public final Function0 onPrimary;

    public final Function0 onTrailing;

    public final Function0 onSecondary;

    public final String text;

    public final String subtitle;

    public final boolean enabled;

    public final boolean selected;

    public final int arg;

    public final boolean visible;

    /**
     * Arguments map in order: z to enabled, z2 to selected, z3 to visible, then the three
     * callbacks to onPrimary, onSecondary and onTrailing.
     */
    public ChipRowContent(String str, String str2, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.text = str;
        this.subtitle = str2;
        this.enabled = z;
        this.selected = z2;
        this.visible = z3;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.onTrailing = function03;
        this.arg = i;
    }

    /**
     * obj2 must be an Integer but its value is unused. Only arg, with its lowest bit set, passes
     * through v0.d_2.d0 into the row call.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        AppUiUtils.LabeledTextRow(this.text, this.subtitle, this.enabled, this.selected, this.visible, this.onPrimary, this.onSecondary, this.onTrailing, (androidx.compose.runtime.Composer) obj, v0.d_2.d0(this.arg | 1));
        return Unit.INSTANCE;
    }
}
