/*
 * Renders one of four Compose content blocks, chosen by the variant each constructor sets: an
 * input card with cancel and confirm buttons, a scrollable snippet list, a save text button, and a
 * dismiss button shown only under a condition. The constructors store their arguments in the
 * shared payload, callback and handler fields, whose real types differ per variant, and each
 * branch of invoke casts them back. Every branch follows the same composer sequence. It skips when
 * the changed flags and the composer allow it. Otherwise it emits layout nodes with startNode,
 * then createNode or useNode, then the node setters, and caches click actions in remembered slots
 * inside fixed-key replace groups.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

import kotlin.Unit;
import checks.Checks;
import common.Callbacks;
import app.ui.ComposableContent;
import common.SnippetContent;
import app.agent.DismissAction;
import draw.DrawModifiers;
import font.TextWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import graphics.Shapes;
import lambdas.ComposableLambdas;
import layout.Arrangements;
import layout.BoxLayouts;
import layout.ColumnLayout;
import layout.ColumnLayoutHelper;
import layout.RowLayout;
import layout.RowLayoutHelper;
import layout.RowScopeImpl;
import layout.SpacedArrangement;
import material.Buttons;
import material.ListItemComposable;
import androidx.compose.material3.TextKt;
import material.TypographyLocals;
import material.TypographyValues;
import measure.MeasurePolicy;
import androidx.compose.ui.Alignment.Companion;
import modifier.BoxAlignment;
import app.flow.ComposeLayouts;
import modifier.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import node.ComposeNodeSetters;
import node.NodeFactory;
import node.NodeSetter;
import node.UiNodeType;
import outline.Shape;
import resources.StringResources;
import runtime.ComposerConstants;
import runtime.CompositionLocalMap;
import runtime.EmptyMarker;
import androidx.compose.runtime.MutableState;
import runtime.NodeUpdater;
import runtime.UiComposer;
import scroll.ScrollModifiers;
import shape.CornerShapes;
import shape.RoundedShape;
import app.status.SheetDefaults;
import strings.StringUtils;
import text.TextStyleHolder;
import theme.AppColors;
import units.TextUnits;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultResult;
import app.vault.crypto.VaultValues;
import widgets.BottomSheetComponents;

import java.util.List;

/**
 * The variant field alone picks the branch of invoke, so each constructor and its branch must
 * agree on what every shared Object field holds.
 */
public final class HostSettingsContent implements Function2 {
   /**
    * Set once by the constructor: 0 is the input card, 1 the snippet list, 2 the save button, and
    * any other value the dismiss button (the constructors only ever set 3).
    */
   public final int variant;
   /**
    * Holds AppColors in variant 0, the snippet List in 1, the original text in 2 and a
    * MutableState in 3.
    */
   public final Object payload;
   /**
    * Read by every variant: the edited String in 0 and 2, passed to each snippet's click action in
    * 1, and an Integer in 3 whose null value makes the button appear.
    */
   public final MutableState valueState;
   /**
    * Holds the cancel click in variant 0, a SettingsState in 1, the button label String in 2, and
    * in 3 the callback that is wrapped into the dismiss action.
    */
   public final Object callback;
   /**
    * Holds the confirm or item handler (Function1) in variants 0, 1 and 2; in variant 3 it is a
    * second MutableState passed through to the dismiss action.
    */
   public final Object handler;

   /**
    * Variant 0: colors style the card, the callback fires directly from the cancel button, and the
    * handler is wrapped with valueState for the confirm button.
    */
   public HostSettingsContent(AppColors colors, MutableState valueState, Function0 callback, Function1 handler) {
      this.variant = 0;
      super();
      this.payload = colors;
      this.valueState = valueState;
      this.callback = callback;
      this.handler = handler;
   }

   /**
    * Variant 2: original is compared with the trimmed current value to decide whether the button
    * is enabled, and label becomes the button text.
    */
   public HostSettingsContent(String original, Function1 handler, MutableState valueState, String label) {
      this.variant = 2;
      super();
      this.payload = original;
      this.handler = handler;
      this.valueState = valueState;
      this.callback = label;
   }

   /**
    * Variant 1: settings may be null, and then every snippet result is created with enabled false.
    */
   public HostSettingsContent(List snippets, SettingsState settings, MutableState valueState, Function1 handler) {
      this.variant = 1;
      super();
      this.payload = snippets;
      this.callback = settings;
      this.valueState = valueState;
      this.handler = handler;
   }

