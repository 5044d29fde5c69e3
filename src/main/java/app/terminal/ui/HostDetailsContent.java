/*
 * Composable screen content with a header row and a text editor below it. The header has a back
 * button that calls onDismiss, a two-line title, and a save button whose runner is built from the
 * focus manager, the task scope, the editor text state and the error state. Below the header, a
 * selection field edits the title state and, when a content handler is present, can write a key
 * into selectedKey; a non-null key then shows a rename dialog. The editor sits in a box drawn by
 * LineNumberedTextField. A launched effect keyed on the layout state's value and the cursor
 * selection runs ScrollToCursorEffect.
 */
package app.terminal.ui;

import A1.Density;
import A1.GroupHelpers;
import B.ContentLambda;
import B.StateSetter;
import B.ValueSetter;
import D.AppColors;
import D0.ComposableLambda;
import D0.ComposableLambdas;
import H0.Alignments;
import H0.ComposeLayouts;
import H0.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import H0.ModifierCompanion;
import H0.VerticalAlignment;
import L4.TaskScope;
import M0.Dimensions;
import O0.RectangleShapes;
import X.ScrollState;
import app.forms.AppUtilsKt;
import androidx.compose.foundation.layout.FillElement;
import c0.Arrangement2;
import c0.ColumnLayoutHelper;
import c0.ColumnMeasurePolicy;
import c0.Containers;
import c0.InsetModifiers;
import c0.InsetSides;
import c0.ModifierHelper;
import c0.RowLayoutHelper;
import c0.RowMeasurePolicy;
import c0.RowScopeImpl;
import c0.VerticalArrangement;
import c0.WindowInsetsAccess;
import c0.WindowInsetsHolder;
import f1.ComposeNodeFactories;
import f1.ComposeNodeFactory;
import f1.NodeSetter;
import g1.CompositionLocals;
import g1.FocusManager;
import kotlin.Unit;
import java.util.Map;
import java.util.WeakHashMap;
import k1.StringResources;
import o1.Option;
import o1.OptionValue;
import app.vault.ScrollHelpers;
import ui.widgets.ClickableButton;
import androidx.compose.material3.TextKt;
import app.fonts.FontWeight;
import editor.commands.TextFieldValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import v0.CompositionLocalMap;
import v0.EmptyMarker;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class HostDetailsContent implements Function2 {
   public final AppColors colors;
   /**
    * Maps selection keys to labels. It feeds the selection field and supplies the rename dialog's
    * label, which is null for a key that is missing from the map.
    */
   public final Map labels;
   /**
    * When null, the selection field receives null for its select callback; otherwise it is the
    * handler behind the rename callback.
    */
   public final Function2 content;
   public final Function0 onDismiss;
   public final FocusManager focusManager;
   public final TaskScope scope;
   /**
    * Holds the editor's TextFieldValue, as the cast when reading the selection shows. The save
    * runner, the text field and the scroll effect all share it.
    */
   public final MutableState colorState;
   public final MutableState errorState;
   public final MutableState titleState;
   /**
    * Holds the selected key or null; any non-null value shows the rename dialog.
    */
   public final MutableState selectedKey;
   public final Dimensions dimensions;

   public HostDetailsContent(
      AppColors colors,
      Map labels,
      Function2 content,
      Function0 onDismiss,
      FocusManager focusManager,
      TaskScope scope,
      MutableState colorState,
      MutableState errorState,
      MutableState titleState,
      MutableState selectedKey,
      Dimensions dimensions
   ) {
      this.colors = colors;
      this.labels = labels;
      this.content = content;
      this.onDismiss = onDismiss;
      this.focusManager = focusManager;
      this.scope = scope;
      this.colorState = colorState;
      this.errorState = errorState;
      this.titleState = titleState;
      this.selectedKey = selectedKey;
      this.dimensions = dimensions;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // When the low two bits of the changed mask equal 2 and skipping is allowed, the whole
      // screen is skipped.
      if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         ModifierCompanion companion = ModifierCompanion.instance;
         FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
         AppColors colors = this.colors;
         Modifier background = androidx.compose.foundation.a_2.b(fillMaxSize, colors.background, RectangleShapes.rectangle);
         WeakHashMap insetsHolders = WindowInsetsHolder.holders;
         // System bar insets are applied to the screen's outer modifier, so both the header and
         // the editor are laid out inside them.
         Modifier screenModifier = ComposeLayouts.attach(
            ModifierHelper.windowInsetsPadding(background, WindowInsetsAccess.current(composer).systemBars), new InsetSides(3, 3)
         );
         VerticalArrangement top = Arrangement2.top;
         HorizontalAlignment start = Alignments.start;
         ColumnMeasurePolicy columnPolicy = ColumnLayoutHelper.columnMeasurePolicy(top, start, composer, 0);
         int columnKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposeLayouts.materialize(screenModifier, composer);
         ComposeNodeFactory factory = ComposeNodeFactories.constructor;
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         NodeSetter setMeasurePolicy = ComposeNodeFactories.setMeasurePolicy;
         ComposerKt.set(columnPolicy, setMeasurePolicy, composer);
         NodeSetter setLocals = ComposeNodeFactories.setCompositionLocals;
         ComposerKt.set(columnLocals, setLocals, composer);
         NodeSetter setKeyHash = ComposeNodeFactories.setCompositeKeyHash;
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash);
         }

         NodeSetter setModifier = ComposeNodeFactories.setModifier;
         ComposerKt.set(columnModifier, setModifier, composer);
         Modifier headerWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
         // 56 is given to the header modifier and to LineNumberedTextField as is, and is converted
         // to pixels below for the scroll effect.
         float headerHeight = 56;
         Modifier headerMinHeight = androidx.compose.foundation.layout.c_2.i(headerWidth, headerHeight, 0.0F, 2);
         float smallPadding = 6;
         Modifier headerModifier = androidx.compose.foundation.layout.b_2.k(headerMinHeight, smallPadding, 0.0F, 2);
         VerticalAlignment centerVertically = Alignments.centerVertically;
         RowMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangement2.start, centerVertically, composer, 48);
         int rowKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowModifier = ComposeLayouts.materialize(headerModifier, composer);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposerKt.set(rowPolicy, setMeasurePolicy, composer);
         ComposerKt.set(rowLocals, setLocals, composer);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
            org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash);
         }

         ComposerKt.set(rowModifier, setModifier, composer);
         RowScopeImpl rowScope = RowScopeImpl.instance;
         ComposableLambda backIcon = ComposableLambdas.composableLambda(548716937, new ContentLambda(colors, 20), composer);
         // The back button calls onDismiss directly, with no remembered wrapper.
         ClickableButton.button(this.onDismiss, null, false, null, null, backIcon, composer, 196608, 30);
         Modifier titleColumnModifier = androidx.compose.foundation.layout.b_2.m(companion, smallPadding, 0.0F, 0.0F, 0.0F, 14);
         ColumnMeasurePolicy titlePolicy = ColumnLayoutHelper.columnMeasurePolicy(top, start, composer, 0);
         int titleKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap titleLocals = composer.getCurrentCompositionLocalMap();
         Modifier titleModifier = ComposeLayouts.materialize(titleColumnModifier, composer);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposerKt.set(titlePolicy, setMeasurePolicy, composer);
         ComposerKt.set(titleLocals, setLocals, composer);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleKeyHash)) {
            org.bouncycastle.math.ec.a_2.t(titleKeyHash, composer, titleKeyHash, setKeyHash);
         }

         ComposerKt.set(titleModifier, setModifier, composer);
         String title = StringResources.getString(2131689832, composer);
         FontWeight bold = FontWeight.bold;
         long titleSize = AppUtilsKt.toPackedInt(17);
         long titleColor = colors.textPrimary;
         TextKt.Text(title, null, titleColor, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
         String subtitle = StringResources.getString(2131689830, composer);
         long subtitleSize = AppUtilsKt.toPackedInt(11);
         long subtitleColor = colors.textSecondary;
         TextKt.Text(subtitle, null, subtitleColor, subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
         // Closes the title column; the header row stays open for the spacer and the save button.
         composer.endNode();
         // The weighted spacer sits between the title column and the save button.
         Containers.spacer(rowScope.weight(companion, true), composer);
         composer.startReplaceGroup(525585375);
         FocusManager focusManager = this.focusManager;
         boolean focusChanged = composer.changedInstance(focusManager);
         TaskScope taskScope = this.scope;
         // The save runner is rebuilt only when the focus manager or task scope instance changes;
         // the text and error states are captured but are not keys.
         boolean saveInvalid = focusChanged | composer.changedInstance(taskScope);
         Object saveRemembered = composer.rememberedValue();
         EmptyMarker empty = Composer.Companion.getEmpty();
         MutableState textState = this.colorState;
         MutableState error = this.errorState;
         if (saveInvalid || saveRemembered == empty) {
            saveRemembered = new ActionRunner(focusManager, taskScope, textState, error);
            composer.updateRememberedValue(saveRemembered);
         }

         Function0 onSave = (Function0)saveRemembered;
         composer.endReplaceGroup();
         ClickableButton.button(
            onSave, null, false, null, null, ComposableLambdas.composableLambda(-32441344, new SheetItemLambda(colors, error, 2), composer), composer, 196608, 30
         );
         // Closes the header row.
         composer.endNode();
         MutableState titleValueState = this.titleState;
         String currentTitle = (String)titleValueState.getValue();
         composer.startReplaceGroup(-1824974794);
         Object titleRemembered = composer.rememberedValue();
         // Remembered with no keys, so the setter built on first composition keeps the state it
         // captured, even if titleState later refers to a different state.
         if (titleRemembered == empty) {
            titleRemembered = new StateSetter(24, titleValueState);
            composer.updateRememberedValue(titleRemembered);
         }

         Function1 onTitleChange = (Function1)titleRemembered;
         composer.endReplaceGroup();
         float fieldPadding = 16;
         Modifier fieldModifier = androidx.compose.foundation.layout.b_2.j(companion, fieldPadding, smallPadding);
         // This outer group exists whether or not a handler is set, so the optional inner group
         // cannot shift the slots of the remembered values that follow.
         composer.startReplaceGroup(-1824968854);
         Function2 renameHandler = this.content;
         MutableState selected = this.selectedKey;
         Function1 onSelect;
         if (renameHandler == null) {
            onSelect = null;
         } else {
            composer.startReplaceGroup(525616673);
            Object selectRemembered = composer.rememberedValue();
            if (selectRemembered == empty) {
               selectRemembered = new StateSetter(25, selected);
               composer.updateRememberedValue(selectRemembered);
            }

            onSelect = (Function1)selectRemembered;
            composer.endReplaceGroup();
         }

         composer.endReplaceGroup();
         Map labelMap = this.labels;
         AppUtilsKt.selectionField(currentTitle, onTitleChange, fieldModifier, labelMap, onSelect, composer, 432);
         String selectedValue = (String)selected.getValue();
         composer.startReplaceGroup(-1824966164);
         // A selected key opens the rename dialog. A key missing from labels gives null, and that
         // null is passed as the dialog's label.
         if (selectedValue != null) {
            String label = (String)labelMap.get(selectedValue);
            composer.startReplaceGroup(525624238);
            // Uses changed, which compares by equality, so the rename callback is rebuilt only
            // when the handler or the key differs by equals.
            boolean renameInvalid = composer.changed(renameHandler) | composer.changed(selectedValue);
            Object renameRemembered = composer.rememberedValue();
            if (renameInvalid || renameRemembered == empty) {
               renameRemembered = new RenameCallback(renameHandler, selectedValue, selected, 0);
               composer.updateRememberedValue(renameRemembered);
            }

            Function1 onRename = (Function1)renameRemembered;
            // The helper is given false and a new group key, and its result is used as the
            // remembered dismiss callback.
            Object dismissRemembered = GroupHelpers.endGroupAndStart(composer, false, 525629531);
            if (dismissRemembered == empty) {
               // The dismiss callback is remembered once with no keys and acts on the selected
               // state.
               dismissRemembered = new ValueSetter(22, selected);
               composer.updateRememberedValue(dismissRemembered);
            }

            Function0 onRenameDismiss = (Function0)dismissRemembered;
            composer.endReplaceGroup();
            AppUtilsKt.renameDialog(selectedValue, label, onRename, onRenameDismiss, composer, 3072);
         }

         composer.endReplaceGroup();
         ScrollState scrollState = ScrollHelpers.rememberScrollState(composer);
         composer.startReplaceGroup(-1824951364);
         Object layoutRemembered = composer.rememberedValue();
         if (layoutRemembered == empty) {
            // Remembered once and initially null. It goes to LineNumberedTextField and to the
            // scroll effect, and its value is one of the effect's keys.
            layoutRemembered = ComposerKt.mutableStateOf(null, EmptyMarker.policy);
            composer.updateRememberedValue(layoutRemembered);
         }

         MutableState layoutState = (MutableState)layoutRemembered;
         composer.endReplaceGroup();
         // Converts the header value 56 to pixels at the current density; at a density of 2.5 this
         // gives 140 pixels.
         float headerHeightPx = ((Density)composer.consume(CompositionLocals.localDensity)).toPx(headerHeight);
         Containers.box(
            androidx.compose.foundation.layout.b_2.j(InsetModifiers.imePadding(androidx.compose.foundation.layout.c_2.e(companion, 1.0F)), fieldPadding, 10),
            null,
            false,
            ComposableLambdas.composableLambda(
               1380642206, new LineNumberedTextField(colors, scrollState, textState, layoutState, headerHeight, this.dimensions), composer
            ),
            composer,
            3072,
            6
         );
         Option layout = (Option)layoutState.getValue();
         long selection = ((TextFieldValue)textState.getValue()).selection;
         // The packed long selection is wrapped in OptionValue so it can serve as an effect key.
         OptionValue selectionKey = new OptionValue(selection);
         composer.startReplaceGroup(-1824770260);
         // The effect body is rebuilt when the scroll state or the pixel offset changes, and it is
         // given a null continuation to start from.
         boolean effectInvalid = composer.changed(scrollState) | composer.changed(headerHeightPx);
         Object effectRemembered = composer.rememberedValue();
         if (effectInvalid || effectRemembered == empty) {
            effectRemembered = new ScrollToCursorEffect(scrollState, headerHeightPx, layoutState, textState, null);
            composer.updateRememberedValue(effectRemembered);
         }

         Function2 effect = (Function2)effectRemembered;
         composer.endReplaceGroup();
         // Launched with the layout value and the selection as keys, so moving the cursor or
         // getting a new layout starts a new run of the scroll effect.
         ComposerKt.launchedEffect(layout, selectionKey, effect, composer);
         // Closes the screen column opened at the top, the last node still open.
         composer.endNode();
      }

      return Unit.INSTANCE;
   }
}
