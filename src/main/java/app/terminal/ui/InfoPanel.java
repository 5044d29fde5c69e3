/*
 * Compose content lambda that draws a card for a NoteConflict: a column holding a title, a status
 * line, optional local and remote note rows, and a row of buttons. The column and row nodes are
 * emitted by hand. Each is opened with startReusableNode, given its measure policy, composition
 * locals, key hash and modifier, and closed with endNode after its children. The three flags are
 * tested in the same order for the status text and for the buttons. Each button's click handler is
 * a SettingSelectAction over onAction with its own number from 10 to 17, remembered so it is
 * rebuilt only when onAction changes.
 */
package app.terminal.ui;

import app.theme.AppColors;
import cloud.dratavia.CloudCommandNote;
import cloud.dratavia.NoteConflict;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InfoPanel implements Function2 {
    public final AppColors colors;
    public final boolean showSingleAction;
    public final boolean showPairActions;
    /**
     * Besides selecting the status text and the buttons, this flag hides the local note row even
     * when the conflict has a local note.
     */
    public final boolean hideLocalNote;
    /**
     * Read directly in invoke, so it must not be null; either of its notes may be null, which
     * drops that row.
     */
    public final NoteConflict conflict;
    public final Function1 onAction;

    public InfoPanel(AppColors colors, boolean showSingleAction, boolean showPairActions, boolean hideLocalNote, NoteConflict conflict, Function1 onAction) {
        this.colors = colors;
        this.showSingleAction = showSingleAction;
        this.showPairActions = showPairActions;
        this.hideLocalNote = hideLocalNote;
        this.conflict = conflict;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier clipped = X0.c_2.C(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(16));
            AppColors colors = this.colors;
            androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.a_2.b(clipped, colors.surface,
                    O0.K_2.a_3), 20);
            // Column holding the title, the status line and the note rows.
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(12), androidx.compose.ui.Alignment.Companion.n, composer, 6);
            // Key hash, locals and modifier are read before startReusableNode, so they come from
            // the enclosing group and are then written into the new node.
            int columnKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 columnLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnModifier = H0.a_2.d(cardModifier, composer);
            f1.i_2 nodeFactory = f1.j_2.b;
            composer.startReusableNode();
            // On first insertion a node is created with nodeFactory; on recomposition the existing
            // node at this position is reused and only updated.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            // The four f1.j_2 setters fetched here are reused for the row node below, so both
            // nodes receive policy, locals, key hash and modifier in the same order.
            v0.d_2.Z(columnPolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(columnLocals, setLocals, composer);
            f1.h_2 setKeyHash = f1.j_2.g;
            // The key hash is written when composer.getInserting() is true or when the stored value differs
            // from columnKeyHash. Otherwise the existing value is kept.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(columnModifier, setModifier, composer);
            String title = k1.c_2.u(2131689829, composer);
            long titleSize = a.a_2.Y(16);
            t1.x_2 titleWeight = t1.x_2.g;
            androidx.compose.material3.TextKt.b(title, null, colors.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131026);
            boolean showSingleAction = this.showSingleAction;
            boolean showPairActions = this.showPairActions;
            boolean hideLocalNote = this.hideLocalNote;
            // Precedence is showSingleAction, then showPairActions, then hideLocalNote, then the
            // fallback id. Example: with single false, pair true and hide true, the pair status
            // text is picked, yet the buttons below take the hideLocalNote branch because the pair
            // branch also needs hideLocalNote to be false.
            String status = k1.c_2.u(showSingleAction ? 2131689819 : showPairActions ? 2131689818 : hideLocalNote ? 2131689816 : 2131689817, composer);
            long statusSize = a.a_2.Y(13);
            androidx.compose.material3.TextKt.b(status, null, colors.textSecondary, statusSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072,
                    0, 131058);
            NoteConflict noteConflict = this.conflict;
            CloudCommandNote shownLocalNote = null;
            CloudCommandNote localNote = noteConflict.localNote;
            // The local note is kept only when it exists and hideLocalNote is false; otherwise
            // shownLocalNote stays null and no row is drawn.
            if (localNote != null && !hideLocalNote) {
                shownLocalNote = localNote;
            }
            // Each optional note row sits in its own replace group, so the slots after it keep
            // their positions whether or not the row is emitted.
            composer.startReplaceGroup(1960344912);
            if (shownLocalNote != null) {
                // Each note row is drawn by X0.c_2.i from a resource label and the note's
                // displayText.
                X0.c_2.i(k1.c_2.u(2131689826, composer), shownLocalNote.displayText, composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1960352246);
            CloudCommandNote remoteNote = noteConflict.remoteNote;
            // The remote note row does not depend on hideLocalNote; it appears whenever the
            // conflict has one.
            if (remoteNote != null) {
                X0.c_2.i(k1.c_2.u(2131689828, composer), remoteNote.displayText, composer, 0);
            }
            composer.endReplaceGroup();
            // Row with the action buttons.
            androidx.compose.ui.Modifier rowBaseModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
            c0.l0_2 rowPolicy = androidx.compose.foundation.layout.RowKt.b(new c0.g_2(4, true, new c0.i_2(2, 1)), androidx.compose.ui.Alignment.Companion.k, composer, 6);
            int rowKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 rowLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowModifier = H0.a_2.d(rowBaseModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(rowPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(rowLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            v0.d_2.Z(rowModifier, setModifier, composer);
            // Fetched once and compared with every remembered slot in the branches below.
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            Function1 onAction = this.onAction;
            // Each branch has an outer replace group with its own key, so switching branch
            // replaces the buttons instead of reusing slots from another branch; inner groups wrap
            // each remembered click handler.
            if (showSingleAction) {
                composer.startReplaceGroup(107124210);
                composer.startReplaceGroup(419098916);
                boolean changed = composer.changed(onAction);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    // The handlers differ only in the number given to SettingSelectAction (10
                    // here, 11 to 17 in the other branches); all of them share onAction.
                    remembered = new SettingSelectAction(10, onAction);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                // Label content comes from TextButtonContent2 with colors and an index from 0 to
                // 7, one index per button across all branches, wrapped by ComposableLambdaKt.c
                // with a fixed key.
                ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(245619186, new TextButtonContent2(colors, 4), composer), composer, 805306368, 510);
                composer.endReplaceGroup();
            } else if (showPairActions && !hideLocalNote) {
                composer.startReplaceGroup(107404388);
                composer.startReplaceGroup(419107748);
                boolean changed = composer.changed(onAction);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new SettingSelectAction(11, onAction);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-893849047, new TextButtonContent2(colors, 5), composer), composer, 805306368, 510);
                composer.startReplaceGroup(419114434);
                boolean changed2 = composer.changed(onAction);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new SettingSelectAction(12, onAction);
                    composer.updateRememberedValue(remembered2);
                }
                Function0 onClick2 = (Function0) remembered2;
                composer.endReplaceGroup();
                ui.widgets.F0_2.e(onClick2, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-1775737454, new TextButtonContent2(colors, 6), composer), composer, 805306368, 510);
                composer.endReplaceGroup();
            } else if (hideLocalNote) {
                composer.startReplaceGroup(107872023);
                composer.startReplaceGroup(419122820);
                boolean changed = composer.changed(onAction);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new SettingSelectAction(13, onAction);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-1958816278, new TextButtonContent2(colors, 7), composer), composer, 805306368, 510);
                composer.startReplaceGroup(419129511);
                boolean changed2 = composer.changed(onAction);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new SettingSelectAction(14, onAction);
                    composer.updateRememberedValue(remembered2);
                }
                Function0 onClick2 = (Function0) remembered2;
                composer.endReplaceGroup();
                ui.widgets.F0_2.e(onClick2, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(1454262611, new TextButtonContent2(colors, 0), composer), composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(108354290);
                composer.startReplaceGroup(419138178);
                boolean changed = composer.changed(onAction);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new SettingSelectAction(15, onAction);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(1823237257, new TextButtonContent2(colors, 1), composer), composer, 805306368, 510);
                composer.startReplaceGroup(419144804);
                boolean changed2 = composer.changed(onAction);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new SettingSelectAction(16, onAction);
                    composer.updateRememberedValue(remembered2);
                }
                Function0 onClick2 = (Function0) remembered2;
                composer.endReplaceGroup();
                ui.widgets.F0_2.e(onClick2, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(1101526130, new TextButtonContent2(colors, 2), composer), composer, 805306368, 510);
                composer.startReplaceGroup(419151554);
                boolean changed3 = composer.changed(onAction);
                Object remembered3 = composer.rememberedValue();
                if (changed3 || remembered3 == empty) {
                    remembered3 = new SettingSelectAction(17, onAction);
                    composer.updateRememberedValue(remembered3);
                }
                Function0 onClick3 = (Function0) remembered3;
                composer.endReplaceGroup();
                ui.widgets.F0_2.e(onClick3, null, false, null, null, null, null, null, null,
                        androidx.compose.runtime.internal.ComposableLambdaKt.c(-1313914543, new TextButtonContent2(colors, 3), composer), composer, 805306368, 510);
                composer.endReplaceGroup();
            }
            // The first endNode closes the row and the second closes the column, the reverse of
            // the order in which they were started.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
