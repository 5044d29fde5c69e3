/*
 * A composable body whose content is chosen by kind. With kind 0 it draws five a.a_2.a entries
 * over selected, one each for NONE, CLAUDE, OPENCODE, GENCODE and PI. Each entry is marked by
 * comparing selected's current value with its constant and is given a remembered callback. Kind 1,
 * and every other value, draws a single F0_2.e whose remembered OptionSelectAction writes
 * Boolean.FALSE into selected. These single-button kinds differ only in the index used (6 or 20)
 * and the label lambda passed.
 */
package app.agent;

import app.pins.ComposableLambdas;
import app.status.SheetDefaults;
import app.terminal.ui.ResetStateAction;

import ui.widgets.F0_2;

public final class ToolOptionList implements kotlin.jvm.functions.Function2 {
    /**
     * 0 draws the option list and 1 draws the primary F0_2.e. Any other value, negatives included,
     * draws the secondary one.
     */
    public final int kind;
    /**
     * Must hold an AgentKind when kind is 0. For any other kind, the callback writes Boolean.FALSE
     * into it.
     */
    public final v0.V_2 selected;

    public ToolOptionList(int kind, v0.V_2 mutableState) {
        this.kind = kind;
        this.selected = mutableState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Same skip rule as the other panels: low bits equal to 2 together with
                // composer.getSkipping() means only composer.skipToGroupEnd() runs.
                if (((((Number) obj2).intValue() & 3) == 2) && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String noneLabel = k1.c_2.u(2131690157, composer);
                    v0.V_2 state = this.selected;
                    // Selection is an identity comparison with the enum constant. A value that
                    // matches no entry, such as null, leaves all five entries unselected.
                    boolean noneSelected = state.getValue() == AgentKind.NONE;
                    composer.startReplaceGroup(1542219008);
                    // The callback is rebuilt when composer.changed reports a different holder or
                    // when the slot is empty, so it never keeps writing into an earlier holder.
                    // Each entry makes its changed call in the same order every time, because the
                    // composer matches these slots by position.
                    boolean noneChanged = composer.changed(state);
                    Object noneAction = composer.rememberedValue();
                    v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (noneChanged || noneAction == empty) {
                        // ResetStateAction 28 and 29 serve the NONE and CLAUDE entries. The next
                        // three entries use OptionSelectAction 0, 1 and 2, which write OPENCODE,
                        // GENCODE and PI.
                        noneAction = new ResetStateAction(28, state);
                        composer.updateRememberedValue(noneAction);
                    }
                    composer.endReplaceGroup();
                    a.a_2.a(noneLabel, noneSelected, (kotlin.jvm.functions.Function0) noneAction, composer, 0);
                    String claudeLabel = k1.c_2.u(2131690165, composer);
                    boolean claudeSelected = state.getValue() == AgentKind.CLAUDE;
                    composer.startReplaceGroup(1542227906);
                    boolean claudeChanged = composer.changed(state);
                    Object claudeAction = composer.rememberedValue();
                    if (claudeChanged || claudeAction == empty) {
                        claudeAction = new ResetStateAction(29, state);
                        composer.updateRememberedValue(claudeAction);
                    }
                    composer.endReplaceGroup();
                    a.a_2.a(claudeLabel, claudeSelected, (kotlin.jvm.functions.Function0) claudeAction, composer, 0);
                    String opencodeLabel = k1.c_2.u(2131690212, composer);
                    boolean opencodeSelected = state.getValue() == AgentKind.OPENCODE;
                    composer.startReplaceGroup(1542236996);
                    boolean opencodeChanged = composer.changed(state);
                    Object opencodeAction = composer.rememberedValue();
                    if (opencodeChanged || opencodeAction == empty) {
                        // For example, tapping this entry runs index 0, which writes
                        // AgentKind.OPENCODE. On the next composition opencodeSelected is true and
                        // the other four entries are false.
                        opencodeAction = new OptionSelectAction(0, state);
                        composer.updateRememberedValue(opencodeAction);
                    }
                    composer.endReplaceGroup();
                    a.a_2.a(opencodeLabel, opencodeSelected, (kotlin.jvm.functions.Function0) opencodeAction, composer, 0);
                    String gencodeLabel = k1.c_2.u(2131690190, composer);
                    boolean gencodeSelected = state.getValue() == AgentKind.GENCODE;
                    composer.startReplaceGroup(1542246083);
                    boolean gencodeChanged = composer.changed(state);
                    Object gencodeAction = composer.rememberedValue();
                    if (gencodeChanged || gencodeAction == empty) {
                        gencodeAction = new OptionSelectAction(1, state);
                        composer.updateRememberedValue(gencodeAction);
                    }
                    composer.endReplaceGroup();
                    a.a_2.a(gencodeLabel, gencodeSelected, (kotlin.jvm.functions.Function0) gencodeAction, composer, 0);
                    String piLabel = k1.c_2.u(2131690214, composer);
                    boolean piSelected = state.getValue() == AgentKind.PI;
                    composer.startReplaceGroup(1542254814);
                    boolean piChanged = composer.changed(state);
                    Object piAction = composer.rememberedValue();
                    if (piChanged || piAction == empty) {
                        piAction = new OptionSelectAction(2, state);
                        composer.updateRememberedValue(piAction);
                    }
                    composer.endReplaceGroup();
                    a.a_2.a(piLabel, piSelected, (kotlin.jvm.functions.Function0) piAction, composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if (((((Number) obj2).intValue() & 3) == 2) && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // There is no composer.changed check here, so the action created on first
                    // composition stays bound to the holder seen then. Index 6 writes
                    // Boolean.FALSE.
                    composer2.startReplaceGroup(-631819767);
                    Object objRememberedValue = composer2.rememberedValue();
                    if (objRememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        objRememberedValue = new OptionSelectAction(6, this.selected);
                        composer2.updateRememberedValue(objRememberedValue);
                    }
                    composer2.endReplaceGroup();
                    // This call is the same as the one in the default branch apart from the
                    // callback and the label lambda.
                    F0_2.e((kotlin.jvm.functions.Function0) objRememberedValue, null, false, null, null, null, null, null, null, SheetDefaults.primaryLabel, composer2, 805306374, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                if (((((Number) obj2).intValue() & 3) == 2) && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // Remembered under the same first-composition-only rule as kind 1.
                    composer3.startReplaceGroup(1635795522);
                    Object objRememberedValue2 = composer3.rememberedValue();
                    if (objRememberedValue2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // Index 20 also writes Boolean.FALSE, so both single-button kinds have the
                        // same effect on selected and differ only in their label.
                        objRememberedValue2 = new OptionSelectAction(20, this.selected);
                        composer3.updateRememberedValue(objRememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    F0_2.e((kotlin.jvm.functions.Function0) objRememberedValue2, null, false, null, null, null, null, null, null, ComposableLambdas.secondaryLabel, composer3, 805306374, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
