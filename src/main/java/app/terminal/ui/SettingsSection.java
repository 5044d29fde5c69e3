/*
 * Renders one of three settings blocks as a composable two-argument function chosen by kind. Each
 * constructor fixes kind and stores its arguments in the shared Object fields, so the type of
 * payload, callback and extra depends on which constructor was used, and invoke's methods cast
 * them back. Kind 0 draws a card with a label and the draft's command list. Kind 1 draws a text
 * field beside a clickable folder row, and kind 2 draws one of two buttons, picked by whether
 * state holds a value. Nodes, groups and remembered slots are emitted in a fixed order that must
 * stay stable between passes.
 */
package app.terminal.ui;

import app.agent.OptionSelectAction;
import app.context.HostUtils;
import app.fields.BottomSheetComponents;
import app.forms.AppUtilsKt;
import app.status.SheetDefaults;
import app.ui.ActionLambda;
import app.ui.StateUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import theme.AppColors;

import java.util.ArrayList;
import java.util.List;

public final class SettingsSection implements Function2 {
    /**
     * Holds 0, 1 or 2. Only the constructors set it, and invoke reads it to choose the method.
     */
    public final int kind;
    /**
     * An AppColors palette for kinds 0 and 1, or the click handler as a Function0 for kind 2.
     */
    public final Object payload;
    public final v0.V_2 state;
    /**
     * A Function3 for kind 0, a Function2 for kind 1 and a v0.V_2 for kind 2. For kind 0 it may be
     * null, in which case the command list gets no action.
     */
    public final Object callback;
    /**
     * For kind 0 it is passed to the command list as is. For kind 1 it gates the folder click and
     * picks the colors, and for kind 2 it is ANDed with the negated extra flag.
     */
    public final boolean enabledFlag;
    /**
     * A HostDraft for kind 0, or a v0.V_2 for kinds 1 and 2.
     */
    public final Object extra;

    /**
     * Kind 0. state must hold a HostDraft, whose commands are listed.
     */
    public SettingsSection(AppColors payload, v0.V_2 state, Function3 callback, boolean enabled, HostDraft extra) {
        this.kind = 0;
        this.payload = payload;
        this.state = state;
        this.callback = callback;
        this.enabledFlag = enabled;
        this.extra = extra;
    }

    /**
     * Kind 1. state must hold the String shown in the text field, and callback and extra feed the
     * folder click action.
     */
    public SettingsSection(AppColors payload, v0.V_2 state, boolean enabled, Function2 callback, v0.V_2 extra) {
        this.kind = 1;
        this.payload = payload;
        this.state = state;
        this.enabledFlag = enabled;
        this.callback = callback;
        this.extra = extra;
    }

