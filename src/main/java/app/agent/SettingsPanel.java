/*
 * Draws a full-width box with rounded corners and a border that responds to clicks. Inside it is a
 * row holding a weighted column and then a j0_2.a element, followed by a menu from r0.m_2.a whose
 * open flag is read from expanded. The column shows a title and, when a notice exists, a detail
 * line. The box's click callback and the menu's dismiss callback are both ResetStateAction
 * instances built on expanded. The menu body is a HostMenuContent over items, input, colors and
 * expanded. After the box closes, a.a_2.h may add one of two messages, chosen from showWarning,
 * visible and enabled.
 */
package app.agent;

import app.terminal.ui.ResetStateAction;
import app.theme.AppColors;

import androidx.compose.foundation.layout.RowKt;
import c0.l0_2;
import c0.n0_2;

import java.util.List;

import ui.widgets.j0_2;
import androidx.compose.material3.TextKt;

import v0.f0_2;

public final class SettingsPanel implements kotlin.jvm.functions.Function2 {
    public final boolean showWarning;
    public final boolean enabled;
    public final AppColors colors;
    /**
     * Read once per composition for the menu's open flag. It is shared with both remembered
     * ResetStateAction callbacks and with HostMenuContent.
     */
    public final v0.V_2 expanded;
    /**
     * May be null. When it is null, the title comes from the fallback below and is drawn in
     * secondaryText, and no detail line is drawn.
     */
    public final HostItem notice;
    /**
     * Holds a String. D4.o_2.R0 is applied to it to choose the fallback title, and the same holder
     * is handed to HostMenuContent.
     */
    public final v0.V_2 input;
    public final List items;
    /**
     * Consulted only when showWarning is false. The second message needs this value and enabled to
     * both be true.
     */
    public final v0.V_2 visible;

