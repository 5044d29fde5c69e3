/*
 * Composes a key-picker panel: a column holding a header row, a hint line and a scrollable list
 * with one row per key name. Row order comes from the keyNames state, each name is looked up in
 * keyItemsByName, and selectedKey decides which row is raised and filled with the selected
 * colours. Click handlers, per-row focus and graphics callbacks and the pointer-input handler are
 * kept in the composer's remembered slots and rebuilt only when the values they are keyed on
 * change. Every layout node is emitted with the same sequence of composer calls, and the header
 * and each key row are closed with endGroup(true) after their children.
 */
package terminal.keys;

import java.util.List;
import java.util.Map;

import androidx.compose.ui.ZIndexElement;

import app.forms.AppUtilsKt;
import app.terminal.ui.DismissAction;
import app.terminal.ui.GraphicsLayerScale;
import app.terminal.ui.SyncActionFunction;
import B1.BrushSpec;
import c0.Arrangement2;
import c0.BoxLayout;
import c0.BoxScope;
import c0.BoxScopeUtils;
import c0.ColumnLayoutHelper;
import c0.ColumnPolicy;
import c0.HorizontalAlignment;
import c0.RowPolicy;
import D.AppColors;
import F0.EntryCache;
import f1.ComposeNode;
import f1.ComposeNodeFactory;
import f1.NodeSetter;
import kotlin.Unit;
import H0.Alignment;
import H0.Alignment2;
import H0.ComposeLayouts;
import androidx.compose.ui.Modifier;
import H0.ModifierCompanion;
import H0.VerticalAlignment;
import i0.Spacing;
import k1.StringResources;
import O0.ColorSpecs;
import app.vault.AbstractDecoder;
import androidx.compose.material3.TextKt;
import app.fonts.FontFamilies;
import app.fonts.FontFamily;
import app.fonts.TextAlignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import v0.EmptyMarker;
import androidx.compose.runtime.MutableState;
import v0.StateHolder;
import kotlin.jvm.internal.Intrinsics;
import X0.TerminalUtils;
import Z0.PointerInputs;
import z1.LineStyle;

public final class KeyBar implements Function2 {
    /**
     * Maps a key name to its BarKey; a name in keyNames with no entry here yields no row.
     */
    public final Map keyItemsByName;
    public final AppColors colors;
    /**
     * State holding the ordered List of key names; it is read during composition and also handed
     * to each row's pointer-input modifier and handler.
     */
    public final MutableState keyNames;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final Function1 onKeySelected;
    /**
     * State holding the selected key name as a String; a row is selected only when its name equals
     * this value.
     */
    public final MutableState selectedKey;
    /**
     * Shared by every row's focus callback and pointer-input handler.
     */
    public final EntryCache onFocus;
    /**
     * Passed to each row's graphics callback and pointer-input handler; keyPressedState goes only
     * to the pointer-input handler.
     */
    public final StateHolder selectedProgress;
    public final StateHolder keyPressedState;

