/*
 * Builds the content of a modal bottom sheet as Compose layout nodes: a header, then a scrolling
 * column of labelled rows, a two-box row, state-dependent rows, a list, a toggle and an optional
 * footer text. Each instance captures callbacks and MutableState holders in its constructor, and
 * invoke reads them whenever Compose calls it with the ColumnScope receiver, the composer and the
 * change flags. Every layout node is emitted with the same start, create-or-reuse, set-properties
 * and end sequence. Callbacks are cached in the composer's slot table and rebuilt only when the
 * inputs they are keyed on change. Reading $state, $isVisible and $titleResId during composition
 * makes later changes to those holders trigger recomposition.
 */
package app.terminal.ui;

import java.util.List;

/**
 * Implements the three-argument function type, so invoke receives the scope, composer and flags as
 * Object and must cast each one before use.
 */
public final class ModalSheetContent implements kotlin.jvm.functions.Function3 {
    public final kotlin.jvm.functions.Function0 $onDismiss;
    /**
     * Holds a SheetState, cast on each read; the holder itself is also the remember key for the
     * header action, item click and selection callbacks.
     */
    public final androidx.compose.runtime.MutableState $state;
    public final kotlin.jvm.functions.Function1 $onItemSelected;
    /**
     * Holds an Integer resource id or null; a null value suppresses the footer text, and the
     * holder is passed into the header and selection callbacks.
     */
    public final androidx.compose.runtime.MutableState $titleResId;
    /**
     * May be null, in which case no selection callback is built and UIComponents.M receives null
     * in its place.
     */
    public final kotlin.jvm.functions.Function2 $selection;
    public final boolean $showHandle;
    /**
     * Holds a Boolean that is read on each composition as the toggle's current value; the cached
     * toggle callback captures this same holder.
     */
    public final androidx.compose.runtime.MutableState $isVisible;
    public final D.AppColors $colors;