    public SettingsPanel(boolean showWarning, boolean enabled, AppColors colors, v0.V_2 expanded, HostItem notice, v0.V_2 input, List items, v0.V_2 visible) {
        this.showWarning = showWarning;
        this.enabled = enabled;
        this.colors = colors;
        this.expanded = expanded;
        this.notice = notice;
        this.input = input;
        this.items = items;
        this.visible = visible;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // When the low two bits of the second argument equal 2 and composer.getSkipping() holds, all drawing
        // is skipped and only composer.skipToGroupEnd() runs. For example, 6 (binary 110) has low bits equal to
        // 2.
        if (((((Number) obj2).intValue() & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        // Outer box node
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        // The box's measure policy, key hash, locals and modifier are all gathered first. They are
        // then written into the node once it has been created or reused below.
        d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
        int boxKeyHash = composer.getCompoundKeyHash();
        f0_2 boxLocals = composer.getCurrentCompositionLocalMap();
        androidx.compose.ui.Modifier boxModifier = H0.a_2.d(modifier, composer);
        f1.k_2.J.getClass();
        // The same factory is used to create the box, the row and the column.
        f1.i_2 nodeFactory = f1.j_2.b;
        composer.startReusableNode();
        // composer.getInserting() decides between creating a node with nodeFactory and reusing the current one.
        // The row and column nodes below follow the same order: policy, locals, key hash, then
        // modifier.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        f1.h_2 setMeasurePolicy = f1.j_2.f;
        v0.d_2.Z(boxPolicy, setMeasurePolicy, composer);
        f1.h_2 setLocals = f1.j_2.e;
        v0.d_2.Z(boxLocals, setLocals, composer);
        f1.h_2 setKeyHash = f1.j_2.g;
        // a_2.t runs with the key hash only while inserting or when composer.rememberedValue()
        // differs from it. The row and the column repeat the same check.
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
            org.bouncycastle.math.ec.a_2.t(boxKeyHash, composer, boxKeyHash, setKeyHash);
        }
        f1.h_2 setModifier = f1.j_2.d;
        v0.d_2.Z(boxModifier, setModifier, composer);
        androidx.compose.ui.Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f);
        float f = 10;
        AppColors colors = this.colors;
        androidx.compose.ui.Modifier bordered = X0.c_2.w(X0.c_2.C(fullWidth, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(f)), 1, colors.border, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(f));
        // The click callback is built only when the slot still holds the empty marker, which
        // happens on first composition, and is reused after that. There is no composer.changed
        // check, so it stays bound to the expanded holder seen at that point.
        composer.startReplaceGroup(-1704258794);
        Object rememberedToggle = composer.rememberedValue();
        // The same empty marker is compared again for the dismiss callback further down.
        v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (rememberedToggle == empty) {
            rememberedToggle = new ResetStateAction(26, this.expanded);
            composer.updateRememberedValue(rememberedToggle);
        }
        composer.endReplaceGroup();
        androidx.compose.ui.Modifier clickable = androidx.compose.foundation.a_2.f(bordered, false, null, (kotlin.jvm.functions.Function0) rememberedToggle, 7);
        float f2 = 12;
        androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(clickable, f2, f2);
        // Row node with the label column and the dropdown icon
        H0.h_2 rowAlignment = androidx.compose.ui.Alignment.Companion.l;
        l0_2 rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.a, rowAlignment, composer, 48);
        int rowKeyHash = composer.getCompoundKeyHash();
        f0_2 rowLocals = composer.getCurrentCompositionLocalMap();
        androidx.compose.ui.Modifier rowModifier = H0.a_2.d(padded, composer);
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        v0.d_2.Z(rowPolicy, setMeasurePolicy, composer);
        v0.d_2.Z(rowLocals, setLocals, composer);
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
            org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash);
        }
        v0.d_2.Z(rowModifier, setModifier, composer);
        // Column node with title and detail text
        androidx.compose.ui.Modifier weighted = n0_2.a.a(modifier, true);
        c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
        int columnKeyHash = composer.getCompoundKeyHash();
        f0_2 columnLocals = composer.getCurrentCompositionLocalMap();
        androidx.compose.ui.Modifier columnModifier = H0.a_2.d(weighted, composer);
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        v0.d_2.Z(columnPolicy, setMeasurePolicy, composer);
        v0.d_2.Z(columnLocals, setLocals, composer);
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            org.bouncycastle.math.ec.a_2.t(columnKeyHash, composer, columnKeyHash, setKeyHash);
        }
        v0.d_2.Z(columnModifier, setModifier, composer);
        HostItem hostItem = this.notice;
        // A notice whose label is null still falls through to the fallback. In that case the title
        // keeps primaryText and the detail line still appears, because both of those depend only
        // on hostItem being non-null.
        String string = hostItem != null ? hostItem.label : null;
        composer.startReplaceGroup(-974844243);
        final v0.V_2 mutableState = this.input;
        // When D4.o_2.R0 returns true for input's text, 2131690201 is used; otherwise 2131690198
        // is used. Each branch has its own replace group, so the composer keeps the two paths
        // apart.
        if (string == null) {
            if (D4.o_2.R0((String) mutableState.getValue())) {
                composer.startReplaceGroup(-155323145);
                string = k1.c_2.u(2131690201, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-155176546);
                string = k1.c_2.u(2131690198, composer);
                composer.endReplaceGroup();
            }
        }
        composer.endReplaceGroup();
        // The color depends only on whether a notice object exists, not on where the title text
        // came from.
        TextKt.b(string, null, hostItem != null ? colors.primaryText : colors.secondaryText, a.a_2.Y(14), null, t1.x_2.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
        composer.startReplaceGroup(-974822407);
        // The detail line sits in its own replace group, so drawing it or leaving it out does not
        // shift the slots of the calls that follow.
        if (hostItem != null) {
            long detailSize = a.a_2.Y(11);
            t1.z_2 fontFamily = t1.m_2.c;
            TextKt.b(hostItem.detail, null, colors.secondaryText, detailSize, null, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
        }
        composer.endReplaceGroup();
        // Closes the column. The j0_2.a element that follows, sized 18, is placed after the column
        // in the row, and the next endNode closes the row.
        composer.endNode();
        j0_2.a(k1.c_2.q(), null, androidx.compose.foundation.layout.c_2.m(modifier, 18), colors.secondaryText, composer, 432, 0);
        composer.endNode();
        // expanded must hold a Boolean, because it is unboxed here and a null value would throw.
        boolean isExpanded = (Boolean) this.expanded.getValue();
        composer.startReplaceGroup(-1704189993);
        // Remembered under the same first-composition rule as the click callback, but built with
        // index 27 on the same expanded holder.
        Object rememberedDismiss = composer.rememberedValue();
        v0.V_2 expandedState = this.expanded;
        if (rememberedDismiss == empty) {
            rememberedDismiss = new ResetStateAction(27, expandedState);
            composer.updateRememberedValue(rememberedDismiss);
        }
        composer.endReplaceGroup();
        D0.d_2 menuContent = androidx.compose.runtime.internal.ComposableLambdaKt.c(811133782, new HostMenuContent(this.items, mutableState, colors, expandedState), composer);
        // The menu is drawn inside the box, after the row, and the final endNode closes the box
        // around it.
        r0.m_2.a(isExpanded, (kotlin.jvm.functions.Function0) rememberedDismiss, null, 0L, null, null, null, colors.menuBackground, 0.0f, 0.0f, null, menuContent, composer, 48, 48, 1916);
        composer.endNode();
        // Only one branch runs, and showWarning takes priority. For example, with showWarning,
        // visible and enabled all true, only the first message appears. The empty group in the
        // last branch keeps the group structure the same across all three paths.
        if (this.showWarning) {
            composer.startReplaceGroup(558712183);
            a.a_2.h(k1.c_2.u(2131690200, composer), composer, 0);
            composer.endReplaceGroup();
        } else if ((Boolean) this.visible.getValue() && this.enabled) {
            composer.startReplaceGroup(558853171);
            a.a_2.h(k1.c_2.u(2131690202, composer), composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(558959842);
            composer.endReplaceGroup();
        }
        return kotlin.Unit.INSTANCE;
    }
}
