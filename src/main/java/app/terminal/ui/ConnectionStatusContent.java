/*
 * Composable content that draws a rounded, bordered card with a header row and a scrollable body
 * whose contents follow a UiResult held in a MutableState. The header shows a bold title beside a
 * label that carries onAction. The body shows a status message while loading or idle, or a
 * terminal tab prompt, a blocked notice, a sent-email notice or an error notice. For the prompt
 * and the two dismissable notices it remembers callbacks built from the task scope, the session
 * manager and that same state. Three layout nodes are opened, and each one is closed with endNode
 * in reverse order.
 */
package app.terminal.ui;

import D.AppColors;
import G4.NoWhenBranchMatchedException;
import H0.Alignments;
import H0.ComposeLayouts;
import H0.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import H0.ModifierCompanion;
import H0.VerticalAlignment;
import L4.TaskScope;
import O0.RectangleShapes;
import X0.TerminalUtils;
import app.forms.AppUtilsKt;
import app.auth.SessionManager;
import c0.Arrangement2;
import c0.ColumnLayoutHelper;
import c0.ColumnMeasurePolicy;
import c0.Containers;
import c0.RowLayoutHelper;
import c0.RowMeasurePolicy;
import c0.RowScopeImpl;
import c0.VerticalArrangement;
import f1.ComposeNodeFactories;
import f1.ComposeNodeFactory;
import f1.NodeSetter;
import kotlin.Unit;
import i0.CornerShape;
import i0.Spacing;
import java.util.List;
import k1.StringResources;
import app.vault.ScrollHelpers;
import androidx.compose.material3.TextKt;
import app.fonts.FontWeight;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import v0.CompositionLocalMap;
import v0.EmptyMarker;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStatusContent implements Function2 {
   public final float verticalPadding;
   public final AppColors palette;
   public final Function0 onAction;
   public final TaskScope scope;
   public final SessionManager resources;
   /**
    * Holds the UiResult that selects the body; the same state object is handed to the confirm and
    * dismiss runners built below.
    */
   public final MutableState uiState;

   public ConnectionStatusContent(float verticalPadding, AppColors palette, Function0 onAction, TaskScope scope, SessionManager resources, MutableState uiState) {
      this.verticalPadding = verticalPadding;
      this.palette = palette;
      this.onAction = onAction;
      this.scope = scope;
      this.resources = resources;
      this.uiState = uiState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // When the low two bits of the changed mask equal 2 and the composer allows skipping, the
      // whole card is skipped and nothing below runs.
      if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         ModifierCompanion companion = ModifierCompanion.instance;
         Modifier cardModifier = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(companion, 1.0F), 0.0F, this.verticalPadding, 1);
         // The same 18 is used for the clip, the border shape and the final modifier wrapper, so
         // changing it changes all three together.
         float cornerRadius = 18;
         Modifier clipped = TerminalUtils.clip(cardModifier, Spacing.corners(cornerRadius));
         AppColors colors = this.palette;
         Modifier background = androidx.compose.foundation.a_2.b(clipped, colors.surface, RectangleShapes.rectangle);
         CornerShape borderShape = Spacing.corners(cornerRadius);
         Modifier padded = androidx.compose.foundation.layout.b_2.i(TerminalUtils.border(background, 1, colors.outline, borderShape), cornerRadius);
         VerticalArrangement top = Arrangement2.top;
         HorizontalAlignment start = Alignments.start;
         // The policy, compound key hash, composition locals and materialized modifier are
         // captured before the node is opened, and they are applied to it right after it is
         // created or reused.
         ColumnMeasurePolicy columnPolicy = ColumnLayoutHelper.columnMeasurePolicy(top, start, composer, 0);
         int columnKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnModifier = ComposeLayouts.materialize(padded, composer);
         ComposeNodeFactory factory = ComposeNodeFactories.constructor;
         // Every startReusableNode opens a layout node that must be closed by composer.endNode().
         // The node is created on first insertion and reused on later passes.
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
         // The key hash is written only on first insertion or when the remembered value no longer
         // equals the current hash, so an unchanged hash is not rewritten on every pass.
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash);
         }

         NodeSetter setModifier = ComposeNodeFactories.setModifier;
         ComposerKt.set(columnModifier, setModifier, composer);
         Modifier rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0F);
         VerticalAlignment centerVertically = Alignments.centerVertically;
         // Row with start arrangement and vertically centred children.
         RowMeasurePolicy rowPolicy = RowLayoutHelper.rowMeasurePolicy(Arrangement2.start, centerVertically, composer, 48);
         int rowKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposeLayouts.materialize(rowModifier, composer);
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

         ComposerKt.set(rowMaterialized, setModifier, composer);
         RowScopeImpl rowScope = RowScopeImpl.instance;
         String title = StringResources.getString(2131689550, composer);
         FontWeight bold = FontWeight.bold;
         long titleSize = AppUtilsKt.toPackedInt(16);
         // Title at size 16 in bold and the primary colour. Its row weight lets it take the width
         // that the action label leaves.
         TextKt.Text(title, rowScope.weight(companion, true), colors.textPrimary, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
         String actionLabel = StringResources.getString(2131689526, composer);
         long actionSize = AppUtilsKt.toPackedInt(14);
         FontWeight medium = FontWeight.medium;
         float actionRadius = 8;
         Modifier actionClip = TerminalUtils.clip(companion, Spacing.corners(actionRadius));
         // This same onAction callback also serves the sent-email notice further down.
         Function0 action = this.onAction;
         // The callback is attached to the label's modifier after it is clipped to an 8 radius,
         // and the result is then wrapped with 8 and 4.
         TextKt.Text(
            actionLabel,
            androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(actionClip, false, null, action, 7), actionRadius, 4),
            colors.textSecondary,
            actionSize,
            null,
            medium,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            199680,
            0,
            131024
         );
         // Closes only the header row; the card column stays open for the spacer and the body.
         composer.endNode();
         float gap = 12;
         // The value 12 is both the height of the space under the header and the gap between body
         // items.
         Containers.spacer(androidx.compose.foundation.layout.c_2.g(companion, gap), composer);
         // The body column scrolls vertically with a remembered scroll state, so its position
         // survives recomposition.
         Modifier scrollModifier = ScrollHelpers.verticalScroll(companion, ScrollHelpers.rememberScrollState(composer));
         ColumnMeasurePolicy contentPolicy = ColumnLayoutHelper.columnMeasurePolicy(Arrangement2.spacedBy(gap), start, composer, 6);
         int contentKeyHash = composer.getCompoundKeyHash();
         CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
         Modifier contentModifier = ComposeLayouts.materialize(scrollModifier, composer);
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         ComposerKt.set(contentPolicy, setMeasurePolicy, composer);
         ComposerKt.set(contentLocals, setLocals, composer);
         if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), contentKeyHash)) {
            org.bouncycastle.math.ec.a_2.t(contentKeyHash, composer, contentKeyHash, setKeyHash);
         }

         ComposerKt.set(contentModifier, setModifier, composer);
         MutableState state = this.uiState;
         // Loading and Idle are singletons matched by equality, and the other results are matched
         // by type. Each branch runs inside its own replace group with a distinct key, so
         // switching to another result drops the previous branch's remembered callbacks instead of
         // reusing their slots.
         UiResult value = (UiResult)state.getValue();
         if (Intrinsics.areEqual(value, Loading.instance)) {
            composer.startReplaceGroup(1491923589);
            AppUtilsKt.statusMessage(StringResources.getString(2131689525, composer), composer, 0);
            composer.endReplaceGroup();
         } else if (Intrinsics.areEqual(value, Idle.instance)) {
            composer.startReplaceGroup(1491926948);
            AppUtilsKt.statusMessage(StringResources.getString(2131689546, composer), composer, 0);
            composer.endReplaceGroup();
         } else {
            boolean isTab = value instanceof TerminalTab;
            EmptyMarker empty = Composer.Companion.getEmpty();
            TaskScope taskScope = this.scope;
            SessionManager sessionManager = this.resources;
            if (isTab) {
               composer.startReplaceGroup(1491931679);
               String tabTitle = ((TerminalTab)value).title;
               composer.startReplaceGroup(1491934384);
               // The confirm runner is rebuilt when the task scope, the session manager or the tab
               // object itself changes; otherwise the remembered runner is reused.
               boolean invalid = composer.changedInstance(taskScope) | composer.changedInstance(sessionManager) | composer.changedInstance(value);
               Object remembered = composer.rememberedValue();
               if (invalid || remembered == empty) {
                  remembered = new ActionRunner(taskScope, state, sessionManager, (TerminalTab)value);
                  composer.updateRememberedValue(remembered);
               }

               Function0 onConfirm = (Function0)remembered;
               composer.endReplaceGroup();
               AppUtilsKt.terminalTabPrompt(tabTitle, onConfirm, composer, 0);
               composer.endReplaceGroup();
            } else if (value instanceof Blocked) {
               composer.startReplaceGroup(1491977756);
               List reasons = ((Blocked)value).reasons;
               // The session label is read on every composition rather than remembered, so it
               // always shows the session manager's current value.
               String sessionLabel = sessionManager.api.session.currentLabel();
               composer.startReplaceGroup(1491982972);
               // Unlike the tab case, this dismiss runner is keyed only on the scope and session
               // manager, so it survives a change in the Blocked reasons.
               boolean invalid = composer.changedInstance(taskScope) | composer.changedInstance(sessionManager);
               Object remembered = composer.rememberedValue();
               if (invalid || remembered == empty) {
                  // The last argument selects the DismissAction2 variant: 0 for the blocked notice
                  // and 1 for the error notice.
                  remembered = new DismissAction2(taskScope, state, sessionManager, 0);
                  composer.updateRememberedValue(remembered);
               }

               Function0 onDismiss = (Function0)remembered;
               composer.endReplaceGroup();
               AppUtilsKt.blockedNotice(reasons, sessionLabel, onDismiss, composer, 0);
               composer.endReplaceGroup();
            } else if (value instanceof SentEmail) {
               composer.startReplaceGroup(1491985784);
               // No callback is remembered here; the notice reuses onAction directly.
               AppUtilsKt.sentEmailNotice(((SentEmail)value).email, action, composer, 0);
               composer.endReplaceGroup();
            } else {
               // Any other UiResult type throws, after an empty replace group is opened and closed
               // so that the start and end calls stay paired.
               if (!(value instanceof ErrorMessage)) {
                  composer.startReplaceGroup(1491923682);
                  composer.endReplaceGroup();
                  throw new NoWhenBranchMatchedException();
               }

               composer.startReplaceGroup(1491988857);
               int messageRes = ((ErrorMessage)value).messageRes;
               composer.startReplaceGroup(1491991996);
               // Keyed like the blocked case, so a new ErrorMessage with a different messageRes
               // keeps the same dismiss runner.
               boolean invalid = composer.changedInstance(taskScope) | composer.changedInstance(sessionManager);
               Object remembered = composer.rememberedValue();
               if (invalid || remembered == empty) {
                  remembered = new DismissAction2(taskScope, state, sessionManager, 1);
                  composer.updateRememberedValue(remembered);
               }

               Function0 onDismiss = (Function0)remembered;
               composer.endReplaceGroup();
               AppUtilsKt.errorNotice(messageRes, onDismiss, composer, 0);
               composer.endReplaceGroup();
            }
         }

         // Closes the body column and then the card column, in the reverse of the order they were
         // opened.
         composer.endNode();
         composer.endNode();
      }

      return Unit.INSTANCE;
   }
}