   /**
    * Variant 3: payload and handler are states passed through to the dismiss action and are never
    * read in this class.
    */
   public HostSettingsContent(Function0 callback, MutableState valueState, MutableState payload, MutableState handler) {
      this.variant = 3;
      super();
      this.callback = callback;
      this.valueState = valueState;
      this.payload = payload;
      this.handler = handler;
   }

   /**
    * Compose calls this with the composer and the changed-flag bits, and every branch returns
    * Unit. A branch recomposes unless the low two flag bits equal 2 and the composer reports
    * skipping. For example, flags 2 while skipping goes to skipToGroupEnd, while flags 0 or 1
    * always recompose.
    */
   @Override
   public final Object invoke(Object composerObject, Object changedFlags) {
      switch (this.variant) {
         case 0: {
            UiComposer composer = (UiComposer)composerObject;
            if ((((Number)changedFlags).intValue() & 3) != 2 || !composer.isSkipping()) {
               Modifier modifier = Modifier.Companion;
               Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
               // One radius serves both the clip and the border shape, so the outline follows the
               // clipped corners.
               float cardRadius = 18;
               Modifier clipped = DrawModifiers.clip(fillWidth, CornerShapes.rounded(cardRadius));
               AppColors colors = (AppColors)this.payload;
               long surface = colors.surface;
               Shape rectangle = Shapes.rectangle;
               Modifier background = androidx.compose.foundation.a_2.b(clipped, surface, rectangle);
               float borderWidth = 1;
               RoundedShape cardShape = CornerShapes.rounded(cardRadius);
               Modifier cardModifier = androidx.compose.foundation.layout.b_2.i(DrawModifiers.border(background, borderWidth, colors.border, cardShape), cardRadius);
               SpacedArrangement spacing = Arrangements.spacedBy(12);
               HorizontalAlignment centerHorizontally = Companion.CenterHorizontally;
               // The outer column spaces its children 12 apart and centres them horizontally: the
               // title, the inner column, the hint and the button row.
               ColumnLayout columnPolicy = ColumnLayoutHelper.columnPolicy(spacing, centerHorizontally, composer, 6);
               int keyHash = composer.compoundKeyHash;
               CompositionLocalMap localMap = composer.currentLocalMap();
               Modifier materialized = ComposeLayouts.materializeModifier(cardModifier, composer);
               UiNodeType.Companion.getClass();
               NodeFactory constructor = ComposeNodeSetters.constructor;
               // When inserting, on first composition, a new layout node is created; on
               // recomposition the existing one is reused. The setters below then update measure
               // policy, locals and modifier on whichever node is current.
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeSetter setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy;
               NodeUpdater.set(columnPolicy, setMeasurePolicy, composer);
               NodeSetter setLocalMap = ComposeNodeSetters.setLocalMap;
               NodeUpdater.set(localMap, setLocalMap, composer);
               NodeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
               // The key hash is written only when inserting or when the remembered value differs,
               // so an unchanged hash costs no update on recomposition.
               if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                  org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
               }

               NodeSetter setModifier = ComposeNodeSetters.setModifier;
               NodeUpdater.set(materialized, setModifier, composer);
               String title = StringResources.stringResource(2131689559, composer);
               TextWeight bold = TextWeight.bold;
               long titleSize = TextUnits.sp(16);
               TextKt.text(title, null, colors.textPrimary, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
               // The inner column groups the label and the input field 6 apart; the endGroup(true)
               // after the input field closes it.
               ColumnLayout innerPolicy = ColumnLayoutHelper.columnPolicy(Arrangements.spacedBy(6), centerHorizontally, composer, 6);
               int innerKeyHash = composer.compoundKeyHash;
               CompositionLocalMap innerLocalMap = composer.currentLocalMap();
               Modifier innerModifier = ComposeLayouts.materializeModifier(modifier, composer);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(innerPolicy, setMeasurePolicy, composer);
               NodeUpdater.set(innerLocalMap, setLocalMap, composer);
               if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), innerKeyHash)) {
                  org.bouncycastle.math.ec.a_2.t(innerKeyHash, composer, innerKeyHash, setKeyHash);
               }

               NodeUpdater.set(innerModifier, setModifier, composer);
               String label = StringResources.stringResource(2131689555, composer);
               long labelSize = TextUnits.sp(13);
               TextWeight semiBold = TextWeight.semiBold;
               TextKt.text(label, null, colors.textSecondary, labelSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
               MutableState valueState = this.valueState;
               String value = (String)valueState.getValue();
               // No inputs are checked, so the setter is built on the first pass, when the slot
               // still holds EMPTY, and reused on every later recomposition.
               composer.startReplaceGroup(-759336062);
               Object setter = composer.rememberedValue();
               EmptyMarker empty = ComposerConstants.EMPTY;
               if (setter == empty) {
                  setter = new StateSetter(1, valueState);
                  composer.updateRememberedValue(setter);
               }

               Function1 onValueChange = (Function1)setter;
               // Closes the fixed-key replace group. Each startReplaceGroup needs its matching
               // endGroup, or the slot positions of everything after it shift.
               composer.endGroup(false);
               BottomSheetComponents.inputField(value, onValueChange, null, StringResources.stringResource(2131689556, composer), 0, false, false, false, 110, false, composer, 113246256, 628);
               // Closes the inner column node, so the hint text that follows becomes a child of
               // the outer column.
               composer.endGroup(true);
               String hint = StringResources.stringResource(2131689557, composer);
               long hintSize = TextUnits.sp(12);
               TextKt.text(hint, null, colors.textMuted, hintSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
               Modifier rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
               // The row holds the two buttons, 8 apart and centred vertically; each button's
               // modifier starts from rowScope.fillWeight.
               RowLayout rowPolicy = RowLayoutHelper.rowPolicy(Arrangements.spacedBy(8), Companion.CenterVertically, composer, 6);
               int rowKeyHash = composer.compoundKeyHash;
               CompositionLocalMap rowLocalMap = composer.currentLocalMap();
               Modifier rowMaterialized = ComposeLayouts.materializeModifier(rowModifier, composer);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(rowPolicy, setMeasurePolicy, composer);
               NodeUpdater.set(rowLocalMap, setLocalMap, composer);
               if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), rowKeyHash)) {
                  org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash);
               }

               NodeUpdater.set(rowMaterialized, setModifier, composer);
               RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
               Modifier weighted = rowScope.fillWeight(modifier, true);
               float buttonRadius = 10;
               Modifier buttonBackground = androidx.compose.foundation.a_2.b(DrawModifiers.clip(weighted, CornerShapes.rounded(buttonRadius)), colors.surfaceVariant, rectangle);
               RoundedShape buttonShape = CornerShapes.rounded(buttonRadius);
               // Cancel uses this.callback unwrapped as its click action, so it needs no
               // remembered slot.
               Modifier cancelClickable = androidx.compose.foundation.a_2.f(DrawModifiers.border(buttonBackground, borderWidth, colors.outline, buttonShape), false, null, (Function0)this.callback, 7);
               float horizontalPadding = 16;
               Modifier cancelModifier = androidx.compose.foundation.layout.b_2.j(cancelClickable, horizontalPadding, buttonRadius);
               BoxAlignment center = Companion.Center;
               MeasurePolicy cancelPolicy = BoxLayouts.boxPolicy(center, false);
               int cancelKeyHash = composer.compoundKeyHash;
               CompositionLocalMap cancelLocalMap = composer.currentLocalMap();
               Modifier cancelMaterialized = ComposeLayouts.materializeModifier(cancelModifier, composer);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(cancelPolicy, setMeasurePolicy, composer);
               NodeUpdater.set(cancelLocalMap, setLocalMap, composer);
               if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), cancelKeyHash)) {
                  org.bouncycastle.math.ec.a_2.t(cancelKeyHash, composer, cancelKeyHash, setKeyHash);
               }

               NodeUpdater.set(cancelMaterialized, setModifier, composer);
               String cancelLabel = StringResources.stringResource(2131689554, composer);
               long cancelSize = TextUnits.sp(14);
               TextKt.text(cancelLabel, null, colors.textSecondary, cancelSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
               // Closes the cancel box, so the confirm box is emitted as the next child of the
               // row.
               composer.endGroup(true);
               Modifier confirmBackground = androidx.compose.foundation.a_2.a(DrawModifiers.clip(rowScope.fillWeight(modifier, true), CornerShapes.rounded(buttonRadius)), colors.accentBrush());
               // The confirm action wraps handler together with valueState. It is rebuilt when
               // handler changes or the slot is still empty, so a new handler takes effect on the
               // next recomposition.
               composer.startReplaceGroup(-759284879);
               Function1 handler = (Function1)this.handler;
               boolean handlerChanged = composer.changed(handler);
               Object confirm = composer.rememberedValue();
               if (handlerChanged || confirm == empty) {
                  confirm = new Callbacks(handler, valueState, 4);
                  composer.updateRememberedValue(confirm);
               }

               Function0 onConfirm = (Function0)confirm;
               composer.endGroup(false);
               Modifier confirmModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(confirmBackground, false, null, onConfirm, 7), horizontalPadding, buttonRadius);
               MeasurePolicy confirmPolicy = BoxLayouts.boxPolicy(center, false);
               int confirmKeyHash = composer.compoundKeyHash;
               CompositionLocalMap confirmLocalMap = composer.currentLocalMap();
               Modifier confirmMaterialized = ComposeLayouts.materializeModifier(confirmModifier, composer);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(confirmPolicy, setMeasurePolicy, composer);
               NodeUpdater.set(confirmLocalMap, setLocalMap, composer);
               if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), confirmKeyHash)) {
                  org.bouncycastle.math.ec.a_2.t(confirmKeyHash, composer, confirmKeyHash, setKeyHash);
               }

               NodeUpdater.set(confirmMaterialized, setModifier, composer);
               String confirmLabel = StringResources.stringResource(2131689558, composer);
               long confirmSize = TextUnits.sp(14);
               TextKt.text(confirmLabel, null, colors.onAccent, confirmSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
               // At this point the confirm box, the row and the outer column are still open from
               // their startNode calls.
               org.bouncycastle.math.ec.a_2.x(composer, true, true, true);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            UiComposer composer = (UiComposer)composerObject;
            if ((((Number)changedFlags).intValue() & 3) != 2 || !composer.isSkipping()) {
               Modifier modifier = Modifier.Companion;
               // The column is wrapped in verticalScroll with a state from rememberScrollState;
               // its children are an optional empty-state text and one list item per snippet.
               Modifier scrollModifier = ScrollModifiers.verticalScroll(androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 0.0F, 420, 1), ScrollModifiers.rememberScrollState(composer));
               ColumnLayout columnPolicy = ColumnLayoutHelper.columnPolicy(Arrangements.top, Companion.CenterHorizontally, composer, 0);
               int keyHash = composer.compoundKeyHash;
               CompositionLocalMap localMap = composer.currentLocalMap();
               Modifier materialized = ComposeLayouts.materializeModifier(scrollModifier, composer);
               UiNodeType.Companion.getClass();
               NodeFactory constructor = ComposeNodeSetters.constructor;
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(columnPolicy, ComposeNodeSetters.setMeasurePolicy, composer);
               NodeUpdater.set(localMap, ComposeNodeSetters.setLocalMap, composer);
               NodeSetter setKeyHash = ComposeNodeSetters.setKeyHash;
               if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                  org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, setKeyHash);
               }

               NodeUpdater.set(materialized, ComposeNodeSetters.setModifier, composer);
               // The empty check has its own replace group, so the text can appear or disappear
               // without moving the slots of the list that follows.
               composer.startReplaceGroup(810652548);
               List snippets = (List)this.payload;
               // With an empty list only this text is emitted, and the loop below runs zero times.
               if (snippets.isEmpty()) {
                  String emptyText = StringResources.stringResource(2131690039, composer);
                  TextStyleHolder style = ((TypographyValues)composer.consume(TypographyLocals.localTypography)).bodyStyle;
                  TextKt.text(emptyText, androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 12, 1), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532);
               }

               composer.endGroup(false);
               composer.startReplaceGroup(810664646);
               for (CloudSnippet snippet : (List<CloudSnippet>)snippets) {
                  VaultValues values = VaultResult.Companion;
                  String command = snippet.command;
                  SettingsState settings = (SettingsState)this.callback;
                  // A null settings counts as disabled: settings null gives enabled false for
                  // every snippet, whatever its command.
                  boolean enabled = settings != null && settings.isEnabled();
                  composer.startReplaceGroup(-1507194766);
                  // In Compose each changed call stores its argument in a slot, so the
                  // non-short-circuit | makes both checks run on every pass; a change in either
                  // rebuilds the search action.
                  boolean searchChanged = composer.changedInstance(settings) | composer.changedInstance(snippet);
                  Object search = composer.rememberedValue();
                  EmptyMarker empty = ComposerConstants.EMPTY;
                  if (searchChanged || search == empty) {
                     search = new SnippetSearchLambda(settings, snippet, 0);
                     composer.updateRememberedValue(search);
                  }

                  Function1 onSearch = (Function1)search;
                  composer.endGroup(false);
                  values.getClass();
                  // The result bundles the command, the enabled flag and the search action; the
                  // item is clickable only when result.action() is non-null.
                  VaultResult result = VaultValues.create(command, enabled, onSearch);
                  Modifier itemModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
                  boolean clickable = result.action() != null;
                  composer.startReplaceGroup(-1507146782);
                  // The click action captures result, snippet and valueState, and is rebuilt when
                  // either result or snippet reports a change.
                  boolean clickChanged = composer.changed(result) | composer.changedInstance(snippet);
                  Object click = composer.rememberedValue();
                  if (clickChanged || click == empty) {
                     click = new DeferredAction2(result, snippet, this.valueState, 6);
                     composer.updateRememberedValue(click);
                  }

                  Function0 onClick = (Function0)click;
                  composer.endGroup(false);
                  Modifier clickableModifier = androidx.compose.foundation.a_2.f(itemModifier, clickable, null, onClick, 6);
                  // The list item gets three remembered composable lambdas under fixed keys: one
                  // over the snippet, one over the result, and one over the handler and snippet.
                  ListItemComposable.listItem(ComposableLambdas.remember(1791431390, new ComposableContent(2, snippet), composer), clickableModifier, null, ComposableLambdas.remember(1537002977, new ComposableContent(3, result), composer), null, ComposableLambdas.remember(1367384035, new SnippetContent((Function1)this.handler, 3, snippet), composer), null, 0, 0.0F, composer, 12782598);
               }

               // The first endGroup closes the loop's replace group; the second closes the
               // scrolling column node.
               composer.endGroup(false);
               composer.endGroup(true);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 2: {
            UiComposer composer = (UiComposer)composerObject;
            if ((((Number)changedFlags).intValue() & 3) != 2 || !composer.isSkipping()) {
               MutableState valueState = this.valueState;
               // Example: original "web" with value " web " trims to "web", which equals the
               // original, so the button is disabled; "web2" enables it; "   " is blank and
               // disables it. Only the value is trimmed, never the original.
               boolean enabled;
               // Enabled only for a non-blank value that differs from the original.
               if (!StringUtils.isBlank((String)valueState.getValue()) && !Checks.areEqual(StringUtils.trim((String)valueState.getValue()).toString(), (String)this.payload)) {
                  enabled = true;
               } else {
                  enabled = false;
               }

               composer.startReplaceGroup(188180624);
               Function1 handler = (Function1)this.handler;
               boolean handlerChanged = composer.changed(handler);
               boolean stateChanged = composer.changed(valueState);
               Object save = composer.rememberedValue();
               // Both changed calls always run because of the non-short-circuit |; a new handler
               // or state instance rebuilds the save action.
               if (handlerChanged | stateChanged || save == ComposerConstants.EMPTY) {
                  save = new Callbacks(handler, valueState, 5);
                  composer.updateRememberedValue(save);
               }

               Function0 onSave = (Function0)save;
               composer.endGroup(false);
               // The button text is a remembered lambda over the label string, and the enabled
               // flag comes from the check above.
               Buttons.textButton(onSave, null, enabled, null, null, null, null, null, null, ComposableLambdas.remember(1279951122, new ComposeContentLambda(1, (String)this.callback), composer), composer, 805306368, 506);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         default: {
            UiComposer composer = (UiComposer)composerObject;
            if ((((Number)changedFlags).intValue() & 3) != 2 || !composer.isSkipping()) {
               // The button is emitted only while the Integer state is null; any non-null value
               // leaves this slot empty.
               if ((Integer)this.valueState.getValue() == null) {
                  composer.startReplaceGroup(-631684564);
                  Function0 callback = (Function0)this.callback;
                  boolean callbackChanged = composer.changed(callback);
                  Object dismiss = composer.rememberedValue();
                  if (callbackChanged || dismiss == ComposerConstants.EMPTY) {
                     // The dismiss action bundles the callback with the two states held in payload
                     // and handler, and is rebuilt only when the callback changes.
                     dismiss = new DismissAction(callback, (MutableState)this.payload, (MutableState)this.handler, 1);
                     composer.updateRememberedValue(dismiss);
                  }

                  Function0 onDismiss = (Function0)dismiss;
                  composer.endGroup(false);
                  // Passes false in the position that carries the enabled flag in variant 2, with
                  // shared button content from SheetDefaults.
                  Buttons.textButton(onDismiss, null, false, null, null, null, null, null, null, SheetDefaults.buttonContent, composer, 805306368, 510);
               }
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
