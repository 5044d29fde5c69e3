package app.terminal.ui;

import ai.mainfunc.terminal.data.TrashedNote;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.text.format.DateUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import A1.Density;
import A1.GroupHelpers;
import B.ClickAction;
import B.IconContent;
import B.InvokeWith;
import B.ListRestart;
import B.RestartBlock;
import B.ScrollingAction;
import B.SelectorLambda;
import B.SessionListRestart;
import B.StateAction;
import B.StringRestart;
import B1.Shape;
import C4.SequenceUtils;
import D.AppColors;
import D.AppColorsKt;
import D0.ComposableLambda;
import D0.ComposableLambdas;
import D4.CharsetConstants;
import D4.TextUtils;
import E1.DialogOptions;
import F0.SnapshotListIterator;
import F0.SnapshotStateList;
import G4.UnmatchedBranchException;
import H0.Alignment;
import H0.Alignments;
import H0.ComposedModifier;
import H0.EmptyModifier;
import H0.HorizontalAlignment;
import androidx.compose.ui.Modifier;
import H0.VerticalAlignment;
import I.SecretContext;
import I.Vault;
import I.VaultRefs;
import I.VaultSecret;
import L4.LaunchScope;
import O0.BitmapImage;
import androidx.compose.ui.graphics.Color;
import O0.Shapes;
import O0.SolidBrush;
import U0.ImageVectorBuilder;
import U0.ImageVectorDefaults;
import U0.VectorImage;
import kotlinx.serialization.json.JsonElement;
import U4.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import W.Animatables;
import W.FloatAnimatable;
import X.ScrollPosition;
import X0.UiKt;
import Z0.PointerInput;
import app.forms.UiUtils;
import c0.Arrangements;
import c0.BoxKt;
import c0.CenterArrangement;
import c0.ColumnKt;
import c0.ColumnMeasurePolicy;
import c0.HorizontalArrangement;
import c0.RowKt;
import c0.RowMeasurePolicy;
import c0.RowScopeImpl;
import c0.SpacedArrangement;
import app.terminal.storage.NoteTrashStore;
import d0.ListState;
import d0.ListStates;
import d1.MeasurePolicy;
import d1.ScaleMode;
import d1.ScaleModes;
import f1.NodeFactory;
import f1.NodeSetter;
import f1.UiNode;
import f1.UiNodeOps;
import app.ui.support.CollectionUtils;
import app.ui.support.Images;
import g.AgentInfo;
import g.Platform;
import g1.Clipboard;
import g1.CompositionLocals;
import kotlin.Unit;
import g4.ValuePair;
import app.collections.Overflows;
import i0.RoundedShape;
import i0.RoundedShapes;
import i4.GrowableList;
import tmux.AppIcons;
import tmux.DisplaySettings;
import k1.Resources;
import app.support.CallReceivedIconCache;
import app.support.HostIcons;
import app.support.NoteIcons;
import k3.PathBuilder;
import k5.LockIconCache;
import k5.RestoreIconCache;
import app.mesh.AgentKey;
import app.terminal.remote.AuthMethod;
import app.terminal.remote.KeyAuth;
import app.terminal.remote.PasswordAuth;
import app.terminal.remote.SocksProxy;
import app.terminal.remote.SshCredentials;
import app.vault.ScrollModifiers;
import ui.widgets.IconButtons;
import ui.widgets.Icons;
import ui.widgets.Texts;
import app.fonts.FontFamilies;
import app.fonts.TextWeight;
import app.fonts.Typeface;
import app.context.Dialogs;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import v0.ComposeValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import v0.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import v0.CoroutineScopeHolder;
import v0.LongStateSupport;
import v0.MutableLongState;
import androidx.compose.runtime.MutableState;
import v0.ScopeUpdate;
import v0.State;
import kotlin.jvm.internal.Intrinsics;
import app.thumbnail.ThumbnailStore;
import app.login.GroupStrings;

/**
 * Holds only static members. Because the class is abstract it is never instantiated directly, and
 * each composable here takes its Composer and change flags as explicit trailing arguments.
 */
public abstract class HostViewsKt {
    // Width of the swipe-revealed delete action
    public static final float iconSize;

    static {
        // The value is treated as a density-independent length. TitledActionCard converts it with
        // density.toPx for the drag handler and also passes it, less 6, into the delete area's
        // modifier, so one edit here changes both.
        iconSize = 64;
    }

