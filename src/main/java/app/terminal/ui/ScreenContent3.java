/*
 * Renders one of four Compose screens as a two-argument function that takes a Composer and a
 * changed-flags number and returns Unit: a naming card with a colour swatch and a text field, a
 * full-screen pager overlay, a masked-input form with vault status, or a searchable app picker.
 * Each constructor fixes the variant and fills the same seven Object fields with different values.
 * invoke casts those fields back by variant, so a field's type depends on which constructor ran.
 * Every branch builds its layout nodes by hand and must close each opened node and replace group
 * in order.
 */
package app.terminal.ui;

import androidx.compose.foundation.layout.FillElement;

import app.ui.HostActionHandler;
import actions.ItemSetter;
import actions.ScreenLambda;
import actions.StateSetter;
import app.collections.CollectionMappers;
import app.collections.CollectionsKt;
import collections.SetUtils;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import app.context.HostUtils;
import kotlin.Unit;
import errors.NoWhenBranchMatchedException;
import focus.FocusRequester;
import app.fonts.TextAlignment;
import app.forms.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import geometry.Shape;
import graphics.ColorPalette;
import graphics.ColorSpecs;
import graphics.PainterBrush;
import input.TextFieldOptions;
import input.TextInputField;
import kotlin.jvm.internal.Intrinsics;
import layouts.Arrangement2;
import layouts.ArrangementSpacing;
import layouts.BoxLayout;
import layouts.BoxLayout2;
import layouts.BoxScope;
import layouts.BoxScopeUtils;
import layouts.ColumnLayout;
import layouts.ColumnLayoutHelper;
import layouts.LayoutPolicy;
import layouts.Spacer;
import measure.MeasurePolicy;
import node.ComposeNode;
import node.ComposeNodeFactories;
import node.ComposeNodeFactory;
import pager.PagerState;
import res.StringResources;
import androidx.compose.runtime.Composer;
import runtime.ComposerConstants;
import runtime.ComposerKt;
import runtime.CompositionContext;
import androidx.compose.runtime.MutableState;
import runtime.State;
import semantics.SemanticsBlock;
import spacing.Spacing;
import spacing.SpacingValue;
import app.status.TextStyles;
import strings.StringUtils;
import text.TextStyleHolder;
import theme.AppColors;
import app.thumbnail.ThumbnailCache;
import transform.MaskTransformation;
import androidx.compose.ui.Alignment.Companion;
import app.flow.ComposeLayouts;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import ui.VerticalAlignment;
import app.terminal.util.TerminalUtils;
import vault.VaultBusy;
import vault.VaultEmpty;
import app.vault.crypto.VaultFailure;
import vault.VaultReady;
import vault.VaultState;
import app.vpn.ItemComposables;
import app.vpn.VpnAppEntry;
import app.vpn.VpnAppLabelComparator;
import ui.widgets.ClickableButton;
import ui.widgets.Divider;
import widgets.SwitchComposable;
import androidx.compose.material3.TextKt;
import widgets.TextFieldComposable;
import ui.widgets.ThemeLocal;
import ui.widgets.ThemeTokens;
import widgets.ThemeTypography;
import widgets.ThemeTypographyLocal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Composable bodies of several screens; the variant chosen by the constructor selects which one runs.
public final class ScreenContent3 implements Function2 {
    /**
     * Set only by the constructors to 0, 1, 2 or 3 and read once per invoke to pick the branch;
     * value 3 falls to the default branch.
     */
    public final int variant;
    /**
     * An AppColors palette for variants 0, 1 and 3, but the statusKind MutableState for variant 2;
     * invoke's casts depend on the variant matching the constructor that stored it.
     */
    public final Object colors;
    /**
     * Holds the label String (0), the PagerState (1), the rotationName state (2) or the selected
     * id Set (3).
     */
    public final Object detail;
    /**
     * Holds the cancel Function0 (0), the close Function0 (1), the errorShown state (2) or the
     * done Function0 (3).
     */
    public final Object action;
    /**
     * Holds the name String used for the swatch colour (0), the page item List (1), the text state
     * (2) or the extras Map (3).
     */
    public final Object data;
    /**
     * Holds the FocusRequester (0), the ThumbnailCache (1), the vault state (2) or the state
     * holding the nullable entry list (3).
     */
    public final Object source;
    /**
     * Holds the confirm Function1 (0), the page item callback (1), the switch state (2) or the
     * selection-change Function1 (3).
     */
    public final Object callback;
    /**
     * Holds the entered-text state (0), the page item option callback (1), the showStatus flag
     * state (2) or the search query state (3).
     */
    public final Object state;