    public KeyBar(AppColors colors, MutableState keyNames, Function0 onPrimaryAction, Function0 onSecondaryAction,
                  Map keyItemsByName, Function1 onKeySelected, MutableState selectedKey, EntryCache onFocus,
                  StateHolder selectedProgress, StateHolder pressedState) {
        this.colors = colors;
        this.keyNames = keyNames;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.keyItemsByName = keyItemsByName;
        this.onKeySelected = onKeySelected;
        this.selectedKey = selectedKey;
        this.onFocus = onFocus;
        this.selectedProgress = selectedProgress;
        this.keyPressedState = pressedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the flag word equal 2 and the composer reports it may skip, the
        // body is not re-run and the group is skipped to its end.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion modifier = ModifierCompanion.instance;
            Modifier sizedModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.e(modifier, 0.92F), 0.85F);
            // The value 16 is used twice: as the dp value given to withBackground for the outer
            // column, and as the first spacing value of the hint text below the header.
            float spacing = 16;
            Modifier clippedModifier = TerminalUtils.withBackground(sizedModifier, Spacing.dp(spacing));
            AppColors colors = this.colors;
            long colourArgb = colors.background;
            BrushSpec backgroundSpec = ColorSpecs.Background;
            // The panel fill is colors.background drawn with the Background brush spec, the same
            // spec reused for each key row's fill.
            Modifier backgroundModifier = androidx.compose.foundation.a_2.b(clippedModifier, colourArgb, backgroundSpec);
            HorizontalAlignment columnAlignItem = Arrangement2.Start;
            Alignment2 verticalAlignment = Alignment.CenterVertically;
            ColumnPolicy measurePolicy = ColumnLayoutHelper.measurePolicy(columnAlignItem, verticalAlignment, composer, 0);
            // The compound key hash and local scope are captured before startNode and applied to
            // the node emitted next.
            int outerScopeHash = composer.compoundKeyHash;
            CompositionContext localScope = composer.currentCompositionLocalScope();
            Modifier materializedModifier = ComposeLayouts.materialize(backgroundModifier, composer);
            ComposeNodeFactory constructor = ComposeNode.Constructor;
            // Each node follows this order: startNode, then createNode on first insertion or
            // useNode to reuse the existing node, then measure policy, local scope, the
            // layout-direction setter and finally the modifier.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNode.SetMeasurePolicy;
            ComposerKt.set(measurePolicy, setMeasurePolicy, composer);
            NodeSetter setDensity = ComposeNode.SetDensity;
            ComposerKt.set(localScope, setDensity, composer);
            NodeSetter setLayoutDirection = ComposeNode.SetLayoutDirection;
            // The layout-direction setter runs only on first insertion or when the remembered
            // value no longer equals the captured hash.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), outerScopeHash)) {
                org.bouncycastle.math.ec.a_2.t(outerScopeHash, composer, outerScopeHash, setLayoutDirection);
            }
            NodeSetter setModifier = ComposeNode.SetModifier;
            ComposerKt.set(materializedModifier, setModifier, composer);

            // Header row: title, hint and close action
            Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            // Both values reappear below: 14 as the first spacing value of each key row, and 12 as
            // the first spacing value of the rows container.
            float horizontalPadding = 14;
            float verticalPadding = 12;
            Modifier headerModifier = androidx.compose.foundation.layout.b_2.j(fullWidth, horizontalPadding, verticalPadding);
            VerticalAlignment rowAlignment = Alignment.Center;
            RowPolicy rowPolicy = BoxLayout.boxPolicy(Arrangement2.Top, rowAlignment, composer, 48);
            int outerScopeHash2 = composer.compoundKeyHash;
            CompositionContext localScope2 = composer.currentCompositionLocalScope();
            Modifier materializedModifier2 = ComposeLayouts.materialize(headerModifier, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(rowPolicy, setMeasurePolicy, composer);
            ComposerKt.set(localScope2, setDensity, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), outerScopeHash2)) {
                org.bouncycastle.math.ec.a_2.t(outerScopeHash2, composer, outerScopeHash2, setLayoutDirection);
            }
            ComposerKt.set(materializedModifier2, setModifier, composer);
            BoxScope scope = BoxScope.INSTANCE;
            String titleText = StringResources.stringResource(2131689600, composer);
            long titleFontSize = AppUtilsKt.toPackedInt(15);
            // A fixed-key replaceable group keeps the title's remembered click handler in a stable
            // slot across recompositions.
            composer.startReplaceableGroup(1518761386);
            MutableState keyNames = this.keyNames;
            boolean titleDismissChanged = composer.changed(keyNames);
            Function0 onPrimaryAction = this.onPrimaryAction;
            titleDismissChanged = titleDismissChanged | composer.changed(onPrimaryAction);
            Object titleDismiss = composer.rememberedValue();
            EmptyMarker empty = Composer.Companion.getEmpty();
            // Rebuilt when keyNames or onPrimaryAction changed, or when the slot still holds the
            // empty marker on first composition; otherwise the stored DismissAction is reused.
            if (titleDismissChanged || titleDismiss == empty) {
                titleDismiss = new DismissAction(onPrimaryAction, keyNames, 6);
                composer.updateRememberedValue(titleDismiss);
            }
            Function0 titleClick = (Function0) titleDismiss;
            composer.endGroup(false);
            TextKt.text(titleText, androidx.compose.foundation.a_2.f(modifier, false, null, titleClick, 7),
                    colors.text, titleFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131056);
            String selectHintText = StringResources.stringResource(2131689602, composer);
            long selectHintFontSize = AppUtilsKt.toPackedInt(16);
            TextAlignment selectAlignment = TextAlignment.Center;
            Modifier selectModifier = scope.align(modifier, true);
            LineStyle lineStyle = new LineStyle(3);
            TextKt.text(selectHintText, selectModifier, colors.hint, selectHintFontSize, null, selectAlignment,
                    null, 0L, null, lineStyle, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130512);
            String closeTextText = StringResources.stringResource(2131689598, composer);
            long closeFontSize = AppUtilsKt.toPackedInt(15);
            // The close text has no remembered wrapper: onSecondaryAction goes straight to its
            // click modifier.
            TextKt.text(closeTextText,
                    androidx.compose.foundation.a_2.f(modifier, false, null, this.onSecondaryAction, 7), colors.text,
                    closeFontSize, null, selectAlignment, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131024);
            // Closes the header node; the hint text that follows is a sibling of the header inside
            // the outer column.
            composer.endGroup(true);

            String hintText = StringResources.stringResource(2131689599, composer);
            long hintFontSize = AppUtilsKt.toPackedInt(12);
            TextKt.text(hintText, androidx.compose.foundation.layout.b_2.j(modifier, spacing, 2), colors.accent,
                    hintFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120,
                    0, 131056);

            // Scrollable column holding one row per key
            Modifier rowsContainer = androidx.compose.foundation.layout.b_2.j(AbstractDecoder.withScroll(
                    androidx.compose.foundation.layout.c_2.e(BoxScopeUtils.matchParentSize(modifier), 1.0F),
                    AbstractDecoder.rememberSheetState(composer)), verticalPadding, 8);
            // The rows container wraps a parent-size modifier in a scroll modifier with a
            // remembered sheet state. Only the key list scrolls, while the header and hint stay
            // outside it.
            ColumnPolicy rowsPolicy = ColumnLayoutHelper.measurePolicy(columnAlignItem, verticalAlignment, composer, 0);
            int outerScopeHash3 = composer.compoundKeyHash;
            CompositionContext localScope3 = composer.currentCompositionLocalScope();
            Modifier materializedModifier3 = ComposeLayouts.materialize(rowsContainer, composer);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(rowsPolicy, setMeasurePolicy, composer);
            ComposerKt.set(localScope3, setDensity, composer);
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), outerScopeHash3)) {
                org.bouncycastle.math.ec.a_2.t(outerScopeHash3, composer, outerScopeHash3, setLayoutDirection);
            }
            ComposerKt.set(materializedModifier3, setModifier, composer);
            // The whole row loop sits in one replaceable group with a fixed key.
            composer.startReplaceableGroup(1518809873);
            // Rows follow the order of keyNames, and a name with no BarKey produces no row and
            // opens no groups. For names ["Esc", "x"] with only "Esc" mapped, exactly one row is
            // emitted.
            for (String keyName : (List<String>) keyNames.getValue()) {
                BarKey keyEntry = (BarKey) this.keyItemsByName.get(keyName);
                if (keyEntry != null) {
                    MutableState selectedKey = this.selectedKey;
                    // A null selection matches no row, since areEqual(null, name) is false for any
                    // non-null name.
                    boolean isKeySelected = Intrinsics.areEqual((String) selectedKey.getValue(), keyName);
                    Modifier paddedModifier = androidx.compose.foundation.layout.b_2.k(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 0.0F, 3, 1);
                    composer.startReplaceableGroup(-1457309738);
                    // The focus callback is keyed only on keyName, so it is rebuilt when a
                    // different name lands in this slot.
                    boolean focusChanged = composer.changed(keyName);
                    Object focusHandler = composer.rememberedValue();
                    EntryCache onFocus = this.onFocus;
                    if (focusChanged || focusHandler == empty) {
                        focusHandler = new SyncActionFunction(onFocus, 20, keyName);
                        composer.updateRememberedValue(focusHandler);
                    }
                    Function1 focusCallback = (Function1) focusHandler;
                    composer.endGroup(false);
                    Modifier focusModifier = androidx.compose.ui.layout.a_2.d(paddedModifier, focusCallback);
                    // The selected row gets z-index 1 and the others 0, so it is drawn above any
                    // neighbour it overlaps.
                    float zIndex = isKeySelected ? 1.0F : 0.0F;
                    Modifier zIndexModifier = focusModifier.then(new ZIndexElement(zIndex));
                    composer.startReplaceableGroup(-1457305093);
                    // Keyed on the selection flag alone, so the graphics callback is rebuilt each
                    // time this row becomes selected or stops being selected.
                    boolean graphicsChanged = composer.changed(isKeySelected);
                    Object graphicsHandler = composer.rememberedValue();
                    StateHolder selectedProgress = this.selectedProgress;
                    if (graphicsChanged || graphicsHandler == empty) {
                        graphicsHandler = new GraphicsLayerScale(isKeySelected, selectedProgress, 2);
                        composer.updateRememberedValue(graphicsHandler);
                    }
                    Function1 graphicsCallback = (Function1) graphicsHandler;
                    composer.endGroup(false);
                    Modifier graphicsModifier = androidx.compose.ui.graphics.a_2.a(zIndexModifier, graphicsCallback);
                    float cornerRadius = 10;
                    // Selected rows use selectedBackground with a text-coloured border; others use
                    // unselectedBackground with an unselectedText border. Both borders are built
                    // with 1 and the 10 dp corner value.
                    long selectedFill = isKeySelected ? colors.selectedBackground : colors.unselectedBackground;
                    long borderColor = isKeySelected ? colors.text : colors.unselectedText;
                    Modifier keyModifier = TerminalUtils.withBorder(androidx.compose.foundation.a_2.b(
                            TerminalUtils.withBackground(graphicsModifier, Spacing.dp(cornerRadius)), selectedFill,
                            backgroundSpec), 1, borderColor, Spacing.dp(cornerRadius));
                    // The current name list is passed to the pointer-input modifier together with
                    // this row's name.
                    List secondaryGroupKeys = (List) keyNames.getValue();
                    composer.startReplaceableGroup(-1457282266);
                    // Keyed on the row name, the keyNames state and onKeySelected; onFocus,
                    // selectedKey, keyPressedState and selectedProgress are captured when the
                    // handler is built but not compared.
                    boolean reselectChanged = composer.changed(keyName) | composer.changed(keyNames);
                    Function1 onKeySelected = this.onKeySelected;
                    reselectChanged = reselectChanged | composer.changed(onKeySelected);
                    Object reselectHandler = composer.rememberedValue();
                    if (reselectChanged || reselectHandler == empty) {
                        reselectHandler = new EgressSession(keyName, onFocus, selectedKey, this.keyPressedState,
                                selectedProgress, onKeySelected, keyNames, null);
                        composer.updateRememberedValue(reselectHandler);
                    }
                    Function2 reselectEffect = (Function2) reselectHandler;
                    composer.endGroup(false);
                    Modifier reselectModifier = androidx.compose.foundation.layout.b_2.j(
                            PointerInputs.keyItem(keyModifier, keyName, secondaryGroupKeys, reselectEffect),
                            horizontalPadding, 13);
                    // Each key row is a box node emitted with the same node sequence as the outer
                    // column.
                    RowPolicy keyPolicy = BoxLayout.boxPolicy(Arrangement2.Center, rowAlignment, composer, 54);
                    int keyHash = composer.compoundKeyHash;
                    CompositionContext keyScope = composer.currentCompositionLocalScope();
                    Modifier keyMaterialized = ComposeLayouts.materialize(reselectModifier, composer);
                    ComposeNodeFactory keyConstructor = ComposeNode.Constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(keyConstructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(keyPolicy, ComposeNode.SetMeasurePolicy, composer);
                    ComposerKt.set(keyScope, ComposeNode.SetDensity, composer);
                    NodeSetter keySetLayoutDirection = ComposeNode.SetLayoutDirection;
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, keySetLayoutDirection);
                    }
                    ComposerKt.set(keyMaterialized, ComposeNode.SetModifier, composer);
                    // The label comes from the LabeledItem inside the BarKey and is drawn in
                    // monospace at size 15, followed by a "≡" glyph in the accent colour at size
                    // 18.
                    String labelText = keyEntry.item.getLabel();
                    FontFamily labelFont = FontFamilies.Monospace;
                    long labelFontSize = AppUtilsKt.toPackedInt(15);
                    TextKt.text(labelText, null, colors.keyLabel, labelFontSize, null, null, labelFont, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
                    long handleFontSize = AppUtilsKt.toPackedInt(18);
                    TextKt.text("≡", null, colors.accent, handleFontSize, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    // Closes this key row's node before the next name is processed.
                    composer.endGroup(true);
                }
            }
            org.bouncycastle.math.ec.a_2.x(composer, false, true, true);
        }
        return Unit.INSTANCE;
    }
}