    public ModalSheetContent(
            kotlin.jvm.functions.Function0 onDismiss,
            androidx.compose.runtime.MutableState state,
            kotlin.jvm.functions.Function1 onItemSelected,
            androidx.compose.runtime.MutableState titleResId,
            kotlin.jvm.functions.Function2 selection,
            boolean showHandle,
            androidx.compose.runtime.MutableState isVisible,
            D.AppColors colors) {
        $onDismiss = onDismiss;
        $state = state;
        $onItemSelected = onItemSelected;
        $titleResId = titleResId;
        $selection = selection;
        $showHandle = showHandle;
        $isVisible = isVisible;
        $colors = colors;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        c0.ColumnScope scope = (c0.ColumnScope) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Throws if the receiver is null, so nothing below has to handle a null scope.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$ModalBottomSheet");
        // Recompose unless the group can be skipped.
        if ((changed & 0x11) != 16 || !composer.getSkipping()) {
            H0.ModifierCompanion modifierCompanion = H0.ModifierCompanion.a;
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 16, 0.0f, 2), 0.0f, 0.0f, 0.0f, 24, 7);
            c0.VerticalArrangement topArrangement = c0.Arrangement2.c;
            H0.HorizontalAlignment horizontalAlignment = H0.Alignment.n;
            c0.ColumnMeasurePolicy columnPolicy = c0.ColumnLayout.a(topArrangement, horizontalAlignment, composer, 0);
            // The key hash, the composition locals and the materialized modifier are gathered
            // before the node starts, then written into it by the setters that follow.
            int keyHash = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionContext localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = H0.ComposeLayouts.d(modifier, composer);
            f1.UiNode.J.getClass();
            f1.ComposeNodeFactory screenNavEntry = f1.UiNodeCompanion.b;
            // On first insertion a new node is created from the factory; on recomposition useNode
            // reuses the existing one, so the setters below must run in the same order either way.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(screenNavEntry);
            } else {
                composer.useNode();
            }
            f1.NodeSetter setEventSinkDisabled = f1.UiNodeCompanion.f;
            v0.ComposerKt.Z(columnPolicy, setEventSinkDisabled, composer);
            f1.NodeSetter setDispatcher = f1.UiNodeCompanion.e;
            v0.ComposerKt.Z(localMap, setDispatcher, composer);
            f1.NodeSetter setRemoveCallback = f1.UiNodeCompanion.g;
            // The key-hash write runs only while inserting or when the remembered hash differs; a
            // node whose hash is unchanged skips it.
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setRemoveCallback);
            }
            f1.NodeSetter setSlotId = f1.UiNodeCompanion.d;
            v0.ComposerKt.Z(materialized, setSlotId, composer);

            // The title resource is chosen by whether field a of the current SheetState is null;
            // this read also ties recomposition to $state.
            boolean isNew = ((SheetState) $state.getValue()).a == null;
            String title = k1.StringResources.u(isNew ? 2131689646 : 2131689645, composer);
            // Each cached value sits inside its own fixed-key replace group, so its slot keeps the
            // same position on every composition.
            composer.startReplaceGroup(-364020235);
            boolean stateChanged = composer.changed($state);
            boolean headerChanged = stateChanged | composer.changed($onItemSelected);
            Object headerAction = composer.rememberedValue();
            v0.EmptyMarker emptyMarker = v0.ComposeNodeFactories.a;
            // The non-short-circuit | makes both changed calls run every time; each one records
            // its input in the slot table, so skipping one would misalign later slots.
            if (headerChanged || headerAction == emptyMarker) {
                headerAction = new SheetHeaderAction($onItemSelected, $state, $titleResId, 0);
                composer.updateRememberedValue(headerAction);
            }
            kotlin.jvm.functions.Function0 onHeaderAction = (kotlin.jvm.functions.Function0) headerAction;
            composer.endReplaceGroup();
            f5.BottomSheetComponents.o(title, $onDismiss, onHeaderAction, composer, 0);
            composer.startReplaceGroup(-364009551);
            Object converterObj = composer.rememberedValue();
            // Created only on the first composition, with no keys, and reused for as long as this
            // group stays in the composition.
            if (converterObj == emptyMarker) {
                converterObj = new E.FloatOffsetConverter();
                composer.updateRememberedValue(converterObj);
            }
            E.FloatOffsetConverter floatOffsetConverter = (E.FloatOffsetConverter) converterObj;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier nestedScrollModifier = androidx.compose.ui.input.nestedscroll.a_2.a(modifierCompanion, floatOffsetConverter, null);
            // The scroll modifier wraps the nested-scroll modifier with a scroll state from
            // rememberSheetState, so that state persists across recompositions.
            androidx.compose.ui.Modifier scrollModifier = androidx.compose.foundation.layout.b_2.m(app.vault.ScrollModifiers.withScroll(nestedScrollModifier, app.vault.ScrollModifiers.rememberSheetState(composer)), 0.0f, 4, 0.0f, 0.0f, 13);

            // The second node is a column that carries the scroll modifier; every row emitted
            // until its end belongs to this scrolling column.
            c0.ColumnMeasurePolicy listPolicy = c0.ColumnLayout.a(c0.Arrangement2.g(0), horizontalAlignment, composer, 6);
            int keyHash2 = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionContext localMap2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized2 = H0.ComposeLayouts.d(scrollModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(screenNavEntry);
            } else {
                composer.useNode();
            }
            v0.ComposerKt.Z(listPolicy, setEventSinkDisabled, composer);
            v0.ComposerKt.Z(localMap2, setDispatcher, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                org.bouncycastle.math.ec.a_2.t(keyHash2, composer, keyHash2, setRemoveCallback);
            }
            v0.ComposerKt.Z(materialized2, setSlotId, composer);
            f5.BottomSheetComponents.m(k1.StringResources.u(2131689643, composer), composer, 0);
            // The content of each row is a ScreenLambda over $state with its own index, wrapped
            // under its own fixed integer key; keep each key paired with its index when rows are
            // added or moved.
            f5.BottomSheetComponents.j(k1.StringResources.u(2131689629, composer), D0.ComposableLambdas.c(-710281651, new B.ScreenLambda(6, $state), composer), composer, 0x30);
            // The same value 8 sets the gap between the two boxes in the row and, later, the
            // spacer above the footer text.
            float spacing = 8;
            // Third node: a row that holds two boxes side by side, each box containing one
            // labelled row.
            c0.RowMeasurePolicy rowPolicy = c0.RowLayout.b(c0.Arrangement2.g(spacing), H0.Alignment.k, composer, 6);
            int keyHash3 = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionContext localMap3 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized3 = H0.ComposeLayouts.d(modifierCompanion, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(screenNavEntry);
            } else {
                composer.useNode();
            }
            v0.ComposerKt.Z(rowPolicy, setEventSinkDisabled, composer);
            v0.ComposerKt.Z(localMap3, setDispatcher, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                org.bouncycastle.math.ec.a_2.t(keyHash3, composer, keyHash3, setRemoveCallback);
            }
            v0.ComposerKt.Z(materialized3, setSlotId, composer);
            // The first box takes the RowScope modifier with true, while the second box further
            // down uses the value 110 instead.
            androidx.compose.ui.Modifier weightedModifier = c0.RowScopeImpl.a.a(modifierCompanion, true);
            H0.BiasAlignment direction = H0.Alignment.a;
            d1.MeasurePolicy measurePolicy = c0.BoxLayout.e(direction, false);
            int keyHash4 = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionContext localMap4 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized4 = H0.ComposeLayouts.d(weightedModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(screenNavEntry);
            } else {
                composer.useNode();
            }
            v0.ComposerKt.Z(measurePolicy, setEventSinkDisabled, composer);
            v0.ComposerKt.Z(localMap4, setDispatcher, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash4)) {
                org.bouncycastle.math.ec.a_2.t(keyHash4, composer, keyHash4, setRemoveCallback);
            }
            v0.ComposerKt.Z(materialized4, setSlotId, composer);
            f5.BottomSheetComponents.j(k1.StringResources.u(2131689627, composer), D0.ComposableLambdas.c(-1673047133, new B.ScreenLambda(7, $state), composer), composer, 0x30);
            // Closes the first box. The endNode calls further down close the second box and then
            // the row, mirroring the startReusableNode order.
            composer.endNode();

            androidx.compose.ui.Modifier modifierQ = androidx.compose.foundation.layout.c_2.q(modifierCompanion, 110);
            d1.MeasurePolicy measurePolicy2 = c0.BoxLayout.e(direction, false);
            int keyHash5 = composer.getCompoundKeyHash();
            androidx.compose.runtime.CompositionContext localMap5 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized5 = H0.ComposeLayouts.d(modifierQ, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(screenNavEntry);
            } else {
                composer.useNode();
            }
            v0.ComposerKt.Z(measurePolicy2, setEventSinkDisabled, composer);
            v0.ComposerKt.Z(localMap5, setDispatcher, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash5)) {
                org.bouncycastle.math.ec.a_2.t(keyHash5, composer, keyHash5, setRemoveCallback);
            }
            v0.ComposerKt.Z(materialized5, setSlotId, composer);
            f5.BottomSheetComponents.j(k1.StringResources.u(2131689633, composer), D0.ComposableLambdas.c(-184307444, new B.ScreenLambda(8, $state), composer), composer, 0x30);
            composer.endNode();
            composer.endNode();
            f5.BottomSheetComponents.j(k1.StringResources.u(2131689636, composer), D0.ComposableLambdas.c(-266221066, new B.ScreenLambda(9, $state), composer), composer, 0x30);
            f5.BottomSheetComponents.m(k1.StringResources.u(2131689642, composer), composer, 0);
            f5.BottomSheetComponents.j(k1.StringResources.u(2131689638, composer), D0.ComposableLambdas.c(-1910169835, new B.ScreenLambda(10, $state), composer), composer, 0x30);
            f5.BottomSheetComponents.j(k1.StringResources.u(2131689630, composer), D0.ComposableLambdas.c(740848692, new B.ScreenLambda(11, $state), composer), composer, 0x30);
            // The rows shown here depend on the ordinal of field h: ordinal 0 emits one row and
            // ordinal 1 emits two. Each branch has its own replace group, so switching between
            // them does not mix up their slots.
            switch (((SheetState) $state.getValue()).h.ordinal()) {
                case 0:
                    composer.startReplaceGroup(-721543849);
                    f5.BottomSheetComponents.j(k1.StringResources.u(2131689632, composer), D0.ComposableLambdas.c(427314005, new B.ScreenLambda(12, $state), composer), composer, 0x30);
                    composer.endReplaceGroup();
                    break;
                case 1:
                    composer.startReplaceGroup(-721026304);
                    f5.BottomSheetComponents.j(k1.StringResources.u(2131689634, composer), D0.ComposableLambdas.c(710912780, new B.ScreenLambda(13, $state), composer), composer, 0x30);
                    f5.BottomSheetComponents.j(k1.StringResources.u(2131689631, composer), D0.ComposableLambdas.c(1392730869, new B.ScreenLambda(14, $state), composer), composer, 0x30);
                    composer.endReplaceGroup();
                    break;
                default:
                    // Any other ordinal opens and closes an empty group before throwing, so no row
                    // is emitted for it.
                    composer.startReplaceGroup(-993108293);
                    composer.endReplaceGroup();
                    throw new G4.NoWhenBranchMatchedException();
            }
            f5.BottomSheetComponents.m(k1.StringResources.u(2131689692, composer), composer, 0);
            // The list comes from field o of the current state and is read on every composition.
            List list = ((SheetState) $state.getValue()).o;
            composer.startReplaceGroup(-993051401);
            boolean listStateChanged = composer.changed($state);
            Object onItemClick = composer.rememberedValue();
            // The item-click callback is keyed only on $state, so a new holder rebuilds it while
            // changes to the list alone reuse the cached one.
            if (listStateChanged || onItemClick == emptyMarker) {
                onItemClick = new B.StateSetter(4, $state);
                composer.updateRememberedValue(onItemClick);
            }
            composer.endReplaceGroup();
            // The outer group always opens, even when $selection is null, so the slot layout after
            // it is the same whether or not the inner group runs.
            composer.startReplaceGroup(-993047776);
            kotlin.jvm.functions.Function2 function2 = $selection;
            kotlin.jvm.functions.Function1 function1 = null;
            if (function2 != null) {
                composer.startReplaceGroup(-1644963456);
                boolean selectionChanged = composer.changed($state) | composer.changed(function2);
                Object onSelect = composer.rememberedValue();
                if (selectionChanged || onSelect == emptyMarker) {
                    onSelect = new B.SelectionCallback(function2, $state, $titleResId, 3);
                    composer.updateRememberedValue(onSelect);
                }
                function1 = (kotlin.jvm.functions.Function1) onSelect;
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            // Passes the list, the cached click callback, the selection callback or null, and
            // $showHandle.
            app.context.UIComponents.M(list, (kotlin.jvm.functions.Function1) onItemClick, function1, $showHandle, composer, 0);
            String toggleLabel = k1.StringResources.u(2131689641, composer);
            // Reading the holder here makes a later change to the Boolean recompose this content
            // with the new toggle value.
            boolean visible = (Boolean) $isVisible.getValue();
            composer.startReplaceGroup(-993027509);
            Object onToggle = composer.rememberedValue();
            // The toggle callback is built once, with no key, and captures $isVisible.
            if (onToggle == emptyMarker) {
                onToggle = new B.ValueSetter(12, $isVisible);
                composer.updateRememberedValue(onToggle);
            }
            composer.endReplaceGroup();
            f5.BottomSheetComponents.d(toggleLabel, visible, (kotlin.jvm.functions.Function0) onToggle, D0.ComposableLambdas.c(-1988696713, new B.ScreenLambda(5, $state), composer), composer, 0xd80);
            // The footer group opens even when the id is null, so the groups after it keep fixed
            // slot positions; the spacer and text are emitted only for a non-null id.
            Integer num = (Integer) $titleResId.getValue();
            composer.startReplaceGroup(-992987596);
            if (num != null) {
                int resId = num.intValue();
                c0.SpacerComponents.b(androidx.compose.foundation.layout.c_2.g(modifierCompanion, spacing), composer);
                androidx.compose.material3.TextKt.b(k1.StringResources.u(resId, composer), null, $colors.r, app.forms.AppUtilsKt.toPackedInt(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0xc00, 0, 0x1fff2);
            }
            org.bouncycastle.math.ec.a_2.x(composer, false, true, true);
        } else {
            // Lets the composer keep everything from the previous composition for this group
            // without running any of the body.
            composer.skipToGroupEnd();
        }
        // The function type must return an Object, so Unit is returned on both paths.
        return kotlin.Unit.INSTANCE;
    }
}
