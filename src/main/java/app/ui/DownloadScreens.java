/*
 * Draws the transfer list screen with Compose. downloadsScreen collects the task list from a
 * TransferTracker and the sessions from a TerminalSessionManager, and splits the tasks into an
 * active-or-paused list and a done-or-failed list. It then shows either emptyState or a lazy
 * column fed with those lists, with actionHeader above and an alert dialog that a remembered
 * boolean controls. progressDownloadRow and downloadRow each draw one task card from actionButton
 * controls and statusIcon, and findSessionById looks up an SFTP session by epoch. Every composable
 * follows one protocol: open a restart group, fold per-parameter change bits into a flags word,
 * skip when nothing changed, emit nodes in matched start/end pairs, then register a restart block.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.context.HostUtils;
import app.downloads.ActiveState;
import app.downloads.DoneState;
import app.downloads.DownloadRunner;
import app.downloads.DownloadStatus;
import app.downloads.DownloadTask;
import app.downloads.FailedState;
import app.downloads.PausedState;
import app.downloads.TransferDirection;
import app.downloads.TransferTracker;
import app.errors.NoWhenBranchMatchedException;
import androidx.compose.ui.Alignment.Companion;
import app.flow.ComposeLayouts;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import app.fonts.FontFamilies;
import app.fonts.FontWeights;
import app.forms.AppUtilsKt;
import app.geometry.Shape;
import app.graphics.ColorPalette;
import app.graphics.ColorSpecs;
import app.graphics.PainterBrush;
import app.icons.Icons;
import app.lambdas.ComposableLambdas;
import kotlin.jvm.internal.Intrinsics;
import app.layout.Arrangement2;
import app.layout.BoxLayout;
import app.layout.BoxLayout2;
import app.layout.BoxScope;
import app.layout.ColumnLayout;
import app.layout.ColumnLayoutHelper;
import app.layout.PaddingValues;
import app.layout.RowLayoutPlaceholder;
import app.layout.SpacedArrangement;
import app.layout.Spacers;
import ui.widgets.ClickableButton;
import ui.widgets.Divider;
import app.material.IconComposable;
import androidx.compose.material3.TextKt;
import app.measure.MeasurePolicy;
import app.node.ComposeNode;
import app.node.ComposeNodeFactories;
import app.node.ComposeNodeFactory;
import app.node.NodeSetter;
import app.paths.PathBuilder;
import app.ranges.Ranges;
import app.res.StringResources;
import app.runtime.Composer;
import app.runtime.ComposerConstants;
import app.runtime.ComposerKt;
import app.runtime.CompositionContext;
import app.runtime.EmptyMarker;
import app.runtime.IntStateRef;
import androidx.compose.runtime.MutableState;
import app.runtime.ScopeUpdate;
import app.shapes.RoundedShape;
import app.shapes.RoundedShapes;
import app.strings.StringUtils;
import app.support.CloseableKt;
import app.support.ProcessStateHolder;
import app.support.UiHelpers;
import app.support.WidgetUiHelpers;
import app.terminal.ui.ActionLambda;
import app.terminal.util.TerminalUtils;
import app.terminal2.Session2;
import app.terminal2.SftpSession;
import app.terminal2.TerminalSessionManager;
import app.text.StringConcat;
import app.theme.AppColors;
import app.theme.LocalAppColors;
import app.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.VectorDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tmux.IntUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class DownloadScreens {

    /**
     * Single static formatter for each row's update time; Locale.US keeps the output of this
     * pattern the same whatever the device locale is.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    /**
     * Icon button whose content is a LabelledContent built from icon, description and tint. i2
     * holds the caller's change flags, three bits per parameter: icon uses values 2/4,
     * contentDescription 16/32, tint 128/256, onClick 1024/2048 and enabled 8192/16384. In i3, the
     * defaults mask, the value 16 means the caller left enabled unset.
     */
    public static final void actionButton(ImageVector icon, String contentDescription, long tint,
            Function0 onClick, boolean enabled, Composer composer, int i2, int i3) {
        int iHashCode;
        composer.startRestartGroup(1158011244);
        // With no caller flag for icon, compare it against the stored slot: 4 marks it changed, 2
        // unchanged. The same pattern repeats for each later parameter in its own slot.
        if ((i2 & 6) == 0) {
            iHashCode = (composer.changed(icon) ? 4 : 2) | i2;
        } else {
            iHashCode = i2;
        }
        if ((i2 & 48) == 0) {
            iHashCode |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            iHashCode |= composer.changed(tint) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            iHashCode |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        // When enabled is defaulted it is not compared at all. 24576 sets both bits of its slot,
        // so the skip test below sees the "unchanged" bit 8192 as set.
        if ((i3 & 16) != 0) {
            iHashCode |= 24576;
        } else if ((i2 & 24576) == 0) {
            iHashCode |= composer.changed(enabled) ? 16384 : 8192;
        }
        // 9363 selects bit 0 plus the "unchanged" bit of each of the five slots. The body is
        // skipped only when all five read unchanged, bit 0 is clear and the composer allows
        // skipping. Example: a changed tint contributes 256 instead of 128, so the masked value is
        // 9234 rather than 9362 and the button is redrawn.
        if ((iHashCode & 9363) != 9362 || !composer.getSkipping()) {
            // "enabled" defaults to true when bit 16 of the defaults mask is set
            if ((i3 & 16) != 0) {
                enabled = true;
            }
            // Flags are moved into iconButton's slots. (iHashCode >> 9) & 14 shifts onClick's
            // 1024/2048 down to 2/4 for its first parameter. (iHashCode >> 6) & 896 shifts
            // enabled's 8192/16384 to 128/256, the third slot. 196656 adds fixed flags for the
            // modifier and the content lambda.
            ClickableButton.iconButton(onClick, androidx.compose.foundation.layout.c_2.m(Modifier.Companion, 36), enabled, null, null, ComposableLambdas.composableLambda(-1122537553, new LabelledContent(icon, contentDescription, tint), composer), composer, ((iHashCode >> 9) & 14) | 196656 | ((iHashCode >> 6) & 896), 24);
        } else {
            // Nothing changed, so the composer keeps the content this group emitted last time.
            composer.skipToGroupEnd();
        }
        // The restart block captures the same arguments and flags, so the composer can rerun only
        // this function when state it read changes. A null result means no state was read and no
        // restart is needed.
        ScopeUpdate scopeUpdateT = composer.endRestartGroup();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new ActionInvoker(icon, contentDescription, tint, onClick, enabled, i2, i3);
        }
    }

    /**
     * Top bar: a column holding a row with a back button, the title and a clear button, followed
     * by a box painted in colors.border. Flag slots: onBack 2/4, hasItems 16/32, onClear 128/256.
     * 147 is the skip mask for these three slots plus bit 0.
     */
    public static final void actionHeader(final Function0 onBack, final boolean hasItems, final Function0 onClear, Composer composer, final int i2) {
        int i3;
        composer.startRestartGroup(-207988882);
        if ((i2 & 6) == 0) {
            i3 = (composer.changedInstance(onBack) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(hasItems) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i3 |= composer.changedInstance(onClear) ? 256 : 128;
        }
        if ((i3 & 147) != 146 || !composer.getSkipping()) {
            // Theme colours are read from a composition local, so a theme change recomposes this
            // header.
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            Modifier modifierCompanion = Modifier.Companion;
            ColumnLayout columnA = ColumnLayoutHelper.columnMeasurePolicy(Arrangement2.top, Companion.start, composer, 0);
            int iP = composer.getCompoundKeyHash();
            CompositionContext compositionContextM = composer.getCurrentCompositionLocalMap();
            Modifier modifierD = ComposeLayouts.materializeModifier(modifierCompanion, composer);
            ComposeNodeFactories.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
            // Node protocol used throughout the file: startReusableNode, then createNode on first
            // insertion or useNode to reuse the existing node, then apply the measure policy,
            // local map, compound key hash and modifier. Each start must be closed by endNode
            // after its children, or the node tree and the slot table go out of step.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter nodeSetter = ComposeNode.setMeasurePolicy;
            ComposerKt.applyNode(columnA, nodeSetter, composer);
            NodeSetter nodeSetter2 = ComposeNode.setLocalMap;
            ComposerKt.applyNode(compositionContextM, nodeSetter2, composer);
            NodeSetter nodeSetter3 = ComposeNode.setCompositeKeyHash;
            // The key hash is written only on insertion or when the remembered value differs,
            // which avoids a redundant update on every recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP)) {
                org.bouncycastle.math.ec.a_2.t(iP, composer, iP, nodeSetter3);
            }
            NodeSetter nodeSetter4 = ComposeNode.setModifier;
            ComposerKt.applyNode(modifierD, nodeSetter4, composer);
            Modifier modifierG = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 56);
            long j2 = colors.background;
            Shape shape = ColorSpecs.rectangleShape;
            Modifier modifierK = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.b(modifierG, j2, shape), 4, 0.0f, 2);
            // Row children start at the leading edge and are centred vertically; the bar's own
            // background is colors.background in a rectangle shape.
            RowLayoutPlaceholder rowLayoutPlaceholderB = BoxLayout.rowMeasurePolicy(Arrangement2.start, Companion.centerVertically, composer, 48);
            int iP2 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierD2 = ComposeLayouts.materializeModifier(modifierK, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.applyNode(rowLayoutPlaceholderB, nodeSetter, composer);
            ComposerKt.applyNode(compositionContextM2, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP2)) {
                org.bouncycastle.math.ec.a_2.t(iP2, composer, iP2, nodeSetter3);
            }
            ComposerKt.applyNode(modifierD2, nodeSetter4, composer);
            // BoxScope.INSTANCE supplies weight, used for the title so it takes the space between
            // the two buttons.
            BoxScope boxScope = BoxScope.INSTANCE;
            // Back button: i3 & 14 passes onBack's change bits straight into iconButton's first
            // slot, because both use values 2/4.
            ClickableButton.iconButton(onBack, null, false, null, null, ComposableLambdas.composableLambda(-1410373659, new ActionHeaderContent(colors, 0), composer), composer, (i3 & 14) | 196608, 30);
            String strU = StringResources.stringResource(2131689586, composer);
            // weight with fill true gives the title all the remaining width, which pushes the
            // clear button to the trailing edge.
            Modifier modifierA = boxScope.weight(androidx.compose.foundation.layout.b_2.m(modifierCompanion, 4, 0.0f, 0.0f, 0.0f, 14), true);
            TextKt.text(strU, modifierA, colors.textPrimary, AppUtilsKt.toPackedInt(16), null, FontWeights.headingWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024);
            // Clear button: (i3 >> 6) & 14 moves onClear from 128/256 to 2/4, and (i3 << 3) & 896
            // moves hasItems from 16/32 to 128/256 for the enabled slot. The button is enabled,
            // and its icon content gets hasItems, only while there is something to clear.
            ClickableButton.iconButton(onClear, null, hasItems, null, null, ComposableLambdas.composableLambda(1021951516, new ActionHeaderToggle(hasItems, colors, 0), composer), composer, ((i3 >> 6) & 14) | 196608 | ((i3 << 3) & 896), 26);
            // Closes the row, so the next box becomes the column's second child, drawn in
            // colors.border beneath the bar.
            composer.endNode();
            BoxLayout2.box(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 1), colors.border, shape), composer, 0);
            // Closes the outer column opened at the start of the header.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateT = composer.endRestartGroup();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new ActionLambda(onBack, hasItems, onClear, i2);
        }
    }

    /**
     * Card for a task in any of the four states: a status icon, a weighted text column with the
     * name, the host and path, a status line and an optional error line, then an optional resume
     * button and a delete button. Flag slots: task 2/4, canResume 16/32, onStop 128/256, onResume
     * 1024/2048, onDelete 8192/16384.
     */
    public static final void downloadRow(final DownloadTask task, final boolean canResume, final Function0 onStop, final Function0 onResume, final Function0 onDelete, Composer composer, final int i2) {
        int i3;
        composer.startRestartGroup(-1480019599);
        if ((i2 & 6) == 0) {
            // Bit 8 of the caller's flags picks changed or changedInstance to compare task; either
            // way 4 means changed and 2 means unchanged.
            i3 = (((i2 & 8) == 0 ? composer.changed(task) : composer.changedInstance(task)) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(canResume) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i3 |= composer.changedInstance(onStop) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i3 |= composer.changedInstance(onResume) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            i3 |= composer.changedInstance(onDelete) ? 16384 : 8192;
        }
        if ((i3 & 9363) != 9362 || !composer.getSkipping()) {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            DownloadStatus downloadStatus = task.state;
            // z2 drives the failed look: the error icon, danger tint on the icon and status line,
            // and the extra message line.
            boolean z2 = downloadStatus instanceof FailedState;
            FailedState failedState = z2 ? (FailedState) downloadStatus : null;
            // The message is null for every other state, so the error line below can only appear
            // for failed tasks.
            String errorMessage = failedState != null ? failedState.message : null;
            Modifier modifierCompanion = Modifier.Companion;
            Modifier modifierE = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
            RoundedShape shapeA = RoundedShapes.rounded(10);
            // The card is clipped to a radius-10 rounded shape before the surface colour is
            // applied, and bordered with colors.border in a matching radius-10 shape, so fill and
            // border share the same corners.
            Modifier modifierB = androidx.compose.foundation.a_2.b(TerminalUtils.clip(modifierE, shapeA), colors.surface, ColorSpecs.rectangleShape);
            Modifier modifierC = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.h(TerminalUtils.border(modifierB, 1, colors.border, RoundedShapes.rounded(10)), onDelete, onStop), 12, 12);
            // Row children are spaced 12 apart and centred vertically; 54 is the fixed flag word
            // passed with these constants.
            RowLayoutPlaceholder rowLayoutPlaceholderB = BoxLayout.rowMeasurePolicy(Arrangement2.spacedBy(12), Companion.centerVertically, composer, 54);
            int iP = composer.getCompoundKeyHash();
            CompositionContext compositionContextM = composer.getCurrentCompositionLocalMap();
            Modifier modifierD = ComposeLayouts.materializeModifier(modifierC, composer);
            ComposeNodeFactories.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter nodeSetter = ComposeNode.setMeasurePolicy;
            ComposerKt.applyNode(rowLayoutPlaceholderB, nodeSetter, composer);
            NodeSetter nodeSetter2 = ComposeNode.setLocalMap;
            ComposerKt.applyNode(compositionContextM, nodeSetter2, composer);
            NodeSetter nodeSetter3 = ComposeNode.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP)) {
                org.bouncycastle.math.ec.a_2.t(iP, composer, iP, nodeSetter3);
            }
            NodeSetter nodeSetter4 = ComposeNode.setModifier;
            ComposerKt.applyNode(modifierD, nodeSetter4, composer);
            BoxScope boxScope = BoxScope.INSTANCE;
            ImageVector imageVectorStatusIcon;
            // Failed tasks show an error outline icon. It is built from path commands on first use
            // and stored in Icons.errorIcon, so later rows and recompositions reuse the same
            // ImageVector.
            if (z2) {
                imageVectorStatusIcon = Icons.errorIcon;
                if (imageVectorStatusIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.ErrorOutline", false);
                    int fillType = VectorDefaults.defaultFillType;
                    PainterBrush painterBrush = new PainterBrush(ColorPalette.black);
                    PathBuilder pathBuilder = new PathBuilder((byte) 0, 10);
                    pathBuilder.moveTo(11.0f, 15.0f);
                    pathBuilder.horizontalLineToRelative(2.0f); pathBuilder.verticalLineToRelative(2.0f); pathBuilder.horizontalLineToRelative(-2.0f); pathBuilder.verticalLineToRelative(-2.0f); pathBuilder.close();
                    pathBuilder.moveTo(11.0f, 7.0f); pathBuilder.horizontalLineToRelative(2.0f); pathBuilder.verticalLineToRelative(6.0f); pathBuilder.horizontalLineToRelative(-2.0f); pathBuilder.lineTo(11.0f, 7.0f); pathBuilder.close();
                    pathBuilder.moveTo(11.99f, 2.0f); pathBuilder.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f); pathBuilder.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f);
                    pathBuilder.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f); pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f); pathBuilder.close();
                    pathBuilder.moveTo(12.0f, 20.0f); pathBuilder.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f); pathBuilder.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f);
                    pathBuilder.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f); pathBuilder.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f); pathBuilder.close();
                    ImageVectorBuilder.addPath(builder, (ArrayList) pathBuilder.nodes, painterBrush);
                    imageVectorStatusIcon = builder.build();
                    Icons.errorIcon = imageVectorStatusIcon;
                }
            } else {
                // Non-failed states use the icon for the transfer direction.
                imageVectorStatusIcon = statusIcon(task.direction);
            }
            long accent = colors.accent;
            long danger = colors.danger;
            // The icon tint is danger for failures and accent otherwise.
            IconComposable.icon(imageVectorStatusIcon, null, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 22), z2 ? danger : accent, composer, 432, 0);
            // The weighted column fills the width left between the icon and the buttons, so long
            // names wrap or clip instead of pushing the buttons off the card.
            Modifier modifierA = boxScope.weight(modifierCompanion, true);
            ColumnLayout columnA2 = ColumnLayoutHelper.columnMeasurePolicy(Arrangement2.top, Companion.start, composer, 0);
            int iP2 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierD2 = ComposeLayouts.materializeModifier(modifierA, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.applyNode(columnA2, nodeSetter, composer);
            ComposerKt.applyNode(compositionContextM2, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP2)) {
                org.bouncycastle.math.ec.a_2.t(iP2, composer, iP2, nodeSetter3);
            }
            ComposerKt.applyNode(modifierD2, nodeSetter4, composer);
            TextKt.text(task.fileName, null, colors.textPrimary, AppUtilsKt.toPackedInt(14), null, FontWeights.titleWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786);
            // The host label and remote path are joined with a middle dot and shown in monospace,
            // e.g. "<host> · <path>".
            TextKt.text(task.hostLabel + " \u00b7 " + task.remotePath, null, colors.textSecondary, AppUtilsKt.toPackedInt(11), null, null, FontFamilies.monospace, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3072, 3120, 120754);
            // The status line starts as the formatted updatedAt time.
            String strFormat = dateFormat.format(new Date(task.updatedAt));
            long bytesTransferred = task.bytesTransferred;
            // Done, paused and active tasks prefix the transferred size, giving "<size> · <time>";
            // failed tasks keep only the time. Any other DownloadStatus subtype throws
            // NoWhenBranchMatchedException, so a new state needs its own branch here.
            if (downloadStatus instanceof DoneState) {
                strFormat = StringConcat.join(HostUtils.formatBytes(bytesTransferred), " \u00b7 ", strFormat);
            } else if (downloadStatus instanceof FailedState) {
                Intrinsics.checkNotNull(strFormat);
            } else if (downloadStatus instanceof PausedState) {
                strFormat = StringConcat.join(HostUtils.formatBytes(bytesTransferred), " \u00b7 ", strFormat);
            } else {
                if (!(downloadStatus instanceof ActiveState)) {
                    throw new NoWhenBranchMatchedException();
                }
                strFormat = StringConcat.join(HostUtils.formatBytes(bytesTransferred), " \u00b7 ", strFormat);
            }
            long textSecondary = colors.textSecondary;
            // The status line turns danger-coloured for failed tasks and uses the secondary colour
            // otherwise.
            TextKt.text(strFormat, null, z2 ? danger : textSecondary, AppUtilsKt.toPackedInt(11), null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 3072, 3120, 120818);
            // The replace group wraps the conditional error text so that its presence or absence
            // does not shift the slots of the buttons that follow.
            composer.startReplaceGroup(38584225);
            // Shown only when the task failed and its message is non-null and not blank; a blank
            // message draws nothing.
            if (z2 && errorMessage != null && !StringUtils.isBlank(errorMessage)) {
                TextKt.text(errorMessage, null, colors.danger, AppUtilsKt.toPackedInt(11), null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, null, composer, 3072, 3120, 120818);
            }
            composer.endReplaceGroup();
            composer.endNode();
            // The resume button exists only when onResume is non-null; passing null hides it
            // without disturbing the delete button's slots.
            composer.startReplaceGroup(855894255);
            if (onResume != null) {
                // Tint falls back to textSecondary when resuming is not possible. (i3 & 7168)
                // keeps onResume's 1024/2048 in actionButton's onClick slot, and (i3 << 9) & 57344
                // moves canResume from 16/32 to 8192/16384, the enabled slot.
                actionButton(UiHelpers.resumeIcon(), StringResources.stringResource(2131689575, composer), !canResume ? textSecondary : accent, onResume, canResume, composer, (i3 & 7168) | ((i3 << 9) & 57344), 0);
            }
            composer.endReplaceGroup();
            // Delete button: (i3 >> 3) & 7168 moves onDelete from 8192/16384 to 1024/2048. The
            // defaults mask 16 makes actionButton replace the false argument with true, so delete
            // stays enabled.
            actionButton(IntUtils.deleteIcon(), StringResources.stringResource(2131689573, composer), colors.danger, onDelete, false, composer, (i3 >> 3) & 7168, 16);
            // Closes the card row.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateT = composer.endRestartGroup();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new ScreenContentAction(task, canResume, onStop, onResume, onDelete, i2, 1);
        }
    }

    /**
     * Entry composable for the screen. Flag slots: repository 2/4, runner 16/32, session manager
     * 128/256, onBack 1024/2048, modifier 8192/16384. The first four arguments are null-checked
     * and a null one throws before any composition work; modifier is not checked.
     */
    public static final void downloadsScreen(TransferTracker repository, DownloadRunner runner, TerminalSessionManager terminalSessionManager, final Function0 onBack, Modifier modifier, Composer composer, final int i2) {
        int iHashCode;
        Intrinsics.checkNotNullParameter(repository, "downloadsRepository");
        Intrinsics.checkNotNullParameter(runner, "downloadsRunner");
        Intrinsics.checkNotNullParameter(terminalSessionManager, "sessionsRepository");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        composer.startRestartGroup(-2057298928);
        if ((i2 & 6) == 0) {
            iHashCode = (composer.changedInstance(repository) ? 4 : 2) | i2;
        } else {
            iHashCode = i2;
        }
        if ((i2 & 48) == 0) {
            iHashCode |= composer.changedInstance(runner) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            iHashCode |= composer.changedInstance(terminalSessionManager) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            iHashCode |= composer.changedInstance(onBack) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            iHashCode |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((iHashCode & 9363) != 9362 || !composer.getSkipping()) {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            // Reads a Context from the composition; it is passed on to the list builder and counts
            // among its recompute keys.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            // Both flows are collected as state, so each new emission of tasks or sessions
            // recomposes this screen.
            IntStateRef tasksState = ComposerKt.collectAsState(repository.stateFlow, composer, 0);
            MutableState sessionsState = ComposerKt.collectAsState(terminalSessionManager.resolveDialTarget, composer, 0);
            composer.startReplaceGroup(-1846303475);
            Object objK = composer.rememberedValue();
            EmptyMarker emptyMarker = ComposerConstants.empty;
            // Dialog visibility flag, created once as false and then kept in the remembered slot
            // across recompositions.
            if (objK == emptyMarker) {
                objK = ComposerKt.mutableStateOf(Boolean.FALSE, EmptyMarker.defaultPolicy);
                composer.updateRememberedValue(objK);
            }
            MutableState mutableState = (MutableState) objK;
            composer.endReplaceGroup();
            String strU = StringResources.stringResource(2131689587, composer);
            String strU2 = StringResources.stringResource(2131689588, composer);
            List list = (List) tasksState.getValue();
            composer.startReplaceGroup(-1846289221);
            // The filtered list is rebuilt only when the collected list differs from the one the
            // composer last saw. Example: tasks [active A, done B, paused C, failed D] give [A, C]
            // here and [B, D] in the next group, each keeping the source order.
            boolean zF = composer.changed(list);
            Object objK2 = composer.rememberedValue();
            if (zF || objK2 == emptyMarker) {
                Iterable iterable = (List) tasksState.getValue();
                ArrayList arrayList = new ArrayList();
                objK2 = arrayList;
                for (Object obj : iterable) {
                    DownloadStatus downloadStatus = ((DownloadTask) obj).state;
                    if ((downloadStatus instanceof ActiveState) || (downloadStatus instanceof PausedState)) {
                        arrayList.add(obj);
                    }
                }
                composer.updateRememberedValue(objK2);
            }
            List list2 = (List) objK2;
            composer.endReplaceGroup();
            List iterable2 = (List) tasksState.getValue();
            composer.startReplaceGroup(-1846287043);
            boolean zF2 = composer.changed(iterable2);
            Object objK3 = composer.rememberedValue();
            // The second filter keeps done and failed tasks, rebuilt under the same change rule as
            // the first.
            if (zF2 || objK3 == emptyMarker) {
                Iterable iterable3 = (List) tasksState.getValue();
                ArrayList arrayList2 = new ArrayList();
                objK3 = arrayList2;
                for (Object obj2 : iterable3) {
                    DownloadStatus downloadStatus2 = ((DownloadTask) obj2).state;
                    if ((downloadStatus2 instanceof DoneState) || (downloadStatus2 instanceof FailedState)) {
                        arrayList2.add(obj2);
                    }
                }
                composer.updateRememberedValue(objK3);
            }
            List list3 = (List) objK3;
            composer.endReplaceGroup();
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            // The caller's modifier comes first, then the fill element and the background colour,
            // so caller constraints apply before filling.
            Modifier modifierB = androidx.compose.foundation.a_2.b(modifier.then(fillElement), colors.background, ColorSpecs.rectangleShape);
            ColumnLayout columnA = ColumnLayoutHelper.columnMeasurePolicy(Arrangement2.top, Companion.start, composer, 0);
            int iP = composer.getCompoundKeyHash();
            CompositionContext compositionContextM = composer.getCurrentCompositionLocalMap();
            Modifier modifierD = ComposeLayouts.materializeModifier(modifierB, composer);
            ComposeNodeFactories.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.applyNode(columnA, ComposeNode.setMeasurePolicy, composer);
            ComposerKt.applyNode(compositionContextM, ComposeNode.setLocalMap, composer);
            NodeSetter nodeSetter = ComposeNode.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP)) {
                org.bouncycastle.math.ec.a_2.t(iP, composer, iP, nodeSetter);
            }
            ComposerKt.applyNode(modifierD, ComposeNode.setModifier, composer);
            // The header's clear button is enabled only when there is at least one done or failed
            // task.
            boolean z2 = !list3.isEmpty();
            composer.startReplaceGroup(-533652059);
            // A ValueSetter bound to the dialog flag, created once so that actionHeader always
            // receives the same instance.
            Object objK4 = composer.rememberedValue();
            if (objK4 == emptyMarker) {
                objK4 = new ValueSetter(0, mutableState);
                composer.updateRememberedValue(objK4);
            }
            composer.endReplaceGroup();
            // (iHashCode >> 9) & 14 moves onBack from 1024/2048 to 2/4. 384 fills the onClear
            // slot, so actionHeader skips comparing the remembered lambda and counts it as
            // unchanged.
            actionHeader(onBack, z2, (Function0) objK4, composer, ((iHashCode >> 9) & 14) | 384);
            // An empty task list shows the placeholder. The two branches use different group keys,
            // so switching between them replaces the content instead of reusing mismatched slots.
            if (((List) tasksState.getValue()).isEmpty()) {
                composer.startReplaceGroup(636723092);
                // Flag 0 lets emptyState skip when the composer allows it.
                emptyState(0, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(636889035);
                PaddingValues paddingValues = new PaddingValues(12, 8, 12, 8);
                SpacedArrangement verticalG = Arrangement2.spacedBy(8);
                composer.startReplaceGroup(-533634115);
                // The builder is recreated only when one of its eight captured inputs changes;
                // otherwise the lazy column gets the same instance and need not rebuild its items.
                boolean zH = composer.changedInstance(list2) | composer.changed(sessionsState) | composer.changedInstance(repository) | composer.changedInstance(runner) | composer.changedInstance(context) | composer.changed(strU2) | composer.changedInstance(list3) | composer.changed(strU);
                Object objK5 = composer.rememberedValue();
                if (zH || objK5 == emptyMarker) {
                    objK5 = new LazyListBuilder(list2, list3, repository, sessionsState, runner, context, strU2, strU);
                    composer.updateRememberedValue(objK5);
                }
                composer.endReplaceGroup();
                // The lazy column fills the screen below the header, with items spaced 8 apart and
                // the padding values around them.
                TerminalUtils.lazyColumn(fillElement, null, paddingValues, false, verticalG, null, null, false, (Function1) objK5, composer, 24966, 234);
                composer.endReplaceGroup();
            }
            // Closes the column, so the dialog below is emitted outside it.
            composer.endNode();
            // The dialog is drawn only while the flag is true. A remembered ValueSetter is passed
            // as its first callback, and the body and button lambdas get the repository and the
            // same flag.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                composer.startReplaceGroup(-1846143353);
                Object objK6 = composer.rememberedValue();
                if (objK6 == emptyMarker) {
                    objK6 = new ValueSetter(1, mutableState);
                    composer.updateRememberedValue(objK6);
                }
                composer.endReplaceGroup();
                ClickableButton.alertDialog((Function0) objK6, ComposableLambdas.composableLambda(32997603, new DialogBodyContent(repository, 0, mutableState), composer), null, ComposableLambdas.composableLambda(1556760225, new ScreenLambda(0, mutableState), composer), null, CompletedStatus.dialogTitle, CompletedStatus.dialogText, null, 0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16276);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateT = composer.endRestartGroup();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new ComposeContentLambda(repository, runner, terminalSessionManager, onBack, modifier, i2, 0);
        }
    }

    /**
     * Placeholder centred in a box filling its parent: an icon in the secondary colour, a heading
     * and a secondary line from string resources, separated by spacers. i2 acts only as a force
     * flag: any non-zero value prevents skipping.
     */
    public static final void emptyState(int i2, Composer composer) {
        composer.startRestartGroup(1452012317);
        if (i2 != 0 || !composer.getSkipping()) {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            Modifier modifierCompanion = Modifier.Companion;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            MeasurePolicy measurePolicyE = BoxLayout2.boxMeasurePolicy(Companion.center, false);
            int iP = composer.getCompoundKeyHash();
            CompositionContext compositionContextM = composer.getCurrentCompositionLocalMap();
            Modifier modifierD = ComposeLayouts.materializeModifier(fillElement, composer);
            ComposeNodeFactories.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter nodeSetter = ComposeNode.setMeasurePolicy;
            ComposerKt.applyNode(measurePolicyE, nodeSetter, composer);
            NodeSetter nodeSetter2 = ComposeNode.setLocalMap;
            ComposerKt.applyNode(compositionContextM, nodeSetter2, composer);
            NodeSetter nodeSetter3 = ComposeNode.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP)) {
                org.bouncycastle.math.ec.a_2.t(iP, composer, iP, nodeSetter3);
            }
            NodeSetter nodeSetter4 = ComposeNode.setModifier;
            ComposerKt.applyNode(modifierD, nodeSetter4, composer);
            // The inner column centres its children horizontally, so icon and texts line up on the
            // box's centre.
            ColumnLayout columnA = ColumnLayoutHelper.columnMeasurePolicy(Arrangement2.top, Companion.centerHorizontally, composer, 48);
            int iP2 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierD2 = ComposeLayouts.materializeModifier(modifierCompanion, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.applyNode(columnA, nodeSetter, composer);
            ComposerKt.applyNode(compositionContextM2, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP2)) {
                org.bouncycastle.math.ec.a_2.t(iP2, composer, iP2, nodeSetter3);
            }
            ComposerKt.applyNode(modifierD2, nodeSetter4, composer);
            IconComposable.icon(WidgetUiHelpers.emptyIcon(), null, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 48), colors.textSecondary, composer, 432, 0);
            Spacers.spacer(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10), composer);
            TextKt.text(StringResources.stringResource(2131689583, composer), null, colors.textPrimary, AppUtilsKt.toPackedInt(15), null, FontWeights.headingWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            Spacers.spacer(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 4), composer);
            TextKt.text(StringResources.stringResource(2131689582, composer), null, colors.textSecondary, AppUtilsKt.toPackedInt(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateT = composer.endRestartGroup();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new ComposeRouteLambda(i2, 0);
        }
    }

    /**
     * Returns the first entry in list whose getEpoch equals j2, but only if that entry is an
     * SftpSession; an empty list gives null.
     */
    public static final SftpSession findSessionById(long j2, List list) {
        Object obj;
        Iterator it2 = list.iterator();
        while (true) {
            if (it2.hasNext()) {
                obj = it2.next();
                // The search stops at the first epoch match, so later entries with the same epoch
                // are never looked at.
                if (((Session2) obj).getEpoch() == j2) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        // Example: if the first session with epoch 7 is not an SftpSession, the result is null
        // even when a later entry also has epoch 7.
        if (obj instanceof SftpSession) {
            return (SftpSession) obj;
        }
        return null;
    }

    /**
     * Card for a task in progress: a header row with icon, name and host/path, a progress bar, and
     * a row with a size label and stop or resume plus delete buttons. It uses the same flag slots
     * as downloadRow, and the skip test is written inverted but means the same thing.
     */
    public static final void progressDownloadRow(final DownloadTask task, final boolean canResume, final Function0 onStop, final Function0 onResume, final Function0 onDelete, Composer composer, final int i2) {
        composer.startRestartGroup(-1250034821);
        int iF = i2;
        if ((i2 & 6) == 0) {
            iF |= ((i2 & 8) == 0 ? composer.changed(task) : composer.changedInstance(task)) ? 4 : 2;
        }
        if ((i2 & 48) == 0) {
            iF |= composer.changed(canResume) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            iF |= composer.changedInstance(onStop) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            iF |= composer.changedInstance(onResume) ? 2048 : 1024;
        }
        if ((i2 & 24576) == 0) {
            iF |= composer.changedInstance(onDelete) ? 16384 : 8192;
        }
        if ((iF & 9363) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            DownloadStatus downloadStatus = task.state;
            // Active tasks get a stop button; every other state gets a resume button gated by
            // canResume.
            boolean z2 = downloadStatus instanceof ActiveState;
            PausedState pausedState = downloadStatus instanceof PausedState ? (PausedState) downloadStatus : null;
            // The reason is taken only from PausedState; it is appended to the size label and dims
            // its colour.
            String pausedReason = pausedState != null ? pausedState.reason : null;
            Modifier modifierCompanion = Modifier.Companion;
            Modifier modifierE = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
            // The clip, background and border follow the same order as downloadRow, so both card
            // kinds look alike.
            Modifier modifierB = androidx.compose.foundation.a_2.b(TerminalUtils.clip(modifierE, RoundedShapes.rounded(10)), colors.surface, ColorSpecs.rectangleShape);
            RoundedShape shapeA = RoundedShapes.rounded(10);
            Modifier modifierC = androidx.compose.foundation.layout.b_2.j(TerminalUtils.border(modifierB, 1, colors.border, shapeA), 12, 12);
            ColumnLayout columnA = ColumnLayoutHelper.columnMeasurePolicy(Arrangement2.top, Companion.start, composer, 0);
            int iP = composer.getCompoundKeyHash();
            CompositionContext compositionContextM = composer.getCurrentCompositionLocalMap();
            Modifier modifierD = ComposeLayouts.materializeModifier(modifierC, composer);
            ComposeNodeFactories.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNode.factory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter nodeSetter = ComposeNode.setMeasurePolicy;
            ComposerKt.applyNode(columnA, nodeSetter, composer);
            NodeSetter nodeSetter2 = ComposeNode.setLocalMap;
            ComposerKt.applyNode(compositionContextM, nodeSetter2, composer);
            NodeSetter nodeSetter3 = ComposeNode.setCompositeKeyHash;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP)) {
                org.bouncycastle.math.ec.a_2.t(iP, composer, iP, nodeSetter3);
            }
            NodeSetter nodeSetter4 = ComposeNode.setModifier;
            ComposerKt.applyNode(modifierD, nodeSetter4, composer);
            RowLayoutPlaceholder rowLayoutPlaceholderB = BoxLayout.rowMeasurePolicy(Arrangement2.spacedBy(12), Companion.centerVertically, composer, 54);
            int iP2 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM2 = composer.getCurrentCompositionLocalMap();
            Modifier modifierD2 = ComposeLayouts.materializeModifier(modifierCompanion, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.applyNode(rowLayoutPlaceholderB, nodeSetter, composer);
            ComposerKt.applyNode(compositionContextM2, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP2)) {
                org.bouncycastle.math.ec.a_2.t(iP2, composer, iP2, nodeSetter3);
            }
            ComposerKt.applyNode(modifierD2, nodeSetter4, composer);
            BoxScope boxScope = BoxScope.INSTANCE;
            IconComposable.icon(statusIcon(task.direction), null, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 22), colors.accent, composer, 432, 0);
            Modifier modifierA = boxScope.weight(modifierCompanion, true);
            ColumnLayout columnA2 = ColumnLayoutHelper.columnMeasurePolicy(Arrangement2.top, Companion.start, composer, 0);
            int iP3 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM3 = composer.getCurrentCompositionLocalMap();
            Modifier modifierD3 = ComposeLayouts.materializeModifier(modifierA, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.applyNode(columnA2, nodeSetter, composer);
            ComposerKt.applyNode(compositionContextM3, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP3)) {
                org.bouncycastle.math.ec.a_2.t(iP3, composer, iP3, nodeSetter3);
            }
            ComposerKt.applyNode(modifierD3, nodeSetter4, composer);
            TextKt.text(task.fileName, null, colors.textPrimary, AppUtilsKt.toPackedInt(14), null, FontWeights.titleWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 199680, 3120, 120786);
            TextKt.text(task.hostLabel + " \u00b7 " + task.remotePath, null, colors.textSecondary, AppUtilsKt.toPackedInt(11), null, null, FontFamilies.monospace, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3072, 3120, 120754);
            // Two endNode calls close the text column and the header row, returning to the card's
            // outer column for the progress bar.
            composer.endNode();
            composer.endNode();
            Spacers.spacer(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 8), composer);
            long j2 = task.totalBytes;
            long bytesTransferred = task.bytesTransferred;
            // A positive total gives a determinate bar. Zero or a negative value means the size is
            // unknown and shows an indeterminate bar, which also avoids dividing by zero.
            if (j2 > 0) {
                composer.startReplaceGroup(2142705574);
                // The fraction is computed in float and clamped to 0..1. Example: 512 of 2048
                // bytes gives 0.25; 3000 of 2048 would give 1.46, clamped to 1.0.
                float fCoerceInFloat = Ranges.coerceInFloat((float) bytesTransferred / j2, 0.0f, 1.0f);
                composer.startReplaceGroup(1593145358);
                boolean zC = composer.changed(fCoerceInFloat);
                Object objK = composer.rememberedValue();
                if (zC || objK == ComposerConstants.empty) {
                    // The progress provider is remembered and keyed on the fraction, so a new
                    // lambda is made only when progress actually moves.
                    objK = (Function0) () -> Float.valueOf(fCoerceInFloat);
                    composer.updateRememberedValue(objK);
                }
                composer.endReplaceGroup();
                Divider.linearProgress((Function0) objK, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), colors.accent, colors.border, 0, 0.0f, null, composer, 48, 112);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2143050201);
                Divider.indeterminateProgress(0.0f, 0, 6, 24, colors.accent, colors.border, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), composer);
                composer.endReplaceGroup();
            }
            Spacers.spacer(androidx.compose.foundation.layout.c_2.g(modifierCompanion, 6), composer);
            RowLayoutPlaceholder rowLayoutPlaceholderB2 = BoxLayout.rowMeasurePolicy(Arrangement2.start, Companion.centerVertically, composer, 48);
            int iP4 = composer.getCompoundKeyHash();
            CompositionContext compositionContextM4 = composer.getCurrentCompositionLocalMap();
            Modifier modifierD4 = ComposeLayouts.materializeModifier(modifierCompanion, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.applyNode(rowLayoutPlaceholderB2, nodeSetter, composer);
            ComposerKt.applyNode(compositionContextM4, nodeSetter2, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), iP4)) {
                org.bouncycastle.math.ec.a_2.t(iP4, composer, iP4, nodeSetter3);
            }
            ComposerKt.applyNode(modifierD4, nodeSetter4, composer);
            // Without a known total the label is just the transferred size.
            String strD0 = HostUtils.formatBytes(bytesTransferred);
            if (j2 > 0) {
                String strTotal = HostUtils.formatBytes(j2);
                // Example: 512 of 2048 bytes gives 0.25 × 100 = 25, so the label reads "<512 size>
                // / <2048 size>  ·  25%". The clamp keeps an overrun at 100.
                int percent = Ranges.coerceInInt((int) ((float) bytesTransferred / j2 * 100.0f), 0, 100);
                if (pausedReason != null) {
                    // A paused task with a reason appends it: "<done> / <total>  ·  25%  ·
                    // <reason>". With an unknown total, the reason is not shown in the label.
                    strD0 = StringConcat.appendAndBuild(new StringBuilder().append(strD0).append(" / ").append(strTotal).append("  \u00b7  ").append(percent), "%  \u00b7  ", pausedReason);
                } else {
                    strD0 = strD0 + " / " + strTotal + "  \u00b7  " + percent + "%";
                }
            }
            long textSecondary = colors.textSecondary;
            // A paused reason dims the label to the secondary colour; otherwise it uses the
            // primary text colour.
            TextKt.text(strD0, boxScope.weight(modifierCompanion, true), pausedReason != null ? textSecondary : colors.textPrimary, AppUtilsKt.toPackedInt(11), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer, 3072, 3120, 120816);
            if (z2) {
                composer.startReplaceGroup(966375505);
                // The stop icon is built once from path commands and cached in
                // StringResources.stopIcon for later rows.
                ImageVector stopIcon = StringResources.stopIcon;
                if (stopIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.Stop", false);
                    int fillType = VectorDefaults.defaultFillType;
                    PainterBrush painterBrush = new PainterBrush(ColorPalette.black);
                    PathBuilder pathBuilder = new PathBuilder((byte) 0, 10);
                    pathBuilder.moveTo(16.0f, 8.0f); pathBuilder.verticalLineToRelative(8.0f); pathBuilder.horizontalLineTo(8.0f); pathBuilder.verticalLineTo(8.0f); pathBuilder.horizontalLineToRelative(8.0f);
                    pathBuilder.moveToRelative(2.0f, -2.0f); pathBuilder.horizontalLineTo(6.0f); pathBuilder.verticalLineToRelative(12.0f); pathBuilder.horizontalLineToRelative(12.0f); pathBuilder.verticalLineTo(6.0f);
                    pathBuilder.close();
                    ImageVectorBuilder.addPath(builder, (ArrayList) pathBuilder.nodes, painterBrush);
                    stopIcon = builder.build();
                    StringResources.stopIcon = stopIcon;
                }
                // (iF << 3) & 7168 moves onStop from 128/256 to the onClick slot 1024/2048. The
                // defaults mask 16 forces stop to be enabled.
                actionButton(stopIcon, StringResources.stringResource(2131689576, composer), colors.textPrimary, onStop, false, composer, (iF << 3) & 7168, 16);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(966659961);
                // Resume mirrors downloadRow's bit moves: onResume stays in 1024/2048, and
                // canResume moves to the enabled slot. It is tinted accent only when resuming is
                // possible.
                actionButton(UiHelpers.resumeIcon(), StringResources.stringResource(2131689574, composer), canResume ? colors.accent : textSecondary, onResume, canResume, composer, (iF & 7168) | ((iF << 9) & 57344), 0);
                composer.endReplaceGroup();
            }
            // Delete is always enabled through the defaults mask, with onDelete moved from
            // 8192/16384 to 1024/2048.
            actionButton(IntUtils.deleteIcon(), StringResources.stringResource(2131689573, composer), colors.danger, onDelete, false, composer, (iF >> 3) & 7168, 16);
            // The two endNode calls close the bottom row and then the card's outer column.
            composer.endNode();
            composer.endNode();
        }
        ScopeUpdate scopeUpdateT = composer.endRestartGroup();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new ScreenContentAction(task, canResume, onStop, onResume, onDelete, i2, 0);
        }
    }

    /**
     * Section label drawn in upper case, in the secondary colour and heading weight. Only one
     * parameter is tracked, so the skip mask is 3.
     */
    public static final void sectionHeader(String label, Composer composer, int i2) {
        int iF;
        composer.startRestartGroup(-1689120548);
        if ((i2 & 6) == 0) {
            iF = (composer.changed(label) ? 4 : 2) | i2;
        } else {
            iF = i2;
        }
        if ((iF & 3) != 2 || !composer.getSkipping()) {
            AppColors colors = (AppColors) composer.consume(LocalAppColors.local);
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            // Upper-casing with Locale.US keeps the result the same on every device, e.g. "done"
            // always becomes "DONE", even under locales with special casing rules for i.
            String strUpperCase = label.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(strUpperCase, "toUpperCase(...)");
            TextKt.text(strUpperCase, androidx.compose.foundation.layout.b_2.m(Modifier.Companion, 4, 8, 0.0f, 4, 4), colors.textSecondary, AppUtilsKt.toPackedInt(11), null, FontWeights.headingWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateT = composer.endRestartGroup();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new SectionHeaderLambda(label, i2, 0);
        }
    }

    /**
     * Maps a direction's ordinal to an icon. 0 gives a downward arrow, built once and cached in
     * ProcessStateHolder.arrowDownwardIcon, and 1 gives CloseableKt.uploadIcon(). Any other
     * ordinal throws NoWhenBranchMatchedException, so a new direction constant needs a branch
     * here.
     */
    public static final ImageVector statusIcon(TransferDirection direction) {
        int ordinal = direction.ordinal();
        ImageVector imageVectorI;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            imageVectorI = CloseableKt.uploadIcon();
        } else {
            imageVectorI = ProcessStateHolder.arrowDownwardIcon;
            if (imageVectorI == null) {
                ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.ArrowDownward", false);
                int fillType = VectorDefaults.defaultFillType;
                PainterBrush painterBrush = new PainterBrush(ColorPalette.black);
                PathBuilder pathBuilder = new PathBuilder((byte) 0, 10);
                pathBuilder.moveTo(20.0f, 12.0f); pathBuilder.lineToRelative(-1.41f, -1.41f); pathBuilder.lineTo(13.0f, 16.17f);
                pathBuilder.verticalLineTo(4.0f); pathBuilder.horizontalLineToRelative(-2.0f); pathBuilder.verticalLineToRelative(12.17f); pathBuilder.lineToRelative(-5.58f, -5.59f);
                pathBuilder.lineTo(4.0f, 12.0f); pathBuilder.lineToRelative(8.0f, 8.0f); pathBuilder.lineToRelative(8.0f, -8.0f); pathBuilder.close();
                ImageVectorBuilder.addPath(builder, (ArrayList) pathBuilder.nodes, painterBrush);
                imageVectorI = builder.build();
                ProcessStateHolder.arrowDownwardIcon = imageVectorI;
            }
        }
        return imageVectorI;
    }
}
