/*
 * Compose content lambda that, unless the composer allows skipping, shows one button through
 * ui.widgets.F0_2.e in a form chosen by variant. Variants 0 and 1 wrap onClick and state in a
 * DismissAction, remember it in the composer and rebuild it only when its keys change, and pass
 * fixed content from FieldDescriptors. Any other variant passes onClick as it is, with
 * TextStyles.hint and an enabled flag taken from the VaultState held in state.
 */
package app.terminal.ui;

import app.status.TextStyles;
import app.vault.crypto.VaultState;
import app.vault.crypto.VaultUnlocked;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    /**
     * 0 and 1 pick the remembered DismissAction paths; every other value takes the default branch.
     */
    public final int variant;
    public final Function0 onClick;
    public final v0.V_2 state;

    public ActionContent(Function0 onClick, v0.V_2 state, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.state = state;
    }

    /**
     * Shorthand that selects variant 0.
     */
    public ActionContent(v0.V_2 state, Function0 onClick) {
        this.variant = 0;
        this.state = state;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0;
        Function0 function02;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Content is emitted unless the low two bits of obj2 equal 2 and composer.getSkipping() is true.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            switch (this.variant) {
                case 0:
                    composer.startReplaceGroup(-153934909);
                    v0.V_2 state = this.state;
                    Function0 onClick = this.onClick;
                    // The single | makes both changed calls run on every pass, so each one records
                    // its argument in its own slot; with || the second call would be skipped
                    // whenever the first reported a change.
                    boolean changed = composer.changed(state) | composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    // The Empty sentinel marks a slot with nothing remembered yet, as on the first
                    // composition, so the action is built in that case too.
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    function02 = (Function0) remembered;
                    composer.endReplaceGroup();
                    ui.widgets.F0_2.e(function02, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey22, composer, 805306368, 510);
                    break;
                case 1:
                    composer.startReplaceGroup(2077882120);
                    Function0 function03 = this.onClick;
                    // Keyed on onClick alone: a new state with the same onClick keeps the
                    // DismissAction that was built with the earlier state.
                    boolean changed2 = composer.changed(function03);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered2 = new DismissAction(function03, this.state, 2);
                        composer.updateRememberedValue(remembered2);
                    }
                    function0 = (Function0) remembered2;
                    composer.endReplaceGroup();
                    ui.widgets.F0_2.e(function0, null, false, null, null, null, null, null, null, FieldDescriptors.fixedKey12, composer, 805306368, 510);
                    break;
                default:
                    // The button is disabled only while the value is a VaultUnlocked; a locked
                    // state or a null value leaves it enabled, because instanceof is false for
                    // null.
                    boolean enabled = !((VaultState) this.state.getValue() instanceof VaultUnlocked);
                    D0.d_2 label = TextStyles.hint;
                    ui.widgets.F0_2.e(this.onClick, null, enabled, null, null, null, null, null, null, label, composer, 805306368, 506);
                    break;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
