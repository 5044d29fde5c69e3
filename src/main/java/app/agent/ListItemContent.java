/*
 * Composes one indexed list row, in one of two layouts chosen by mode. Mode 0 draws a
 * ColorSchemeHolder row: an icon, the name, a click that runs RenameCommitAction and a small
 * trailing button that runs StateUpdateAction. Mode 1 draws a CommandNote card: a colour strip, a
 * title and an optional body, up to three buttons and, for the active id only, a choice list. Both
 * layouts take all of their state from the v0.V_2 holders given to the constructor. Each action
 * lambda is stored through the composer and rebuilt only when the values it is keyed on change.
 */
package app.agent;

import app.ui.StateUpdateAction;
import app.ui.ButtonContentLambda;
import app.ui.CommandLambda;
import app.ui.CommandContentLambda;
import app.ui.SelectedStateLambda;
import app.terminal.ui.StateUpdateLambda;
import app.terminal.ui.CommandNote;

import app.forms.AppUtilsKt;
import app.support.ProcessStateHolder;
import app.terminal.remote.ColorSchemeHolder;
import app.theme.AppColors;

import androidx.compose.foundation.layout.RowKt;
import c0.l0_2;
import c0.n0_2;

import ui.widgets.F0_2;
import ui.widgets.j0_2;
import androidx.compose.material3.TextKt;

import terminal.keys.TerminalComposablesKt;
import terminal.keys.OverflowFlagUpdater;
import terminal.keys.SelectionToggleAction;
import terminal.keys.SetMembershipAction;
import terminal.keys.SelectItemCallback;

