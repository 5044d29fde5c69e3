/*
 * Compose content lambda that chooses one of three renderings by variant. Variant 0 is a badge for
 * a SyncState2, variant 1 is a titled card whose action wraps a Function1, and any other variant
 * is a widget driven by a Function0, with flag passed along. target must hold the type its variant
 * expects, or the cast in invoke throws ClassCastException.
 */
package app.terminal.ui;

import app.ui2.AppUiUtils;
import app.sync.SyncState2;
import app.widgets.ButtonContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModeAction implements Function2 {
    // Selects which composable content this instance renders.
    public final int variant;
    public final boolean flag;
    /**
     * Holds a SyncState2 for variant 0, a Function1 for variant 1, and a Function0 for every other
     * variant.
     */
    public final Object target;

    public ModeAction(int variant, Object target, boolean flag) {
        this.variant = variant;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Shorthand for variant 2, which the switch handles in its default branch.
     */
    public ModeAction(Function0 onClick, boolean flag) {
        this.variant = 2;
        this.target = onClick;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // When the low two bits of changed equal 2 and composer.getSkipping() is true, composer.skipToGroupEnd()
                // runs instead of rendering.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else if (!this.flag) {
                    // The badge is rendered only when flag is false. With flag true, this variant
                    // emits nothing.
                    AppUiUtils.renderBadge((SyncState2) this.target, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = k1.c_2.u(2131689927, composer);

                    // flag chooses which of the two label ids is passed to k1.c_2.u.
                    String actionLabel = k1.c_2.u(this.flag ? 2131689913 : 2131689914, composer);
                    composer.startReplaceGroup(-1856212577);
                    Function1 function1 = (Function1) this.target;
                    boolean callbackChanged = composer.changed(function1);
                    Object remembered = composer.rememberedValue();
                    // The UpdateChecker wrapping function1 is rebuilt only when function1 changes
                    // or the slot is still empty. Otherwise recomposition keeps passing the same
                    // Function0 to renderTitledCard.
                    if (callbackChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new UpdateChecker(6, function1);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 function0 = (Function0) remembered;
                    composer.endReplaceGroup();
                    AppUiUtils.renderTitledCard(title, actionLabel, null, null, function0, null, composer, 0, 44);
                }
                return Unit.INSTANCE;
            // Any variant other than 0 and 1 lands here, including the 2 set by the two-argument
            // constructor.
            default:
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    D0.d_2 content = ButtonContent.label;
                    ui.widgets.F0_2.e((Function0) this.target, null, this.flag, null, null, null, null, null, null, content, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
        }
    }
}