    /**
     * Draws one row that can be dragged sideways to expose a delete area behind it. A remembered
     * FloatAnimatable holds the horizontal offset, starting at 0. When its value drops below -0.5,
     * the delete box is composed under the card and its tap runs a LaunchAndRunAction built from
     * onDelete. A shared FlagHolder is given to both the press gesture handler (with onPress) and
     * CardClickAction (with onClick), and long clicks use a second LaunchAndRunAction built from
     * onLongClick. subtitle may be null, in which case only the title line is drawn.
     */
    public static final void TitledActionCard(String title, String subtitle, Function0 onPress, Function0 onClick,
            Function0 onLongClick, Function0 onDelete, Composer composer, int changed) {
        // The restart group opened here is closed by endRestartGroup after both the skip path and
        // the compose path. The block registered there lets the runtime re-run this card alone,
        // with the same arguments and the original changed flags.
        composer.startRestartGroup(-1517631972);
        int dirty;
        // Each parameter owns a three-bit slot in changed and dirty, starting at bit 1: title uses
        // bits 1–3, subtitle 4–6, onPress 7–9, and so on. When the caller left a slot at zero, the
        // composer is asked and writes 4<<3k if the value changed or 2<<3k if not. For example, an
        // unchanged onDelete in slot 5 adds 65536, and a changed one adds 131072.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(subtitle) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onPress) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onLongClick) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onDelete) ? 131072 : 65536;
        }
        // Skipping needs bit 0 clear and, in all six slots, the bit that the "unchanged" value
        // sets: 2+16+128+1024+8192+65536 = 74898, exactly the value compared here. Any parameter
        // reported as changed clears its bit and forces the body to run, and so does a composer
        // that is not in skipping mode.
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Colors come from the LocalAppColors composition local, so a theme change reaches
            // this card through the composer rather than through a parameter.
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            Object scopeSlot = composer.rememberedValue();
            ComposeValues empty = Composer.Companion.getEmpty();
            // The first remembered slot of this group holds a CoroutineScopeHolder. On first
            // composition, when the slot is empty, the helper call builds one from the composer's
            // coroutine context; otherwise the stored holder is reused. Its coroutineScope is
            // handed to the delete, long-click, click and drag handlers, so all four share the
            // same scope object.
            LaunchScope scope = ((CoroutineScopeHolder) (scopeSlot == empty
                    ? org.bouncycastle.math.ec.a_2.p(ComposerKt.coroutineContextOf(composer), composer)
                    : scopeSlot)).coroutineScope;
            // Density is read from its composition local on every pass, so the pixel width below
            // follows any density the composer provides.
            Density density = (Density) composer.consume(CompositionLocals.LOCAL_DENSITY);
            float actionWidth = HostViewsKt.iconSize;
            // The same length is needed in two units: actionWidth stays density-independent for
            // the modifier, and actionWidthPx feeds the drag handler. At density 2.0, for
            // instance, 64 becomes 128 pixels.
            float actionWidthPx = density.toPx(actionWidth);
            // Wrapping this remember in its own replace group keeps its slot position stable. The
            // animatable is created once at 0.0, and the same instance survives every
            // recomposition of this card.
            composer.startReplaceGroup(573461017);
            Object offsetSlot = composer.rememberedValue();
            if (offsetSlot == empty) {
                offsetSlot = Animatables.create(0.0F);
                composer.updateRememberedValue(offsetSlot);
            }
            FloatAnimatable offset = (FloatAnimatable) offsetSlot;
            composer.endReplaceGroup();
            // The threshold is a small negative value rather than zero. An offset of -0.3 still
            // counts as closed, while -0.6 or anything further left composes the delete box and
            // enters revealed into the click action's keys.
            boolean revealed = ((Number) offset.currentValue()).floatValue() < -0.5F;
            composer.startReplaceGroup(573463841);
            Object pressSlot = composer.rememberedValue();
            if (pressSlot == empty) {
                // This holder is remembered without keys, so one FlagHolder lives as long as this
                // card stays in the composition. The press handler and the click action receive
                // the same instance and so operate on the same object.
                pressSlot = new FlagHolder();
                composer.updateRememberedValue(pressSlot);
            }
            FlagHolder pressed = (FlagHolder) pressSlot;
            composer.endReplaceGroup();
            // EmptyModifier is the root of every modifier chain in this method. All the size, clip
            // and background helpers start from it or from a chain built on it.
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier outerModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            MeasurePolicy outerPolicy = BoxKt.boxMeasurePolicy(Alignments.topStart, false);
            int outerHash = composer.getCompoundKeyHash();
            CompositionContext outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ComposedModifier.materialize(outerModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            // This node-emission pattern repeats for every layout below. startReusableNode opens
            // the node; createNode with the UiNode constructor runs when the composer is inserting
            // new content, and useNode reuses the existing node otherwise. Then updateNode sets
            // the measure policy, the composition locals, the key hash and the modifier, and
            // endNode closes the node after its children. Children must be emitted between the
            // start and its matching endNode so the emitted tree has the intended shape.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            ComposerKt.updateNode(outerPolicy, setMeasurePolicy, composer);
            NodeSetter setLocals = UiNodeOps.SET_LOCALS;
            ComposerKt.updateNode(outerLocals, setLocals, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            // The compound key hash is pushed to the node only on insertion or when the remembered
            // value differs, so a node at an unchanged position gets no key-hash update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), outerHash)) {
                org.bouncycastle.math.ec.a_2.t(outerHash, composer, outerHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
            ComposerKt.updateNode(outerMaterialized, setModifier, composer);
            androidx.compose.foundation.layout.a_2 boxScope = androidx.compose.foundation.layout.a_2.a;
            // The revealed branch sits inside its own replace group. Toggling between revealed and
            // closed then inserts or removes only this subtree, and the later remembered slots for
            // click, long click and drag keep their positions.
            composer.startReplaceGroup(423247939);
            // Shapes.RECTANGLE is the background shape for every fill in this card; the rounding
            // comes from the clip applied before each fill.
            Shape rectangle = Shapes.RECTANGLE;
            if (revealed) {
                // The background box aligns its single child at centerEnd, so the delete area sits
                // at the trailing edge of the row. The card is emitted afterwards in the same
                // outer box and is therefore drawn on top of it.
                Modifier backgroundModifier = boxScope.b();
                MeasurePolicy backgroundPolicy = BoxKt.boxMeasurePolicy(Alignments.centerEnd, false);
                int backgroundHash = composer.getCompoundKeyHash();
                CompositionContext backgroundLocals = composer.getCurrentCompositionLocalMap();
                Modifier backgroundMaterialized = ComposedModifier.materialize(backgroundModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.updateNode(backgroundPolicy, setMeasurePolicy, composer);
                ComposerKt.updateNode(backgroundLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), backgroundHash)) {
                    org.bouncycastle.math.ec.a_2.t(backgroundHash, composer, backgroundHash, setKeyHash);
                }
                ComposerKt.updateNode(backgroundMaterialized, setModifier, composer);
                // The delete area's chain is clipped to a rounded shape of 10 and filled with
                // colors.danger, with actionWidth less 6 passed into it. With iconSize 64, that
                // argument is 58.
                Modifier deleteModifier = androidx.compose.foundation.a_2.b(UiKt.clip(
                        androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.q(modifier,
                        actionWidth - 6), 1.0F), RoundedShapes.rounded(10)), colors.danger, rectangle);
                composer.startReplaceGroup(1551078856);
                // The delete action is rebuilt when the scope or offset instance changes, or when
                // slot 5 (onDelete) reads 131072, its "changed" value. The single | is deliberate:
                // every composer.changedInstance call runs on every pass, so the composer's slot
                // reads happen in the same order each time.
                boolean deleteChanged = composer.changedInstance(scope) | composer.changedInstance(offset)
                        | (dirty & 0x70000) == 131072;
                Object deleteSlot = composer.rememberedValue();
                if (deleteChanged || deleteSlot == empty) {
                    // The trailing 0 here, and the 1 used for the long-click action, are the only
                    // difference between the two LaunchAndRunAction instances besides the callback
                    // each receives.
                    deleteSlot = new LaunchAndRunAction(onDelete, scope, offset, 0);
                    composer.updateRememberedValue(deleteSlot);
                }
                Function0 deleteAction = (Function0) deleteSlot;
                composer.endReplaceGroup();
                Modifier deleteClickable = androidx.compose.foundation.a_2.f(deleteModifier, false, null, deleteAction, 7);
                MeasurePolicy deletePolicy = BoxKt.boxMeasurePolicy(Alignments.center, false);
                int deleteHash = composer.getCompoundKeyHash();
                CompositionContext deleteLocals = composer.getCurrentCompositionLocalMap();
                Modifier deleteMaterialized = ComposedModifier.materialize(deleteClickable, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.updateNode(deletePolicy, setMeasurePolicy, composer);
                ComposerKt.updateNode(deleteLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), deleteHash)) {
                    org.bouncycastle.math.ec.a_2.t(deleteHash, composer, deleteHash, setKeyHash);
                }
                ComposerKt.updateNode(deleteMaterialized, setModifier, composer);
                // The delete icon is tinted white over the danger-colored box, and a string
                // resource is passed with it.
                VectorImage deleteIcon = AppIcons.deleteIcon();
                String deleteLabel = Resources.string(2131690051, composer);
                long white = Color.WHITE;
                Icons.icon(deleteIcon, deleteLabel, androidx.compose.foundation.layout.c_2.m(modifier, 18), white, composer,
                        3456, 0);
                // The first endNode closes the clickable delete box and the second closes the
                // centerEnd background box. Both exist only while revealed is true.
                composer.endNode();
                composer.endNode();
            }
            composer.endReplaceGroup();
            // From here on the card itself is built. It is emitted after the background box inside
            // the same outer box, so it is drawn over the delete area.
            Modifier cardWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            composer.startReplaceGroup(423282185);
            boolean offsetChanged = composer.changedInstance(offset);
            Object offsetProviderSlot = composer.rememberedValue();
            if (offsetChanged || offsetProviderSlot == empty) {
                // ToggleHandler wraps the offset and is remembered keyed on the offset instance.
                // It is the Function1 that the modifier helper receives together with the
                // full-width card chain.
                offsetProviderSlot = new ToggleHandler(offset, 0);
                composer.updateRememberedValue(offsetProviderSlot);
            }
            Function1 offsetProvider = (Function1) offsetProviderSlot;
            composer.endReplaceGroup();
            Modifier offsetModifier = androidx.compose.foundation.layout.b_2.g(cardWidth, offsetProvider);
            float cornerRadius = 10;
            FlagHolder pressKey;
            // Press detection is installed with pointerInput keyed on the FlagHolder. Because that
            // holder is remembered without keys, the key stays the same for the card's whole life.
            // The chain beneath it is clipped to cornerRadius 10 and filled with
            // colors.surfaceAlt.
            Modifier pressModifier = PointerInput.pointerInput(androidx.compose.foundation.a_2.b(UiKt.clip(offsetModifier,
                    RoundedShapes.rounded(cornerRadius)), colors.surfaceAlt, rectangle), pressKey = pressed,
                    new PressGestureHandler(pressKey, onPress, null));
            composer.startReplaceGroup(423301531);
            // The long-click action is rebuilt when the scope or offset instance changes, or when
            // slot 4 (onLongClick) reads 16384, its "changed" value.
            boolean longClickChanged = composer.changedInstance(scope) | composer.changedInstance(offset)
                    | (dirty & 0xe000) == 16384;
            Object longClickSlot = composer.rememberedValue();
            if (longClickChanged || longClickSlot == empty) {
                longClickSlot = new LaunchAndRunAction(onLongClick, scope, offset, 1);
                composer.updateRememberedValue(longClickSlot);
            }
            Function0 longClickAction = (Function0) longClickSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(423290892);
            // revealed is part of the key, so CardClickAction is recreated every time the card
            // crosses the -0.5 threshold and always holds the current revealed value. It also
            // receives the pressed holder, onClick (slot 3, 2048 when changed), the scope and the
            // offset.
            boolean clickChanged = composer.changed(revealed) | composer.changedInstance(scope)
                    | composer.changedInstance(offset) | composer.changedInstance(pressKey) | (dirty & 0x1c00) == 2048;
            Object clickSlot = composer.rememberedValue();
            if (clickChanged || clickSlot == empty) {
                clickSlot = new CardClickAction(revealed, pressKey, onClick, scope, offset);
                composer.updateRememberedValue(clickSlot);
            }
            Function0 clickAction = (Function0) clickSlot;
            composer.endReplaceGroup();
            // longClickAction and clickAction are attached together, in one helper call on top of
            // the press-tracking chain.
            Modifier clickModifier = androidx.compose.foundation.a_2.h(pressModifier, longClickAction, clickAction);
            Unit unitKey = Unit.INSTANCE;
            composer.startReplaceGroup(423307103);
            // The drag handler captures actionWidthPx, so a density change produces a new pixel
            // width and a new handler. It is also renewed when the scope or offset instance
            // changes.
            boolean dragChanged = composer.changedInstance(scope) | composer.changedInstance(offset)
                    | composer.changed(actionWidthPx);
            Object dragSlot = composer.rememberedValue();
            if (dragChanged || dragSlot == empty) {
                dragSlot = new SwipeDragHandler(scope, offset, actionWidthPx, null);
                composer.updateRememberedValue(dragSlot);
            }
            Function2 dragHandler = (Function2) dragSlot;
            composer.endReplaceGroup();
            // The drag gesture is installed with pointerInput keyed on Unit.INSTANCE, a key that
            // never changes, placed over the click chain.
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.j(PointerInput.pointerInput(clickModifier, unitKey,
                    dragHandler), 12, 9);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // The row's children are the terminal icon, a weighted text column and a trailing
            // chevron, all vertically centered.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
            int rowHash = composer.getCompoundKeyHash();
            CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.materialize(rowModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(rowPolicy, setMeasurePolicy, composer);
            ComposerKt.updateNode(rowLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setKeyHash);
            }
            ComposerKt.updateNode(rowMaterialized, setModifier, composer);
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            Icons.icon(HostIcons.terminal(), null,
                    androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F,
                    cornerRadius, 0.0F, 11), 15), colors.accent, composer, 432, 0);
            // weight(modifier, true) lets the text column take the width left over after the two
            // icons, which keeps the chevron at the end of the row.
            Modifier textModifier = rowScope.weight(modifier, true);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionContext columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifier.materialize(textModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(columnPolicy, setMeasurePolicy, composer);
            ComposerKt.updateNode(columnLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setKeyHash);
            }
            ComposerKt.updateNode(columnMaterialized, setModifier, composer);
            TextWeight titleWeight = TextWeight.SEMI_BOLD;
            long titleSize = UiUtils.sp(13);
            // dirty & 0xe forwards the title's own change slot as slot 0 of the text call, so the
            // text can skip when the title is unchanged.
            Texts.text(title, null, colors.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 1,
                    0, null, null, composer, dirty & 0xe | 0x30c00, 3072, 122834);
            composer.startReplaceGroup(1072783761);
            // With a null subtitle nothing is drawn under the title. The replace group keeps that
            // choice from shifting later slots.
            if (subtitle != null) {
                long subtitleSize = UiUtils.sp(11);
                Typeface monospace = FontFamilies.MONOSPACE;
                // dirty >> 3 & 0xe moves subtitle's slot from bits 4–6 down to bits 1–3, the text
                // call's first slot, so the text's change state follows the subtitle.
                Texts.text(subtitle, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 1, 0.0F, 0.0F, 13),
                        colors.textSecondary, subtitleSize, null, null, monospace, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composer, dirty >> 3 & 0xe | 0xc30, 3072, 122800);
            }
            composer.endReplaceGroup();
            // Closing order matters. The column closes first, then, after the chevron, the row,
            // and then the outer box opened at the start of the body.
            composer.endNode();
            Icons.icon(AppIcons.chevron(), null, androidx.compose.foundation.layout.c_2.m(modifier, 16), colors.accent,
                    composer, 432, 0);
            composer.endNode();
            composer.endNode();
        }
        // When the composer returns a scope, the RestartBlock stored in it re-invokes the card
        // with the original changed value, not with the computed dirty.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new RestartBlock(title, subtitle, onPress, onClick, onLongClick, onDelete, changed);
        }
    }

    /**
     * Lays out badges in one row spaced by 6. Each badge is a rounded pill whose background and
     * foreground follow a fixed priority over the badge's flags. A pill may show a lock icon and
     * an agent icon before its text, and it is made clickable only when the badge has an onClick.
     * The list is read through listIterator(0) cast to SnapshotListIterator, so the list passed in
     * must yield that iterator type.
     */
    public static final void BadgeRow(GrowableList badges, Composer composer, int changed) {
        composer.startRestartGroup(-1399302302);
        // There is one parameter, so the test needs only bits 0–1. The value 2 means unchanged and
        // not forced; any other value, or a composer that is not skipping, runs the body.
        if ((((changed & 6) == 0 ? (composer.changedInstance(badges) ? 4 : 2) | changed : changed) & 3) != 2
                || !composer.getSkipping()) {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            SpacedArrangement spacing = Arrangements.spacedBy(6);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, centerVertically, composer, 54);
            int rowHash = composer.getCompoundKeyHash();
            CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.materialize(modifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(rowPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
            ComposerKt.updateNode(rowLocals, UiNodeOps.SET_LOCALS, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setKeyHash);
            }
            ComposerKt.updateNode(rowMaterialized, UiNodeOps.SET_MODIFIER, composer);
            composer.startReplaceGroup(-1961708112);
            // Iteration follows list order, so pills appear left to right in the order HostCard
            // added them: agent, auth, encrypt, then tags.
            ListIterator iterator = badges.listIterator(0);
            while (true) {
                SnapshotListIterator badgeIterator = (SnapshotListIterator) iterator;
                if (!badgeIterator.hasNext()) {
                    break;
                }
                Badge badge = (Badge) badgeIterator.next();
                boolean danger = badge.danger;
                boolean agent = badge.agent;
                ValuePair palette;
                // Priority runs danger, then agent, then warning, then info, then a neutral
                // default. A badge flagged both agent and warning therefore gets the accent
                // palette: accent at 18% alpha as the background and solid accent as the
                // foreground. Warning and info use their ready-made background and foreground
                // colors, and the default pairs border with textSecondary.
                if (danger) {
                    long background = Color.withAlpha(0.18F, colors.danger);
                    Color backgroundColor = new Color(background);
                    Color foregroundColor = new Color(colors.danger);
                    palette = new ValuePair(backgroundColor, foregroundColor);
                } else if (agent) {
                    long background = Color.withAlpha(0.18F, colors.accent);
                    Color backgroundColor = new Color(background);
                    Color foregroundColor = new Color(colors.accent);
                    palette = new ValuePair(backgroundColor, foregroundColor);
                } else if (badge.warning) {
                    long background = colors.warningBg;
                    Color backgroundColor = new Color(background);
                    Color foregroundColor = new Color(colors.warningFg);
                    palette = new ValuePair(backgroundColor, foregroundColor);
                } else if (badge.info) {
                    long background = colors.infoBg;
                    Color backgroundColor = new Color(background);
                    Color foregroundColor = new Color(colors.infoFg);
                    palette = new ValuePair(backgroundColor, foregroundColor);
                } else {
                    long background = colors.border;
                    Color backgroundColor = new Color(background);
                    Color foregroundColor = new Color(colors.textSecondary);
                    palette = new ValuePair(backgroundColor, foregroundColor);
                }
                // The pair is unpacked at once. Only backgroundValue reaches the pill fill, and
                // only foregroundValue reaches the icons and the text.
                long backgroundValue = ((Color) palette.first).value;
                long foregroundValue = ((Color) palette.second).value;
                // The pill is clipped with RoundedShapes.rounded(9999) and then filled with the
                // palette background on a rectangle shape.
                Modifier pillModifier = androidx.compose.foundation.a_2.b(UiKt.clip(modifier, RoundedShapes.rounded(9999)),
                        backgroundValue, Shapes.RECTANGLE);
                Function0 onBadgeClick = badge.onClick;
                // Badges without a callback stay inert. In HostCard only the encrypt badge is
                // given a callback argument; the agent, auth and tag badges pass null in that
                // position.
                if (onBadgeClick != null) {
                    pillModifier = androidx.compose.foundation.a_2.f(pillModifier, false, null, onBadgeClick, 7);
                }
                Modifier paddedModifier = androidx.compose.foundation.layout.b_2.j(pillModifier, 8, 2);
                RowMeasurePolicy pillPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(4), centerVertically, composer, 54);
                int pillHash = composer.getCompoundKeyHash();
                CompositionContext pillLocals = composer.getCurrentCompositionLocalMap();
                Modifier pillMaterialized = ComposedModifier.materialize(paddedModifier, composer);
                UiNode.Companion.getClass();
                NodeFactory pillConstructor = UiNodeOps.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(pillConstructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.updateNode(pillPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
                ComposerKt.updateNode(pillLocals, UiNodeOps.SET_LOCALS, composer);
                NodeSetter pillKeyHash = UiNodeOps.SET_KEY_HASH;
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), pillHash)) {
                    org.bouncycastle.math.ec.a_2.t(pillHash, composer, pillHash, pillKeyHash);
                }
                ComposerKt.updateNode(pillMaterialized, UiNodeOps.SET_MODIFIER, composer);
                composer.startReplaceGroup(-1496306843);
                // The lock outline is built once from path commands and stored in
                // LockIconCache.cached. Later pills and later compositions reuse that instance
                // instead of rebuilding the path.
                if (badge.locked) {
                    VectorImage lockIcon = LockIconCache.cached;
                    if (lockIcon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Lock", false);
                        int fillType = ImageVectorDefaults.DEFAULT_FILL_TYPE;
                        SolidBrush fill = new SolidBrush(Color.BLACK);
                        PathBuilder path = new PathBuilder((byte) 0, 10);
                        path.moveTo(18.0F, 8.0F);
                        path.horizontalLineToRelative(-1.0F);
                        path.lineTo(17.0F, 6.0F);
                        path.curveToRelative(0.0F, -2.76F, -2.24F, -5.0F, -5.0F, -5.0F);
                        path.reflectiveCurveTo(7.0F, 3.24F, 7.0F, 6.0F);
                        path.verticalLineToRelative(2.0F);
                        path.lineTo(6.0F, 8.0F);
                        path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.verticalLineToRelative(10.0F);
                        path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                        path.horizontalLineToRelative(12.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.lineTo(20.0F, 10.0F);
                        path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                        path.close();
                        path.moveTo(9.0F, 6.0F);
                        path.curveToRelative(0.0F, -1.66F, 1.34F, -3.0F, 3.0F, -3.0F);
                        path.reflectiveCurveToRelative(3.0F, 1.34F, 3.0F, 3.0F);
                        path.verticalLineToRelative(2.0F);
                        path.lineTo(9.0F, 8.0F);
                        path.lineTo(9.0F, 6.0F);
                        path.close();
                        path.moveTo(18.0F, 20.0F);
                        path.lineTo(6.0F, 20.0F);
                        path.lineTo(6.0F, 10.0F);
                        path.horizontalLineToRelative(12.0F);
                        path.verticalLineToRelative(10.0F);
                        path.close();
                        path.moveTo(12.0F, 17.0F);
                        path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
                        path.reflectiveCurveToRelative(-2.0F, 0.9F, -2.0F, 2.0F);
                        path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, fill);
                        lockIcon = builder.build();
                        LockIconCache.cached = lockIcon;
                    }
                    // Icons inside a pill take the palette foreground, so the lock matches the
                    // badge's text color.
                    Icons.icon(lockIcon, null, androidx.compose.foundation.layout.c_2.m(modifier, 11), foregroundValue,
                            composer, 432, 0);
                }
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1496297658);
                if (agent) {
                    Icons.icon(AppIcons.agentIcon(), null, androidx.compose.foundation.layout.c_2.m(modifier, 11),
                            foregroundValue, composer, 432, 0);
                }
                composer.endReplaceGroup();
                long textSize = UiUtils.sp(11);
                TextWeight textWeight = TextWeight.SEMI_BOLD;
                // The text uses the same foreground color, with semi-bold weight at 11 sp.
                Texts.text(badge.text, null, foregroundValue, textSize, null, textWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 131026);
                // Closes the pill row. The loop emits one pill node per badge, so the outer row
                // has as many children as the list has entries.
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new IndexedRestart(badges, changed, 3);
        }
    }

    /**
     * Renders one host as a bordered card. A header row holds the status dot, the name, an expand
     * chevron, agent icons and four icon buttons; below it come a username@hostname:port line, a
     * BadgeRow and, when expanded, a SessionList. Before drawing, it reduces item.sessions to one
     * session per command, so both the chevron and the list reflect distinct commands rather than
     * the raw session count. Parameters span two change ints: changed holds ten slots, from item
     * to onSessionLongClick, and changed1 holds onSessionDelete and onMore.
     */
    public static final void HostCard(HostListItem item, Function0 onPress, boolean expanded, Function0 onClick,
            Function1 onOpenSession, Function0 onSettings, Function0 onSftp, Function0 onPortForward, Function0 onEncrypt,
            Function1 onSessionLongClick, Function1 onSessionDelete, Function0 onMore, Composer composer, int changed,
            int changed1) {
        composer.startRestartGroup(-598560085);
        int dirtyBase;
        if ((changed & 6) == 0) {
            dirtyBase = changed | (composer.changedInstance(item) ? 4 : 2);
        } else {
            dirtyBase = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyBase |= composer.changedInstance(onPress) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyBase |= composer.changed(expanded) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyBase |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirtyBase |= composer.changedInstance(onOpenSession) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirtyBase |= composer.changedInstance(onSettings) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirtyBase |= composer.changedInstance(onSftp) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirtyBase |= composer.changedInstance(onPortForward) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirtyBase |= composer.changedInstance(onEncrypt) ? 67108864 : 33554432;
        }
        // Slot 9 (onSessionLongClick) occupies bits 28–30, the last full slot in an int, which is
        // why the later parameters move to dirty1.
        int dirty = (changed & 0x30000000) == 0
                ? dirtyBase | (composer.changedInstance(onSessionLongClick) ? 536870912 : 268435456)
                : dirtyBase;
        int dirty1Base;
        if ((changed1 & 6) == 0) {
            dirty1Base = changed1 | (composer.changedInstance(onSessionDelete) ? 4 : 2);
        } else {
            dirty1Base = changed1;
        }
        int dirty1 = (changed1 & 0x30) == 0 ? dirty1Base | (composer.changedInstance(onMore) ? 32 : 16) : dirty1Base;
        // Ten unchanged slots sum to 306783378, and the two slots in dirty1 sum to 2+16 = 18. The
        // card is reused as is only when both match with bit 0 clear and the composer is skipping.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            Iterable sessions = item.sessions;
            List knownSessions = HostStatus.activeSessions;
            // Keep the best-ranked session for each distinct command, in first-seen order
            ArrayList commandOrder = new ArrayList<>();
            HashMap bestByCommand = new HashMap<>();
            int index = 0;
            // Sessions are walked in list order with an explicit index. The index is stored in
            // SessionRank together with the note count and the last-used time.
            for (Object element : sessions) {
                int nextIndex = index + 1;
                // index becomes negative only after wrapping past Integer.MAX_VALUE; Overflows
                // reports that case instead of letting wrong positions be stored.
                if (index < 0) {
                    Overflows.throwIndexOverflow();
                    throw null;
                }
                Session session = (Session) element;
                int noteCount = session.notes.size();
                Long lastUsed = session.lastUsed;
                // A session that was never used gets Long.MIN_VALUE, the smallest long, so under
                // natural ordering it never compares above a recorded time.
                long lastUsedValue = lastUsed != null ? lastUsed.longValue() : Long.MIN_VALUE;
                SessionRank rank = new SessionRank(session, noteCount, lastUsedValue, index);
                String command = session.command;
                SessionRank current = (SessionRank) bestByCommand.get(command);
                // For a command already seen, the three selectors are applied in order to the new
                // rank and the stored rank. The first non-zero comparison decides, and 0 after all
                // three counts as a tie.
                if (current != null) {
                    Function1[] selectors = {new SelectorLambda(6), new SelectorLambda(7), new SelectorLambda(8)};
                    int selectorIndex = 0;
                    while (true) {
                        int comparison;
                        if (selectorIndex < 3) {
                            Function1 selector = selectors[selectorIndex];
                            comparison = CollectionUtils.compare((Comparable) selector.invoke(rank),
                                    (Comparable) selector.invoke(current));
                            if (comparison == 0) {
                                selectorIndex++;
                                continue;
                            }
                        } else {
                            comparison = 0;
                        }
                        // Only a strictly greater rank replaces the stored one, so on a full tie
                        // the session met first stays. For example, two "ls" sessions equal on all
                        // three keys keep the earlier one. If the later one wins on the first
                        // selector that differs, it takes over, while commandOrder keeps "ls" at
                        // the position where it first appeared.
                        if (comparison > 0) {
                            bestByCommand.put(command, rank);
                        }
                        break;
                    }
                } else {
                    commandOrder.add(command);
                    bestByCommand.put(command, rank);
                }
                index = nextIndex;
            }
            // This loop walks commandOrder rather than the map, so the result has one session per
            // command in first-appearance order, whatever the HashMap's own iteration order is.
            ArrayList uniqueSessions = new ArrayList<>();
            for (String command : (ArrayList<String>) commandOrder) {
                SessionRank rank = (SessionRank) bestByCommand.get(command);
                Session best;
                if (rank != null) {
                    best = rank.session;
                } else {
                    best = null;
                }
                if (best != null) {
                    uniqueSessions.add(best);
                }
            }
            boolean hasSessions;
            // At least two distinct commands are required. Sessions running "top", "top" and
            // "htop" give 2 and show both the chevron and the list, while three sessions of a
            // single command give 1 and show neither.
            if (uniqueSessions.size() > 1) {
                hasSessions = true;
            } else {
                hasSessions = false;
            }
            CloudHost host = item.host;
            String hostId = host.id;
            composer.startReplaceGroup(-1826970104);
            boolean hostChanged = composer.changed(hostId);
            Object pressSlot = composer.rememberedValue();
            ComposeValues empty = Composer.Companion.getEmpty();
            // Keyed on the host id, so when this position shows a different host it gets a fresh
            // FlagHolder instead of inheriting press state.
            if (hostChanged || pressSlot == empty) {
                pressSlot = new FlagHolder();
                composer.updateRememberedValue(pressSlot);
            }
            FlagHolder pressed = (FlagHolder) pressSlot;
            composer.endReplaceGroup();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier cardWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            // cornerRadius 14 is used for both the clip and the border shape, so the border
            // follows the clipped outline.
            float cornerRadius = 14;
            Modifier cardBackground = androidx.compose.foundation.a_2.b(UiKt.clip(cardWidth,
                    RoundedShapes.rounded(cornerRadius)), colors.card, Shapes.RECTANGLE);
            RoundedShape borderShape = RoundedShapes.rounded(cornerRadius);
            // A border of width 1 in colors.border goes around the clipped card background, and
            // press tracking is keyed on the pressed holder.
            Modifier pressModifier = PointerInput.pointerInput(UiKt.border(cardBackground, 1, colors.border, borderShape),
                    pressed, new PressGestureHandler(pressed, onPress, null));
            composer.startReplaceGroup(-1826958580);
            // HostClickAction is rebuilt when the pressed holder, hasSessions, onClick (slot 3) or
            // onOpenSession (slot 4) changes. It receives hasSessions together with both
            // callbacks.
            boolean clickChanged = composer.changedInstance(pressed) | composer.changed(hasSessions)
                    | (dirty & 0x1c00) == 2048;
            // openSessionBits is kept because the same onOpenSession change test is needed again
            // when the session list's open callback is remembered.
            int openSessionBits = dirty & 0xe000;
            boolean clickOrOpenChanged = clickChanged | openSessionBits == 16384;
            Object clickSlot = composer.rememberedValue();
            if (clickOrOpenChanged || clickSlot == empty) {
                clickSlot = new HostClickAction(pressed, hasSessions, onClick, onOpenSession);
                composer.updateRememberedValue(clickSlot);
            }
            Function0 clickAction = (Function0) clickSlot;
            composer.endReplaceGroup();
            Modifier cardModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(pressModifier,
                    false, null, clickAction, 7), cornerRadius, 12);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(6), Alignments.start,
                    composer, 6);
            int columnHash = composer.getCompoundKeyHash();
            CompositionContext columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifier.materialize(cardModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            ComposerKt.updateNode(columnPolicy, setMeasurePolicy, composer);
            NodeSetter setLocals = UiNodeOps.SET_LOCALS;
            ComposerKt.updateNode(columnLocals, setLocals, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
            ComposerKt.updateNode(columnMaterialized, setModifier, composer);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
            int rowHash = composer.getCompoundKeyHash();
            CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.materialize(modifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(rowPolicy, setMeasurePolicy, composer);
            ComposerKt.updateNode(rowLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setKeyHash);
            }
            ComposerKt.updateNode(rowMaterialized, setModifier, composer);
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            Modifier dotModifier = androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 10, 0.0F, 11);
            // The dot comes first, then the name weighted to take the remaining width, so the
            // chevron, agent icons and buttons stay packed at the end of the row.
            StatusDot(item.online, dotModifier, composer, 48);
            Modifier nameModifier = rowScope.weight(modifier, true);
            TextWeight nameWeight = TextWeight.MEDIUM;
            long nameSize = UiUtils.sp(15);
            Texts.text(host.name, nameModifier, colors.textPrimary, nameSize, null, nameWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199680, 0, 131024);
            composer.startReplaceGroup(1405001189);
            // The chevron appears only when there are two or more distinct commands; which icon is
            // shown depends on expanded, and a string resource accompanies it.
            if (hasSessions) {
                Icons.icon(expanded ? AppIcons.expandLess() : Resources.expandMoreIcon(),
                        Resources.string(2131690050, composer),
                        androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifier, 0.0F,
                        0.0F, 4, 0.0F, 11), 18), colors.textSecondary, composer, 384, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1405016120);
            // An agent host always gets the agent icon. Before it, a received-arrow icon is added
            // when no AgentInfo exists or it reports not connected. The inner replace group wraps
            // that conditional so the always-present agent icon keeps its slot.
            if (UiUtils.isAgentHost(host)) {
                composer.startReplaceGroup(1405025909);
                AgentInfo agentInfo = UiUtils.agentInfo(host);
                if (agentInfo == null || !agentInfo.connected) {
                    // The received-arrow icon is built lazily and stored in
                    // CallReceivedIconCache.cached, like the lock icon in BadgeRow.
                    VectorImage receivedIcon = CallReceivedIconCache.cached;
                    if (receivedIcon == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.CallReceived", false);
                        int fillType = ImageVectorDefaults.DEFAULT_FILL_TYPE;
                        long black = Color.BLACK;
                        SolidBrush fill = new SolidBrush(black);
                        PathBuilder path = new PathBuilder((byte) 0, 10);
                        path.moveTo(20.0F, 5.41F);
                        path.lineTo(18.59F, 4.0F);
                        path.lineTo(7.0F, 15.59F);
                        path.verticalLineTo(9.0F);
                        path.horizontalLineTo(5.0F);
                        path.verticalLineToRelative(10.0F);
                        path.horizontalLineToRelative(10.0F);
                        path.verticalLineToRelative(-2.0F);
                        path.horizontalLineTo(8.41F);
                        path.lineTo(20.0F, 5.41F);
                        path.close();
                        ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, fill);
                        receivedIcon = CallReceivedIconCache.cached = builder.build();
                    }
                    Icons.icon(receivedIcon, Resources.string(2131689789, composer),
                            androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifier, 0.0F,
                            0.0F, 4, 0.0F, 11), cornerRadius), colors.accent, composer, 384, 0);
                }
                composer.endReplaceGroup();
                Icons.icon(AppIcons.agentIcon(), Resources.string(2131689781, composer),
                        androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifier, 0.0F,
                        0.0F, 4, 0.0F, 11), 16), colors.accent, composer, 384, 0);
            }
            composer.endReplaceGroup();
            float buttonSize = 32;
            // Each button forwards its own callback's change slot as slot 0. onMore sits in slot 1
            // of dirty1 (bits 4–6), so >> 3 moves it down. onPortForward sits in slot 7 (bits
            // 22–24) and shifts by 21, onSftp in slot 6 shifts by 18, and onSettings in slot 5
            // shifts by 15, each then masked with 0xe.
            IconButtons.iconButton(onMore, androidx.compose.foundation.layout.c_2.m(modifier, buttonSize), false, null, null,
                    ComposableLambdas.composableLambda(-411533100, new IconContent(colors, 9), composer), composer,
                    dirty1 >> 3 & 0xe | 0x30030, 28);
            IconButtons.iconButton(onPortForward, androidx.compose.foundation.layout.c_2.m(modifier, buttonSize), false, null,
                    null, ComposableLambdas.composableLambda(-1043353283, new IconContent(colors, 10), composer), composer,
                    dirty >> 21 & 0xe | 0x30030, 28);
            Modifier sftpModifier = androidx.compose.foundation.layout.c_2.m(modifier, buttonSize);
            ComposableLambda sftpContent = ComposableLambdas.composableLambda(633670044, new IconContent(colors, 11),
                    composer);
            // sftpShift is reused for the session list. The same shift by 18 moves
            // onSessionLongClick from bits 28–30 to bits 10–12, which is SessionList's fourth
            // slot.
            int sftpShift = dirty >> 18;
            IconButtons.iconButton(onSftp, sftpModifier, false, null, null, sftpContent, composer,
                    sftpShift & 0xe | 0x30030, 28);
            IconButtons.iconButton(onSettings, androidx.compose.foundation.layout.c_2.m(modifier, buttonSize), false, null,
                    null, ComposableLambdas.composableLambda(-1984273925, new IconContent(colors, 12), composer), composer,
                    dirty >> 15 & 0xe | 0x30030, 28);
            composer.endNode();
            // The address line joins item.username, '@', host.hostname, ':' and host.port. For
            // example, username "ops", hostname "db1" and port 22 give "ops@db1:22". There is no
            // blank-username branch here, so an empty username yields a line that starts with '@'.
            String address = item.username + "@" + host.hostname + ":" + host.port;
            long addressSize = UiUtils.sp(12);
            Typeface monospace = FontFamilies.MONOSPACE;
            Texts.text(address, null, colors.textSecondary, addressSize, null, null, monospace, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3072, 0, 130994);
            composer.startReplaceGroup(-46938958);
            // The badge list is assembled again on every run of this body and finished with
            // buildList before BadgeRow receives it.
            GrowableList badgeBuilder = CollectionUtils.newListBuilder();
            composer.startReplaceGroup(-46938815);
            if (UiUtils.isAgentHost(host)) {
                AgentInfo agentInfo = UiUtils.agentInfo(host);
                String osName;
                if (agentInfo != null) {
                    osName = agentInfo.osName;
                } else {
                    osName = null;
                }
                composer.startReplaceGroup(-295096759);
                Platform platform;
                // The OS key is the part of osName before '-', trimmed and lower-cased with
                // Locale.ROOT. For example, "Linux-6.1" gives "linux" and "Darwin" gives "darwin".
                // A null or blank name leaves platform null.
                if (osName != null && !TextUtils.isBlank(osName)) {
                    String osKey = TextUtils.trim(TextUtils.prefixBefore(osName, '-')).toString()
                            .toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(osKey, "toLowerCase(...)");
                    // "darwin" and "macos" both map to MACOS, and "win" and "windows" both map to
                    // WINDOWS. Any other key, such as "freebsd", becomes UNKNOWN rather than null,
                    // so it still takes the platform branch below.
                    switch (osKey) {
                        case "darwin":
                            platform = Platform.MACOS;
                            break;
                        case "android":
                            platform = Platform.ANDROID;
                            break;
                        case "ios":
                            platform = Platform.IOS;
                            break;
                        case "win":
                            platform = Platform.WINDOWS;
                            break;
                        case "linux":
                            platform = Platform.LINUX;
                            break;
                        case "macos":
                            platform = Platform.MACOS;
                            break;
                        case "windows":
                            platform = Platform.WINDOWS;
                            break;
                        default:
                            platform = Platform.UNKNOWN;
                            break;
                    }
                } else {
                    platform = null;
                }
                composer.startReplaceGroup(-138779337);
                String agentLabel;
                // Two groups are open at this point: the platform lookup and the label group.
                // Every branch below must close both, either together or one before and one after
                // its own work. The null case closes both and uses the generic agent string.
                if (platform == null) {
                    agentLabel = Resources.string(2131689782, composer);
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else {
                    composer.endReplaceGroup();
                    // The label is chosen by ordinal. Ordinals 0 to 4 each fetch a fixed platform
                    // string and format it into the agent label; ordinal 5 formats the raw osName
                    // instead. Any larger ordinal closes its group and throws
                    // UnmatchedBranchException.
                    int ordinal = platform.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        if (ordinal != 5) {
                                            composer.startReplaceGroup(-138775666);
                                            composer.endReplaceGroup();
                                            throw new UnmatchedBranchException();
                                        }
                                        composer.startReplaceGroup(-6683563);
                                        if (osName == null || TextUtils.isBlank(osName)) {
                                            osName = null;
                                        }
                                        if (osName == null) {
                                            agentLabel = Resources.string(2131689782, composer);
                                            composer.endReplaceGroup();
                                            composer.endReplaceGroup();
                                        } else {
                                            composer.endReplaceGroup();
                                            agentLabel = Resources.formattedString(2131689783, new Object[]{osName},
                                                    composer);
                                            composer.endReplaceGroup();
                                        }
                                    } else {
                                        osName = GroupStrings.groupedString(composer, -138765263, 2131689791, composer,
                                                false);
                                        agentLabel = Resources.formattedString(2131689783, new Object[]{osName}, composer);
                                        composer.endReplaceGroup();
                                    }
                                } else {
                                    osName = GroupStrings.groupedString(composer, -138767531, 2131689790, composer, false);
                                    agentLabel = Resources.formattedString(2131689783, new Object[]{osName}, composer);
                                    composer.endReplaceGroup();
                                }
                            } else {
                                osName = GroupStrings.groupedString(composer, -138769869, 2131689792, composer, false);
                                agentLabel = Resources.formattedString(2131689783, new Object[]{osName}, composer);
                                composer.endReplaceGroup();
                            }
                        } else {
                            osName = GroupStrings.groupedString(composer, -138772203, 2131689794, composer, false);
                            agentLabel = Resources.formattedString(2131689783, new Object[]{osName}, composer);
                            composer.endReplaceGroup();
                        }
                    } else {
                        osName = GroupStrings.groupedString(composer, -138774541, 2131689793, composer, false);
                        agentLabel = Resources.formattedString(2131689783, new Object[]{osName}, composer);
                        composer.endReplaceGroup();
                    }
                }
                // Whichever branch ran, exactly one agent badge is added, with flags set
                // differently from the auth badge that follows.
                badgeBuilder.add(new Badge(agentLabel, false, false, false, false, true, null, 94));
            }
            composer.endReplaceGroup();
            String authLabel = item.authLabel;
            boolean vaultAuth = item.vaultAuth;
            boolean plainAuth = item.plainAuth;
            // authLabel, vaultAuth and plainAuth come from toListItem, so this badge reflects how
            // the host's stored auth fields look, for example "vault key" with vaultAuth set.
            badgeBuilder.add(new Badge(authLabel, vaultAuth, vaultAuth, false, plainAuth, false, null, 104));
            composer.startReplaceGroup(-46920164);
            // The encrypt badge appears only when some auth field is stored as a plain value, not
            // a vault reference. It is the only badge here given a callback, onEncrypt.
            if (item.plainAuth) {
                String encryptLabel = Resources.string(2131689617, composer);
                badgeBuilder.add(new Badge(encryptLabel, false, false, false, true, false, onEncrypt, 46));
            }
            composer.endReplaceGroup();
            // Tags follow in host order, one badge per tag, after the agent, auth and encrypt
            // badges.
            for (String tag : (List<String>) host.tags) {
                badgeBuilder.add(new Badge(tag, false, false, true, false, false, null, 118));
            }
            GrowableList badges = CollectionUtils.buildList(badgeBuilder);
            composer.endReplaceGroup();
            // Passing 0 as changed leaves every slot undecided, so BadgeRow asks the composer
            // itself whether the list differs. Because the list is rebuilt on each run, the
            // instance check sees a new object every time this body runs.
            BadgeRow(badges, composer, 0);
            composer.startReplaceGroup(-46906371);
            // Both conditions are needed. An expanded card whose sessions share a single command
            // still shows no session list.
            if (hasSessions && expanded) {
                composer.startReplaceGroup(-46900745);
                // The ForwardingCallback that wraps onOpenSession is renewed only when
                // onOpenSession's slot reports it changed.
                int openChanged = openSessionBits == 16384 ? 1 : 0;
                Object openSlot = composer.rememberedValue();
                if (openChanged != 0 || openSlot == empty) {
                    openSlot = new ForwardingCallback(1, onOpenSession);
                    composer.updateRememberedValue(openSlot);
                }
                Function1 openSession = (Function1) openSlot;
                composer.endReplaceGroup();
                // dirty & 0x70 keeps onPress in slot 1, which is also SessionList's slot 1.
                // sftpShift & 0x1c00 supplies onSessionLongClick as slot 3, and dirty1 << 12 &
                // 0xe000 lifts onSessionDelete from bits 1–3 to slot 4. onOpen's slot stays 0
                // because a wrapper is passed instead of onOpenSession itself.
                SessionList(uniqueSessions, onPress, openSession, onSessionLongClick, onSessionDelete, composer,
                        dirty & 0x70 | sftpShift & 0x1c00 | dirty1 << 12 & 0xe000);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // HostRowHandler re-invokes the card with the original changed and changed1 values,
            // not the computed dirty ints.
            scopeUpdate.updateBlock = new HostRowHandler(item, onPress, expanded, onClick, onOpenSession, onSettings,
                    onSftp, onPortForward, onEncrypt, onSessionLongClick, onSessionDelete, onMore, changed, changed1);
        }
    }

    /**
     * Top-level host list. It remembers a list state, a scroll-to-top action built on that state,
     * and two nullable states: the viewer index and the dialog state. It builds the lazy column's
     * content as one remembered HostListContent that receives nearly every parameter, and renders
     * the column with the caller's modifier. After the column it checks the viewer index: an index
     * inside recentItems opens the thumbnail viewer, and any other non-null index starts an effect
     * with ViewerIndexReset.
     */
    public static final void HostList(List recentItems, List sections, ThumbnailStore thumbnailStore,
            boolean recentExpanded, boolean showRecent, Function0 onToggleRecentExpanded, boolean showThumbnails,
            boolean showHostDetails, Function0 onAddHost, Function2 onHostClick, Function1 onHostSettings,
            Function1 onHostSftp, Function1 onHostPortForward, Function1 onEncryptHost, Function2 onCommandEdit,
            Function2 onCommandDelete, Function1 onCommandNew, Function2 onCommandNote, List commands,
            boolean commandsExpanded, boolean searchActive, Set expandedHosts, Set selectedHosts, String query,
            Map commandNotes, Map hostStatuses, boolean syncEnabled, DisplaySettings displaySettings, List tabs,
            Function0 onOpenTrash, Function1 onHostRename, Function1 onHostDuplicate, Function1 onHostMove,
            Function1 onHostShare, Function1 onHostPin, Function1 onHostExport, Function0 onRefresh, Modifier modifier,
            Composer composer, int changed, int changed1, int changed2, int changed3) {
        // Twelve parameters are null-checked here, each failing with its own parameter name in the
        // exception message; the others go into the body unchecked.
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(thumbnailStore, "thumbnailStore");
        Intrinsics.checkNotNullParameter(onToggleRecentExpanded, "onToggleRecentExpanded");
        Intrinsics.checkNotNullParameter(onHostClick, "onHostClick");
        Intrinsics.checkNotNullParameter(onHostSettings, "onHostSettings");
        Intrinsics.checkNotNullParameter(onHostSftp, "onHostSftp");
        Intrinsics.checkNotNullParameter(onHostPortForward, "onHostPortForward");
        Intrinsics.checkNotNullParameter(onEncryptHost, "onEncryptHost");
        Intrinsics.checkNotNullParameter(onCommandEdit, "onCommandEdit");
        Intrinsics.checkNotNullParameter(onCommandDelete, "onCommandDelete");
        Intrinsics.checkNotNullParameter(onCommandNew, "onCommandNew");
        Intrinsics.checkNotNullParameter(onCommandNote, "onCommandNote");
        composer.startRestartGroup(627327622);
        // These locals hold the "unchanged" value for each slot position, 2<<3k for k = 0 to 9 (2,
        // 16, ..., 268435456). They are reused when filling dirty2 and dirty3, whose slots sit at
        // the same bit positions.
        int notChanged0 = 2;
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(recentItems) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int notChanged1 = 16;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(sections) ? 32 : 16;
        }
        int notChanged2 = 128;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(thumbnailStore) ? 256 : 128;
        }
        int notChanged3 = 1024;
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(recentExpanded) ? 2048 : 1024;
        }
        int notChanged4 = 8192;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(showRecent) ? 16384 : 8192;
        }
        int notChanged5 = 65536;
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onToggleRecentExpanded) ? 131072 : 65536;
        }
        int notChanged6 = 524288;
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(showThumbnails) ? 1048576 : 524288;
        }
        int notChanged7 = 4194304;
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(showHostDetails) ? 8388608 : 4194304;
        }
        int notChanged8 = 33554432;
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onAddHost) ? 67108864 : 33554432;
        }
        int notChanged9 = 268435456;
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onHostClick) ? 536870912 : 268435456;
        }
        int dirty1Base;
        if ((changed1 & 6) == 0) {
            dirty1Base = changed1 | (composer.changedInstance(onHostSettings) ? 4 : 2);
        } else {
            dirty1Base = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1Base |= composer.changedInstance(onHostSftp) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1Base |= composer.changedInstance(onHostPortForward) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1Base |= composer.changedInstance(onEncryptHost) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1Base |= composer.changedInstance(onCommandEdit) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1Base |= composer.changedInstance(onCommandDelete) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1Base |= composer.changedInstance(onCommandNew) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1Base |= composer.changedInstance(onCommandNote) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1Base |= composer.changedInstance(commands) ? 67108864 : 33554432;
        }
        int dirty1 = (changed1 & 0x30000000) == 0
                ? dirty1Base | (composer.changed(commandsExpanded) ? 536870912 : 268435456)
                : dirty1Base;
        int dirty2Base;
        if ((changed2 & 6) == 0) {
            dirty2Base = changed2 | (composer.changed(searchActive) ? 4 : 2);
        } else {
            dirty2Base = changed2;
        }
        if ((changed2 & 0x30) == 0) {
            dirty2Base |= composer.changedInstance(expandedHosts) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty2Base |= composer.changedInstance(selectedHosts) ? 256 : 128;
        }
        if ((changed2 & 0xc00) == 0) {
            dirty2Base |= composer.changed(query) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty2Base |= composer.changedInstance(commandNotes) ? 16384 : 8192;
        }
        if ((changed2 & 0x30000) == 0) {
            dirty2Base |= composer.changedInstance(hostStatuses) ? 131072 : 65536;
        }
        if ((changed2 & 0x180000) == 0) {
            dirty2Base |= composer.changed(syncEnabled) ? 1048576 : 524288;
        }
        if ((changed2 & 0xc00000) == 0) {
            dirty2Base |= composer.changed(displaySettings) ? 8388608 : 4194304;
        }
        if ((changed2 & 0x6000000) == 0) {
            dirty2Base |= composer.changedInstance(tabs) ? 67108864 : notChanged8;
        }
        int dirty2 = (changed2 & 0x30000000) == 0
                ? dirty2Base | (composer.changedInstance(onOpenTrash) ? 536870912 : notChanged9)
                : dirty2Base;
        int dirty3Base;
        if ((changed3 & 6) == 0) {
            dirty3Base = changed3 | (composer.changedInstance(onHostRename) ? 4 : notChanged0);
        } else {
            dirty3Base = changed3;
        }
        if ((changed3 & 0x30) == 0) {
            dirty3Base |= composer.changedInstance(onHostDuplicate) ? 32 : notChanged1;
        }
        if ((changed3 & 0x180) == 0) {
            dirty3Base |= composer.changedInstance(onHostMove) ? 256 : notChanged2;
        }
        if ((changed3 & 0xc00) == 0) {
            dirty3Base |= composer.changedInstance(onHostShare) ? 2048 : notChanged3;
        }
        if ((changed3 & 0x6000) == 0) {
            dirty3Base |= composer.changedInstance(onHostPin) ? 16384 : notChanged4;
        }
        if ((changed3 & 0x30000) == 0) {
            dirty3Base |= composer.changedInstance(onHostExport) ? 131072 : notChanged5;
        }
        if ((changed3 & 0x180000) == 0) {
            dirty3Base |= composer.changedInstance(onRefresh) ? 1048576 : notChanged6;
        }
        int dirty3 = (changed3 & 0xc00000) == 0 ? dirty3Base | (composer.changed(modifier) ? 8388608 : notChanged7)
                : dirty3Base;
        // Thirty-eight parameters are spread over four ints. The first three ints each need all
        // ten unchanged bits (306783378), and dirty3 needs its eight (2+16+...+4194304 = 4793490).
        // A single changed parameter in any of them recomposes the whole list.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x12492493) == 306783378
                && (dirty2 & 0x12492493) == 306783378 && (0x492493 & dirty3) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeValues empty = Composer.Companion.getEmpty();
            // ListStates.remember keeps one list state across recompositions. scrollToTop is tied
            // to that instance and rebuilt only if a different state object appears.
            ListState listState = ListStates.remember(composer);
            composer.startReplaceGroup(-1563471835);
            boolean listStateChanged = composer.changed(listState);
            Object scrollSlot = composer.rememberedValue();
            if (listStateChanged || scrollSlot == empty) {
                scrollSlot = new ScrollToTopAction(0, listState);
                composer.updateRememberedValue(scrollSlot);
            }
            Function0 scrollToTop = (Function0) scrollSlot;
            Object viewerSlot = GroupHelpers.nextRemembered(composer, false, -1563463060);
            if (viewerSlot == empty) {
                // viewerIndex starts null, meaning no viewer is shown. It is handed to
                // HostListContent and read again after the column is emitted.
                viewerSlot = ComposerKt.mutableStateOf(null, ComposeValues.structuralPolicy);
                composer.updateRememberedValue(viewerSlot);
            }
            MutableState viewerIndex = (MutableState) viewerSlot;
            Object dialogSlot = GroupHelpers.nextRemembered(composer, false, -1563446993);
            if (dialogSlot == empty) {
                // dialogState also starts null and is handed only to HostListContent.
                dialogSlot = ComposerKt.mutableStateOf(null, ComposeValues.structuralPolicy);
                composer.updateRememberedValue(dialogSlot);
            }
            MutableState dialogState = (MutableState) dialogSlot;
            composer.endReplaceGroup();
            // Items in the lazy column are spaced by 8.
            SpacedArrangement spacing = Arrangements.spacedBy(8);
            composer.startReplaceGroup(-1563436366);
            // recentChanged covers the recent section's inputs: recentItems, showRecent (slot 4),
            // onToggleRecentExpanded (slot 5), recentExpanded (slot 3), thumbnailStore and
            // scrollToTop. A single | is used throughout so every composer.changed call runs on
            // each pass and the slot reads stay aligned.
            boolean recentChanged = composer.changedInstance(recentItems) | (dirty & 0xe000) == 16384
                    | (0x70000 & dirty) == 131072 | (dirty & 0x1c00) == 2048 | composer.changedInstance(thumbnailStore)
                    | composer.changed(scrollToTop);
            int hostClickBits = dirty & 0x70000000;
            // The remaining tests add every other input the content receives. They use the
            // caller-provided slot bits where available and composer instance checks for
            // collections and objects. Any single true result rebuilds the whole content function.
            boolean contentChanged = (dirty3 & 0x1c00) == 2048 | (recentChanged | hostClickBits == 536870912
                    | (0x1c00000 & dirty1) == 8388608 | composer.changedInstance(commands)
                    | (0x70000000 & dirty1) == 536870912 | composer.changedInstance(expandedHosts)
                    | composer.changedInstance(selectedHosts) | (dirty2 & 0x1c00) == 2048
                    | composer.changedInstance(commandNotes) | composer.changedInstance(hostStatuses)
                    | (dirty2 & 0x380000) == 1048576 | (0x1c00000 & dirty2) == 8388608 | composer.changedInstance(tabs)
                    | (0x70000000 & dirty2) == 536870912 | (dirty3 & 0xe) == 4 | (dirty3 & 0x70) == 32
                    | (dirty3 & 0x380) == 256)
                    | (0xe000 & dirty3) == 16384 | (0x70000 & dirty3) == 131072 | (dirty3 & 0x380000) == 1048576
                    | (dirty2 & 0xe) == 4 | composer.changedInstance(sections) | (dirty & 0x380000) == 1048576
                    | (0x1c00000 & dirty) == 8388608 | (0xe000000 & dirty) == 67108864 | (dirty1 & 0xe) == 4
                    | (dirty1 & 0x70) == 32 | (dirty1 & 0x380) == 256 | (dirty1 & 0x1c00) == 2048;
            int commandEditBits = dirty1 & 0xe000;
            // onCommandEdit's slot (slot 4 of dirty1) is kept in commandEditBits because the
            // viewer's edit callback needs the same test later.
            boolean anyChanged = contentChanged | commandEditBits == 16384 | (dirty1 & 0x70000) == 131072
                    | (dirty1 & 0x380000) == 1048576;
            Object contentSlot = composer.rememberedValue();
            MutableState viewerState;
            // When nothing changed, the remembered content is reused. In both branches,
            // viewerState ends up as the same remembered viewerIndex object.
            if (!anyChanged && contentSlot != empty) {
                viewerState = viewerIndex;
            } else {
                HostListContent content = new HostListContent(recentItems, showRecent, recentExpanded, commands,
                        commandsExpanded, sections, showThumbnails, showHostDetails, onToggleRecentExpanded,
                        thumbnailStore, scrollToTop, onHostClick, onCommandNote, viewerState = viewerIndex, expandedHosts,
                        selectedHosts, query, commandNotes, hostStatuses, syncEnabled, displaySettings, tabs, onOpenTrash,
                        onHostRename, onHostDuplicate, onHostMove, onHostShare, onHostPin, onHostExport, onRefresh,
                        searchActive, onAddHost, onHostSettings, onHostSftp, onHostPortForward, onEncryptHost,
                        onCommandEdit, onCommandDelete, onCommandNew, dialogState);
                composer.updateRememberedValue(content);
                contentSlot = content;
            }
            Function1 listContent = (Function1) contentSlot;
            composer.endReplaceGroup();
            // dirty3 >> 21 & 0xe moves modifier's slot from bits 22–24 down to bits 1–3, making it
            // the first slot for lazyColumn, which takes modifier as its first argument.
            UiKt.lazyColumn(modifier, listState, null, false, spacing, null, null, false, listContent, composer,
                    dirty3 >> 21 & 0xe | 0x6000, 236);
            // The index is read after the column, so a viewer, when present, is emitted after the
            // list. A null index means no viewer and opens no group.
            Number value = (Integer) viewerState.getValue();
            if (value != null) {
                int intValue = value.intValue();
                // The index is checked against the current list. With 5 recent items, index 4
                // opens the viewer on the fifth item, while 5 or -1 falls through to the reset
                // effect.
                if (intValue >= 0 && intValue < recentItems.size()) {
                    composer.startReplaceGroup(1874659821);
                    composer.startReplaceGroup(-355163581);
                    int hostClickChanged = hostClickBits == 536870912 ? 1 : 0;
                    Object openSlot = composer.rememberedValue();
                    MutableState openState;
                    // openHost wraps onHostClick with viewerState and is renewed only when
                    // onHostClick's slot reports it changed. editCommand is built the same way
                    // from onCommandEdit, and closeViewer is created once.
                    if (hostClickChanged == 0 && openSlot != empty) {
                        openState = viewerState;
                    } else {
                        openSlot = new ViewerCallback(onHostClick, openState = viewerState, 0);
                        composer.updateRememberedValue(openSlot);
                    }
                    Function1 openHost = (Function1) openSlot;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-355158575);
                    int commandEditChanged = commandEditBits == 16384 ? 1 : 0;
                    Object editSlot = composer.rememberedValue();
                    if (commandEditChanged != 0 || editSlot == empty) {
                        editSlot = new ViewerCallback(onCommandEdit, openState, 1);
                        composer.updateRememberedValue(editSlot);
                    }
                    Function1 editCommand = (Function1) editSlot;
                    Object closeSlot = GroupHelpers.nextRemembered(composer, false, -355151237);
                    if (closeSlot == empty) {
                        closeSlot = new StateAction(16, openState);
                        composer.updateRememberedValue(closeSlot);
                    }
                    Function0 closeViewer = (Function0) closeSlot;
                    composer.endReplaceGroup();
                    // dirty & 0xe and dirty & 0x380 pass the change state of recentItems and
                    // thumbnailStore through as is, since those two sit in slots 0 and 2 in both
                    // calls.
                    Dialogs.thumbnailViewer(recentItems, intValue, thumbnailStore, openHost, editCommand, closeViewer,
                            composer, dirty & 0xe | 0x30000 | dirty & 0x380);
                    composer.endReplaceGroup();
                } else {
                    // For an out-of-range index, the effect is keyed on the index and the list
                    // size. It relaunches only when one of them changes, for example from (5, 5)
                    // to (5, 4), not on every recomposition.
                    composer.startReplaceGroup(1875273683);
                    Integer requestedIndex = intValue;
                    Integer itemCount = recentItems.size();
                    composer.startReplaceGroup(-355143045);
                    Object resetSlot = composer.rememberedValue();
                    if (resetSlot == empty) {
                        // ViewerIndexReset is remembered once, together with viewerState, which is
                        // the same object the viewer branch uses.
                        resetSlot = new ViewerIndexReset(viewerState, null);
                        composer.updateRememberedValue(resetSlot);
                    }
                    Function2 resetIndex = (Function2) resetSlot;
                    composer.endReplaceGroup();
                    ComposerKt.launchedEffect(requestedIndex, itemCount, resetIndex, composer);
                    composer.endReplaceGroup();
                }
            }
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new HostListRestart(recentItems, sections, thumbnailStore, recentExpanded,
                    showRecent, onToggleRecentExpanded, showThumbnails, showHostDetails, onAddHost, onHostClick,
                    onHostSettings, onHostSftp, onHostPortForward, onEncryptHost, onCommandEdit, onCommandDelete,
                    onCommandNew, onCommandNote, commands, commandsExpanded, searchActive, expandedHosts, selectedHosts,
                    query, commandNotes, hostStatuses, syncEnabled, displaySettings, tabs, onOpenTrash, onHostRename,
                    onHostDuplicate, onHostMove, onHostShare, onHostPin, onHostExport, onRefresh, modifier, changed,
                    changed1, changed2, changed3);
        }
    }

    /**
     * Draws label upper-cased in textSecondary at 11 sp, with medium weight and 0.8 letter
     * spacing.
     */
    public static final void SectionLabel(String label, Composer composer, int changed) {
        composer.startRestartGroup(-573117184);
        if ((((changed & 6) == 0 ? (composer.changed(label) ? 4 : 2) | changed : changed) & 3) == 2
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            // Locale.ROOT keeps the result the same on every device. "settings" always becomes
            // "SETTINGS", even where the default locale would map 'i' to a dotted capital.
            String upperLabel = label.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperLabel, "toUpperCase(...)");
            long color = colors.textSecondary;
            long size = UiUtils.sp(11);
            TextWeight weight = TextWeight.MEDIUM;
            long letterSpacing = UiUtils.spFractional(0.8);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            float startPadding;
            float topPadding = startPadding = 4;
            Texts.text(upperLabel, androidx.compose.foundation.layout.b_2.m(modifier, startPadding, topPadding, 0.0F, 0.0F,
                    12), color, size, null, weight, null, letterSpacing, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 12782640, 0, 130896);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // StringRestart captures label and the original changed value.
            scopeUpdate.updateBlock = new StringRestart(label, changed, 4);
        }
    }

    /**
     * A header row that reads "TITLE · count". When collapsible is true, the row is clickable with
     * onToggle and ends with an expand or collapse icon. Otherwise it is plain text with the same
     * clip and spacing.
     */
    public static final void SectionHeader(String title, int count, boolean expanded, boolean collapsible,
            Function0 onToggle, Composer composer, int changed) {
        composer.startRestartGroup(334998162);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(count) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(expanded) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(collapsible) ? 2048 : 1024;
        }
        // Five slots: 2+16+128+1024+8192 = 9362, so all five parameters must be unchanged, with
        // bit 0 clear, to skip.
        if ((((changed & 0x6000) == 0 ? dirty | (composer.changedInstance(onToggle) ? 16384 : 8192) : dirty) & 0x2493)
                == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            float endPadding = 8;
            Modifier clipped = UiKt.clip(modifier, RoundedShapes.rounded(endPadding));
            // Clickability is decided during composition. Toggling collapsible swaps the chain, so
            // onToggle is attached only while collapsible is true.
            Modifier clickable = collapsible ? androidx.compose.foundation.a_2.f(clipped, false, null, onToggle, 7) : clipped;
            float padding = 4;
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.l(clickable, padding, padding, endPadding, 2);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
            int rowHash = composer.getCompoundKeyHash();
            CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.materialize(rowModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(rowPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
            ComposerKt.updateNode(rowLocals, UiNodeOps.SET_LOCALS, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setKeyHash);
            }
            ComposerKt.updateNode(rowMaterialized, UiNodeOps.SET_MODIFIER, composer);
            String upperTitle = title.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperTitle, "toUpperCase(...)");
            // For example, title "Recent" and count 3 render as "RECENT · 3": a middle dot
            // (U+00B7) with a space on each side.
            Texts.text(upperTitle + " \u00b7 " + count, null, colors.textSecondary, UiUtils.sp(11), null,
                    TextWeight.MEDIUM, null, UiUtils.spFractional(0.8), null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 12782592, 0, 130898);
            composer.startReplaceGroup(652471736);
            // The icon and its string resource follow expanded. With collapsible false, this
            // replace group stays empty.
            if (collapsible) {
                Icons.icon(expanded ? AppIcons.expandLess() : Resources.expandMoreIcon(),
                        Resources.string(expanded ? 2131689697 : 2131689698, composer),
                        androidx.compose.foundation.layout.c_2.m(modifier, 16), colors.textSecondary, composer, 384, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new SectionHeaderRestart(title, count, expanded, collapsible, onToggle, changed);
        }
    }

    /**
     * Shows notes from noteTrashStore that belong to one host and command and are not among
     * activeNoteIds. Each note is a card with a color stripe, its text, how long ago it was
     * trashed, and a restore button. The filtered list is a SnapshotStateList remembered without
     * keys, so it is computed only on first composition and then kept; each restore action
     * receives that same list alongside its note. An empty list shows a single message and returns
     * early.
     */
    public static final void TrashedNotesList(NoteTrashStore noteTrashStore, String hostId, String commandId,
            List activeNoteIds, Function1 onRestore, Composer composer, int changed) {
        composer.startRestartGroup(-1670459309);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(noteTrashStore) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(hostId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(commandId) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(activeNoteIds) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onRestore) ? 16384 : 8192;
        }
        // Five slots: the mask 0x2493 against 9362 (2+16+128+1024+8192) allows skipping only when
        // all five are unchanged.
        if ((dirty & 0x2493) != 9362 || !composer.getSkipping()) {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            composer.startReplaceGroup(1419057810);
            Object notesSlot = composer.rememberedValue();
            ComposeValues empty = Composer.Companion.getEmpty();
            // This filter runs once. Later changes to hostId, commandId, activeNoteIds or the
            // store's entries do not refill the list while it stays in the composition.
            if (notesSlot == empty) {
                SnapshotStateList trashed = new SnapshotStateList();
                notesSlot = trashed;
                noteTrashStore.getClass();
                Intrinsics.checkNotNullParameter(hostId, "hostId");
                Intrinsics.checkNotNullParameter(commandId, "commandId");
                Iterable entries = noteTrashStore.entries();
                ArrayList matching = new ArrayList<>();
                // An entry must match both hostId and commandId through Intrinsics.areEqual; a
                // note with a null id matches neither, since both arguments were checked as
                // non-null above.
                for (Object entry : entries) {
                    TrashedNote note = (TrashedNote) entry;
                    if (Intrinsics.areEqual(note.hostId, hostId) && Intrinsics.areEqual(note.commandId, commandId)) {
                        matching.add(entry);
                    }
                }
                ArrayList restorable = new ArrayList<>();
                // The second pass drops notes whose id is still active. For example, trashed ids
                // a, b and c with active ids [b] leave a and c, in store order.
                for (Object entry : matching) {
                    if (!activeNoteIds.contains(((TrashedNote) entry).id)) {
                        restorable.add(entry);
                    }
                }
                trashed.addAll(restorable);
                composer.updateRememberedValue(notesSlot);
            }
            SnapshotStateList trashedNotes = (SnapshotStateList) notesSlot;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1419064523);
            // The empty branch ends its replace group and the restart group, registers the restart
            // block with flag 0, and returns. This mirrors the normal exit at the end of the
            // method, which uses flag 1, so both exits need to change together.
            if (trashedNotes.isEmpty()) {
                Texts.text(Resources.string(2131689880, composer), null, colors.textSecondary, UiUtils.sp(13), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                composer.endReplaceGroup();
                ScopeUpdate scopeUpdate = composer.endRestartGroup();
                if (scopeUpdate != null) {
                    scopeUpdate.updateBlock = new TrashedNotesRestart(noteTrashStore, hostId, commandId, activeNoteIds,
                            onRestore, changed, 0);
                }
                return;
            }
            composer.endReplaceGroup();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // The note column scrolls vertically, using a scroll position remembered here.
            Modifier listModifier = ScrollModifiers.verticalScroll(androidx.compose.foundation.layout.c_2.i(modifier, 0.0F,
                    420, 1), ScrollModifiers.rememberScrollPosition(composer));
            float spacingSize = 10;
            SpacedArrangement spacing = Arrangements.spacedBy(spacingSize);
            HorizontalAlignment start = Alignments.start;
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, start, composer, 6);
            int columnHash = composer.getCompoundKeyHash();
            CompositionContext columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifier.materialize(listModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(columnPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
            ComposerKt.updateNode(columnLocals, UiNodeOps.SET_LOCALS, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setKeyHash);
            }
            ComposerKt.updateNode(columnMaterialized, UiNodeOps.SET_MODIFIER, composer);
            composer.startReplaceGroup(745272530);
            // The remembered list is iterated directly; the cast requires its listIterator to be a
            // SnapshotListIterator.
            ListIterator iterator = trashedNotes.listIterator();
            while (true) {
                SnapshotListIterator noteIterator = (SnapshotListIterator) iterator;
                if (!noteIterator.hasNext()) {
                    break;
                }
                TrashedNote note = (TrashedNote) noteIterator.next();
                // Each card is clipped with 10 (spacingSize), filled with colors.surface and
                // bordered with width 1 in colors.border.
                Modifier clipped = UiKt.clip(modifier, RoundedShapes.rounded(spacingSize));
                long surface = colors.surface;
                Shape rectangle = Shapes.RECTANGLE;
                Modifier backgroundModifier = androidx.compose.foundation.a_2.b(clipped, surface, rectangle);
                RoundedShape borderShape = RoundedShapes.rounded(spacingSize);
                Modifier cardModifier = androidx.compose.foundation.layout.b_2.f(UiKt.border(backgroundModifier, 1,
                        colors.border, borderShape));
                VerticalAlignment top = Alignments.top;
                HorizontalArrangement arrangementStart = Arrangements.start;
                RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangementStart, top, composer, 48);
                int rowHash = composer.getCompoundKeyHash();
                CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifier.materialize(cardModifier, composer);
                UiNode.Companion.getClass();
                NodeFactory rowConstructor = UiNodeOps.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                ComposerKt.updateNode(rowPolicy, setMeasurePolicy, composer);
                NodeSetter setLocals = UiNodeOps.SET_LOCALS;
                ComposerKt.updateNode(rowLocals, setLocals, composer);
                NodeSetter rowKeyHash = UiNodeOps.SET_KEY_HASH;
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                    org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, rowKeyHash);
                }
                NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
                ComposerKt.updateNode(rowMaterialized, setModifier, composer);
                RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
                Modifier stripeHeight = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
                float stripeWidth = 4;
                Modifier stripeModifier = androidx.compose.foundation.layout.c_2.q(stripeHeight, stripeWidth);
                // A color that parseColor cannot read gives null and a transparent stripe, so the
                // card keeps its layout without a visible colored edge.
                Color noteColor = UiUtils.parseColor(note.color);
                long stripeColor;
                if (noteColor != null) {
                    stripeColor = noteColor.value;
                } else {
                    stripeColor = Color.TRANSPARENT;
                }
                BoxKt.box(androidx.compose.foundation.a_2.b(stripeModifier, stripeColor, rectangle), composer, 0);
                // The text column is weighted to take the width between the stripe and the restore
                // button.
                Modifier textModifier = androidx.compose.foundation.layout.b_2.j(rowScope.weight(modifier, true), spacingSize,
                        spacingSize);
                ColumnMeasurePolicy textPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, start, composer, 0);
                int textHash = composer.getCompoundKeyHash();
                CompositionContext textLocals = composer.getCurrentCompositionLocalMap();
                Modifier textMaterialized = ComposedModifier.materialize(textModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.updateNode(textPolicy, setMeasurePolicy, composer);
                ComposerKt.updateNode(textLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), textHash)) {
                    org.bouncycastle.math.ec.a_2.t(textHash, composer, textHash, rowKeyHash);
                }
                ComposerKt.updateNode(textMaterialized, setModifier, composer);
                Typeface monospace = FontFamilies.MONOSPACE;
                long noteSize = UiUtils.sp(13);
                Texts.text(note.text, null, colors.textBody, noteSize, null, null, monospace, 0L, null, null, 0L, 2, false,
                        3, 0, null, null, composer, 3072, 3120, 120754);
                long currentTimeMillis = System.currentTimeMillis();
                // This is the relative time from trashedAt to now, with a minimum resolution of
                // 60000 ms (one minute). It is recomputed whenever this item is composed, not on a
                // timer.
                String trashedAgo = DateUtils.getRelativeTimeSpanString(note.trashedAt, currentTimeMillis, 60000L)
                        .toString();
                long agoSize = UiUtils.sp(11);
                Texts.text(trashedAgo, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, stripeWidth, 0.0F, 0.0F, 13),
                        colors.textSecondary, agoSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3120, 0, 131056);
                composer.endNode();
                float buttonPadding = 6;
                Modifier buttonOuter = androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, buttonPadding,
                        buttonPadding, 0.0F, 9);
                float buttonRadius = 8;
                Modifier buttonClipped = UiKt.clip(buttonOuter, RoundedShapes.rounded(buttonRadius));
                composer.startReplaceGroup(544686876);
                // onRestore sits in slot 4, so 16384 in that slot means the caller reported it
                // changed.
                boolean restoreChanged = (0xe000 & dirty) == 16384;
                boolean noteChanged = composer.changed(note) | restoreChanged;
                Object restoreSlot = composer.rememberedValue();
                SnapshotStateList currentNotes;
                if (!noteChanged && restoreSlot != empty) {
                    currentNotes = trashedNotes;
                } else {
                    // BoundAction receives onRestore, the note and the displayed list itself. It
                    // is rebuilt when the note or onRestore changes.
                    restoreSlot = new BoundAction(onRestore, note, currentNotes = trashedNotes, 1);
                    composer.updateRememberedValue(restoreSlot);
                }
                Function0 restoreAction = (Function0) restoreSlot;
                composer.endReplaceGroup();
                Modifier buttonModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(
                        buttonClipped, false, null, restoreAction, 7), buttonRadius, buttonPadding);
                RowMeasurePolicy buttonPolicy = RowKt.rowMeasurePolicy(arrangementStart, Alignments.centerVertically,
                        composer, 48);
                int buttonHash = composer.getCompoundKeyHash();
                CompositionContext buttonLocals = composer.getCurrentCompositionLocalMap();
                Modifier buttonMaterialized = ComposedModifier.materialize(buttonModifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.updateNode(buttonPolicy, setMeasurePolicy, composer);
                ComposerKt.updateNode(buttonLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonHash)) {
                    org.bouncycastle.math.ec.a_2.t(buttonHash, composer, buttonHash, rowKeyHash);
                }
                ComposerKt.updateNode(buttonMaterialized, setModifier, composer);
                // The restore icon is built on first use from path commands and cached in
                // RestoreIconCache.cached.
                VectorImage restoreIcon = RestoreIconCache.cached;
                if (restoreIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.RestoreFromTrash", false);
                    int fillType = ImageVectorDefaults.DEFAULT_FILL_TYPE;
                    SolidBrush fill = new SolidBrush(Color.BLACK);
                    PathBuilder path = new PathBuilder((byte) 0, 10);
                    path.moveTo(15.5F, 4.0F);
                    path.lineToRelative(-1.0F, -1.0F);
                    path.horizontalLineToRelative(-5.0F);
                    path.lineToRelative(-1.0F, 1.0F);
                    path.lineTo(5.0F, 4.0F);
                    path.verticalLineToRelative(2.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.lineTo(19.0F, 4.0F);
                    path.close();
                    path.moveTo(6.0F, 19.0F);
                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.lineTo(18.0F, 7.0F);
                    path.lineTo(6.0F, 7.0F);
                    path.verticalLineToRelative(12.0F);
                    path.close();
                    path.moveTo(8.0F, 14.0F);
                    path.lineTo(8.0F, 9.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.verticalLineToRelative(10.0F);
                    path.lineTo(8.0F, 19.0F);
                    path.verticalLineToRelative(-5.0F);
                    path.close();
                    path.moveTo(10.0F, 18.0F);
                    path.horizontalLineToRelative(4.0F);
                    path.verticalLineToRelative(-4.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.lineToRelative(-4.0F, -4.0F);
                    path.lineToRelative(-4.0F, 4.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.close();
                    ImageVectorBuilder.addPath(builder, (ArrayList) path.nodes, fill);
                    restoreIcon = builder.build();
                    RestoreIconCache.cached = restoreIcon;
                }
                Icons.icon(restoreIcon, Resources.string(2131689882, composer),
                        androidx.compose.foundation.layout.c_2.m(modifier, 16), colors.accent, composer, 384, 0);
                String restoreLabel = Resources.string(2131689881, composer);
                TextWeight labelWeight = TextWeight.MEDIUM;
                long labelSize = UiUtils.spFractional(12.5);
                Texts.text(restoreLabel, androidx.compose.foundation.layout.b_2.m(modifier, stripeWidth, 0.0F, 0.0F, 0.0F,
                        14), colors.accent, labelSize, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199728, 0, 131024);
                composer.endNode();
                composer.endNode();
                // currentNotes and trashedNotes refer to the same list in both branches above, so
                // this assignment leaves the iteration unaffected.
                trashedNotes = currentNotes;
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new TrashedNotesRestart(noteTrashStore, hostId, commandId, activeNoteIds, onRestore,
                    changed, 1);
        }
    }

    /**
     * A horizontally scrolling row of compact cards, one per RecentEntry, each with a status dot,
     * the host name and a one-line subtitle. Presses go through one ScrollingAction that wraps
     * onPress with the strip's scroll position. A tap runs a ClickAction built with the item, the
     * entry and the session title computed here.
     */
    public static final void RecentStrip(List recents, Function0 onPress, Function2 onOpen, Composer composer,
            int changed) {
        composer.startRestartGroup(1206688898);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(recents) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onPress) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onOpen) ? 256 : 128;
        }
        // Three slots: 2+16+128 = 146.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            ScrollPosition scrollPosition = ScrollModifiers.rememberScrollPosition(composer);
            composer.startReplaceGroup(-1262516919);
            // The press action is rebuilt when onPress (slot 1, 32 when changed) or the scroll
            // position object changes. Every card in the strip shares this single action.
            boolean pressChanged = (dirty & 0x70) == 32 | composer.changed(scrollPosition);
            Object pressSlot = composer.rememberedValue();
            ComposeValues empty = Composer.Companion.getEmpty();
            if (pressChanged || pressSlot == empty) {
                pressSlot = new ScrollingAction(onPress, 4, scrollPosition);
                composer.updateRememberedValue(pressSlot);
            }
            Function0 pressAction = (Function0) pressSlot;
            composer.endReplaceGroup();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier stripModifier = ScrollModifiers.horizontalScroll(androidx.compose.foundation.layout.c_2.e(modifier,
                    1.0F), scrollPosition);
            float gap = 9;
            RowMeasurePolicy stripPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(gap), Alignments.top, composer, 6);
            int stripHash = composer.getCompoundKeyHash();
            CompositionContext stripLocals = composer.getCurrentCompositionLocalMap();
            Modifier stripMaterialized = ComposedModifier.materialize(stripModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(stripPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
            ComposerKt.updateNode(stripLocals, UiNodeOps.SET_LOCALS, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), stripHash)) {
                org.bouncycastle.math.ec.a_2.t(stripHash, composer, stripHash, setKeyHash);
            }
            ComposerKt.updateNode(stripMaterialized, UiNodeOps.SET_MODIFIER, composer);
            composer.startReplaceGroup(441966605);
            // One card per entry, in list order.
            for (RecentEntry entry : (List<RecentEntry>) recents) {
                HostListItem item = entry.item;
                composer.startReplaceGroup(441977201);
                Session session = entry.session;
                String sessionTitle;
                // A null session yields a null title. A session with a blank name gets a string
                // resource formatted with entry.number instead, and any other name is used as is.
                if (session == null) {
                    sessionTitle = null;
                } else {
                    composer.startReplaceGroup(-1967179132);
                    sessionTitle = session.name;
                    if (TextUtils.isBlank(sessionTitle)) {
                        sessionTitle = Resources.formattedString(2131690061, new Object[]{entry.number}, composer);
                    }
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
                String subtitle;
                // The subtitle is the session title if there is one; otherwise username@hostname,
                // or just hostname when the username is blank. For example, no session with
                // username "ops" and hostname "db1" gives "ops@db1".
                if (sessionTitle == null) {
                    boolean noUsername = TextUtils.isBlank(item.username);
                    CloudHost host = item.host;
                    if (!noUsername) {
                        String hostname = host.hostname;
                        subtitle = item.username + "@" + hostname;
                    } else {
                        subtitle = host.hostname;
                    }
                } else {
                    subtitle = sessionTitle;
                }
                String hostId = item.host.id;
                String sessionId = session != null ? session.id : null;
                composer.startReplaceGroup(-1967170282);
                // The press flag is keyed on both the host id and the session id, so a card that
                // now shows another host or another session gets a fresh holder.
                boolean keyChanged = composer.changed(hostId) | composer.changed(sessionId);
                Object pressedSlot = composer.rememberedValue();
                if (keyChanged || pressedSlot == empty) {
                    pressedSlot = new FlagHolder();
                    composer.updateRememberedValue(pressedSlot);
                }
                FlagHolder pressed = (FlagHolder) pressedSlot;
                composer.endReplaceGroup();
                Modifier cardWidth = androidx.compose.foundation.layout.c_2.q(modifier, 168);
                float cornerRadius = 12;
                Modifier cardBackground = androidx.compose.foundation.a_2.b(UiKt.clip(cardWidth,
                        RoundedShapes.rounded(cornerRadius)), colors.card, Shapes.RECTANGLE);
                RoundedShape borderShape = RoundedShapes.rounded(cornerRadius);
                Modifier pressModifier = PointerInput.pointerInput(UiKt.border(cardBackground, 1, colors.border,
                        borderShape), pressed, new PressGestureHandler(pressed, pressAction, null));
                composer.startReplaceGroup(-1967156334);
                // ClickAction is rebuilt when the pressed holder, onOpen (slot 2, 256 when
                // changed), the item, the entry or the computed title changes. The trailing 3 is
                // the variant passed to ClickAction; RecentCard passes 2.
                boolean clickChanged = composer.changedInstance(pressed) | (dirty & 0x380) == 256
                        | composer.changedInstance(item) | composer.changedInstance(entry) | composer.changed(sessionTitle);
                Object clickSlot = composer.rememberedValue();
                if (clickChanged || clickSlot == empty) {
                    clickSlot = new ClickAction(pressed, onOpen, item, entry, sessionTitle, 3);
                    composer.updateRememberedValue(clickSlot);
                }
                Function0 clickAction = (Function0) clickSlot;
                composer.endReplaceGroup();
                Modifier cardModifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(
                        pressModifier, false, null, clickAction, 7), 11, gap);
                ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start,
                        composer, 0);
                int columnHash = composer.getCompoundKeyHash();
                CompositionContext columnLocals = composer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifier.materialize(cardModifier, composer);
                UiNode.Companion.getClass();
                NodeFactory cardConstructor = UiNodeOps.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(cardConstructor);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
                ComposerKt.updateNode(columnPolicy, setMeasurePolicy, composer);
                NodeSetter setLocals = UiNodeOps.SET_LOCALS;
                ComposerKt.updateNode(columnLocals, setLocals, composer);
                NodeSetter cardKeyHash = UiNodeOps.SET_KEY_HASH;
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                    org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, cardKeyHash);
                }
                NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
                ComposerKt.updateNode(columnMaterialized, setModifier, composer);
                VerticalAlignment centerVertically = Alignments.centerVertically;
                RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
                int rowHash = composer.getCompoundKeyHash();
                CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifier.materialize(modifier, composer);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(cardConstructor);
                } else {
                    composer.useNode();
                }
                ComposerKt.updateNode(rowPolicy, setMeasurePolicy, composer);
                ComposerKt.updateNode(rowLocals, setLocals, composer);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                    org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, cardKeyHash);
                }
                ComposerKt.updateNode(rowMaterialized, setModifier, composer);
                Modifier dotModifier = androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 7, 0.0F, 11);
                // The status dot and the name share a header row, which is closed right after the
                // name.
                StatusDot(item.online, dotModifier, composer, 48);
                String hostName = item.host.name;
                TextWeight nameWeight = TextWeight.MEDIUM;
                long nameSize = UiUtils.spFractional(13.5);
                Texts.text(hostName, null, colors.textPrimary, nameSize, null, nameWeight, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, null, composer, 199680, 3072, 122834);
                composer.endNode();
                long subtitleSize = UiUtils.spFractional(11.5);
                Typeface monospace = FontFamilies.MONOSPACE;
                Texts.text(subtitle, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 3, 0.0F, 0.0F, 13),
                        colors.textSecondary, subtitleSize, null, null, monospace, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composer, 3120, 3072, 122800);
                // Closes the card column. Each card is one column node holding the header row and
                // the subtitle text.
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new ListRestart(recents, onPress, onOpen, changed, 5);
        }
    }

    /**
     * A full-width recent card with a thumbnail box, a title line with a status dot, a detail line
     * and, for sessions still listed on the host, a notes button with a count. The title and
     * detail come from the session when there is one, falling back to host data. The thumbnail
     * lives in remembered state and is loaded by a ThumbnailLoader effect whose keys include the
     * store's version, so a store update reruns the load. While the state is null, a terminal icon
     * is drawn in its place.
     */
    public static final void RecentCard(RecentEntry entry, ThumbnailStore thumbnailStore, Function0 onPress,
            Function2 onOpen, Function2 onNotesClick, Function0 onLongClick, Composer composer, int changed) {
        composer.startRestartGroup(-457369019);
        int dirtyBase;
        if ((changed & 6) == 0) {
            dirtyBase = (composer.changedInstance(entry) ? 4 : 2) | changed;
        } else {
            dirtyBase = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyBase |= composer.changedInstance(thumbnailStore) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyBase |= composer.changedInstance(onPress) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyBase |= composer.changedInstance(onOpen) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirtyBase |= composer.changedInstance(onNotesClick) ? 16384 : 8192;
        }
        int dirty = (0x30000 & changed) == 0 ? dirtyBase | (composer.changedInstance(onLongClick) ? 131072 : 65536)
                : dirtyBase;
        if ((0x12493 & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            HostListItem entryItem = entry.item;
            Session session = entry.session;
            String title;
            if (session != null) {
                title = session.name;
            } else {
                title = null;
            }
            composer.startReplaceGroup(-943053125);
            // Title rules: no session leaves null, which falls back to the host name just below. A
            // blank session name gets the resource formatted with entry.number, and any other name
            // is used as is.
            if (title == null) {
                title = null;
            } else if (TextUtils.isBlank(title)) {
                title = Resources.formattedString(2131690061, new Object[]{entry.number}, composer);
            }
            composer.endReplaceGroup();
            if (title == null) {
                title = entryItem.host.name;
            }
            composer.startReplaceGroup(-943048711);
            String detail;
            // With a session, the detail is the host name, plus " · " and a relative time when a
            // timestamp exists: entry.openedAt first, else session.updatedAt. An example result is
            // "db1 · 5 minutes ago". Without either timestamp, the detail is only the host name.
            if (session != null) {
                detail = entryItem.host.name;
                Long openedAt = entry.openedAt;
                if (openedAt == null) {
                    openedAt = session.updatedAt;
                }
                composer.startReplaceGroup(-554235810);
                if (openedAt == null) {
                    composer.endReplaceGroup();
                } else {
                    detail = detail + " \u00b7 "
                            + DateUtils.getRelativeTimeSpanString(openedAt.longValue(), System.currentTimeMillis(), 60000L);
                    composer.endReplaceGroup();
                }
            } else {
                // Without a session, the detail is username@hostname, or only hostname when the
                // username is blank.
                boolean noUsername = TextUtils.isBlank(entryItem.username);
                CloudHost host = entryItem.host;
                if (!noUsername) {
                    String hostname = host.hostname;
                    detail = entryItem.username + "@" + hostname;
                } else {
                    detail = host.hostname;
                }
            }
            composer.endReplaceGroup();
            List notes;
            int noteCount;
            if (session != null && (notes = session.notes) != null) {
                if (notes.isEmpty()) {
                    noteCount = 0;
                } else {
                    Iterator iterator = notes.iterator();
                    noteCount = 0;
                    while (iterator.hasNext()) {
                        if (!TextUtils.isBlank(((SessionNote) iterator.next()).text) && ++noteCount < 0) {
                            Overflows.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            } else {
                noteCount = 0;
            }
            // thumbnailStore.version is collected as state. Its integer value becomes one of the
            // effect keys below, so every version bump reruns the loader.
            State thumbnailVersion = ComposerKt.collectAsState(thumbnailStore.version, composer, 0);
            composer.startReplaceGroup(-943018519);
            Object thumbnailSlot = composer.rememberedValue();
            ComposeValues empty = Composer.Companion.getEmpty();
            // Holds the loaded image. It is created once with null, handed to the loader, and read
            // when drawing the thumbnail box.
            if (thumbnailSlot == empty) {
                thumbnailSlot = ComposerKt.mutableStateOf(null, ComposeValues.structuralPolicy);
                composer.updateRememberedValue(thumbnailSlot);
            }
            MutableState thumbnail = (MutableState) thumbnailSlot;
            composer.endReplaceGroup();
            // The effect keys are the host id, the session id, the session's updatedAt and the
            // store version. A new updatedAt, or a version change from 4 to 5, relaunches the
            // load; unchanged values leave the running effect alone.
            Object[] loadKeys = {entryItem.host.id, session != null ? session.id : null,
                    session != null ? session.updatedAt : null, ((Number) thumbnailVersion.getValue()).intValue()};
            composer.startReplaceGroup(-943013294);
            // The loader function is remembered separately, keyed on the session, store and item
            // instances. When only the version changes, the effect relaunches the same loader
            // instance.
            boolean loaderChanged = composer.changedInstance(session) | composer.changedInstance(thumbnailStore)
                    | composer.changedInstance(entryItem);
            Object loaderSlot = composer.rememberedValue();
            HostListItem item;
            if (!loaderChanged && loaderSlot != empty) {
                item = entryItem;
            } else {
                ThumbnailLoader loader = new ThumbnailLoader(session, thumbnailStore, item = entryItem, thumbnail, null);
                composer.updateRememberedValue(loader);
                loaderSlot = loader;
            }
            Function2 loadThumbnail = (Function2) loaderSlot;
            composer.endReplaceGroup();
            ComposerKt.launchedEffectKeys(loadKeys, loadThumbnail, composer);
            String hostId = item.host.id;
            String sessionId = session != null ? session.id : null;
            composer.startReplaceGroup(-943009957);
            // Keyed the same way as in RecentStrip: the host id plus the session id decide when
            // the press flag is replaced.
            boolean keyChanged = composer.changed(hostId) | composer.changed(sessionId);
            Object pressedSlot = composer.rememberedValue();
            if (keyChanged || pressedSlot == empty) {
                pressedSlot = new FlagHolder();
                composer.updateRememberedValue(pressedSlot);
            }
            FlagHolder pressed = (FlagHolder) pressedSlot;
            composer.endReplaceGroup();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier cardWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F);
            float cornerRadius = 14;
            Modifier clipped = UiKt.clip(cardWidth, RoundedShapes.rounded(cornerRadius));
            long cardColor = colors.card;
            Shape rectangle = Shapes.RECTANGLE;
            Modifier cardBackground = androidx.compose.foundation.a_2.b(clipped, cardColor, rectangle);
            RoundedShape borderShape = RoundedShapes.rounded(cornerRadius);
            State thumbnailState = thumbnail;
            Modifier pressModifier = PointerInput.pointerInput(UiKt.border(cardBackground, 1, colors.border, borderShape),
                    pressed, new PressGestureHandler(pressed, onPress, null));
            composer.startReplaceGroup(-942997091);
            // onOpen is slot 3 here, so 2048 flags it as changed. ClickAction receives the session
            // itself, not the entry, and variant 2.
            boolean clickChanged = composer.changedInstance(pressed) | (dirty & 0x1c00) == 2048
                    | composer.changedInstance(item) | composer.changedInstance(session) | composer.changed(title);
            Object clickSlot = composer.rememberedValue();
            if (clickChanged || clickSlot == empty) {
                clickSlot = new ClickAction(pressed, onOpen, item, session, title, 2);
                composer.updateRememberedValue(clickSlot);
            }
            Function0 clickAction = (Function0) clickSlot;
            composer.endReplaceGroup();
            // onLongClick is used directly rather than wrapped, and it is passed together with
            // clickAction to the same helper used in TitledActionCard.
            Modifier clickModifier = androidx.compose.foundation.a_2.h(pressModifier, onLongClick, clickAction);
            float spacing = 12;
            float thumbnailRadius = 10;
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.j(clickModifier, spacing, thumbnailRadius);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(spacing), centerVertically, composer,
                    54);
            int rowHash = composer.getCompoundKeyHash();
            CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.materialize(rowModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY;
            ComposerKt.updateNode(rowPolicy, setMeasurePolicy, composer);
            NodeSetter setLocals = UiNodeOps.SET_LOCALS;
            ComposerKt.updateNode(rowLocals, setLocals, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setKeyHash);
            }
            NodeSetter setModifier = UiNodeOps.SET_MODIFIER;
            ComposerKt.updateNode(rowMaterialized, setModifier, composer);
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            Modifier thumbnailModifier = androidx.compose.foundation.a_2.b(UiKt.clip(
                    androidx.compose.foundation.layout.c_2.m(modifier, 58), RoundedShapes.rounded(thumbnailRadius)),
                    colors.surfaceAlt, rectangle);
            MeasurePolicy thumbnailPolicy = BoxKt.boxMeasurePolicy(Alignments.center, false);
            int thumbnailHash = composer.getCompoundKeyHash();
            CompositionContext thumbnailLocals = composer.getCurrentCompositionLocalMap();
            Modifier thumbnailMaterialized = ComposedModifier.materialize(thumbnailModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(thumbnailPolicy, setMeasurePolicy, composer);
            ComposerKt.updateNode(thumbnailLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), thumbnailHash)) {
                org.bouncycastle.math.ec.a_2.t(thumbnailHash, composer, thumbnailHash, setKeyHash);
            }
            ComposerKt.updateNode(thumbnailMaterialized, setModifier, composer);
            // When an image is loaded, the box shows it cropped and aligned top-start; otherwise
            // it shows the terminal icon in textSecondary. The two cases use separate replace
            // groups, so switching between them replaces only that child.
            BitmapImage image = (BitmapImage) thumbnailState.getValue();
            if (image != null) {
                composer.startReplaceGroup(-1028724267);
                String imageLabel = Resources.string(2131689891, composer);
                ScaleMode crop = ScaleModes.CROP;
                Alignment topStart = Alignments.topStart;
                Images.image(image, imageLabel, androidx.compose.foundation.layout.c_2.c, topStart, crop, composer, 28032,
                        224);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1028324429);
                Icons.icon(HostIcons.terminal(), null, androidx.compose.foundation.layout.c_2.m(modifier, 20),
                        colors.textSecondary, composer, 432, 0);
                composer.endReplaceGroup();
            }
            composer.endNode();
            Modifier textModifier = rowScope.weight(modifier, true);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0);
            int columnHash = composer.getCompoundKeyHash();
            CompositionContext columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifier.materialize(textModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(columnPolicy, setMeasurePolicy, composer);
            ComposerKt.updateNode(columnLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setKeyHash);
            }
            ComposerKt.updateNode(columnMaterialized, setModifier, composer);
            RowMeasurePolicy titlePolicy = RowKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
            int titleHash = composer.getCompoundKeyHash();
            CompositionContext titleLocals = composer.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposedModifier.materialize(modifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(titlePolicy, setMeasurePolicy, composer);
            ComposerKt.updateNode(titleLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), titleHash)) {
                org.bouncycastle.math.ec.a_2.t(titleHash, composer, titleHash, setKeyHash);
            }
            ComposerKt.updateNode(titleMaterialized, setModifier, composer);
            Modifier dotModifier = androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 7, 0.0F, 11);
            StatusDot(item.online, dotModifier, composer, 48);
            TextWeight titleWeight = TextWeight.MEDIUM;
            long titleSize = UiUtils.sp(14);
            // weight(modifier, false) gives the title at most the remaining width without forcing
            // it to fill, so a short title sits right after the dot.
            Texts.text(title, rowScope.weight(modifier, false), colors.textPrimary, titleSize, null, titleWeight, null, 0L,
                    null, null, 0L, 0, false, 1, 0, null, null, composer, 199680, 3072, 122832);
            composer.endNode();
            long detailSize = UiUtils.spFractional(11.5);
            Texts.text(detail, androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 2, 0.0F, 0.0F, 13),
                    colors.textSecondary, detailSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                    composer, 3120, 3072, 122864);
            composer.endNode();
            composer.startReplaceGroup(-1376350285);
            // The labeled block lets the search loop leave without drawing anything. The notes
            // button appears only if the entry's session id is found in item.sessions, so an entry
            // whose session id is not in that list shows no notes button.
            notesBadge: {
                if (session != null) {
                    List itemSessions = item.sessions;
                    if (!itemSessions.isEmpty()) {
                        Iterator iterator = itemSessions.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break notesBadge;
                            }
                        } while (!Intrinsics.areEqual(((Session) iterator.next()).id, session.id));
                        HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
                        CenterArrangement arrangementCenter = Arrangements.center;
                        Modifier notesClipped = UiKt.clip(modifier, RoundedShapes.rounded(8));
                        composer.startReplaceGroup(-1376335563);
                        // onNotesClick is slot 4 (16384 when changed). BoundAction also receives
                        // the item and the session, and it is rebuilt if either instance changes.
                        boolean notesClickChanged = (dirty & 0xe000) == 16384;
                        boolean notesChanged = composer.changedInstance(item) | notesClickChanged
                                | composer.changedInstance(session);
                        Object notesSlot = composer.rememberedValue();
                        if (notesChanged || notesSlot == empty) {
                            notesSlot = new BoundAction(onNotesClick, item, session, 2);
                            composer.updateRememberedValue(notesSlot);
                        }
                        Function0 notesAction = (Function0) notesSlot;
                        composer.endReplaceGroup();
                        Modifier notesClickable = androidx.compose.foundation.a_2.f(notesClipped, false, null, notesAction,
                                7);
                        float notesSize = 32;
                        Modifier notesModifier = androidx.compose.foundation.layout.c_2.i(
                                androidx.compose.foundation.layout.c_2.q(notesClickable, notesSize), notesSize, 0.0F, 2);
                        ColumnMeasurePolicy notesPolicy = ColumnKt.columnMeasurePolicy(arrangementCenter,
                                centerHorizontally, composer, 54);
                        int notesHash = composer.getCompoundKeyHash();
                        CompositionContext notesLocals = composer.getCurrentCompositionLocalMap();
                        Modifier notesMaterialized = ComposedModifier.materialize(notesModifier, composer);
                        UiNode.Companion.getClass();
                        NodeFactory notesConstructor = UiNodeOps.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(notesConstructor);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.updateNode(notesPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
                        ComposerKt.updateNode(notesLocals, UiNodeOps.SET_LOCALS, composer);
                        NodeSetter notesKeyHash = UiNodeOps.SET_KEY_HASH;
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), notesHash)) {
                            org.bouncycastle.math.ec.a_2.t(notesHash, composer, notesHash, notesKeyHash);
                        }
                        ComposerKt.updateNode(notesMaterialized, UiNodeOps.SET_MODIFIER, composer);
                        VectorImage notesIcon = NoteIcons.notes();
                        String notesLabel = Resources.string(2131689874, composer);
                        // The tint follows noteCount: 0 uses textSecondary, and 1 or more uses
                        // accent. The number is added only from 2 up, so one note shows a tinted
                        // icon alone, while 3 notes also show "3".
                        long notesTint = noteCount > 0 ? colors.accent : colors.textSecondary;
                        Icons.icon(notesIcon, notesLabel, androidx.compose.foundation.layout.c_2.m(modifier, 18), notesTint,
                                composer, 384, 0);
                        composer.startReplaceGroup(-1280017353);
                        if (noteCount > 1) {
                            String countText = String.valueOf(noteCount);
                            long countSize = UiUtils.sp(9);
                            TextWeight countWeight = TextWeight.MEDIUM;
                            Texts.text(countText, null, colors.accent, countSize, null, countWeight, null, 0L, null, null,
                                    0L, 0, false, 1, 0, null, null, composer, 199680, 3072, 122834);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                }
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new RestartBlock(entry, thumbnailStore, onPress, onOpen, onNotesClick, onLongClick,
                    changed);
        }
    }

    /**
     * Dialog for editing one session's notes. It keeps a SnapshotStateList of EditableNote built
     * once from initialNotes, a next-id counter, several nullable or boolean UI states, and four
     * lists for notes pending trash, removed, restored and edited. One SaveNotesAction sees all of
     * these plus the store and the callbacks, and the dialog is opened with a DismissAction built
     * from that save action and onDismiss. When an editing id is set and matches a note, a note
     * editor is emitted before the dialog.
     */
    public static final void NoteTrashDialog(List initialNotes, String hostId, String commandId,
            NoteTrashStore noteTrashStore, Function0 onDismiss, Function1 onSave, Map noteOptions,
            Function2 onOptionSelected, Function1 onNotesRemoved, Composer composer, int changed) {
        // Always true; it only takes part in the onDismiss change test further down.
        boolean dismissMatched = true;
        Intrinsics.checkNotNullParameter(initialNotes, "initialNotes");
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        Intrinsics.checkNotNullParameter(commandId, "commandId");
        Intrinsics.checkNotNullParameter(noteTrashStore, "noteTrashStore");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onSave, "onSave");
        composer.startRestartGroup(-1558820043);
        int dirtyBase;
        if ((changed & 6) == 0) {
            dirtyBase = (composer.changedInstance(initialNotes) ? 4 : 2) | changed;
        } else {
            dirtyBase = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyBase |= composer.changed(hostId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyBase |= composer.changed(commandId) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyBase |= composer.changedInstance(noteTrashStore) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirtyBase |= composer.changedInstance(onDismiss) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirtyBase |= composer.changedInstance(onSave) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirtyBase |= composer.changedInstance(noteOptions) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirtyBase |= composer.changedInstance(onOptionSelected) ? 8388608 : 4194304;
        }
        int dirty = (0x6000000 & changed) == 0
                ? dirtyBase | (composer.changedInstance(onNotesRemoved) ? 67108864 : 33554432)
                : dirtyBase;
        // Nine slots: 2+16+128+1024+8192+65536+524288+4194304+33554432 = 38347922.
        if ((dirty & 0x2492493) == 38347922 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            Object scopeSlot = composer.rememberedValue();
            ComposeValues empty = Composer.Companion.getEmpty();
            LaunchScope scope = ((CoroutineScopeHolder) (scopeSlot == empty
                    ? org.bouncycastle.math.ec.a_2.p(ComposerKt.coroutineContextOf(composer), composer)
                    : scopeSlot)).coroutineScope;
            composer.startReplaceGroup(-1254110790);
            Object notesSlot = composer.rememberedValue();
            // Built once from initialNotes. Each EditableNote takes the note's text and color,
            // with its position as id, so three notes get ids 0, 1 and 2. Later changes to
            // initialNotes do not refill this list.
            if (notesSlot == empty) {
                SnapshotStateList editable = new SnapshotStateList();
                notesSlot = editable;
                Iterator iterator = initialNotes.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    int nextIndex = index + 1;
                    // Overflows reports the case where the position wraps negative past
                    // Integer.MAX_VALUE.
                    if (index < 0) {
                        Overflows.throwIndexOverflow();
                        throw null;
                    }
                    SessionNote sessionNote = (SessionNote) element;
                    editable.add(new EditableNote(sessionNote.text, sessionNote.color, index));
                    index = nextIndex;
                }
                composer.updateRememberedValue(notesSlot);
            }
            SnapshotStateList notes = (SnapshotStateList) notesSlot;
            Object nextIdSlot = GroupHelpers.nextRemembered(composer, false, -1254102904);
            if (nextIdSlot == empty) {
                // The counter starts at the number of notes, 3 in that example, so its first value
                // is just past the largest positional id.
                long initialId = notes.size();
                int longStateToken = LongStateSupport.token;
                nextIdSlot = new MutableLongState(initialId);
                composer.updateRememberedValue(nextIdSlot);
            }
            MutableLongState nextId = (MutableLongState) nextIdSlot;
            Object pendingTrashSlot = GroupHelpers.nextRemembered(composer, false, -1254095589);
            if (pendingTrashSlot == empty) {
                // Each of these lists is remembered once and starts empty, so its contents survive
                // recompositions of the dialog.
                pendingTrashSlot = new SnapshotStateList();
                composer.updateRememberedValue(pendingTrashSlot);
            }
            SnapshotStateList pendingTrash = (SnapshotStateList) pendingTrashSlot;
            Object confirmSlot = GroupHelpers.nextRemembered(composer, false, -1254093482);
            ComposeValues policy = ComposeValues.structuralPolicy;
            if (confirmSlot == empty) {
                // Flags and nullable holders, all created with the structural equality policy.
                // confirmDiscard and showTrash start false; dragTarget, editingId and
                // pendingDelete start null.
                confirmSlot = ComposerKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(confirmSlot);
            }
            MutableState confirmDiscard = (MutableState) confirmSlot;
            Object dragSlot = GroupHelpers.nextRemembered(composer, false, -1254091588);
            if (dragSlot == empty) {
                dragSlot = ComposerKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(dragSlot);
            }
            MutableState dragTarget = (MutableState) dragSlot;
            Object editingSlot = GroupHelpers.nextRemembered(composer, false, -1254089604);
            if (editingSlot == empty) {
                editingSlot = ComposerKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(editingSlot);
            }
            MutableState editingId = (MutableState) editingSlot;
            Object pendingDeleteSlot = GroupHelpers.nextRemembered(composer, false, -1254085278);
            if (pendingDeleteSlot == empty) {
                pendingDeleteSlot = ComposerKt.mutableStateOf(null, policy);
                composer.updateRememberedValue(pendingDeleteSlot);
            }
            MutableState pendingDelete = (MutableState) pendingDeleteSlot;
            Object showTrashSlot = GroupHelpers.nextRemembered(composer, false, -1254083114);
            if (showTrashSlot == empty) {
                showTrashSlot = ComposerKt.mutableStateOf(Boolean.FALSE, policy);
                composer.updateRememberedValue(showTrashSlot);
            }
            MutableState showTrash = (MutableState) showTrashSlot;
            Object removedSlot = GroupHelpers.nextRemembered(composer, false, -1254068133);
            if (removedSlot == empty) {
                removedSlot = new SnapshotStateList();
                composer.updateRememberedValue(removedSlot);
            }
            SnapshotStateList removedNotes = (SnapshotStateList) removedSlot;
            Object restoredSlot = GroupHelpers.nextRemembered(composer, false, -1254060100);
            if (restoredSlot == empty) {
                restoredSlot = new SnapshotStateList();
                composer.updateRememberedValue(restoredSlot);
            }
            SnapshotStateList restoredNotes = (SnapshotStateList) restoredSlot;
            Object editedSlot = GroupHelpers.nextRemembered(composer, false, -1254049989);
            if (editedSlot == empty) {
                editedSlot = new SnapshotStateList();
                composer.updateRememberedValue(editedSlot);
            }
            SnapshotStateList editedNotes = (SnapshotStateList) editedSlot;
            composer.endReplaceGroup();
            // The clipboard comes from a composition local and is handed to the dialog content.
            Clipboard clipboard = (Clipboard) composer.consume(CompositionLocals.LOCAL_CLIPBOARD);
            composer.startReplaceGroup(-1254044151);
            // SaveNotesAction is renewed when the store or the initialNotes instance changes, or
            // when onNotesRemoved (slot 8, 67108864) or onSave (slot 5, 131072) is reported
            // changed. noteOptions and onOptionSelected are not among its keys.
            boolean saveChanged = composer.changedInstance(noteTrashStore) | composer.changedInstance(initialNotes)
                    | (dirty & 0xe000000) == 67108864 | (dirty & 0x70000) == 131072;
            Object saveSlot = composer.rememberedValue();
            if (saveChanged || saveSlot == empty) {
                SaveNotesAction saveNotes = new SaveNotesAction(removedNotes, notes, restoredNotes, initialNotes,
                        onNotesRemoved, onSave, noteTrashStore, pendingTrash, editedNotes);
                composer.updateRememberedValue(saveNotes);
                saveSlot = saveNotes;
            }
            Function0 saveAction = (Function0) saveSlot;
            composer.endReplaceGroup();
            // editingId holds a Long; a null value composes no editor at all.
            Number editing = (Long) editingId.getValue();
            composer.startReplaceGroup(-1253966849);
            if (editing != null) {
                long editingKey = editing.longValue();
                // A linear search for the note whose id equals the editing key. If no note has
                // that id, candidate ends up null and no editor is composed.
                ListIterator iterator = notes.listIterator();
                Object candidate;
                do {
                    SnapshotListIterator noteIterator = (SnapshotListIterator) iterator;
                    if (!noteIterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = noteIterator.next();
                } while (((EditableNote) candidate).id != editingKey);
                EditableNote editingNote = (EditableNote) candidate;
                composer.startReplaceGroup(-1253965150);
                if (editingNote != null) {
                    String noteColor = editingNote.color();
                    String noteText = (String) editingNote.text.getValue();
                    composer.startReplaceGroup(845420241);
                    // NoteEditUpdate is rebuilt when the note object or the key changes. It
                    // receives the list and the editingId state as well as the note.
                    boolean editChanged = composer.changed(editingNote) | composer.changed(editingKey);
                    Object editSlot = composer.rememberedValue();
                    if (editChanged || editSlot == empty) {
                        editSlot = new NoteEditUpdate(editingNote, notes, editingKey, editingId);
                        composer.updateRememberedValue(editSlot);
                    }
                    Function2 onEdit = (Function2) editSlot;
                    composer.endReplaceGroup();
                    // dirty >> 9 & 0xfc00 moves noteOptions from bits 19–21 and onOptionSelected
                    // from bits 22–24 down to bits 10–15. Those are the editor's slots 3 and 4,
                    // where the two parameters sit in its argument list.
                    UiUtils.noteEditor(noteColor, noteText, onEdit, noteOptions, onOptionSelected, composer,
                            dirty >> 9 & 0xfc00);
                }
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1253942675);
            // The DismissAction depends only on saveAction and onDismiss. saveAction is compared
            // by equality through composer.changed, so a new SaveNotesAction also renews it.
            boolean dismissChanged = composer.changed(saveAction) | ((dirty & 0xe000) != 16384 ? false : dismissMatched);
            Object dismissSlot = composer.rememberedValue();
            if (dismissChanged || dismissSlot == empty) {
                dismissSlot = new DismissAction(saveAction, onDismiss, 0);
                composer.updateRememberedValue(dismissSlot);
            }
            Function0 dismissAction = (Function0) dismissSlot;
            composer.endReplaceGroup();
            // All the remembered states, the scope and the clipboard are handed to
            // NotesDialogContent. The dialog body therefore works on the same list and state
            // objects that the save action holds.
            Dialogs.dialog(dismissAction, new DialogOptions(3),
                    ComposableLambdas.composableLambda(-890124852,
                    new NotesDialogContent(colors, noteTrashStore, hostId, commandId, removedNotes, saveAction, onDismiss,
                    showTrash, nextId, notes, editingId, pendingDelete, editedNotes, pendingTrash, clipboard, scope,
                    dragTarget, confirmDiscard, restoredNotes), composer),
                    composer, 432, 0);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new NotesDialogRestart(initialNotes, hostId, commandId, noteTrashStore, onDismiss,
                    onSave, noteOptions, onOptionSelected, onNotesRemoved, changed);
        }
    }

    /**
     * Works like SectionHeader with collapsible always on: the row is always clickable with
     * onToggle and always ends with the expand or collapse icon, but it uses its own pair of
     * string resources for that icon.
     */
    public static final void CollapsibleHeader(String title, int count, boolean expanded, Function0 onToggle,
            Composer composer, int changed) {
        composer.startRestartGroup(358733634);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(count) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(expanded) ? 256 : 128;
        }
        // Four slots: 2+16+128+1024 = 1170.
        if ((((changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onToggle) ? 2048 : 1024) : dirty) & 0x493)
                == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            float endPadding = 8;
            Modifier clickable = androidx.compose.foundation.a_2.f(UiKt.clip(modifier, RoundedShapes.rounded(endPadding)),
                    false, null, onToggle, 7);
            float padding = 4;
            Modifier rowModifier = androidx.compose.foundation.layout.b_2.l(clickable, padding, padding, endPadding, 2);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48);
            int rowHash = composer.getCompoundKeyHash();
            CompositionContext rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifier.materialize(rowModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(rowPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
            ComposerKt.updateNode(rowLocals, UiNodeOps.SET_LOCALS, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                org.bouncycastle.math.ec.a_2.t(rowHash, composer, rowHash, setKeyHash);
            }
            ComposerKt.updateNode(rowMaterialized, UiNodeOps.SET_MODIFIER, composer);
            String upperTitle = title.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperTitle, "toUpperCase(...)");
            Texts.text(upperTitle + " \u00b7 " + count, null, colors.textSecondary, UiUtils.sp(11), null,
                    TextWeight.MEDIUM, null, UiUtils.spFractional(0.8), null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 12782592, 0, 130898);
            Icons.icon(expanded ? AppIcons.expandLess() : Resources.expandMoreIcon(),
                    Resources.string(expanded ? 2131689889 : 2131689890, composer),
                    androidx.compose.foundation.layout.c_2.m(modifier, 16), colors.textSecondary, composer, 384, 0);
            composer.endNode();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block takes count and changed before title, onToggle and expanded, an
            // argument order different from this method's own.
            scopeUpdate.updateBlock = new CollapsibleHeaderRestart(count, changed, title, onToggle, expanded);
        }
    }

    /**
     * A column of TitledActionCard rows, one per session, in list order. For each session it picks
     * a display name, extracts a one-line command preview, and builds open, long-click and delete
     * actions bound to that session, all inside a movable group keyed by the session id.
     */
    public static final void SessionList(ArrayList sessions, Function0 onPress, Function1 onOpen,
            Function1 onLongClick, Function1 onDelete, Composer composer, int changed) {
        composer.startRestartGroup(818394435);
        int dirtyBase;
        if ((changed & 6) == 0) {
            dirtyBase = (composer.changedInstance(sessions) ? 4 : 2) | changed;
        } else {
            dirtyBase = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyBase |= composer.changedInstance(onPress) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirtyBase |= composer.changedInstance(onOpen) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirtyBase |= composer.changedInstance(onLongClick) ? 2048 : 1024;
        }
        int dirty = (changed & 0x6000) == 0 ? dirtyBase | (composer.changedInstance(onDelete) ? 16384 : 8192)
                : dirtyBase;
        // Five slots: 2+16+128+1024+8192 = 9362.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier listModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.c_2.e(
                    EmptyModifier.INSTANCE, 1.0F), 0.0F, 2, 0.0F, 0.0F, 13);
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.spacedBy(4), Alignments.start,
                    composer, 6);
            int columnHash = composer.getCompoundKeyHash();
            CompositionContext columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifier.materialize(listModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(columnPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
            ComposerKt.updateNode(columnLocals, UiNodeOps.SET_LOCALS, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnHash)) {
                org.bouncycastle.math.ec.a_2.t(columnHash, composer, columnHash, setKeyHash);
            }
            ComposerKt.updateNode(columnMaterialized, UiNodeOps.SET_MODIFIER, composer);
            composer.startReplaceGroup(-318657924);
            int index = 0;
            // number is the 1-based position, so the third session gets 3 in its fallback name.
            for (Object element : sessions) {
                int number = index + 1;
                if (index < 0) {
                    Overflows.throwIndexOverflow();
                    throw null;
                }
                Session session = (Session) element;
                composer.startReplaceGroup(-318649904);
                String name = session.name;
                // A blank name is replaced with a string resource formatted with number.
                if (TextUtils.isBlank(name)) {
                    name = Resources.formattedString(2131690061, new Object[]{number}, composer);
                }
                composer.endReplaceGroup();
                String command = session.command;
                // Takes the first line of the command. A null from an empty sequence becomes "",
                // so the blank test below applies to it.
                String firstLine = (String) SequenceUtils.firstOrNull(TextUtils.lines(command));
                if (firstLine == null) {
                    firstLine = "";
                }
                // Hide the command preview when it is blank or a vault reference
                if (!TextUtils.isBlank(firstLine)) {
                    // The vault test runs on the full command, not on the first line. A command
                    // recognised as a vault reference therefore hides its preview even when its
                    // first line looks ordinary.
                    VaultRefs vaultRefs = VaultRefs.INSTANCE;
                    if (VaultRefs.isVaultReference(command)) {
                        firstLine = null;
                    }
                } else {
                    firstLine = null;
                }
                // The movable group keyed on session.id lets the remembered actions and the card's
                // own state follow a session when the list is reordered, instead of staying tied
                // to a position.
                composer.startMovableGroup(66614457, session.id);
                composer.startReplaceGroup(66621016);
                // onOpen is slot 2 (256 when changed). name is also a key because BoundAction
                // receives it along with the session.
                boolean openChanged = (dirty & 0x380) == 256 | composer.changedInstance(session) | composer.changed(name);
                Object openSlot = composer.rememberedValue();
                ComposeValues empty = Composer.Companion.getEmpty();
                if (openChanged || openSlot == empty) {
                    openSlot = new BoundAction(onOpen, session, name, 3);
                    composer.updateRememberedValue(openSlot);
                }
                Function0 openAction = (Function0) openSlot;
                composer.endReplaceGroup();
                composer.startReplaceGroup(66623391);
                // onLongClick is slot 3 and onDelete slot 4; InvokeWith variants 1 and 2 bind each
                // of them to this session.
                boolean longClickChanged = (dirty & 0x1c00) == 2048 | composer.changedInstance(session);
                Object longClickSlot = composer.rememberedValue();
                if (longClickChanged || longClickSlot == empty) {
                    longClickSlot = new InvokeWith(onLongClick, session, 1);
                    composer.updateRememberedValue(longClickSlot);
                }
                Function0 longClickAction = (Function0) longClickSlot;
                composer.endReplaceGroup();
                composer.startReplaceGroup(66625057);
                boolean deleteChanged = (0xe000 & dirty) == 16384 | composer.changedInstance(session);
                Object deleteSlot = composer.rememberedValue();
                if (deleteChanged || deleteSlot == empty) {
                    deleteSlot = new InvokeWith(onDelete, session, 2);
                    composer.updateRememberedValue(deleteSlot);
                }
                Function0 deleteAction = (Function0) deleteSlot;
                composer.endReplaceGroup();
                // dirty << 3 & 0x380 lifts onPress from slot 1 (bits 4–6) to slot 2 (bits 7–9),
                // where TitledActionCard takes onPress. Title and subtitle are computed here, so
                // their slots stay 0.
                TitledActionCard(name, firstLine, onPress, openAction, longClickAction, deleteAction, composer,
                        dirty << 3 & 0x380);
                composer.endReplaceGroup();
                index = number;
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new SessionListRestart(sessions, onPress, onOpen, onLongClick, onDelete, changed);
        }
    }

    /**
     * Online: an outer circle built with 14 and filled transparent, holding a centered circle
     * built with 8 in colors.statusDot. Offline: a single circle built with 8, filled with
     * colors.statusIdle, with no child.
     */
    public static final void StatusDot(boolean online, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-937061565);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(online) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Two slots: 2+16 = 18.
        if ((((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty) & 0x13) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(AppColorsKt.LocalAppColors);
            Modifier sized = androidx.compose.foundation.layout.c_2.m(modifier, online ? (float) 14 : 8);
            long dotColor = online ? Color.TRANSPARENT : colors.statusIdle;
            RoundedShape circle = RoundedShapes.CIRCLE;
            Modifier dotModifier = androidx.compose.foundation.a_2.b(sized, dotColor, circle);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.center, false);
            int boxHash = composer.getCompoundKeyHash();
            CompositionContext boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifier.materialize(dotModifier, composer);
            UiNode.Companion.getClass();
            NodeFactory constructor = UiNodeOps.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.updateNode(boxPolicy, UiNodeOps.SET_MEASURE_POLICY, composer);
            ComposerKt.updateNode(boxLocals, UiNodeOps.SET_LOCALS, composer);
            NodeSetter setKeyHash = UiNodeOps.SET_KEY_HASH;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxHash)) {
                org.bouncycastle.math.ec.a_2.t(boxHash, composer, boxHash, setKeyHash);
            }
            ComposerKt.updateNode(boxMaterialized, UiNodeOps.SET_MODIFIER, composer);
            composer.startReplaceGroup(-1983131376);
            if (online) {
                BoxKt.box(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.m(EmptyModifier.INSTANCE,
                        8), colors.statusDot, circle), composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new StatusDotRestart(online, modifier, changed);
        }
    }

    /**
     * Returns a primitive's text, or null for a JsonNull or an empty string. For example, "" gives
     * null and "abc" gives "abc"; a string of spaces is returned unchanged.
     */
    public static final String contentOrNull(JsonPrimitive primitive) {
        Intrinsics.checkNotNullParameter(primitive, "<this>");
        boolean isNull = primitive instanceof JsonNull;
        String result = null;
        if (!isNull) {
            String content = primitive.getContent();
            if (content.length() > 0) {
                result = content;
            }
        }
        return result;
    }

    /**
     * True when no current host id is given or it differs from host.id; only matching ids give
     * false.
     */
    public static final boolean isDifferentHost(CloudHost host, String currentHostId) {
        Intrinsics.checkNotNullParameter(host, "host");
        return currentHostId == null || !Intrinsics.areEqual(host.id, currentHostId);
    }

    /**
     * Builds SSH credentials for an item, or returns null when no usable auth exists. Agent hosts
     * use the given AgentKey's private key and, with a positive proxyPort, a SocksProxy. Other
     * hosts read private_key, password and passphrase from the auth JSON, prefer the key, and
     * decrypt any vault reference with a SecretContext naming the host id and the field. A failed
     * key or password decryption returns null, while a failed passphrase decryption only drops the
     * passphrase.
     */
    public static final SshCredentials buildCredentials(HostListItem item, Vault vault, Integer proxyPort,
            AgentKey agentKey) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(vault, "vault");
        CloudHost host = item.host;
        boolean agentHost = UiUtils.isAgentHost(host);
        SocksProxy proxy = null;
        AuthMethod auth;
        // Agent hosts never read the stored auth JSON. Without an agentKey there is nothing to
        // authenticate with, so the result is null.
        if (agentHost) {
            if (agentKey == null) {
                return null;
            }
            String privateKey = agentKey.privateKey;
            auth = new KeyAuth(privateKey, null);
        } else {
            // A non-agent host without an auth object yields null.
            JsonObject secrets = host.auth;
            if (secrets == null) {
                return null;
            }
            // Only primitive values are read: an object or array under a field counts as absent,
            // and contentOrNull also turns an empty string into null.
            Object privateKeyElement = secrets.get("private_key");
            JsonPrimitive privateKeyPrimitive;
            if (privateKeyElement instanceof JsonPrimitive) {
                privateKeyPrimitive = (JsonPrimitive) privateKeyElement;
            } else {
                privateKeyPrimitive = null;
            }
            String privateKey;
            if (privateKeyPrimitive != null) {
                privateKey = contentOrNull(privateKeyPrimitive);
            } else {
                privateKey = null;
            }
            Object passwordElement = secrets.get("password");
            JsonPrimitive passwordPrimitive;
            if (passwordElement instanceof JsonPrimitive) {
                passwordPrimitive = (JsonPrimitive) passwordElement;
            } else {
                passwordPrimitive = null;
            }
            String password;
            if (passwordPrimitive != null) {
                password = contentOrNull(passwordPrimitive);
            } else {
                password = null;
            }
            Object passphraseElement = secrets.get("passphrase");
            JsonPrimitive passphrasePrimitive;
            if (passphraseElement instanceof JsonPrimitive) {
                passphrasePrimitive = (JsonPrimitive) passphraseElement;
            } else {
                passphrasePrimitive = null;
            }
            String passphrase;
            if (passphrasePrimitive != null) {
                passphrase = contentOrNull(passphrasePrimitive);
            } else {
                passphrase = null;
            }
            String hostId = host.id;
            // A private key wins over a password. With both stored, the password is read but not
            // used.
            if (privateKey != null) {
                VaultRefs vaultRefs = VaultRefs.INSTANCE;
                if (VaultRefs.isVaultReference(privateKey)) {
                    VaultSecret.Companion.getClass();
                    byte[] decrypted = vault.decrypt(privateKey, SecretContext.forField(hostId, "private_key"));
                    // A null decryption result aborts the whole build; success is decoded as UTF-8
                    // and replaces the reference.
                    if (decrypted == null) {
                        return null;
                    }
                    Charset utf8 = CharsetConstants.UTF8;
                    privateKey = new String(decrypted, utf8);
                }
                // The passphrase is optional. An absent one stays null, a vault reference that
                // fails to decrypt becomes null, and a plain value is used as is.
                if (passphrase != null) {
                    if (VaultRefs.isVaultReference(passphrase)) {
                        VaultSecret.Companion.getClass();
                        byte[] decrypted = vault.decrypt(passphrase, SecretContext.forField(hostId, "passphrase"));
                        if (decrypted != null) {
                            Charset utf8 = CharsetConstants.UTF8;
                            passphrase = new String(decrypted, utf8);
                        } else {
                            passphrase = null;
                        }
                    }
                } else {
                    passphrase = null;
                }
                auth = new KeyAuth(privateKey, passphrase);
            } else {
                // With neither a key nor a password the result is null. A vault password that
                // fails to decrypt also gives null, rather than falling back to the raw reference.
                if (password == null) {
                    return null;
                }
                VaultRefs vaultRefs = VaultRefs.INSTANCE;
                if (VaultRefs.isVaultReference(password)) {
                    VaultSecret.Companion.getClass();
                    byte[] decrypted = vault.decrypt(password, SecretContext.forField(hostId, "password"));
                    if (decrypted == null) {
                        return null;
                    }
                    Charset utf8 = CharsetConstants.UTF8;
                    password = new String(decrypted, utf8);
                }
                auth = new PasswordAuth(password);
            }
        }
        // The proxy applies only to agent hosts with a port above 0. For example, proxyPort 1080
        // gives a SocksProxy on 1080, while null or 0 leaves proxy null.
        if (UiUtils.isAgentHost(host) && proxyPort != null && proxyPort.intValue() > 0) {
            int port = proxyPort;
            proxy = new SocksProxy(port);
        }
        String username = item.username;
        String hostname = host.hostname;
        int port = host.port;
        // The hostname and port come from the CloudHost and the username from the list item, which
        // toListItem filled from the auth JSON.
        return new SshCredentials(hostname, port, username, auth, proxy, 32);
    }

    /**
     * Turns a host into a list item. It reads username, private_key, password and passphrase from
     * the host's auth JSON, derives vault and plain flags and a label, and attaches the HostStatus
     * sessions and the online flag.
     */
    public static final HostListItem toListItem(CloudHost host, boolean online) {
        Intrinsics.checkNotNullParameter(host, "<this>");
        String passphrase = null;
        JsonObject secrets = host.auth;
        JsonElement usernameElement;
        if (secrets != null) {
            usernameElement = (JsonElement) secrets.get("username");
        } else {
            usernameElement = null;
        }
        JsonPrimitive usernamePrimitive;
        if (usernameElement instanceof JsonPrimitive) {
            usernamePrimitive = (JsonPrimitive) usernameElement;
        } else {
            usernamePrimitive = null;
        }
        String usernameValue;
        if (usernamePrimitive != null) {
            usernameValue = contentOrNull(usernamePrimitive);
        } else {
            usernameValue = null;
        }
        // A missing, non-primitive or empty username becomes "", which RecentStrip and RecentCard
        // then treat as blank.
        String username = usernameValue == null ? "" : usernameValue;
        JsonElement privateKeyElement;
        if (secrets != null) {
            privateKeyElement = (JsonElement) secrets.get("private_key");
        } else {
            privateKeyElement = null;
        }
        JsonPrimitive privateKeyPrimitive;
        if (privateKeyElement instanceof JsonPrimitive) {
            privateKeyPrimitive = (JsonPrimitive) privateKeyElement;
        } else {
            privateKeyPrimitive = null;
        }
        String privateKey;
        if (privateKeyPrimitive != null) {
            privateKey = contentOrNull(privateKeyPrimitive);
        } else {
            privateKey = null;
        }
        JsonElement passwordElement;
        if (secrets != null) {
            passwordElement = (JsonElement) secrets.get("password");
        } else {
            passwordElement = null;
        }
        JsonPrimitive passwordPrimitive;
        if (passwordElement instanceof JsonPrimitive) {
            passwordPrimitive = (JsonPrimitive) passwordElement;
        } else {
            passwordPrimitive = null;
        }
        String password;
        if (passwordPrimitive != null) {
            password = contentOrNull(passwordPrimitive);
        } else {
            password = null;
        }
        JsonElement passphraseElement;
        if (secrets != null) {
            passphraseElement = (JsonElement) secrets.get("passphrase");
        } else {
            passphraseElement = null;
        }
        JsonPrimitive passphrasePrimitive;
        if (passphraseElement instanceof JsonPrimitive) {
            passphrasePrimitive = (JsonPrimitive) passphraseElement;
        } else {
            passphrasePrimitive = null;
        }
        if (passphrasePrimitive != null) {
            passphrase = contentOrNull(passphrasePrimitive);
        }
        VaultRefs vaultRefs = VaultRefs.INSTANCE;
        // vaultAuth is set when any of the three fields is a vault reference, and plainAuth when
        // any present field is not. Both can be true: a plain private key with a vault password
        // sets both.
        boolean vaultAuth = VaultRefs.isVaultReference(privateKey) || VaultRefs.isVaultReference(password)
                || VaultRefs.isVaultReference(passphrase);
        boolean plainAuth = privateKey != null && !VaultRefs.isVaultReference(privateKey)
                || password != null && !VaultRefs.isVaultReference(password)
                || passphrase != null && !VaultRefs.isVaultReference(passphrase);
        // Label priority is vault key, key, vault password, password, then "no auth", and the
        // passphrase never affects the label. For example, a plain private key with a vault
        // password reads "key", and a host that stores only a passphrase reads "no auth".
        String authLabel = privateKey != null && VaultRefs.isVaultReference(privateKey) ? "vault key"
                : privateKey != null ? "key"
                : password != null && VaultRefs.isVaultReference(password) ? "vault password"
                : password != null ? "password" : "no auth";
        // Agent hosts go through the same path as any other host here, so their label and flags
        // still come from the auth JSON.
        return new HostListItem(host, username, authLabel, vaultAuth, plainAuth, HostStatus.sessionsFor(host), online);
    }
}
