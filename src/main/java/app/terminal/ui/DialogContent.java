/*
 * Compose content lambda that, on each composition, works out the enabled flag, fetches text-field
 * colors, memoizes a DialogLambda built from the two actions and hands everything to
 * androidx.compose.material3.a_2.a. Later recompositions reuse the memoized DialogLambda until
 * either action changes.
 */
package app.terminal.ui;

import app.ui2.AppUiUtils;
import app.dialogs.DialogLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Passes checked, a remembered DialogLambda and an enabled flag to
 * androidx.compose.material3.a_2.a. It skips to composer.skipToGroupEnd() under the same low-bit test on
 * changed used elsewhere.
 */
public final class DialogContent implements Function2 {
    public final boolean checked;
    public final boolean enabledWhenOff;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public DialogContent(boolean checked, boolean enabledWhenOff, Function0 firstAction, Function0 secondAction) {
        this.checked = checked;
        this.enabledWhenOff = enabledWhenOff;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Example: changed = 6 gives 6 & 3 = 2, so the group is skipped if the composer is
        // skipping; changed = 7 gives 3, so the content always renders.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {

            boolean checked = this.checked;
            // Enabled whenever checked is true. When checked is false, enabledWhenOff alone
            // decides, so false and false give a disabled control.
            boolean enabled = this.enabledWhenOff || checked;
            r0.e2_2 colors = AppUiUtils.getTextFieldColors(composer);

            composer.startReplaceGroup(-941088041);
            Function0 function0 = this.firstAction;
            boolean firstChanged = composer.changed(function0);
            // The non-short-circuit | makes both composer.changed calls run on every pass, so each
            // action is compared against its own stored value.
            boolean anyChanged = composer.changed(this.secondAction) | firstChanged;
            Object remembered = composer.rememberedValue();
            if (anyChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new DialogLambda(function0, this.secondAction, 1);
                composer.updateRememberedValue(remembered);
            }
            Function1 function1 = (Function1) remembered;
            composer.endReplaceGroup();
            androidx.compose.material3.a_2.a(checked, function1, null, null, enabled, colors, null, composer, 0, 76);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
