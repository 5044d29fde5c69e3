/*
 * Renders one text-only composable chosen by a stored kind code, so one class serves eight
 * headers, labels and hints that all take a String, a Composer and an int. The constructor fixes
 * the text, the changed bits and the kind. e casts its first argument to the Composer and switches
 * on the kind, and every branch returns Unit.
 */
package app.ui;

import app.forms.AppUtilsKt;
import app.ui2.AppUiUtils;
import app.sheets.BottomSheetComponents;
import app.terminal.ui.HostViewsKt;
import app.terminal.util.TerminalUtils;

public final class ComposableDispatchLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String $text;
    public final int $$changed;

    /**
     * Argument order differs from field order: the second int is the kind, and the first is the
     * changed bits.
     */
    public ComposableDispatchLambda(String str, int i, int i2) {
        this.kind = i2;
        this.$text = str;
        this.$$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                int i = this.$$changed;
                DownloadScreens.sectionHeader(this.$text, composer, v0.d_2.d0(i | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                int i2 = this.$$changed;
                AppUiUtils.drawUppercaseLabel(this.$text, composer, v0.d_2.d0(i2 | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                int i3 = this.$$changed;
                AppUtilsKt.InfoMessage(this.$text, composer, v0.d_2.d0(i3 | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                int i4 = this.$$changed;
                BottomSheetComponents.SheetHeader(this.$text, composer, v0.d_2.d0(i4 | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                int i5 = this.$$changed;
                HostViewsKt.SectionLabel(this.$text, composer, v0.d_2.d0(i5 | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                int i6 = this.$$changed;
                AppUiUtils.drawVersionHeader(this.$text, composer, v0.d_2.d0(i6 | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                int i8 = this.$$changed;
                AppUtilsKt.SectionHeader(this.$text, composer, v0.d_2.d0(i8 | 1));
                return kotlin.Unit.INSTANCE;
            // Kind 7 and any other value outside 0 to 6, negatives included, fall through to the
            // password strength hint.
            default:
                int i9 = this.$$changed;
                TerminalUtils.passwordStrengthHint(this.$text, composer, v0.d_2.d0(i9 | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