    /**
     * Builds the pager overlay (variant 1); the size of items decides both the pages handed to the
     * page lambda and whether page dots appear.
     */
    public ScreenContent3(AppColors colors, PagerState pagerState, Function0 onClose, List items, ThumbnailCache thumbnailCache, Function1 itemCallback, Function1 itemOptionCallback) {
        this.variant = 1;
        this.colors = colors;
        this.detail = pagerState;
        this.action = onClose;
        this.data = items;
        this.source = thumbnailCache;
        this.callback = itemCallback;
        this.state = itemOptionCallback;
    }

    /**
     * Builds the naming card (variant 0); textState backs the input field and is shared by the
     * field's setter and the confirm handler.
     */
    public ScreenContent3(AppColors colors, String label, String name, FocusRequester focusRequester, MutableState textState, Function0 onCancel, Function1 onConfirm) {
        this.variant = 0;
        this.colors = colors;
        this.detail = label;
        this.data = name;
        this.source = focusRequester;
        this.state = textState;
        this.action = onCancel;
        this.callback = onConfirm;
    }

    /**
     * Builds the picker (variant 3); a null value in entriesState shows a single text message in
     * place of the list.
     */
    public ScreenContent3(AppColors colors, Set selected, Function1 onChange, Map extras, Function0 onDone, MutableState queryState, MutableState entriesState) {
        this.variant = 3;
        this.colors = colors;
        this.detail = selected;
        this.callback = onChange;
        this.data = extras;
        this.action = onDone;
        this.state = queryState;
        this.source = entriesState;
    }