    /**
     * Kind 2. Only whether state is null is checked, and callback is handed to the remembered
     * OptionSelectAction.
     */
    public SettingsSection(Function0 onClick, boolean enabled, v0.V_2 state, v0.V_2 callback, v0.V_2 extra) {
        this.kind = 2;
        this.payload = onClick;
        this.enabledFlag = enabled;
        this.state = state;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return invokeCommandList((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 1:
                return invokeFolderSection((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            default:
                return invokeDismissControls((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
        }
    }

    // Full-width card with a label above the draft's command list
    private Object invokeCommandList(androidx.compose.runtime.Composer composer, int changed) {
        // When the low two bits of changed equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd()
        // runs and nothing below is emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) { composer.skipToGroupEnd(); }
        else {
            androidx.compose.ui.Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0F);
            AppColors palette = (AppColors) this.payload;
            androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.b_2.i(
                androidx.compose.foundation.a_2.b(fullWidth, palette.cardBackground, O0.K_2.a_3), 14);
            // The layout policy, key hash, local map and materialized modifier are gathered before
            // the node starts, then written into it by the setter calls below.
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.g(6), androidx.compose.ui.Alignment.Companion.n, composer, 6);
            int keyHash = composer.getCompoundKeyHash();
            v0.f0_2 localMap = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = H0.a_2.d(cardModifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 nodeFactory = f1.j_2.b;
            // The group opened by composer.startReusableNode() is closed by composer.endNode() at the end. Every
            // composer.startReplaceGroup(...) in these methods is closed by a matching composer.endReplaceGroup(), so keep
            // each pair together when moving code.
            composer.startReusableNode();
            // On the first pass the node is created from the factory; on later passes the existing
            // node is reused in place.
            if (composer.getInserting()) { composer.createNode(nodeFactory); }
            else { composer.useNode(); }
            v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
            v0.d_2.Z(localMap, f1.j_2.e, composer);
            f1.h_2 keySetter = f1.j_2.g;
            // The key hash is written again only when the node is new or the remembered hash
            // differs, so an unchanged hash triggers no update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                org.bouncycastle.math.ec.a_2.t(keyHash, composer, keyHash, keySetter);
            }
            v0.d_2.Z(materialized, f1.j_2.d, composer);
            // The label text is looked up through k1.c_2.u by a numeric id, then drawn at packed
            // size 12 in palette.labelText.
            String label = k1.c_2.u(2131689693, composer);
            long fontSize = AppUtilsKt.toPackedInt(12);
            androidx.compose.material3.TextKt.b(label, null, palette.labelText, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            // The cast and the field read require state to hold a non-null HostDraft; otherwise
            // this throws before the command list is drawn.
            List commands = ((HostDraft) this.state.getValue()).commands;
            composer.startReplaceGroup(554420642);
            boolean stateChanged = composer.changed(this.state);
            Object remembered = composer.rememberedValue();
            // A new StateUpdater is stored only when state reports a change or the slot still
            // holds androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored instance is reused, so the callback keeps its
            // identity across passes.
            if (stateChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new StateUpdater(21, this.state);
                composer.updateRememberedValue(remembered);
            }
            Function1 onChange = (Function1) remembered;
            composer.endReplaceGroup();
            // This group wraps both outcomes of the null check, so the slots after it stay at the
            // same place whether or not an action is built.
            composer.startReplaceGroup(554431977);
            Function3 handler = (Function3) this.callback;
            Function1 onAction;
            if (handler == null) { onAction = null; }
            else {
                composer.startReplaceGroup(-556735935);
                // The changed checks are joined with the non-short-circuit |, so every check runs
                // and records its input on each pass. With || a true first result would skip
                // recording the rest.
                boolean changedInputs = composer.changed(handler) | composer.changed(this.state);
                HostDraft draft = (HostDraft) this.extra;
                // changedInstance compares the draft by identity, so a different HostDraft object
                // rebuilds the ActionLambda even if its contents are equal.
                changedInputs = changedInputs | composer.changedInstance(draft);
                Object rememberedAction = composer.rememberedValue();
                if (changedInputs || rememberedAction == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedAction = new ActionLambda(handler, draft, this.state, 4);
                    composer.updateRememberedValue(rememberedAction);
                }
                onAction = (Function1) rememberedAction;
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            // onAction is null when callback is null, and enabledFlag is passed through unchanged.
            HostUtils.renderCommandList(commands, onChange, onAction, this.enabledFlag, composer, 0);
            // Closes the node opened by startReusableNode above.
            composer.endNode();
        }
        return Unit.INSTANCE;
    }

    // Text field next to a folder row that reacts to clicks only when enabled
    private Object invokeFolderSection(androidx.compose.runtime.Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) { composer.skipToGroupEnd(); }
        else {
            H0.h_2 verticalAlignment = androidx.compose.ui.Alignment.Companion.l;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            c0.b_2 arrangement = androidx.compose.foundation.layout.Arrangement.a;
            // Three nodes are emitted in this method. The outer one holds a second node with the
            // text field, which closes before a third node with the icon and text opens. All three
            // share nodeFactory, the setters and keySetter.
            c0.l0_2 rowPolicy = androidx.compose.foundation.layout.RowKt.b(arrangement, verticalAlignment, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 rowLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowModifier = H0.a_2.d(modifier, composer);
            f1.k_2.J.getClass();
            f1.i_2 nodeFactory = f1.j_2.b;
            composer.startReusableNode();
            if (composer.getInserting()) { composer.createNode(nodeFactory); }
            else { composer.useNode(); }
            f1.h_2 setPolicy = f1.j_2.f;
            v0.d_2.Z(rowPolicy, setPolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(rowLocals, setLocals, composer);
            f1.h_2 keySetter = f1.j_2.g;
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(rowKeyHash, composer, rowKeyHash, keySetter);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(rowModifier, setModifier, composer);
            androidx.compose.ui.Modifier weighted = c0.n0_2.a.a(modifier, true);
            d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
            int boxKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 boxLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxModifier = H0.a_2.d(weighted, composer);
            // This second node is nested inside the first and is closed by the endNode right after
            // the text field.
            composer.startReusableNode();
            if (composer.getInserting()) { composer.createNode(nodeFactory); }
            else { composer.useNode(); }
            v0.d_2.Z(boxPolicy, setPolicy, composer);
            v0.d_2.Z(boxLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(boxKeyHash, composer, boxKeyHash, keySetter);
            }
            v0.d_2.Z(boxModifier, setModifier, composer);
            // The cast requires state to hold a String for this kind.
            String value = (String) this.state.getValue();
            String label = k1.c_2.u(2131690181, composer);
            composer.startReplaceGroup(1140458090);
            boolean stateChanged = composer.changed(this.state);
            Object remembered = composer.rememberedValue();
            // Uses the same remember pattern as the StateUpdater in the command list, here keyed
            // on state alone.
            if (stateChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                remembered = new StateSetter(20, this.state);
                composer.updateRememberedValue(remembered);
            }
            Function1 onValueChange = (Function1) remembered;
            composer.endReplaceGroup();
            BottomSheetComponents.textField(value, onValueChange, null, label, 0, false, true, false, 0.0F, false, composer, 1572864, 948);
            composer.endNode();
            // This group and the one opened below both close after the enabled check; the click
            // group between them exists only when enabled.
            composer.startReplaceGroup(-1704113086);
            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.m(modifier, 8, 0.0F, 0.0F, 0.0F, 14);
            // The same radius builds both the clip shape and the shape passed with palette.border,
            // so the two outlines match.
            float cornerRadius = 10;
            androidx.compose.ui.Modifier clipped = X0.c_2.C(padded, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius));
            AppColors palette = (AppColors) this.payload;
            i0.e_2 shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(cornerRadius);
            androidx.compose.ui.Modifier bordered = X0.c_2.w(clipped, 1, palette.border, shape);
            composer.startReplaceGroup(-1704111818);
            boolean enabled = this.enabledFlag;
            // The click modifier is added only when enabled. When disabled, callback and extra are
            // never cast, so their types matter only for enabled sections.
            if (enabled) {
                composer.startReplaceGroup(1140479153);
                Function2 handler = (Function2) this.callback;
                v0.V_2 extraState = (v0.V_2) this.extra;
                // All three inputs are checked with |, so each one is recorded, and a change in
                // any of them builds a new ValueSubmitAction.
                boolean changedInputs = composer.changed(handler) | composer.changed(extraState) | composer.changed(this.state);
                Object rememberedClick = composer.rememberedValue();
                if (changedInputs || rememberedClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedClick = new ValueSubmitAction(handler, extraState, this.state, 1);
                    composer.updateRememberedValue(rememberedClick);
                }
                Function0 onClick = (Function0) rememberedClick;
                composer.endReplaceGroup();
                bordered = androidx.compose.foundation.a_2.f(bordered, false, null, onClick, 7);
            }
            composer.endReplaceGroup();
            composer.endReplaceGroup();
            float innerPadding = 12;
            // innerPadding 12 is passed for both padding arguments.
            androidx.compose.ui.Modifier rowContent = androidx.compose.foundation.layout.b_2.j(bordered, innerPadding, innerPadding);
            c0.l0_2 innerPolicy = androidx.compose.foundation.layout.RowKt.b(arrangement, verticalAlignment, composer, 48);
            int innerKeyHash = composer.getCompoundKeyHash();
            v0.f0_2 innerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier innerModifier = H0.a_2.d(rowContent, composer);
            composer.startReusableNode();
            if (composer.getInserting()) { composer.createNode(nodeFactory); }
            else { composer.useNode(); }
            v0.d_2.Z(innerPolicy, setPolicy, composer);
            v0.d_2.Z(innerLocals, setLocals, composer);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), innerKeyHash)) {
                org.bouncycastle.math.ec.a_2.t(innerKeyHash, composer, innerKeyHash, keySetter);
            }
            v0.d_2.Z(innerModifier, setModifier, composer);
            // Cached vector icon, built on first use
            androidx.compose.ui.graphics.vector.ImageVector folderIcon = k2.v_2.d;
            // k2.v_2.d is a static slot: the first pass that finds it null builds the vector and
            // stores it, and later passes reuse the stored vector without rebuilding.
            if (folderIcon == null) {
                U0.d_2 builder = new U0.d_2("Outlined.FolderOpen", false);
                int defaultValue = U0.A_2.a;
                androidx.compose.ui.graphics.SolidColor fill = new androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color.b);
                k3.i_2 path = new k3.i_2((byte) 0, 10);
                path.G(20.0f, 6.0f);
                path.C(-8.0f);
                path.F(-2.0f, -2.0f);
                path.E(4.0f, 4.0f);
                path.v(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                path.E(2.0f, 18.0f);
                path.v(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                path.C(16.0f);
                path.v(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                path.E(22.0f, 8.0f);
                path.v(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                path.s();
                path.G(20.0f, 18.0f);
                path.E(4.0f, 18.0f);
                path.E(4.0f, 8.0f);
                path.C(16.0f);
                path.P(10.0f);
                path.s();
                U0.d_2.a(builder, (ArrayList) path.b, fill);
                folderIcon = builder.b();
                k2.v_2.d = folderIcon;
            }
            long disabledColor = palette.disabled;
            // enabled picks the colors: true gives iconTint for the icon and text for the label,
            // while false gives palette.disabled for both.
            long iconColor = enabled ? palette.iconTint : disabledColor;
            r0.j0_2.a(folderIcon, null, androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.m(modifier, 0.0F, 0.0F, 6, 0.0F, 11), 16), iconColor, composer, 432, 0);
            String rowText = k1.c_2.u(2131690163, composer);
            long textColor = enabled ? palette.text : disabledColor;
            long fontSize = AppUtilsKt.toPackedInt(13);
            // The row text is drawn at packed size 13, one above the size 12 used for the kind 0
            // label.
            androidx.compose.material3.TextKt.b(rowText, null, textColor, fontSize, null, t1.x_2.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // The first endNode closes the third node, and the second closes the outer node opened
            // at the start.
            composer.endNode();
            composer.endNode();
        }
        return Unit.INSTANCE;
    }

    // One button while the state holds a value; otherwise a button that is enabled only while the extra flag is false
    private Object invokeDismissControls(androidx.compose.runtime.Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) { composer.skipToGroupEnd(); }
        else {
            // Only the nullness of state is tested; its value is not read any further.
            boolean hasValue = this.state.getValue() != null;
            if (hasValue) {
                // Each branch has its own group key, so switching between a null and a non-null
                // state replaces one button's slots with the other's instead of reusing them.
                composer.startReplaceGroup(1891978103);
                D0.d_2 content = SheetDefaults.filledContent;
                // payload must be a Function0 here. It is passed straight through as the button's
                // first argument, with SheetDefaults.filledContent as its content.
                ui.widgets.F0_2.e((Function0) this.payload, null, false, null, null, null, null, null, null, content, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1892141659);
                composer.startReplaceGroup(-631698264);
                Object remembered = composer.rememberedValue();
                // Unlike the other remembered values, this one has no changed check. It is built
                // on the first pass and kept while the group stays, even if callback later refers
                // to another state.
                if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    remembered = new OptionSelectAction(7, (v0.V_2) this.callback);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceGroup();
                // For example, enabledFlag true with extra reading false gives true; extra reading
                // true, or enabledFlag false, gives false.
                boolean buttonEnabled = this.enabledFlag && !AppUtilsKt.readBoolean((v0.V_2) this.extra);
                D0.d_2 content = SheetDefaults.emptyContent;
                ui.widgets.F0_2.e(onClick, null, buttonEnabled, null, null, null, null, null, null, content, composer, 805306374, 506);
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
