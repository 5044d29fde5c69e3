/*
 * Draws an input field whose text and editability follow selected. While selected is
 * AgentKind.NONE, the field shows text and can be edited. Otherwise it shows an empty string,
 * cannot be edited, and a note in secondaryText appears below it. The hint is chosen from selected
 * too, and the change callback is a remembered StateSetter over text. When showLimit is set,
 * a.a_2.h adds a line formatted from count and 960.
 */
package app.agent;

import app.forms.BottomSheetComponents;
import app.terminal.ui.StateSetter;
import app.theme.AppColors;

import androidx.compose.material3.TextKt;

public final class ToolOptionRow implements kotlin.jvm.functions.Function2 {
    public final v0.V_2 text;
    public final AppColors colors;
    public final boolean showLimit;
    public final int count;
    public final v0.V_2 selected;

    public ToolOptionRow(v0.V_2 mutableState, AppColors appColors, boolean showLimit, int count, v0.V_2 mutableState2) {
        this.text = mutableState;
        this.colors = appColors;
        this.showLimit = showLimit;
        this.count = count;
        this.selected = mutableState2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        if (((((Number) obj2).intValue() & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            v0.V_2 mutableState = this.selected;
            // Because the test is !=, any value other than NONE counts as selected, including
            // null. A null value then fails at ordinal() further down.
            boolean agentSelected = ((AgentKind) mutableState.getValue()) != AgentKind.NONE;
            v0.V_2 mutableState2 = this.text;
            String str = agentSelected ? "" : (String) mutableState2.getValue();
            boolean editable = !agentSelected;
            float f = 96;
            AgentKind agentKind = (AgentKind) mutableState.getValue();
            AgentKind agentKind2 = AgentKind.OPENCODE;
            // OPENCODE, GENCODE and PI each get their own hint, every other selected kind shares
            // 2131690170, and NONE gets 2131690175. For example, CLAUDE yields 2131690170.
            String hint = k1.c_2.u(agentKind == agentKind2 ? 2131690172 : ((AgentKind) mutableState.getValue()) == AgentKind.GENCODE ? 2131690171 : ((AgentKind) mutableState.getValue()) == AgentKind.PI ? 2131690173 : agentSelected ? 2131690170 : 2131690175, composer);
            composer.startReplaceGroup(1542136564);
            // The callback is rebuilt whenever a different text holder arrives, so edits always go
            // to the current holder.
            boolean changed = composer.changed(mutableState2);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new StateSetter(21, mutableState2);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            BottomSheetComponents.InputField(str, (kotlin.jvm.functions.Function1) remembered, null, hint, 0, false, true, false, f, editable, composer, 114819072, 52);
            composer.startReplaceGroup(1542170538);
            if (agentSelected) {
                // Note text depends on the selected agent
                int ordinal = ((AgentKind) mutableState.getValue()).ordinal();
                // Ordinals 2, 3 and 4 map to their own notes, and any other ordinal uses
                // 2131690166. Which constants have those ordinals depends on the declaration order
                // of AgentKind, so reordering the enum changes which note is shown.
                String note = k1.c_2.u(ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? 2131690166 : 2131690169 : 2131690167 : 2131690168, composer);
                TextKt.b(note, androidx.compose.foundation.layout.b_2.m(androidx.compose.ui.Modifier.Companion, 0.0f, 4, 0.0f, 0.0f, 13), this.colors.secondaryText, a.a_2.Y(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
            }
            composer.endReplaceGroup();
            if (this.showLimit) {
                // Formatted with two arguments in this order: count, then the fixed value 960.
                a.a_2.h(k1.c_2.v(2131690176, new Object[]{Integer.valueOf(this.count), 960}, composer), composer, 0);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