import v0.f0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ListItemContent extends v4.k_2 implements u4.g_2 {
    /**
     * Row data read by position: ColorSchemeHolder values in mode 0 and h4.x_2 pairs in mode 1.
     */
    public final List items;
    /**
     * In mode 1 this holds a Set of item ids whose text is drawn without line limits. In mode 0 it
     * is only handed to RenameCommitAction.
     */
    public final v0.V_2 selectedIds$delegate;
    public final AppColors theme;
    /**
     * An L4.c_2 in mode 0 and an ArrayList in mode 1. Each is passed on to that mode's action.
     */
    public final Object host;
    /**
     * A String in mode 0 (a key for the remembered rename action) and a Function3 in mode 1 (given
     * to SelectItemCallback).
     */
    public final Object callback;
    /**
     * A Map of labels for showChoiceList in mode 1, and a v0.V_2 passed to RenameCommitAction in
     * mode 0.
     */
    public final Object labels;
    /**
     * In mode 1 this value is only tested for null, to decide whether the choice list gets a
     * dismiss callback.
     */
    public final Object onEdit;
    /**
     * A Function1 called through CommandLambda in mode 1, and a v0.V_2 given to StateUpdateAction
     * in mode 0.
     */
    public final Object onClick;
    /**
     * In mode 1 this holds the Integer id whose choice list is open, or null when no list is open.
     */
    public final v0.V_2 activeIndex$delegate;
    public final v0.V_2 dismissState$delegate;
    /**
     * Set to 0 or 1 by the constructors. In l, any value other than 0 takes the mode 1 branch.
     */
    public final int mode;

    /**
     * Mode 1 constructor. The list must be an ArrayList of h4.x_2 pairs whose second value is a
     * CommandNote; host is an ArrayList and callback is a kotlin.jvm.functions.Function3.
     */
    public ListItemContent(ArrayList list, v0.V_2 selectedIdsArg, AppColors themeArg, ArrayList hostArg, kotlin.jvm.functions.Function3 callbackArg, Map labelsArg, kotlin.jvm.functions.Function2 onEditArg, kotlin.jvm.functions.Function1 onClickArg, v0.V_2 activeIndexArg, v0.V_2 dismissStateArg) {
        super(4);
        this.mode = 1;
        this.items = list;
        this.selectedIds$delegate = selectedIdsArg;
        this.host = hostArg;
        this.theme = themeArg;
        this.callback = callbackArg;
        this.labels = labelsArg;
        this.onEdit = onEditArg;
        this.onClick = onClickArg;
        this.activeIndex$delegate = activeIndexArg;
        this.dismissState$delegate = dismissStateArg;
    }

    /**
     * Mode 0 constructor. Its arguments go into the same fields as mode 1 but with other types, so
     * every read in l casts according to mode.
     */
    public ListItemContent(List list, L4.c_2 hostArg, String callbackArg, v0.V_2 selectedIdsArg, v0.V_2 activeIndexArg, v0.V_2 dismissStateArg, v0.V_2 labelsArg, v0.V_2 onEditArg, AppColors themeArg, v0.V_2 onClickArg) {
        super(4);
        this.mode = 0;
        this.items = list;
        this.host = hostArg;
        this.callback = callbackArg;
        this.selectedIds$delegate = selectedIdsArg;
        this.activeIndex$delegate = activeIndexArg;
        this.dismissState$delegate = dismissStateArg;
        this.labels = labelsArg;
        this.onEdit = onEditArg;
        this.theme = themeArg;
        this.onClick = onClickArg;
    }

    @Override
    public final Object l(Object scope, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                d0.c_2 items = (d0.c_2) scope;
                int index = ((Number) indexArg).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                int i2 = i;
                // When the caller has not said whether the scope changed (bits 2 and 4 clear), the
                // code asks the composer and records 4 for changed or 2 for unchanged.
                if ((i & 6) == 0) {
                    i2 |= composer.changed(items) ? 4 : 2;
                }
                // The index is handled the same way, recording 32 for changed or 16 for unchanged.
                if ((i & 0x30) == 0) {
                    i2 |= composer.changed(index) ? 32 : 16;
                }
                // The row is skipped only when the masked flags equal 146 (2 + 16 + 128, with bit
                // 0 clear) and the composer allows skipping. For example, a changed index adds 32
                // instead of 16, the mask gives 162, and the row is redrawn.
                if ((i2 & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads by list position, so an index past the end throws
                    // IndexOutOfBoundsException.
                    ColorSchemeHolder theme = (ColorSchemeHolder) this.items.get(index);
                    // Every startReplaceGroup here must be closed by an endReplaceGroup in reverse
                    // order; the outer one is closed at the end of this branch.
                    composer.startReplaceGroup(1818563902);
                    androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier modifier2C = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f);
                    // The value 8 is used both for the corner shape and as the first padding
                    // argument at 203.
                    float padding = 8;
                    androidx.compose.ui.Modifier modifier2TakeIf = X0.c_2.C(modifier2C, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(padding));
                    composer.startReplaceGroup(1582688892);
                    L4.c_2 taskScope = (L4.c_2) this.host;
                    String str = (String) this.callback;
                    // The rename action is rebuilt when the scope, the String key or this row's
                    // holder changes. The other state holders it captures come from this instance.
                    boolean zH = composer.changedInstance(taskScope) | composer.changed(str) | composer.changed(theme);
                    Object objK = composer.rememberedValue();
                    v0.P_2 companion = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // getEmpty() marks a slot that has never been filled, so the first composition
                    // always creates the action.
                    if (zH || objK == companion) {
                        objK = new RenameCommitAction(theme, (L4.c_2) this.host, this.selectedIds$delegate, (String) this.callback, this.activeIndex$delegate, this.dismissState$delegate, (v0.V_2) this.labels, (v0.V_2) this.onEdit);
                        composer.updateRememberedValue(objK);
                    }
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) objK;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier modifier22 = androidx.compose.foundation.a_2.f(modifier2TakeIf, false, null, function0, 7);
                    float padding2 = 10;
                    androidx.compose.ui.Modifier modifier2M = androidx.compose.foundation.layout.b_2.j(modifier22, padding, padding2);
                    H0.h_2 alignment2 = androidx.compose.ui.Alignment.Companion.l;
                    l0_2 layoutPolicyB = RowKt.b(androidx.compose.foundation.layout.Arrangement.a, alignment2, composer, 48);
                    int i4 = composer.getCompoundKeyHash();
                    f0_2 compositionContextM = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifier2D = H0.a_2.d(modifier2M, composer);
                    f1.k_2.J.getClass();
                    f1.i_2 composeNodeFactory = f1.j_2.b;
                    // Emits the row node: it is created while inserting and reused on
                    // recomposition, and then its layout policy, composition locals and modifier
                    // are applied through the f1.j_2 setters.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(layoutPolicyB, f1.j_2.f, composer);
                    v0.d_2.Z(compositionContextM, f1.j_2.e, composer);
                    f1.h_2 nodeSetter = f1.j_2.g;
                    // The compound key hash is written only while inserting or when the stored
                    // value differs from it.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i4))) {
                        org.bouncycastle.math.ec.a_2.t(i4, composer, i4, nodeSetter);
                    }
                    v0.d_2.Z(modifier2D, f1.j_2.d, composer);
                    n0_2 boxScope = n0_2.a;
                    androidx.compose.ui.graphics.vector.ImageVector imageVarIcon = ProcessStateHolder.icon();
                    AppColors appColors = this.theme;
                    j0_2.a(imageVarIcon, null, androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0f, 0.0f, padding2, 0.0f, 11), 16), appColors.iconTint, composer, 432, 0);
                    String label = theme.name;
                    long jA = AppUtilsKt.toPackedDouble(13.5);
                    t1.z_2 companion2 = t1.m_2.c;
                    // The trailing integers are Compose change and default masks, so they must be
                    // recomputed if the arguments passed to Text change.
                    TextKt.b(label, boxScope.a(modifierCompanion, true), appColors.textColor, jA, null, null, companion2, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130992);
                    composer.startReplaceGroup(1949804426);
                    // This action is keyed only on the holder, so if the onClick state holder
                    // changes while the holder stays the same, the old action is kept.
                    boolean zF = composer.changed(theme);
                    Object objK2 = composer.rememberedValue();
                    if (zF || objK2 == companion) {
                        v0.V_2 mutableState = (v0.V_2) this.onClick;
                        objK2 = new StateUpdateAction(theme, mutableState, 1);
                        composer.updateRememberedValue(objK2);
                    }
                    kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) objK2;
                    composer.endReplaceGroup();
                    // A 28-size button runs the remembered StateUpdateAction, and
                    // ButtonContentLambda draws its content with the same colours.
                    F0_2.c(function02, androidx.compose.foundation.layout.c_2.m(modifierCompanion, 28), false, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(318185925, new ButtonContentLambda(appColors, 28), composer), composer, 196656, 28);
                    // Closes the row node and then group 1818563902, in the order they were
                    // opened.
                    composer.endNode();
                    composer.endReplaceGroup();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                d0.c_2 items = (d0.c_2) scope;
                int index = ((Number) indexArg).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int i = ((Number) changedArg).intValue();
                int i5 = i;
                if ((i & 6) == 0) {
                    i5 |= composer.changed(items) ? 4 : 2;
                }
                if ((i & 0x30) == 0) {
                    i5 |= composer.changed(index) ? 32 : 16;
                }
                if ((i5 & 0x93) == 146 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each pair holds an int id in a and a CommandNote in b. Selection, the active
                    // row and set membership all use this id, not the list position.
                    h4.x_2 indexedValue = (h4.x_2) ((ArrayList) this.items).get(index);
                    composer.startReplaceGroup(-1463933451);
                    int iIntValue = indexedValue.a;
                    final CommandNote commandNote = (CommandNote) indexedValue.b;
                    // The note text is split in two: part a is drawn as the title and part b as an
                    // optional second text.
                    kotlin.Pair pairSplitFirstLine = TerminalComposablesKt.splitFirstLine(commandNote.text);
                    String str2 = (String) pairSplitFirstLine.a;
                    String str3 = (String) pairSplitFirstLine.b;
                    v0.V_2 mutableState2 = this.selectedIds$delegate;
                    // When the id is in the set, both texts lose their line limits and the last
                    // button shows the selected state.
                    boolean zContains = ((Set) mutableState2.getValue()).contains(iIntValue);
                    composer.startReplaceGroup(1892454263);
                    final String str4 = commandNote.text;
                    boolean zF2 = composer.changed(str4);
                    Object objK3 = composer.rememberedValue();
                    v0.P_2 companion3 = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // This flag starts as false and is rebuilt whenever the note text changes, so
                    // a new text never inherits the old flag. The title's OverflowFlagUpdater
                    // (kind 0) writes into it.
                    if (zF2 || objK3 == companion3) {
                        objK3 = v0.d_2.Q(Boolean.FALSE, v0.P_2.f);
                        composer.updateRememberedValue(objK3);
                    }
                    final v0.V_2 mutableState3 = (v0.V_2) objK3;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(1892456919);
                    boolean zF3 = composer.changed(str4);
                    Object objK4 = composer.rememberedValue();
                    // A second flag for the body text, also reset when the text changes and
                    // written by OverflowFlagUpdater kind 1.
                    if (zF3 || objK4 == companion3) {
                        objK4 = v0.d_2.Q(Boolean.FALSE, v0.P_2.f);
                        composer.updateRememberedValue(objK4);
                    }
                    final v0.V_2 mutableState4 = (v0.V_2) objK4;
                    composer.endReplaceGroup();
                    androidx.compose.ui.Modifier modifierCompanion2 = androidx.compose.ui.Modifier.Companion;
                    // The outer column holds the card row and, below it, the choice list when this
                    // row is active.
                    androidx.compose.ui.Modifier modifier2K = androidx.compose.foundation.layout.b_2.k(modifierCompanion2, 0.0f, 4, 1);
                    c0.d_2 horizontalAlignment = androidx.compose.foundation.layout.Arrangement.c;
                    H0.g_2 verticalAlignment = androidx.compose.ui.Alignment.Companion.n;
                    c0.w_2 columnLayout = androidx.compose.foundation.layout.ColumnKt.a(horizontalAlignment, verticalAlignment, composer, 0);
                    int i6 = composer.getCompoundKeyHash();
                    f0_2 compositionContextM2 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifier2D2 = H0.a_2.d(modifier2K, composer);
                    f1.k_2.J.getClass();
                    f1.i_2 composeNodeFactory2 = f1.j_2.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory2);
                    } else {
                        composer.useNode();
                    }
                    f1.h_2 nodeSetter2 = f1.j_2.f;
                    v0.d_2.Z(columnLayout, nodeSetter2, composer);
                    f1.h_2 nodeSetter3 = f1.j_2.e;
                    v0.d_2.Z(compositionContextM2, nodeSetter3, composer);
                    f1.h_2 nodeSetter4 = f1.j_2.g;
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i6))) {
                        org.bouncycastle.math.ec.a_2.t(i6, composer, i6, nodeSetter4);
                    }
                    f1.h_2 nodeSetter5 = f1.j_2.d;
                    v0.d_2.Z(modifier2D2, nodeSetter5, composer);
                    // The card uses 10 for its corner shape, and its background and 1-wide border
                    // come from the theme colours.
                    androidx.compose.ui.Modifier modifier2C2 = androidx.compose.foundation.layout.c_2.e(modifierCompanion2, 1.0f);
                    float padding3 = 10;
                    androidx.compose.ui.Modifier modifier2TakeIf2 = X0.c_2.C(modifier2C2, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(padding3));
                    AppColors appColors2 = this.theme;
                    B1.c_2 backgroundShape = O0.K_2.a_3;
                    androidx.compose.ui.Modifier modifier2B = androidx.compose.foundation.a_2.b(modifier2TakeIf2, appColors2.background, backgroundShape);
                    i0.e_2 borderShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(padding3);
                    androidx.compose.ui.Modifier modifier2F = androidx.compose.foundation.layout.b_2.f(X0.c_2.w(modifier2B, 1, appColors2.borderColor, borderShape));
                    H0.h_2 alignment2 = androidx.compose.ui.Alignment.Companion.k;
                    l0_2 layoutPolicyB2 = RowKt.b(androidx.compose.foundation.layout.Arrangement.a, alignment2, composer, 48);
                    int i7 = composer.getCompoundKeyHash();
                    f0_2 compositionContextM3 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifier2D3 = H0.a_2.d(modifier2F, composer);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory2);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(layoutPolicyB2, nodeSetter2, composer);
                    v0.d_2.Z(compositionContextM3, nodeSetter3, composer);
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i7))) {
                        org.bouncycastle.math.ec.a_2.t(i7, composer, i7, nodeSetter4);
                    }
                    v0.d_2.Z(modifier2D3, nodeSetter5, composer);
                    n0_2 rowScope = n0_2.a;
                    // Colour strip on the left of the note
                    androidx.compose.ui.Modifier modifier2Strip = androidx.compose.foundation.layout.c_2.q(androidx.compose.foundation.layout.c_2.c(modifierCompanion2, 1.0f), 4);
                    androidx.compose.ui.graphics.Color noteColor = AppUtilsKt.toColorOrNull(commandNote.color);
                    // A colour that does not parse falls back to androidx.compose.ui.graphics.Color.f instead of leaving the
                    // strip unpainted.
                    androidx.compose.foundation.layout.BoxKt.a(androidx.compose.foundation.a_2.b(modifier2Strip, noteColor != null ? noteColor.a : androidx.compose.ui.graphics.Color.f, backgroundShape), composer, 0);
                    // The text column gets the row space left over after the strip and the
                    // buttons.
                    androidx.compose.ui.Modifier modifier2J = androidx.compose.foundation.layout.b_2.j(rowScope.a(modifierCompanion2, true), 12, padding3);
                    c0.w_2 columnLayout2 = androidx.compose.foundation.layout.ColumnKt.a(horizontalAlignment, verticalAlignment, composer, 0);
                    int i8 = composer.getCompoundKeyHash();
                    f0_2 compositionContextM4 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifier2D4 = H0.a_2.d(modifier2J, composer);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory2);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(columnLayout2, nodeSetter2, composer);
                    v0.d_2.Z(compositionContextM4, nodeSetter3, composer);
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i8))) {
                        org.bouncycastle.math.ec.a_2.t(i8, composer, i8, nodeSetter4);
                    }
                    v0.d_2.Z(modifier2D4, nodeSetter5, composer);
                    t1.z_2 companion4 = t1.m_2.c;
                    t1.x_2 fontWeight = t1.x_2.f;
                    long jB = AppUtilsKt.toPackedInt(13);
                    // The title is held to 1 line unless the id is in the set, in which case
                    // Integer.MAX_VALUE removes the limit. The body uses 3 in the same way.
                    int i9 = zContains ? Integer.MAX_VALUE : 1;
                    composer.startReplaceGroup(-213296165);
                    // The layout callback is rebuilt when the in-set state or the flag holder
                    // changes, so the updater always captures the current zContains.
                    boolean zG = composer.changed(zContains) | composer.changed(mutableState3);
                    Object objK5 = composer.rememberedValue();
                    if (zG || objK5 == companion3) {
                        objK5 = new OverflowFlagUpdater(0, mutableState3, zContains);
                        composer.updateRememberedValue(objK5);
                    }
                    kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) objK5;
                    composer.endReplaceGroup();
                    AppColors appColors3 = this.theme;
                    TextKt.b(str2, null, appColors3.textColor, jB, null, fontWeight, companion4, 0L, null, null, 0L, 2, false, i9, 0, function1, null, composer, 199680, 48, 87954);
                    composer.startReplaceGroup(-213286856);
                    // The body Text is drawn only when the split leaves a non-empty remainder.
                    // Group -213286856 is opened and closed either way, which keeps the slot
                    // structure the same.
                    if (str3.length() > 0) {
                        long jB2 = AppUtilsKt.toPackedInt(12);
                        int i10 = zContains ? Integer.MAX_VALUE : 3;
                        composer.startReplaceGroup(-213270646);
                        boolean zG2 = composer.changed(zContains) | composer.changed(mutableState4);
                        Object objK6 = composer.rememberedValue();
                        if (zG2 || objK6 == companion3) {
                            objK6 = new OverflowFlagUpdater(1, mutableState4, zContains);
                            composer.updateRememberedValue(objK6);
                        }
                        kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) objK6;
                        composer.endReplaceGroup();
                        AppColors appColors4 = this.theme;
                        TextKt.b(str3, null, appColors4.subtitleColor, jB2, null, null, companion4, 0L, null, null, 0L, 2, false, i10, 0, function12, null, composer, 3072, 48, 87986);
                    }
                    composer.endReplaceGroup();
                    // Closes the text column, while the card row stays open for the button column.
                    composer.endNode();
                    float f = 2;
                    // The buttons are stacked in a column padded by 2 on the top and the end.
                    androidx.compose.ui.Modifier modifier2M2 = androidx.compose.foundation.layout.b_2.m(modifierCompanion2, 0.0f, f, f, 0.0f, 9);
                    c0.w_2 columnLayout3 = androidx.compose.foundation.layout.ColumnKt.a(horizontalAlignment, verticalAlignment, composer, 0);
                    int i11 = composer.getCompoundKeyHash();
                    f0_2 compositionContextM5 = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier modifier2D5 = H0.a_2.d(modifier2M2, composer);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(composeNodeFactory2);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(columnLayout3, nodeSetter2, composer);
                    v0.d_2.Z(compositionContextM5, nodeSetter3, composer);
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i11))) {
                        org.bouncycastle.math.ec.a_2.t(i11, composer, i11, nodeSetter4);
                    }
                    v0.d_2.Z(modifier2D5, nodeSetter5, composer);
                    composer.startReplaceGroup(-213255268);
                    // CommandLambda kind 3 calls the onClick function with this note. It is
                    // rebuilt when either the function or the note changes.
                    kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) this.onClick;
                    boolean zF4 = composer.changed(function13) | composer.changed(commandNote);
                    Object objK7 = composer.rememberedValue();
                    if (zF4 || objK7 == companion3) {
                        objK7 = new CommandLambda(function13, 3, commandNote);
                        composer.updateRememberedValue(objK7);
                    }
                    kotlin.jvm.functions.Function0 function03 = (kotlin.jvm.functions.Function0) objK7;
                    composer.endReplaceGroup();
                    F0_2.c(function03, androidx.compose.foundation.layout.c_2.m(modifierCompanion2, 36), false, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(2142170702, new IconContent(appColors3, 4), composer), composer, 196656, 28);
                    composer.startReplaceGroup(-213235088);
                    boolean zD = composer.changed(iIntValue);
                    Object objK8 = composer.rememberedValue();
                    if (zD || objK8 == companion3) {
                        // SelectionToggleAction is keyed on the id alone and works on activeIndex,
                        // which is the value that decides whether the choice list below is shown.
                        objK8 = new SelectionToggleAction(iIntValue, this.activeIndex$delegate);
                        composer.updateRememberedValue(objK8);
                    }
                    kotlin.jvm.functions.Function0 function04 = (kotlin.jvm.functions.Function0) objK8;
                    composer.endReplaceGroup();
                    F0_2.c(function04, androidx.compose.foundation.layout.c_2.m(modifierCompanion2, 36), false, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(-1325766089, new CommandContentLambda(commandNote, 11, appColors3), composer), composer, 196656, 28);
                    composer.startReplaceGroup(-213211143);
                    // The expand toggle is shown when the note is expanded, overflows, has more than 4 lines or more than 120 characters.
                    boolean showToggle = true;
                    // When the id is in the set, or either flag is already true, the toggle is
                    // shown without counting. Otherwise the code counts the elements from
                    // D4.o_2.V0 over the body and adds 1 for the title.
                    if (!zContains && !((Boolean) mutableState3.getValue()).booleanValue() && !((Boolean) mutableState4.getValue()).booleanValue()) {
                        String rest = (String) TerminalComposablesKt.splitFirstLine(str4).b;
                        int lineCount = 0;
                        // An empty body skips the count, so a single-line note counts as 1 line.
                        if (rest.length() != 0) {
                            Iterator iterator = D4.o_2.V0(rest).iterator();
                            while (iterator.hasNext()) {
                                iterator.next();
                                lineCount++;
                            }
                        }
                        // For example, a single-line note of 121 characters has a count of 1, but
                        // 121 is over 120, so the toggle stays shown.
                        if (lineCount + 1 <= 4 && str4.length() <= 120) {
                            showToggle = false;
                        }
                    }
                    if (showToggle) {
                        composer.startReplaceGroup(-213204837);
                        boolean zG3 = composer.changed(zContains) | composer.changed(iIntValue);
                        Object objK9 = composer.rememberedValue();
                        if (zG3 || objK9 == companion3) {
                            // SetMembershipAction adds or removes the id in the shared set
                            // according to the captured zContains. It is rebuilt when that value
                            // or the id changes.
                            objK9 = new SetMembershipAction(iIntValue, mutableState2, zContains);
                            composer.updateRememberedValue(objK9);
                        }
                        kotlin.jvm.functions.Function0 function05 = (kotlin.jvm.functions.Function0) objK9;
                        composer.endReplaceGroup();
                        // SelectedStateLambda draws the button content from the same zContains, so
                        // the icon matches what a press will do.
                        F0_2.c(function05, androidx.compose.foundation.layout.c_2.m(modifierCompanion2, 36), false, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(617675667, new SelectedStateLambda(zContains, appColors3, 3), composer), composer, 196656, 28);
                    }
                    composer.endReplaceGroup();
                    // The first endNode closes the button column and the second closes the card
                    // row.
                    composer.endNode();
                    composer.endNode();
                    composer.startReplaceGroup(-1125401227);
                    // The choice list appears only under the row whose id equals the active id; a
                    // null active id shows no list.
                    Integer num = (Integer) this.activeIndex$delegate.getValue();
                    if (num != null && num.intValue() == iIntValue) {
                        composer.startReplaceGroup(-1125396525);
                        boolean zF6 = composer.changed(commandNote);
                        ArrayList arrayList = (ArrayList) this.host;
                        // SelectItemCallback is rebuilt when the note, the host list, the id or
                        // the Function3 changes.
                        boolean zH2 = composer.changedInstance(arrayList) | composer.changed(iIntValue) | composer.changed((kotlin.jvm.functions.Function3) this.callback);
                        Object objK10 = composer.rememberedValue();
                        if ((zF6 | zH2) || objK10 == companion3) {
                            final kotlin.jvm.functions.Function3 function3 = (kotlin.jvm.functions.Function3) this.callback;
                            objK10 = new SelectItemCallback(commandNote, arrayList, iIntValue, function3, this.activeIndex$delegate);
                            composer.updateRememberedValue(objK10);
                        }
                        kotlin.jvm.functions.Function1 function14 = (kotlin.jvm.functions.Function1) objK10;
                        composer.endReplaceGroup();
                        androidx.compose.ui.Modifier modifier2K2 = androidx.compose.foundation.layout.b_2.j(modifierCompanion2, 8, 6);
                        composer.startReplaceGroup(-1125378677);
                        kotlin.jvm.functions.Function1 dismissCallback = null;
                        // The dismiss callback has no keys, so it is created once for each slot
                        // and writes to dismissState through StateUpdateLambda kind 2. When onEdit
                        // is null, null is passed instead.
                        if (this.onEdit != null) {
                            composer.startReplaceGroup(456708802);
                            Object objK11 = composer.rememberedValue();
                            if (objK11 == companion3) {
                                objK11 = new StateUpdateLambda(2, this.dismissState$delegate);
                                composer.updateRememberedValue(objK11);
                            }
                            dismissCallback = (kotlin.jvm.functions.Function1) objK11;
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                        // The choice list gets the note's colour, the selection callback, its
                        // modifier and the label map.
                        AppUtilsKt.showChoiceList(commandNote.color, function14, modifier2K2, (Map) this.labels, dismissCallback, composer, 384);
                    }
                    org.bouncycastle.math.ec.a_2.x(composer, false, true, false);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
