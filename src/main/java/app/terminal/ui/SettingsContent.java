/*
 * Composable content lambda with two variants chosen by the constructor's last argument. Variant 0
 * draws a rounded card with a heading and a scrollable list of choices: one entry for an empty
 * value plus one per TagRegistry entry, marking the entry equal to title as selected and routing
 * clicks through onAction. Any other variant draws a card with an icon, a heading, body text and
 * two buttons, the first running title and the second running onAction. title and onAction are
 * untyped fields cast per variant, so the values supplied must match the variant.
 */
package app.terminal.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.tags.TagEntry;
import app.tags.TagRegistry;
import app.theme.AppColors;
import app.ui.DispatchTask;
import app.ui2.AppUiUtils;
import app.vault.AbstractDecoder;

import java.util.List;

public final class SettingsContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the choice list; any other value selects the two-button card.
     */
    public final int variant;
    /**
     * Spacing the card receives in both variants; it is the only size here not fixed by a literal.
     */
    public final float padding;
    public final AppColors colors;
    /**
     * Cast to String in variant 0, where it is the currently selected value, and to Function0 in
     * the other variant, where it is the primary button's click; a mismatched type throws
     * ClassCastException during composition.
     */
    public final Object title;
    /**
     * Cast to Function1 in variant 0, where it is wrapped in the remembered click lambdas, and to
     * Function0 in the other variant as the secondary button's click.
     */
    public final g4.e_2 onAction;

    /**
     * The int argument comes last but becomes variant; the other arguments are stored in field
     * order.
     */
    public SettingsContent(float f, AppColors appColors, Object obj, g4.e_2 functionHolder, int i) {
        this.variant = i;
        this.padding = f;
        this.colors = appColors;
        this.title = obj;
        this.onAction = functionHolder;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Composition runs unless the low two bits of the changed argument equal 2 and the
                // composer reports it can skip; for an argument of 2 while skipping,
                // skipToGroupEnd below keeps the earlier output, while an argument of 0 or 1
                // always composes.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier paddingOf = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, this.padding, 1);
                    // 18 feeds both RoundedCornerShapeKt.a calls of the card and the heading's
                    // modifier, so changing it alters all three.
                    float cornerSize = 18;
                    androidx.compose.ui.Modifier clipped = X0.c_2.C(paddingOf, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerSize));
                    AppColors appColors = this.colors;
                    androidx.compose.ui.Modifier background = androidx.compose.foundation.a_2.b(clipped, appColors.background, O0.K_2.a_3);
                    i0.e_2 shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerSize);
                    androidx.compose.ui.Modifier padding = androidx.compose.foundation.layout.b_2.k(X0.c_2.w(background, 1, appColors.border, shape), 0.0f, 8, 1);
                    c0.d_2 arrangement = androidx.compose.foundation.layout.Arrangement.c;
                    H0.g_2 horizontalAlignment = androidx.compose.ui.Alignment.Companion.n;
                    c0.w_2 measurePolicy = androidx.compose.foundation.layout.ColumnKt.a(arrangement, horizontalAlignment, composer, 0);
                    // The compound key hash is read before the node is started and is compared
                    // with the composer's remembered value below.
                    int i = composer.getCompoundKeyHash();
                    v0.f0_2 currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialize = H0.a_2.d(padding, composer);
                    f1.i_2 composeNodeFactory = f1.j_2.b;
                    // Node emission follows the composer protocol: startReusableNode, then
                    // createNode only while inserting (first composition) or useNode to reuse the
                    // node already in the tree on recomposition; dropping either branch would put
                    // the node tree out of step with the slot table.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    f1.h_2 setMeasurePolicy = f1.j_2.f;
                    // The measure policy, composition-local map and materialized modifier are each
                    // passed with an f1.j_2 setter to v0.d_2.Z in this fixed order.
                    v0.d_2.Z(measurePolicy, setMeasurePolicy, composer);
                    f1.h_2 setLocalScope = f1.j_2.e;
                    v0.d_2.Z(currentCompositionLocalScope, setLocalScope, composer);
                    f1.h_2 nodeSetter = f1.j_2.g;
                    // This step runs only while inserting or when the remembered value differs
                    // from the compound key hash i, so an unchanged hash costs no work on
                    // recomposition.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), i)) {
                        org.bouncycastle.math.ec.a_2.t(i, composer, i, nodeSetter);
                    }
                    f1.h_2 setModifier = f1.j_2.d;
                    v0.d_2.Z(materialize, setModifier, composer);
                    String str = k1.c_2.u(2131689919, composer);
                    t1.x_2 fontWeight = t1.x_2.g;
                    long packedInt = a.a_2.Y(16);
                    androidx.compose.material3.TextKt.b(str, androidx.compose.foundation.layout.b_2.j(modifierCompanion, cornerSize, 10), appColors.textPrimary, packedInt, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
                    // Second column nested in the first, with the same arrangement and alignment;
                    // its modifier comes from AbstractDecoder.withScroll over the value
                    // AbstractDecoder.rememberSheetState returns.
                    androidx.compose.ui.Modifier withScroll = AbstractDecoder.withScroll(modifierCompanion, AbstractDecoder.rememberSheetState(composer));
                    c0.w_2 measurePolicy2 = androidx.compose.foundation.layout.ColumnKt.a(arrangement, horizontalAlignment, composer, 0);
                    int i2 = composer.getCompoundKeyHash();
                    v0.f0_2 currentCompositionLocalScope2 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialize2 = H0.a_2.d(withScroll, composer);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(measurePolicy2, setMeasurePolicy, composer);
                    v0.d_2.Z(currentCompositionLocalScope2, setLocalScope, composer);
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), i2)) {
                        org.bouncycastle.math.ec.a_2.t(i2, composer, i2, nodeSetter);
                    }
                    v0.d_2.Z(materialize2, setModifier, composer);
                    String str2 = k1.c_2.u(2131689918, composer);
                    String str3 = (String) this.title;
                    // The first choice is selected only when title is exactly the empty string; a
                    // null title selects neither it nor any tag with a non-null value.
                    boolean areEqual = kotlin.jvm.internal.Intrinsics.areEqual(str3, "");
                    // The replace group keyed 59127311 brackets the remember step so its slot
                    // stays stable; the UpdateChecker is rebuilt only when action changed or
                    // nothing was remembered yet (Composer.Companion.getEmpty()), so
                    // recompositions keep the same click lambda.
                    composer.startReplaceGroup(59127311);
                    kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) this.onAction;
                    boolean changed = composer.changed(action);
                    Object rememberedValue = composer.rememberedValue();
                    v0.P_2 emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (changed || rememberedValue == emptyMarker) {
                        rememberedValue = new UpdateChecker(1, action);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The first row's label comes from a string resource and its click is the
                    // remembered UpdateChecker built from 1 and action.
                    AppUiUtils.drawSelectableItem(str2, areEqual, (kotlin.jvm.functions.Function0) rememberedValue, composer, 0);
                    composer.startReplaceGroup(59130407);
                    // One selectable row per TagRegistry entry in the registry's iteration order;
                    // each shows the entry's label and is selected when title equals its value, so
                    // two entries with the same matching value would both be marked.
                    for (TagEntry tagEntry : (List<TagEntry>) TagRegistry.entries) {
                        String str4 = tagEntry.label;
                        boolean areEqual2 = kotlin.jvm.internal.Intrinsics.areEqual(str3, tagEntry.value);
                        // Every iteration opens the same group key -1199461377; each entry's
                        // DispatchTask is remembered in its own slot and rebuilt when either
                        // action or that entry has changed.
                        composer.startReplaceGroup(-1199461377);
                        // The bitwise | evaluates both changed calls, so each records its argument
                        // in the slot table even when the first already reports a change.
                        boolean changed2 = composer.changed(action) | composer.changed(tagEntry);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changed2 || rememberedValue2 == emptyMarker) {
                            rememberedValue2 = new DispatchTask(action, 1, tagEntry);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        composer.endReplaceGroup();
                        AppUiUtils.drawSelectableItem(str4, areEqual2, (kotlin.jvm.functions.Function0) rememberedValue2, composer, 0);
                    }
                    org.bouncycastle.math.ec.a_2.x(composer, false, true, true);
                    break;
                } else {
                    // Skipped composition: the previous output of this group stays as it is.
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                // Same skip rule as variant 0: composes unless the low two bits are 2 and the
                // composer can skip.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    androidx.compose.ui.Modifier modifierCompanion2 = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier paddingOf2 = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(modifierCompanion2, 1.0f), 0.0f, this.padding, 1);
                    // 20 feeds both rounded-shape calls of the card and the c0.c_2.b element
                    // placed between the inner column and the first button.
                    float cornerSize2 = 20;
                    androidx.compose.ui.Modifier clipped2 = X0.c_2.C(paddingOf2, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerSize2));
                    AppColors appColors2 = this.colors;
                    androidx.compose.ui.Modifier background2 = androidx.compose.foundation.a_2.b(clipped2, appColors2.surface, O0.K_2.a_3);
                    i0.e_2 shape2 = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerSize2);
                    androidx.compose.ui.Modifier paddingOf3 = androidx.compose.foundation.layout.b_2.i(X0.c_2.w(background2, 1, appColors2.border, shape2), 24);
                    H0.g_2 horizontalAlignment2 = androidx.compose.ui.Alignment.Companion.p;
                    c0.d_2 arrangement2 = androidx.compose.foundation.layout.Arrangement.c;
                    c0.w_2 measurePolicy3 = androidx.compose.foundation.layout.ColumnKt.a(arrangement2, horizontalAlignment2, composer2, 48);
                    int i3 = composer2.getCompoundKeyHash();
                    v0.f0_2 currentCompositionLocalScope3 = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialize3 = H0.a_2.d(paddingOf3, composer2);
                    f1.i_2 composeNodeFactory2 = f1.j_2.b;
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(composeNodeFactory2);
                    } else {
                        composer2.useNode();
                    }
                    f1.h_2 setMeasurePolicy2 = f1.j_2.f;
                    v0.d_2.Z(measurePolicy3, setMeasurePolicy2, composer2);
                    f1.h_2 setLocalScope2 = f1.j_2.e;
                    v0.d_2.Z(currentCompositionLocalScope3, setLocalScope2, composer2);
                    f1.h_2 nodeSetter2 = f1.j_2.g;
                    if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), i3)) {
                        org.bouncycastle.math.ec.a_2.t(i3, composer2, i3, nodeSetter2);
                    }
                    f1.h_2 setModifier2 = f1.j_2.d;
                    v0.d_2.Z(materialize3, setModifier2, composer2);
                    // The check compares the literal 1.0 with zero, so it always passes; the
                    // LayoutWeightElement is then built from AbstractDecoder.minFloat(1.0f,
                    // Float.MAX_VALUE) with fill false.
                    if (!(1.0f > 0.0d)) {
                        throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
                    }
                    // Inner column, weighted within the card and wrapped by
                    // AbstractDecoder.withScroll over AbstractDecoder.rememberSheetState, so the
                    // icon and texts sit in their own column ahead of the buttons.
                    androidx.compose.ui.Modifier withScroll2 = AbstractDecoder.withScroll(new LayoutWeightElement(AbstractDecoder.minFloat(1.0f, Float.MAX_VALUE), false), AbstractDecoder.rememberSheetState(composer2));
                    c0.w_2 measurePolicy4 = androidx.compose.foundation.layout.ColumnKt.a(arrangement2, horizontalAlignment2, composer2, 48);
                    int i4 = composer2.getCompoundKeyHash();
                    v0.f0_2 currentCompositionLocalScope4 = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialize4 = H0.a_2.d(withScroll2, composer2);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(composeNodeFactory2);
                    } else {
                        composer2.useNode();
                    }
                    v0.d_2.Z(measurePolicy4, setMeasurePolicy2, composer2);
                    v0.d_2.Z(currentCompositionLocalScope4, setLocalScope2, composer2);
                    if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), i4)) {
                        org.bouncycastle.math.ec.a_2.t(i4, composer2, i4, nodeSetter2);
                    }
                    v0.d_2.Z(materialize4, setModifier2, composer2);
                    // The inner column holds, in order, SparkleIcon(56), a c0.c_2.b element sized
                    // 16, the heading text, another element sized 8 and the body text, with both
                    // texts read from string resources.
                    AbstractDecoder.SparkleIcon(56, composer2, 6);
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.g(modifierCompanion2, 16), composer2);
                    String str5 = k1.c_2.u(2131689606, composer2);
                    t1.x_2 fontWeight2 = t1.x_2.h;
                    long packedInt2 = a.a_2.Y(18);
                    androidx.compose.material3.TextKt.b(str5, null, appColors2.textPrimary, packedInt2, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.g(modifierCompanion2, 8), composer2);
                    androidx.compose.material3.TextKt.b(k1.c_2.u(2131689603, composer2), null, appColors2.textSecondary, a.a_2.X(13.5d), null, null, null, 0L, null, new z1.i_2(3), 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 130546);
                    // Closes the inner column; the buttons that follow are children of the outer
                    // card column.
                    composer2.endNode();
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.g(modifierCompanion2, cornerSize2), composer2);
                    androidx.compose.ui.Modifier primaryButtonSize = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierCompanion2, 1.0f), 46);
                    float buttonCorner = 12;
                    // Primary button box: 46 and the 12 radius size and shape it, and its click is
                    // title cast to Function0, which throws ClassCastException if the caller
                    // passed a non-function.
                    androidx.compose.ui.Modifier clickable = androidx.compose.foundation.a_2.f(androidx.compose.foundation.a_2.a(X0.c_2.C(primaryButtonSize, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(buttonCorner)), appColors2.surfaceColor()), false, null, (kotlin.jvm.functions.Function0) this.title, 7);
                    H0.i_2 boxAlignment = androidx.compose.ui.Alignment.Companion.e;
                    d1.F_2 boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.e(boxAlignment, false);
                    int i5 = composer2.getCompoundKeyHash();
                    v0.f0_2 currentCompositionLocalScope5 = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialize5 = H0.a_2.d(clickable, composer2);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(composeNodeFactory2);
                    } else {
                        composer2.useNode();
                    }
                    v0.d_2.Z(boxMeasurePolicy, setMeasurePolicy2, composer2);
                    v0.d_2.Z(currentCompositionLocalScope5, setLocalScope2, composer2);
                    if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), i5)) {
                        org.bouncycastle.math.ec.a_2.t(i5, composer2, i5, nodeSetter2);
                    }
                    v0.d_2.Z(materialize5, setModifier2, composer2);
                    String str6 = k1.c_2.u(2131689605, composer2);
                    t1.x_2 fontWeight3 = t1.x_2.g;
                    long packedInt3 = a.a_2.Y(15);
                    androidx.compose.material3.TextKt.b(str6, null, appColors2.textTertiary, packedInt3, null, fontWeight3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);
                    // Closes the primary button box, so the element sized 6 after it sits between
                    // the two buttons as a sibling.
                    composer2.endNode();
                    c0.c_2.b(androidx.compose.foundation.layout.c_2.g(modifierCompanion2, 6), composer2);
                    // Secondary button box: 44 and the same 12 radius, and unlike the primary its
                    // chain has no androidx.compose.foundation.a_2.a step; its click is onAction
                    // cast to Function0.
                    androidx.compose.ui.Modifier clickable2 = androidx.compose.foundation.a_2.f(X0.c_2.C(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierCompanion2, 1.0f), 44), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(buttonCorner)), false, null, (kotlin.jvm.functions.Function0) this.onAction, 7);
                    d1.F_2 boxMeasurePolicy2 = androidx.compose.foundation.layout.BoxKt.e(boxAlignment, false);
                    int i6 = composer2.getCompoundKeyHash();
                    v0.f0_2 currentCompositionLocalScope6 = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialize6 = H0.a_2.d(clickable2, composer2);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(composeNodeFactory2);
                    } else {
                        composer2.useNode();
                    }
                    v0.d_2.Z(boxMeasurePolicy2, setMeasurePolicy2, composer2);
                    v0.d_2.Z(currentCompositionLocalScope6, setLocalScope2, composer2);
                    if (composer2.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer2.rememberedValue(), i6)) {
                        org.bouncycastle.math.ec.a_2.t(i6, composer2, i6, nodeSetter2);
                    }
                    v0.d_2.Z(materialize6, setModifier2, composer2);
                    androidx.compose.material3.TextKt.b(k1.c_2.u(2131689604, composer2), null, appColors2.textSecondary, a.a_2.Y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    // This endNode closes the secondary button box and the next closes the outer
                    // card column, so the four startReusableNode calls in this variant are matched
                    // by four endNode calls.
                    composer2.endNode();
                    composer2.endNode();
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        // Both variants return Unit; the composed UI is their only effect.
        return kotlin.Unit.INSTANCE;
    }
}
