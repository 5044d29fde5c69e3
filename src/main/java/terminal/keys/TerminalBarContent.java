/*
 * Emits a full-width column whose first child is a horizontal pager rendering PagerPageContent and
 * whose second child is a row of two page dots. The captured toolbar values, callbacks, sizes and
 * state go to the pages through a new PagerPageContent, while pagerState drives both the pager and
 * the dot colors. Each of the two layout nodes is created or reused and then given its measure
 * policy, composition locals, key hash and modifier, in that order.
 */
package terminal.keys;

import theme.AppColors;

import java.util.List;

public final class TerminalBarContent implements kotlin.jvm.functions.Function2 {
    public final f0.d_2 pagerState;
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
    public final AppColors colors;

    public TerminalBarContent(f0.d_2 pagerState, ToolbarState barState, kotlin.jvm.functions.Function1 onKey, kotlin.jvm.functions.Function1 onToggle, float height, PreviewStore modifier, List items, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onDismiss, float weight, v0.Z_2 state, AppColors colors) {
        this.pagerState = pagerState;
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
        this.colors = colors;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        H0.h_2 alignment2;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits of changed equal 2 and composer.B() returns true, only
        // composer.P() runs and nothing below is emitted; changed 6 has low bits 2 and may skip,
        // while changed 7 has low bits 3 and always renders.
        if ((changed & 3) == 2 && composer.B()) {
            composer.P();
        } else {
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
            c0.w_2 columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
            // The key hash and the composer's locals are read before the modifier goes through
            // H0.a_2.d, and the row below repeats the same order.
            int compositeKeyHash = composer.P;
            v0.f0_2 localMap = composer.m();
            androidx.compose.ui.Modifier materialized = H0.a_2.d(fullWidth, composer);
            f1.k_2.J.getClass();
            f1.i_2 factory = f1.j_2.b;
            composer.a0();

            // With composer.O true the factory is passed to composer.l, otherwise composer.j0
            // runs; both paths then reach the same setter calls.
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }

            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(columnMeasurePolicy, setMeasurePolicy, composer);

            f1.h_2 setCompositionLocals = f1.j_2.e;
            v0.d_2.Z(localMap, setCompositionLocals, composer);

            f1.h_2 setCompositeKeyHash = f1.j_2.g;
            // The key hash setter runs when composer.O is true or the value at the current slot
            // differs from the hash, so an unchanged hash skips it.
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), Integer.valueOf(compositeKeyHash))) {
                org.bouncycastle.math.ec.a_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }

            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(materialized, setModifier, composer);

            // Alignment.Companion.k is used for both the pager and the dots row, so changing it
            // moves both.
            alignment2 = androidx.compose.ui.Alignment.Companion.k;
            ToolbarState toolbarState = this.barState;
            kotlin.jvm.functions.Function1 onKey = this.onKey;
            kotlin.jvm.functions.Function1 onToggle = this.onToggle;
            float height = this.height;
            PreviewStore previewStore = this.modifier;
            List list = this.items;
            kotlin.jvm.functions.Function1 onAction = this.onAction;
            kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
            float weight = this.weight;
            v0.Z_2 intState = this.state;
            // A new PagerPageContent is allocated each time this block runs, wrapped by
            // ComposableLambdaKt.c under the fixed key -842915279 and handed to u3.a_2.G as its
            // content.
            D0.d_2 composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.c(-842915279, new PagerPageContent(toolbarState, onKey, onToggle, height, previewStore, list, onAction, onDismiss, weight, intState), composer);

            u3.a_2.G(this.pagerState, null, null, null, 0, 0.0f, alignment2, null, false, false, null, null, null, composableLambda, composer, 1572864, 3072, 8126);

            androidx.compose.ui.Modifier fullWidth2 = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
            // The value 6 named maxHeight goes both to b_2.m for the row's modifier and to c_2.m
            // for each dot, so changing it affects both.
            float maxHeight = 6;
            androidx.compose.ui.Modifier dotsRowModifier = androidx.compose.foundation.layout.b_2.m(fullWidth2, 0.0f, 0.0f, 0.0f, maxHeight, 7);
            // The row reuses factory and the same four setters as the column, so its node goes
            // through the identical create-or-reuse and set sequence.
            c0.l0_2 rowMeasurePolicy = androidx.compose.foundation.layout.RowKt.b(androidx.compose.foundation.layout.Arrangement.d, alignment2, composer, 6);
            int compositeKeyHash2 = composer.P;
            v0.f0_2 localMap2 = composer.m();
            androidx.compose.ui.Modifier materialized2 = H0.a_2.d(dotsRowModifier, composer);

            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }

            v0.d_2.Z(rowMeasurePolicy, setMeasurePolicy, composer);
            v0.d_2.Z(localMap2, setCompositionLocals, composer);

            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.K(), Integer.valueOf(compositeKeyHash2))) {
                org.bouncycastle.math.ec.a_2.t(compositeKeyHash2, composer, compositeKeyHash2, setCompositeKeyHash);
            }

            v0.d_2.Z(materialized2, setModifier, composer);
            composer.W(-585127367);

            // one indicator dot per pager page, highlighted for the current page
            for (int i = 0; i < 2; i++) {
                // The loop runs exactly twice, matching PagerPageContent, which renders index 0
                // one way and every other index another; each dot gets 3 via b_2.k and
                // RoundedCornerShapeKt.a via X0.c_2.C.
                androidx.compose.ui.Modifier dotModifier = X0.c_2.C(
                        androidx.compose.foundation.layout.c_2.m(
                                androidx.compose.foundation.layout.b_2.k(modifierCompanion, 3, 0.0f, 2),
                                maxHeight),
                        androidx.compose.foundation.shape.RoundedCornerShapeKt.a);

                // The dot whose index equals pagerState.j() gets pageDotSelected: j() returning 1
                // colors the second dot selected and the first unselected, and a value other than
                // 0 or 1 leaves both unselected.
                androidx.compose.foundation.layout.BoxKt.a(androidx.compose.foundation.a_2.b(dotModifier,
                        this.pagerState.j() == i
                                ? this.colors.pageDotSelected
                                : this.colors.pageDotUnselected,
                        O0.K_2.a_3), composer, 0);
            }

            // Called once, after the loop has drawn both dots and after both the column and the
            // row nodes have been set up.
            org.bouncycastle.math.ec.a_2.x(composer, false, true, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
