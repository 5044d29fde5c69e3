package terminal.keys;

import app.terminal.ui.CounterUpdater;

import java.util.List;

public final class PagerPageContent implements u4.g_2 {
    public final ToolbarState barState;
    public final u4.c_2 onKey;
    public final u4.c_2 onToggle;
    public final float height;
    public final PreviewStore modifier;
    public final List items;
    public final u4.c_2 onAction;
    public final u4.a_2 onDismiss;
    public final float weight;
    public final v0.Z_2 state;

    public PagerPageContent(ToolbarState barState, u4.c_2 onKey, u4.c_2 onToggle, float height, PreviewStore modifier, List items, u4.c_2 onAction, u4.a_2 onDismiss, float weight, v0.Z_2 state) {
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

    /**
     * Page content for HorizontalPager. Index 0 shows KeyGroupRow, and every other index shows
     * SnippetList. The fourth argument is unboxed but never used.
     */
    @Override
    public final Object l(Object p0, Object p1, Object p2, Object p3) {
        f0.z_2 pagerScope = (f0.z_2) p0;
        int intValue = ((Number) p1).intValue();
        v0.o_2 composer = (v0.o_2) p2;
        ((Number) p3).intValue();
        v4.j_2.e(pagerScope, "$this$HorizontalPager");

        if (intValue == 0) {
            composer.W(-585158588);
            float height = this.height;
            H0.q_2 heightModifier = androidx.compose.foundation.layout.c_2.i(H0.n_2.a, 0.0f, height, 1);
            composer.W(-585149674);
            // The CounterUpdater is built only while the slot still holds the v0.l_2.a marker. It
            // is then stored and reused on later passes, so the same instance keeps feeding state.
            Object rememberedValue = composer.K();
            if (rememberedValue == v0.l_2.a) {
                rememberedValue = new CounterUpdater(this.state, 4);
                composer.g0(rememberedValue);
            }
            composer.p(false);
            H0.q_2 sizedModifier = androidx.compose.ui.layout.a_2.e(heightModifier, (u4.c_2) rememberedValue);
            ToolbarState toolbarState = this.barState;
            u4.c_2 onKey = this.onKey;
            u4.c_2 onToggle = this.onToggle;
            PreviewStore previewStore = this.modifier;
            TerminalComposablesKt.KeyGroupRow(toolbarState, onKey, onToggle, sizedModifier, previewStore, composer, 0);
            composer.p(false);
        } else {
            composer.W(-585145154);
            List list = this.items;
            u4.c_2 onAction = this.onAction;
            u4.a_2 onDismiss = this.onDismiss;
            float weight = this.weight;
            float height = this.height;
            // weight and height are passed in the position and size slots of SnippetList, in the
            // same order SelectionBarContent uses for x and y.
            TerminalComposablesKt.SnippetList(list, onAction, onDismiss, weight, height, composer, 0);
            composer.p(false);
        }
        return g4.z_2.a;
    }
}