    /**
     * Builds the status form (variant 2); every argument is a MutableState read during
     * composition, so writing any of them recomposes this content.
     */
    public ScreenContent3(MutableState showStatus, MutableState statusKind, MutableState rotationName, MutableState textState, MutableState vaultState, MutableState errorShown, MutableState switchState) {
        this.variant = 2;
        this.state = showStatus;
        this.colors = statusKind;
        this.detail = rotationName;
        this.data = textState;
        this.source = vaultState;
        this.action = errorShown;
        this.callback = switchState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // Content is emitted unless the low two bits of the flags equal 2 and the composer
                // is skipping; for example flags 2 with skipping true jumps to the group end,
                // while flags 0 always renders.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Modifier companion = Modifier.Companion;
                    Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
                    // Corner value 16 is reused only for this card's rounded background; the
                    // colour fill and outer wrapping follow on the next modifiers.
                    SpacingValue cardCorners = Spacing.of(16);
                    Modifier withBackground = TerminalUtils.withBackground(fullWidth, cardCorners);
                    Object obj3 = this.colors;
                    long cardColor = ((AppColors) obj3).card;
                    Shape shape = ColorSpecs.rectangle;
                    Modifier padded = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.a_2.b(withBackground, cardColor, shape), 20);
                    // Outer column with 12 spacing between children and start alignment; it is the
                    // first node opened and is closed by the last endNode of this branch.
                    ColumnLayout column = ColumnLayoutHelper.rememberColumnLayout(Arrangement2.spacedBy(12), Companion.start, composer, 6);
                    // Node emission follows a fixed order: read key hash and locals, materialize
                    // the modifier, start the node, create it when inserting or reuse it
                    // otherwise, then apply the measure policy, locals, key hash and modifier.
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionContext locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposeLayouts.materialize(padded, composer);
                    ComposeNodeFactories.Companion.getClass();
                    ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(column, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(locals, ComposeNode.localsSetter, composer);
                    // The key hash is written only while inserting or when the remembered value
                    // differs from the current hash, so unchanged nodes avoid the write.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(materialized, ComposeNode.modifierSetter, composer);
                    VerticalAlignment rowAlignment = Companion.centerVertically;
                    // Header row with 10 spacing and vertical centring, holding the swatch and
                    // title; its endNode follows the title text.
                    LayoutPolicy rememberBoxLayout = BoxLayout.rememberBoxLayout(Arrangement2.spacedBy(10), rowAlignment, composer, 54);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposeLayouts.materialize(companion, composer);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(rememberBoxLayout, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(rowLocals, ComposeNode.localsSetter, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(rowModifier, ComposeNode.modifierSetter, composer);
                    Modifier swatch = TerminalUtils.withBackground(androidx.compose.foundation.layout.c_2.m(companion, 22), Spacing.circle);
                    // colorForName may return null, in which case the swatch is filled with
                    // ColorPalette.unspecified instead of a palette value.
                    ColorPalette colorForName = AppUtilsKt.colorForName((String) this.data);
                    // Draws the 22-unit circular swatch as an empty box whose only content is its
                    // background.
                    BoxLayout2.box(androidx.compose.foundation.a_2.b(swatch, colorForName != null ? colorForName.value : ColorPalette.unspecified, shape), composer, 0);
                    TextKt.render(StringResources.stringResource(2131689810, composer), null, ((AppColors) obj3).textPrimary, AppUtilsKt.toPackedInt(16), null, TextAlignment.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                    composer.endNode();
                    String label = (String) this.detail;
                    // The label is formatted into a string resource as its single argument and
                    // shown in secondary colour at size 12.5.
                    TextKt.render(StringResources.stringResourceArgs(2131689809, new Object[]{label}, composer), null, ((AppColors) obj3).textSecondary, AppUtilsKt.toPackedDouble(12.5d), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    // Field container: full width, 8-unit rounded corners and the fieldBackground
                    // colour; the border is added on top of this chain.
                    Modifier fieldBackground = androidx.compose.foundation.a_2.b(TerminalUtils.withBackground(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), Spacing.of(8.0f)), ((AppColors) obj3).fieldBackground, shape);
                    SpacingValue fieldCorners = Spacing.of(8.0f);
                    Modifier fieldModifier = androidx.compose.foundation.layout.b_2.j(TerminalUtils.withBorder(fieldBackground, 1, ((AppColors) obj3).border, fieldCorners), 12, 10);
                    // Box measured from topStart without propagating minimum constraints, so the
                    // text input and the placeholder below are stacked in the same place.
                    MeasurePolicy boxPolicy = BoxLayout2.measurePolicy(Companion.topStart, false);
                    int boxKeyHash = composer.getCompoundKeyHash();
                    CompositionContext boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = ComposeLayouts.materialize(fieldModifier, composer);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(boxPolicy, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(boxLocals, ComposeNode.localsSetter, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                        org.bouncycastle.math.ec.a_2.t(boxKeyHash, composer, boxKeyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(boxModifier, ComposeNode.modifierSetter, composer);
                    MutableState textState = (MutableState) this.state;
                    String value = (String) textState.getValue();
                    Object defaultStyle = TextStyleHolder.Companion;
                    TextStyleHolder textStyle = new TextStyleHolder(((AppColors) obj3).text, AppUtilsKt.toPackedInt(14), null, null, null, null, 0L, null, 0, 0L, 16777212);
                    PainterBrush cursorBrush = new PainterBrush(((AppColors) obj3).accent);
                    Modifier inputModifier = androidx.compose.ui.focus.a_2.a(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), (FocusRequester) this.source);
                    // The value setter is created only when the slot is empty and then reused on
                    // later compositions, so the same lambda instance reaches the text field each
                    // time.
                    composer.startReplaceGroup(629662497);
                    Object onValueChange = composer.rememberedValue();
                    if (onValueChange == ComposerConstants.empty) {
                        onValueChange = new StateSetter(23, textState);
                        composer.updateRememberedValue(onValueChange);
                    }
                    composer.endReplaceGroup();
                    // The field shows textState's current value, applies the FocusRequester
                    // through the modifier and draws its cursor with the accent colour brush.
                    TextInputField.render(value, (Function1) onValueChange, inputModifier, false, false, textStyle, null, null, true, 0, 0, null, null, null, cursorBrush, null, composer, 100663344, 0, 48856);
                    composer.startReplaceGroup(629675033);
                    // The label doubles as a placeholder, drawn over the empty input only while
                    // the text length is zero; typing one character removes it on the next
                    // composition.
                    if (((String) textState.getValue()).length() == 0) {
                        TextKt.render(label, null, ((AppColors) obj3).textSecondary, AppUtilsKt.toPackedInt(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                    // Button row arranged to the end and aligned to the top, containing the cancel
                    // and confirm texts; it closes just before the outer column.
                    LayoutPolicy rememberBoxLayout2 = BoxLayout.rememberBoxLayout(Arrangement2.end, Companion.top, composer, 6);
                    int buttonsKeyHash = composer.getCompoundKeyHash();
                    CompositionContext buttonsLocals = composer.getCurrentCompositionLocalMap();
                    Modifier buttonsModifier = ComposeLayouts.materialize(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), composer);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(rememberBoxLayout2, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(buttonsLocals, ComposeNode.localsSetter, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                        org.bouncycastle.math.ec.a_2.t(buttonsKeyHash, composer, buttonsKeyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(buttonsModifier, ComposeNode.modifierSetter, composer);
                    // Cancel is a clickable bold text that calls the action Function0 directly,
                    // with no remembered wrapper.
                    TextKt.render(StringResources.stringResource(2131689869, composer), androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(TerminalUtils.withBackground(companion, Spacing.of(8.0f)), false, null, (Function0) this.action, 7), 10, 8), ((AppColors) obj3).textSecondary, AppUtilsKt.toPackedInt(13), null, TextAlignment.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
                    String confirmText = StringResources.stringResource(2131689876, composer);
                    long confirmSize = AppUtilsKt.toPackedInt(13);
                    Modifier confirmShape = TerminalUtils.withBackground(companion, Spacing.of(8.0f));
                    // The confirm handler combines onConfirm and textState; it is rebuilt only
                    // when composer.changed reports a different onConfirm or the slot is empty, so
                    // textState is not part of the key.
                    composer.startReplaceGroup(629712850);
                    Function1 onConfirm = (Function1) this.callback;
                    boolean confirmChanged = composer.changed(onConfirm);
                    Object onConfirmClick = composer.rememberedValue();
                    if (confirmChanged || onConfirmClick == ComposerConstants.empty) {
                        onConfirmClick = new ItemSetter(onConfirm, textState, 3);
                        composer.updateRememberedValue(onConfirmClick);
                    }
                    composer.endReplaceGroup();
                    TextKt.render(confirmText, androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(confirmShape, false, null, (Function0) onConfirmClick, 7), 10, 8), ((AppColors) obj3).accent, confirmSize, null, TextAlignment.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
                    // Closes the button row; the following endNode closes the outer column opened
                    // at the start of this branch.
                    composer.endNode();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Modifier companion = Modifier.Companion;
                    FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                    AppColors appColors = (AppColors) this.colors;
                    // Full-size background filled with the palette background at 0.96 alpha over a
                    // rectangle shape.
                    Modifier background = androidx.compose.foundation.a_2.b(fillMaxSize, ColorPalette.withAlpha(0.96f, appColors.background), ColorSpecs.rectangle);
                    // A topStart box whose children overlap: the pager first, then the close
                    // button and page dots drawn above it.
                    MeasurePolicy boxPolicy = BoxLayout2.measurePolicy(Companion.topStart, false);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionContext locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposeLayouts.materialize(background, composer);
                    ComposeNodeFactories.Companion.getClass();
                    ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(boxPolicy, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(locals, ComposeNode.localsSetter, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(materialized, ComposeNode.modifierSetter, composer);
                    androidx.compose.foundation.layout.a_2 boxScope = androidx.compose.foundation.layout.a_2.a;
                    List items = (List) this.data;
                    ThumbnailCache thumbnailCache = (ThumbnailCache) this.source;
                    Function1 itemCallback = (Function1) this.callback;
                    Function1 itemOptionCallback = (Function1) this.state;
                    // Each page's content comes from a composable lambda built from the items,
                    // thumbnail cache and both item callbacks; the fixed key keeps the lambda's
                    // slot stable across recompositions.
                    ComposableLambda pageContent = ComposableLambdas.composableLambda(2038806922, new PagerItemContent(items, thumbnailCache, itemCallback, itemOptionCallback), composer);
                    PagerState pagerState = (PagerState) this.detail;
                    // Renders the pages driven by pagerState with pageContent and the full-size
                    // modifier.
                    HostUtils.renderSelectableRow(pagerState, fillMaxSize, null, null, 0, 0.0f, null, null, false, false, null, null, null, pageContent, composer, 48, 3072, 8188);
                    // The close button is aligned to the box's top end and offset by 28 and 12
                    // from that corner.
                    Modifier closePosition = androidx.compose.foundation.layout.b_2.m(boxScope.a(companion, Companion.topEnd), 0.0f, 28, 12, 0.0f, 9);
                    ComposableLambda closeIcon = ComposableLambdas.composableLambda(-1723646203, new ScreenLambda(appColors, 23), composer);
                    // Clicking the button runs the action Function0; the icon content is a
                    // separate lambda built from the palette.
                    ClickableButton.render((Function0) this.action, closePosition, false, null, null, closeIcon, composer, 196608, 28);
                    composer.startReplaceGroup(-1836837931);
                    // Page dots appear only for more than one item; with 3 items the dots get
                    // count 3 and pagerState's current page, aligned bottom centre with 18 bottom
                    // offset.
                    if (items.size() > 1) {
                        HostUtils.renderPageDots(items.size(), pagerState.currentPage(), androidx.compose.foundation.layout.b_2.m(boxScope.a(companion, Companion.bottomCenter), 0.0f, 0.0f, 0.0f, 18, 7), composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Column with 8 spacing and start alignment; every part of the form below
                    // lives inside it.
                    ArrangementSpacing spacing = Arrangement2.spacedBy(8);
                    Modifier companion = Modifier.Companion;
                    ColumnLayout column = ColumnLayoutHelper.rememberColumnLayout(spacing, Companion.start, composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionContext locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposeLayouts.materialize(companion, composer);
                    ComposeNodeFactories.Companion.getClass();
                    ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(column, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(locals, ComposeNode.localsSetter, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(materialized, ComposeNode.modifierSetter, composer);
                    TextKt.render(StringResources.stringResource(2131690311, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(ThemeTypographyLocal.current)).body, composer, 0, 0, 65534);
                    composer.startReplaceGroup(-2144967228);
                    // The status line appears only when showStatus is true; its text is chosen
                    // from statusKind and drawn in the theme error colour.
                    if ((Boolean) ((MutableState) this.state).getValue()) {
                        State statusKind = (MutableState) this.colors;
                        String statusText;
                        // A statusKind of "rotation" formats rotationName into the message,
                        // "reset" picks a fixed string, and any other value, null included, picks
                        // a third string.
                        if (Intrinsics.areEqual((String) statusKind.getValue(), "rotation")) {
                            composer.startReplaceGroup(-2144957765);
                            String rotationName = (String) ((MutableState) this.detail).getValue();
                            // A null or blank rotation name falls back to a default string; for
                            // example "   " becomes null here and is replaced with the resource
                            // text below.
                            if (rotationName == null || StringUtils.isBlank(rotationName)) {
                                rotationName = null;
                            }
                            composer.startReplaceGroup(-2144955410);
                            if (rotationName == null) {
                                rotationName = StringResources.stringResource(2131690298, composer);
                            }
                            composer.endReplaceGroup();
                            statusText = StringResources.stringResourceArgs(2131690290, new Object[]{rotationName}, composer);
                            composer.endReplaceGroup();
                        } else if (Intrinsics.areEqual((String) statusKind.getValue(), "reset")) {
                            composer.startReplaceGroup(-2144950366);
                            statusText = StringResources.stringResource(2131690310, composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2144947717);
                            statusText = StringResources.stringResource(2131690265, composer);
                            composer.endReplaceGroup();
                        }
                        TextKt.render(statusText, null, ((ThemeTokens) composer.consume(ThemeLocal.current)).error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(ThemeTypographyLocal.current)).small, composer, 0, 0, 65530);
                    }
                    composer.endReplaceGroup();
                    MutableState textState = (MutableState) this.data;
                    String value = (String) textState.getValue();
                    // The input uses a mask transformation and fixed keyboard options; its text
                    // lives in the text state field.
                    MaskTransformation mask = new MaskTransformation();
                    TextFieldOptions options = new TextFieldOptions(null, 7, 0, 123);
                    Modifier fieldModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
                    State vaultStateRef = (MutableState) this.source;
                    // Input is enabled only while the vault state is not VaultReady; the switch
                    // below applies the same test, so both lock together once the vault is ready.
                    boolean enabled = !((VaultState) vaultStateRef.getValue() instanceof VaultReady);
                    composer.startReplaceGroup(-2144937186);
                    Object onValueChange = composer.rememberedValue();
                    // The text setter is created once for an empty slot and reused on every later
                    // composition.
                    if (onValueChange == ComposerConstants.empty) {
                        onValueChange = new status.StateSetter(1, textState);
                        composer.updateRememberedValue(onValueChange);
                    }
                    composer.endReplaceGroup();
                    TextFieldComposable.render(value, (Function1) onValueChange, fieldModifier, enabled, false, null, TextStyles.label, null, null, null, null, null, null, false, mask, options, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0, 8208304);
                    composer.startReplaceGroup(-2144921699);
                    // When errorShown is true an extra plain text line appears directly under the
                    // input.
                    if ((Boolean) ((MutableState) this.action).getValue()) {
                        TextKt.render(StringResources.stringResource(2131690269, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    composer.endReplaceGroup();
                    // Row with start arrangement and vertical centring holding the switch and its
                    // label.
                    LayoutPolicy rememberBoxLayout3 = BoxLayout.rememberBoxLayout(Arrangement2.start, Companion.centerVertically, composer, 48);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposeLayouts.materialize(companion, composer);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(rememberBoxLayout3, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(rowLocals, ComposeNode.localsSetter, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(rowModifier, ComposeNode.modifierSetter, composer);
                    MutableState switchState = (MutableState) this.callback;
                    boolean booleanValue = (Boolean) switchState.getValue();
                    composer.startReplaceGroup(-307186659);
                    // The switch's change handler is created once per slot, like the text setter,
                    // and writes through switchState.
                    Object onCheckedChange = composer.rememberedValue();
                    if (onCheckedChange == ComposerConstants.empty) {
                        onCheckedChange = new status.StateSetter(2, switchState);
                        composer.updateRememberedValue(onCheckedChange);
                    }
                    composer.endReplaceGroup();
                    SwitchComposable.render(booleanValue, (Function1) onCheckedChange, null, !((VaultState) vaultStateRef.getValue() instanceof VaultReady), null, null, composer, 48, 52);
                    TextKt.render(StringResources.stringResource(2131690309, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(ThemeTypographyLocal.current)).body, composer, 0, 0, 65534);
                    composer.endNode();
                    // The footer depends on the vault state: VaultEmpty and VaultBusy add nothing,
                    // VaultReady adds a 4-unit spacer, a divider and a small note, and
                    // VaultFailure shows an error message.
                    VaultState vaultState = (VaultState) vaultStateRef.getValue();
                    if (Intrinsics.areEqual(vaultState, VaultEmpty.INSTANCE)) {
                        composer.startReplaceGroup(-2144898607);
                        composer.endReplaceGroup();
                    } else if (Intrinsics.areEqual(vaultState, VaultReady.INSTANCE)) {
                        composer.startReplaceGroup(-2067276664);
                        Spacer.render(androidx.compose.foundation.layout.c_2.g(companion, 4), composer);
                        Divider.render(0.0f, 0, 0, 31, 0L, 0L, null, composer);
                        TextKt.render(StringResources.stringResource(2131690306, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(ThemeTypographyLocal.current)).small, composer, 0, 0, 65534);
                        composer.endReplaceGroup();
                    } else if (Intrinsics.areEqual(vaultState, VaultBusy.INSTANCE)) {
                        composer.startReplaceGroup(-2144884207);
                        composer.endReplaceGroup();
                    } else {
                        // Any state that is not one of the four handled kinds closes its empty
                        // group and then throws NoWhenBranchMatchedException, ending the
                        // composition of this content.
                        if (!(vaultState instanceof VaultFailure)) {
                            composer.startReplaceGroup(-2144900025);
                            composer.endReplaceGroup();
                            throw new NoWhenBranchMatchedException();
                        }
                        composer.startReplaceGroup(-2066827784);
                        VaultFailure vaultFailure = (VaultFailure) vaultState;
                        String failureText;
                        // A generic failure shows a fixed string; otherwise the failure's message
                        // is formatted into a second string resource.
                        if (vaultFailure.generic) {
                            composer.startReplaceGroup(-2144879490);
                            failureText = StringResources.stringResource(2131690267, composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2144876828);
                            failureText = StringResources.stringResourceArgs(2131690307, new Object[]{vaultFailure.message}, composer);
                            composer.endReplaceGroup();
                        }
                        TextKt.render(failureText, null, ((ThemeTokens) composer.consume(ThemeLocal.current)).error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ThemeTypography) composer.consume(ThemeTypographyLocal.current)).small, composer, 0, 0, 65530);
                        composer.endReplaceGroup();
                    }
                    // Closes the outer column after the footer, matching the startNode at the top
                    // of this branch.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Modifier companion = Modifier.Companion;
                    // Fractions 0.92 and 0.85 size the panel relative to its parent before the
                    // 16-unit rounded surface background is applied.
                    Modifier sized = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.e(companion, 0.92f), 0.85f);
                    Modifier withBackground = TerminalUtils.withBackground(sized, Spacing.of(16.0f));
                    Object obj4 = this.colors;
                    Modifier background = androidx.compose.foundation.a_2.b(withBackground, ((AppColors) obj4).surface, ColorSpecs.rectangle);
                    // Column arranged from the top with start alignment, holding the header, the
                    // search field and then either a message or the list.
                    ColumnLayout column = ColumnLayoutHelper.rememberColumnLayout(Arrangement2.top, Companion.start, composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionContext locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposeLayouts.materialize(background, composer);
                    ComposeNodeFactories.Companion.getClass();
                    ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(column, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(locals, ComposeNode.localsSetter, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(materialized, ComposeNode.modifierSetter, composer);
                    // Header row: the title takes the remaining width through weight, which pushes
                    // the clickable done text to the end; clicking it runs the action Function0.
                    Modifier headerModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 14, 12);
                    VerticalAlignment rowAlignment = Companion.centerVertically;
                    LayoutPolicy rememberBoxLayout4 = BoxLayout.rememberBoxLayout(Arrangement2.start, rowAlignment, composer, 48);
                    int rowKeyHash = composer.getCompoundKeyHash();
                    CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = ComposeLayouts.materialize(headerModifier, composer);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.update(rememberBoxLayout4, ComposeNode.measurePolicySetter, composer);
                    ComposerKt.update(rowLocals, ComposeNode.localsSetter, composer);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, ComposeNode.keyHashSetter);
                    }
                    ComposerKt.update(rowModifier, ComposeNode.modifierSetter, composer);
                    TextKt.render(StringResources.stringResource(2131690331, composer), BoxScope.INSTANCE.weight(companion, true), ((AppColors) obj4).textPrimary, AppUtilsKt.toPackedInt(16), null, TextAlignment.bold, null, 0L, null, new SemanticsBlock(5), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130512);
                    TextKt.render(StringResources.stringResource(2131690327, composer), androidx.compose.foundation.a_2.f(companion, false, null, (Function0) this.action, 7), ((AppColors) obj4).accent, AppUtilsKt.toPackedInt(15), null, TextAlignment.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
                    composer.endNode();
                    MutableState queryState = (MutableState) this.state;
                    String value = (String) queryState.getValue();
                    Object defaultOptions = TextFieldOptions.Companion;
                    // Search field options built with Boolean.FALSE and the remaining fields left
                    // at their defaults.
                    TextFieldOptions options = new TextFieldOptions(Boolean.FALSE, 0, 0, 124);
                    Modifier searchModifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 14, 0.0f, 2);
                    composer.startReplaceGroup(2116635100);
                    // The query setter is remembered once for an empty slot and writes into the
                    // query state.
                    Object onQueryChange = composer.rememberedValue();
                    if (onQueryChange == ComposerConstants.empty) {
                        onQueryChange = new status.StateSetter(3, queryState);
                        composer.updateRememberedValue(onQueryChange);
                    }
                    composer.endReplaceGroup();
                    TextFieldComposable.render(value, (Function1) onQueryChange, searchModifier, false, false, null, ItemComposables.label, null, null, null, null, null, null, false, null, options, null, true, 0, 0, null, null, null, composer, 1573296, 12779520, 0, 8224696);
                    List list = (List) ((MutableState) this.source).getValue();
                    // A null entry list shows a single padded secondary-text message instead of
                    // the search results.
                    if (list == null) {
                        composer.startReplaceGroup(1191701229);
                        TextKt.render(StringResources.stringResource(2131690328, composer), androidx.compose.foundation.layout.b_2.i(companion, 16), ((AppColors) obj4).textSecondary, AppUtilsKt.toPackedInt(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1192060271);
                        composer.startReplaceGroup(2116662611);
                        // The merged entry list is cached and recomputed only when
                        // composer.changed reports a different list or selected set, or the slot
                        // is empty.
                        boolean listChanged = composer.changed(list);
                        Set selected = (Set) this.detail;
                        boolean entriesChanged = listChanged | composer.changed(selected);
                        Object cached = composer.rememberedValue();
                        if (entriesChanged || cached == ComposerConstants.empty) {
                            // Selected ids missing from the list become placeholder entries; all sorted by label.
                            Collection knownIds = new LinkedHashSet<>();
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                knownIds.add(((VpnAppEntry) iterator.next()).id);
                            }
                            // For example, with list ids a and b and selected {b, c}, missingIds
                            // is {c}, so one placeholder is built for c, using c as both id and
                            // label with a false flag, giving three entries sorted by label.
                            Iterable missingIds = (Iterable) SetUtils.minus(selected, knownIds);
                            // Capacity is the size of missingIds when it can be read, otherwise
                            // 10.
                            int capacity = CollectionMappers.sizeOrDefault(missingIds, 10);
                            ArrayList placeholders = new ArrayList<>(capacity);
                            for (String id : (Iterable<String>) missingIds) {
                                placeholders.add(new VpnAppEntry(false, id, id));
                            }
                            cached = CollectionsKt.sortedWith(CollectionsKt.plus(list, placeholders), new VpnAppLabelComparator());
                            composer.updateRememberedValue(cached);
                        }
                        Iterable entries = (List) cached;
                        composer.endReplaceGroup();
                        String query = (String) queryState.getValue();
                        // Surrounding spaces are trimmed before filtering; a query of only spaces
                        // trims to empty and shows the full merged list.
                        String trimmedQuery = StringUtils.trim(query).toString();
                        // Keep entries whose label or id contains the query, ignoring case.
                        if (trimmedQuery.length() != 0) {
                            ArrayList filtered = new ArrayList<>();
                            for (Object item : entries) {
                                VpnAppEntry entry = (VpnAppEntry) item;
                                // For example, the query "mail" keeps an entry labelled "Email"
                                // because the contains check ignores case, and also keeps an entry
                                // whose id contains "MAIL".
                                if (!StringUtils.contains(entry.label, trimmedQuery, true) && !StringUtils.contains(entry.id, trimmedQuery, true)) {
                                    continue;
                                }
                                filtered.add(item);
                            }
                            entries = filtered;
                        }
                        Modifier listWidth = androidx.compose.foundation.layout.c_2.e(BoxScopeUtils.withInsets(companion), 1.0f);
                        Modifier listModifier = androidx.compose.foundation.layout.b_2.j(listWidth, 8, 8);
                        composer.startReplaceGroup(2116676483);
                        // The row handler is keyed on the identity of entries, selected and extras
                        // and on equality of onChange and the palette; while a query is active,
                        // entries is a new ArrayList on each composition, so the handler is
                        // rebuilt each time.
                        boolean inputsChanged = composer.changedInstance(entries) | composer.changedInstance(selected);
                        Function1 onChange = (Function1) this.callback;
                        inputsChanged = inputsChanged | composer.changed(onChange);
                        Map extras = (Map) this.data;
                        inputsChanged = inputsChanged | composer.changedInstance(extras) | composer.changed((AppColors) obj4);
                        Object rowContent = composer.rememberedValue();
                        if (inputsChanged || rowContent == ComposerConstants.empty) {
                            // The handler carries the visible entries, the selected set, the
                            // change callback, the extras map and the palette into the list's row
                            // content.
                            rowContent = new HostActionHandler(entries, selected, onChange, extras, (AppColors) obj4, 7);
                            composer.updateRememberedValue(rowContent);
                        }
                        composer.endReplaceGroup();
                        // The toggle list takes inset-aware full width with 8-unit padding and
                        // draws its rows through the remembered handler.
                        TerminalUtils.ToggleRow(listModifier, null, null, false, null, null, null, false, (Function1) rowContent, composer, 0, 254);
                        // Closes the outer replace group opened for the non-null branch; the inner
                        // group was closed right after the cache step.
                        composer.endReplaceGroup();
                    }
                    // Closes the panel column, matching its startNode at the top of this branch.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
