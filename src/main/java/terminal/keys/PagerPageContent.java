/*
 * Renders one page of a horizontal pager: index 0 shows KeyGroupRow, measured through a
 * CounterUpdater kept across passes, and every other index shows SnippetList. One instance holds
 * everything both kinds of page need, so it serves every index. Each composer.W call is matched by
 * a composer.p(false) call inside the same branch, and edits must keep those pairs matched.
 */
package terminal.keys;

import app.terminal.ui.CounterUpdater;

import java.util.List;

public final class PagerPageContent implements u4.g_2 {
    public final ToolbarState barState;
    public final kotlin.jvm.functions.Function1 onKey;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final float height;
    public final PreviewStore modifier;
    public final List items;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final float weight;
    public final v0.Z_2 state;

    public PagerPageContent(ToolbarState barState, kotlin.jvm.functions.Function1 onKey, kotlin.jvm.functions.Function1 onToggle, float height, PreviewStore modifier, List items, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onDismiss, float weight, v0.Z_2 state) {
        this.barState = barState;
        this.onKey = onKey;
        this.onToggle = onToggle;
        this.height = height;
        this.modifier = modifier;
        this.items = items;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.weight = weight;
        this.state = state;
    }

    @Override
    public final Object l(Object p0, Object p1, Object p2, Object p3) {
        f0.z_2 pagerScope = (f0.z_2) p0;
        // Only index 0 gives the key row; 1 or any larger index gives the snippet list.
        int intValue = ((Number) p1).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
        ((Number) p3).intValue();
        // The pager scope is checked for null only; neither branch uses it further.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pagerScope, "$this$HorizontalPager");

        if (intValue == 0) {
            composer.W(-585158588);
            float height = this.height;
            androidx.compose.ui.Modifier heightModifier = androidx.compose.foundation.layout.c_2.i(androidx.compose.ui.Modifier.Companion, 0.0f, height, 1);
            // This second W call nests inside the first and is matched by the p(false) directly
            // after the remember block, before the outer p(false) after KeyGroupRow.
            composer.W(-585149674);
            // The CounterUpdater is built only while the slot still holds the androidx.compose.runtime.Composer.Companion.getEmpty() marker. It
            // is then stored and reused on later passes, so the same instance keeps feeding state.
            Object rememberedValue = composer.K();
            if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new CounterUpdater(this.state, 4);
                composer.g0(rememberedValue);
            }
            composer.p(false);
            // The remembered CounterUpdater is the Function1 handed to a_2.e, so the same instance
            // is attached on every pass rather than a new one each time.
            androidx.compose.ui.Modifier sizedModifier = androidx.compose.ui.layout.a_2.e(heightModifier, (kotlin.jvm.functions.Function1) rememberedValue);
            ToolbarState toolbarState = this.barState;
            kotlin.jvm.functions.Function1 onKey = this.onKey;
            kotlin.jvm.functions.Function1 onToggle = this.onToggle;
            PreviewStore previewStore = this.modifier;
            // The PreviewStore held in the field named modifier goes through unchanged, with a
            // constant 0 as the last argument.
            TerminalComposablesKt.KeyGroupRow(toolbarState, onKey, onToggle, sizedModifier, previewStore, composer, 0);
            composer.p(false);
        } else {
            composer.W(-585145154);
            List list = this.items;
            kotlin.jvm.functions.Function1 onAction = this.onAction;
            kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
            float weight = this.weight;
            float height = this.height;
            // weight comes before height here, the reverse of the constructor's order; both are
            // floats, so swapping them would still compile.
            TerminalComposablesKt.SnippetList(list, onAction, onDismiss, weight, height, composer, 0);
            composer.p(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
