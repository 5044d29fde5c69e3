/*
 * Renders one of nine pieces of Compose content, picked by caseId, when called with a Composer and
 * an int of change flags. The constructors store three payloads, state, value and callback, whose
 * runtime types differ per case: usually a color set or state holder, the data to draw, and a
 * handler or holder the content acts through. invoke forwards to e, which casts the payloads for
 * the chosen case, opens and closes any layout nodes, and keeps click and change handlers in the
 * composer's remembered slots. Those handlers are rebuilt only when their keyed inputs change.
 * Each case returns Unit.
 */
package app.ui;

import app.forms.TextChangeHandler;
import app.login.Placeholders;
import app.pins.ComposableLambdas;
import app.sheets.BottomSheetComponents;
import app.support.WidgetUiHelpers;
import K3.SyncHelpers;
import app.terminal.remote.ColorSchemeHolder;
import app.terminal.ui.CallbackWrapper;
import app.terminal.ui.DelayedTextState;
import app.terminal.ui.HostDraft;
import app.terminal.ui.HostViewsKt;
import app.terminal.ui.PortForwardSession;
import app.terminal.ui.ProviderFactory;
import app.terminal.ui.StartupCommand;
import app.terminal.ui.StateAction2;
import app.terminal.ui.StateSetter;
import app.theme.AppColors;

import androidx.compose.foundation.layout.Arrangement;

import java.util.ArrayList;
import java.util.List;

import ui.widgets.F0_2;
import androidx.compose.material3.TextKt;
import ui.widgets.s1_2;

import v0.N0_2;

/**
 * Implements Function2 so it can be passed where a two-argument content lambda is expected; the
 * first argument must be a Composer and the second a Number, or the casts in e throw
 * ClassCastException.
 */
public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch in e; 0 to 7 each pick their own case, and every other value, negative
     * ones included, falls to the default text-field content.
     */
    public final int caseId;
    /**
     * An AppColors in cases 0, 2, 4, 5 and 6, a state holder in cases 1, 3 and 7, and the object
     * handed to the focus modifier in the default case.
     */
    public final Object state;
    /**
     * Case data: the command list (0), the entry being renamed (1), the item whose delayMillis is
     * compared (2), an edit flag holder (3), the session list (4), a nullable placeholder (5), the
     * icon (6), a second holder (7) or the done action (default).
     */
    public final Object value;
    /**
     * A selection function (0), a rename function (1), a holder of the selected Long id (2 and 4),
     * fallback text for empty tags (3), a holder of the field text (5 and default), the icon
     * description (6) or a confirm function (7).
     */
    public final Object callback;

    /**
     * Java picks this overload over the next one whenever the first argument's static type is
     * AppColors, and the two overloads store their first argument in different fields.
     */
    public ContentLambda(AppColors state, Object value, Object callback, int caseId) {
        this.caseId = caseId;
        this.state = state;
        this.value = value;
        this.callback = callback;
    }

    /**
     * Stores its first argument as value and its second as state, the reverse of the AppColors
     * overload above.
     */
    public ContentLambda(Object value, Object state, Object callback, int caseId) {
        this.caseId = caseId;
        this.value = value;
        this.state = state;
        this.callback = callback;
    }

    /**
     * Fixes caseId to 1, the rename-button case, which reads value as the entry, state as the
     * holder of the typed name and callback as the rename function.
     */
    public ContentLambda(ColorSchemeHolder entry, kotlin.jvm.functions.Function1 callback, v0.V_2 state) {
        this.caseId = 1;
        this.value = entry;
        this.callback = callback;
        this.state = state;
    }

    /**
     * Fixes caseId to 7; the two holders are later handed to StateAction2 with value before state.
     */
    public ContentLambda(kotlin.jvm.functions.Function1 callback, v0.V_2 value, v0.V_2 state) {
        this.caseId = 7;
        this.callback = callback;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // All work for every case happens in e.
        return e(o, o2);
    }

    public final Object e(Object o, Object o2) {
        // Passed as the shape argument to the background modifier call in cases 4 and 5.
        B1.c_2 defaultShape = O0.K_2.a_3;
        androidx.compose.ui.Modifier baseModifier = androidx.compose.ui.Modifier.Companion;
        // The composer's marker for a slot that has never been filled; every case compares
        // rememberedValue() against it to spot a first composition.
        v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object state = this.state;
        Object value = this.value;
        Object callback = this.callback;
        // caseId selects which composable content this lambda renders.
        switch (this.caseId) {
            // Lists startup commands in a column, one clickable text row per command, drawn in
            // state's textPrimary and reporting the picked command through callback.
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    // When the low two bits of o2 equal 2 and composer.getSkipping() returns true, this case
                    // emits nothing. Every case starts with the same check.
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        // Keeps the output of the previous pass for this whole group.
                        composer.skipToGroupEnd();
                    } else {
                        c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
                        // The key hash, the composition locals and the materialized modifier are
                        // captured first and written into the node only after it is opened below.
                        int compoundKey = composer.getCompoundKeyHash();
                        v0.f0_2 locals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = H0.a_2.d(baseModifier, composer);
                        f1.k_2.J.getClass();
                        f1.i_2 nodeFactory = f1.j_2.b;
                        // Emits the column node, then applies its policy, locals and modifier.
                        composer.startReusableNode();
                        // A first insertion creates the node; on later passes useNode moves onto
                        // the node that already exists.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
                        v0.d_2.Z(locals, f1.j_2.e, composer);
                        f1.h_2 setCompoundKey = f1.j_2.g;
                        // Runs when composer.getInserting() is set or the stored value differs from
                        // compoundKey, so an unchanged key is not written again on every pass.
                        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                            org.bouncycastle.math.ec.a_2.t(compoundKey, composer, compoundKey, setCompoundKey);
                        }
                        v0.d_2.Z(materialized, f1.j_2.d, composer);
                        // The loop sits in its own replace group so that a change in the number of
                        // commands changes only this group's contents, not the slots of what
                        // follows.
                        composer.startReplaceGroup(-1772027908);
                        for (StartupCommand command : (List<StartupCommand>) value) {
                            String label = command.label;
                            // Falls back to command.name when R0 holds for label, so the row still
                            // gets text.
                            if (D4.o_2.R0(label)) {
                                label = command.name;
                            }
                            // The color is read from the AppColors in state on every row.
                            long textColor = ((AppColors) state).textPrimary;
                            androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F);
                            // Each row's handler group uses the same key; groups are matched by
                            // position inside the loop's replace group, so row n finds row n's
                            // slot from the last pass.
                            composer.startReplaceGroup(578431697);
                            kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) callback;
                            // Uses | rather than || so both checks always run, since each one
                            // records its argument in the slot table. changedInstance compares
                            // command by reference, so an equal but new StartupCommand still
                            // rebuilds the handler.
                            boolean changed = composer.changed(onSelect) | composer.changedInstance(command);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                // Built only when onSelect or the command changed or the slot is
                                // empty; otherwise the handler from the last pass is reused, so
                                // the clickable modifier gets the same instance.
                                remembered = new DeferredInvoke(onSelect, command, 0);
                                composer.updateRememberedValue(remembered);
                            }
                            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                            composer.endReplaceGroup();
                            TextKt.b(label,
                                    androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(rowModifier,
                                    false, null, onClick, 7), 0.0F, 10, 1), textColor, 0L, null, null, null, 0L, null, null,
                                    0L, 2, false, 1, 0, null, null, composer, 0, 3120, 120824);
                        }
                        composer.endReplaceGroup();
                        // Closes the column node opened by startReusableNode; every start must
                        // pair with one endNode, or the composer's node stack is left unbalanced.
                        composer.endNode();
                    }
                    return unit;
                }
            // Draws the rename confirm button: state holds the name being typed, value is the
            // ColorSchemeHolder being renamed and callback performs the rename.
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // For an entry named "Dark", typing "Dark" leaves the button disabled,
                        // while "dark" or "Dark 2" enables it as long as R0 does not hold, since
                        // the comparison uses equals and is case-sensitive.
                        v0.V_2 newName = (v0.V_2) state;
                        // The button is disabled when R0 holds for the typed name, or when Arrangement.a
                        // matches it with the entry's current name.
                        boolean enabled = !D4.o_2.R0((String) newName.getValue())
                                && !kotlin.jvm.internal.Intrinsics.areEqual((String) newName.getValue(), ((ColorSchemeHolder) value).name);
                        composer.startReplaceGroup(-188786772);
                        kotlin.jvm.functions.Function1 onRename = (kotlin.jvm.functions.Function1) callback;
                        // The handler is rebuilt only when onRename or the holder reports a change
                        // against the last pass; both checks run because | does not short-circuit.
                        boolean changed = composer.changed(onRename) | composer.changed(newName);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new StateCallback(onRename, newName, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.endReplaceGroup();
                        F0_2.e(onClick, null, enabled, null, null, null, null, null, null,
                                FailureInfo.renameButtonContent, composer, 805306368, 506);
                    }
                    return unit;
                }
            // Draws an icon that marks whether this item is the selected one, comparing the Long
            // held in callback with the item's delayMillis.
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        float iconSize = HostViewsKt.iconSize;
                        // callback must be a holder of a nullable Long here, or the cast on the
                        // next line fails.
                        N0_2 selectedId = (v0.V_2) callback;
                        Long current = (Long) selectedId.getValue();
                        long itemId = ((DelayedTextState) value).delayMillis;
                        // With the holder at 500 and delayMillis 500 the outlined check is shown;
                        // with the holder at null or 300, k5.b_2.h() supplies the icon. The null
                        // test comes first, so an unset selection is never unboxed.
                        androidx.compose.ui.graphics.vector.ImageVector icon = current == null || current.longValue() != itemId ? k5.b_2.h()
                                : WidgetUiHelpers.getOutlinedCheck();
                        String description = k1.c_2.u(2131689871, composer);
                        Long currentAgain = (Long) selectedId.getValue();
                        AppColors colors = (AppColors) state;
                        // The same comparison gives accent to the selected item and textSecondary
                        // to all others.
                        long tint = currentAgain == null || currentAgain.longValue() != itemId ? colors.textSecondary
                                : colors.accent;
                        r0.j0_2.a(icon, description, androidx.compose.foundation.layout.c_2.m(baseModifier, 16), tint,
                                composer, 384, 0);
                    }
                    return unit;
                }
            // Shows four labeled rows for the host draft held in state, in the order label,
            // address, port and tags.
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String title = k1.c_2.u(2131689677, composer);
                        N0_2 hostDraft = (v0.V_2) state;
                        // The draft is read again for each field, so a null draft value makes any
                        // of these reads throw.
                        String label = ((HostDraft) hostDraft.getValue()).label;
                        composer.startReplaceGroup(-831883062);
                        v0.V_2 editFlag = (v0.V_2) value;
                        // Only the label row gets a handler tied to a holder: ValueSetter kind 21
                        // sets editFlag to TRUE, and it is rebuilt whenever editFlag reports a
                        // change.
                        boolean changed = composer.changed(editFlag);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new ValueSetter(21, editFlag);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function0 onLabelClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.endReplaceGroup();
                        SyncHelpers.labeledValue(title, label, onLabelClick, composer, 0);
                        String title2 = k1.c_2.u(2131689675, composer);
                        String address = ((HostDraft) hostDraft.getValue()).address;
                        // The address, port and tags rows each get their own ProviderFactory(16)
                        // in a separate slot, created once with no key because nothing it is built
                        // from can change.
                        composer.startReplaceGroup(-831877066);
                        Object rememberedAddress = composer.rememberedValue();
                        if (rememberedAddress == empty) {
                            rememberedAddress = new ProviderFactory(16);
                            composer.updateRememberedValue(rememberedAddress);
                        }
                        kotlin.jvm.functions.Function0 onAddressClick = (kotlin.jvm.functions.Function0) rememberedAddress;
                        composer.endReplaceGroup();
                        SyncHelpers.labeledValue(title2, address, onAddressClick, composer, 384);
                        String title3 = k1.c_2.u(2131689679, composer);
                        String port = ((HostDraft) hostDraft.getValue()).port;
                        composer.startReplaceGroup(-831871882);
                        Object rememberedPort = composer.rememberedValue();
                        if (rememberedPort == empty) {
                            rememberedPort = new ProviderFactory(16);
                            composer.updateRememberedValue(rememberedPort);
                        }
                        kotlin.jvm.functions.Function0 onPortClick = (kotlin.jvm.functions.Function0) rememberedPort;
                        composer.endReplaceGroup();
                        SyncHelpers.labeledValue(title3, port, onPortClick, composer, 384);
                        String title4 = k1.c_2.u(2131689680, composer);
                        // Tags are passed to E0 with ", " as the separator; an empty result is
                        // replaced by the callback text.
                        String tags = h4.m_2.E0(((HostDraft) hostDraft.getValue()).tags, ", ", null, null, null, 62);
                        if (tags.length() == 0) {
                            // callback must be a String in this case, or this cast throws
                            // ClassCastException.
                            tags = (String) callback;
                        }
                        composer.startReplaceGroup(-831865354);
                        Object rememberedTags = composer.rememberedValue();
                        if (rememberedTags == empty) {
                            rememberedTags = new ProviderFactory(16);
                            composer.updateRememberedValue(rememberedTags);
                        }
                        kotlin.jvm.functions.Function0 onTagsClick = (kotlin.jvm.functions.Function0) rememberedTags;
                        composer.endReplaceGroup();
                        SyncHelpers.labeledValue(title4, tags, onTagsClick, composer, 384);
                    }
                    return unit;
                }
            // Lists port-forward sessions as bordered, clickable boxes in a column spaced with
            // Arrangement.g(4), picking out the session whose id matches the Long in callback.
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Same node sequence as case 0; it differs only in the spacing argument
                        // and the 6 passed last.
                        c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(Arrangement.g(4), androidx.compose.ui.Alignment.Companion.n, composer, 6);
                        int compoundKey = composer.getCompoundKeyHash();
                        v0.f0_2 locals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = H0.a_2.d(baseModifier, composer);
                        f1.k_2.J.getClass();
                        f1.i_2 nodeFactory = f1.j_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
                        v0.d_2.Z(locals, f1.j_2.e, composer);
                        f1.h_2 setCompoundKey = f1.j_2.g;
                        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                            org.bouncycastle.math.ec.a_2.t(compoundKey, composer, compoundKey, setCompoundKey);
                        }
                        v0.d_2.Z(materialized, f1.j_2.d, composer);
                        composer.startReplaceGroup(-2092369452);
                        for (PortForwardSession session : (ArrayList<PortForwardSession>) value) {
                            long sessionId = session.id;
                            // The holder is cast and read once per session; a null value leaves
                            // every session unselected.
                            N0_2 selectedId = (v0.V_2) callback;
                            Long current = (Long) selectedId.getValue();
                            int selected;
                            // With session ids 3 and 7 and the holder at 7, the second box gets
                            // selectedBackground, an accent border and textPrimary text, and the
                            // first gets surface, border and textSecondary.
                            if (current == null || sessionId != current.longValue()) {
                                selected = 0;
                            } else {
                                selected = 1;
                            }
                            androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F);
                            float radius = 8;
                            // Clip and border each build a rounded shape of the same radius, so
                            // the outline follows the clipped corners.
                            androidx.compose.ui.Modifier clipped = X0.c_2.C(fillWidth, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius));
                            AppColors colors = (AppColors) state;
                            long background;
                            if (selected != 0) {
                                background = colors.selectedBackground;
                            } else {
                                background = colors.surface;
                            }
                            androidx.compose.ui.Modifier withBackground = androidx.compose.foundation.a_2.b(clipped, background, defaultShape);
                            float borderWidth = 1;
                            long borderColor;
                            if (selected != 0) {
                                borderColor = colors.accent;
                            } else {
                                borderColor = colors.border;
                            }
                            androidx.compose.ui.Modifier bordered = X0.c_2.w(withBackground, borderWidth, borderColor, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius));
                            composer.startReplaceGroup(1281638622);
                            // Rebuilt when the selection holder changes or the session is a
                            // different instance; DispatchTask gets the session, tag 7 and the
                            // holder.
                            boolean changed = composer.changed(selectedId) | composer.changedInstance(session);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == empty) {
                                remembered = new DispatchTask(session, 7, selectedId);
                                composer.updateRememberedValue(remembered);
                            }
                            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                            composer.endReplaceGroup();
                            // Modifiers are chained as fill width, clip, background, border,
                            // clickable and then the 12 and 10 values, in that order.
                            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.a_2.f(
                                    bordered, false, null, onClick, 7), 12, 10);
                            // Each session gets its own box node inside the column; its
                            // startReusableNode and the endNode below must stay paired within the
                            // loop body.
                            d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
                            int boxKey = composer.getCompoundKeyHash();
                            v0.f0_2 boxLocals = composer.getCurrentCompositionLocalMap();
                            androidx.compose.ui.Modifier boxMaterialized = H0.a_2.d(padded, composer);
                            f1.k_2.J.getClass();
                            f1.i_2 boxFactory = f1.j_2.b;
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(boxFactory);
                            } else {
                                composer.useNode();
                            }
                            v0.d_2.Z(boxPolicy, f1.j_2.f, composer);
                            v0.d_2.Z(boxLocals, f1.j_2.e, composer);
                            f1.h_2 setBoxKey = f1.j_2.g;
                            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                                org.bouncycastle.math.ec.a_2.t(boxKey, composer, boxKey, setBoxKey);
                            }
                            v0.d_2.Z(boxMaterialized, f1.j_2.d, composer);
                            // Selected sessions use textPrimary for their label and all others
                            // textSecondary.
                            TextKt.b(BottomSheetComponents.sessionLabel(session, composer), null,
                                    selected != 0 ? colors.textPrimary : colors.textSecondary, a.a_2.Y(13), null, null,
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                            composer.endNode();
                        }
                        // The replace group and then the column node close in the reverse order of
                        // their opening.
                        composer.endReplaceGroup();
                        composer.endNode();
                    }
                    return unit;
                }
            // Draws a text input box: callback holds the text, value is an optional placeholder,
            // and state supplies the colors for background, border, text and cursor.
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier fieldModifier = androidx.compose.foundation.layout.c_2.i(
                                androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F), 44, 0.0F, 2);
                        float radius = 8;
                        androidx.compose.ui.Modifier clipped = X0.c_2.C(fieldModifier, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius));
                        AppColors colors = (AppColors) state;
                        androidx.compose.ui.Modifier withBackground = androidx.compose.foundation.a_2.b(clipped, colors.surface, defaultShape);
                        i0.e_2 shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(radius);
                        androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(
                                X0.c_2.w(withBackground, 1, colors.inputBorder, shape), 12, 10);
                        // The box and its node are opened with the same sequence as the columns in
                        // the other cases.
                        d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.d, false);
                        int compoundKey = composer.getCompoundKeyHash();
                        v0.f0_2 locals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = H0.a_2.d(padded, composer);
                        f1.k_2.J.getClass();
                        f1.i_2 nodeFactory = f1.j_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        v0.d_2.Z(boxPolicy, f1.j_2.f, composer);
                        v0.d_2.Z(locals, f1.j_2.e, composer);
                        f1.h_2 setCompoundKey = f1.j_2.g;
                        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                            org.bouncycastle.math.ec.a_2.t(compoundKey, composer, compoundKey, setCompoundKey);
                        }
                        v0.d_2.Z(materialized, f1.j_2.d, composer);
                        // The placeholder sits in its own replace group, so showing or hiding it
                        // between passes leaves the slots of the field after it in place.
                        composer.startReplaceGroup(-674008482);
                        v0.V_2 text = (v0.V_2) callback;
                        int length = ((String) text.getValue()).length();
                        // Shared by the placeholder and the field's text style, so both use the
                        // same font family.
                        t1.z_2 fontFamily = t1.m_2.c;
                        // The placeholder is shown only while the field is empty.
                        if (length == 0) {
                            String placeholder = (String) value;
                            // A null placeholder draws nothing, even for an empty field.
                            if (placeholder != null) {
                                long placeholderSize = a.a_2.Y(14);
                                TextKt.b(placeholder, null, colors.textSecondary, placeholderSize, null, null, fontFamily,
                                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
                            }
                        }
                        composer.endReplaceGroup();
                        String current = (String) text.getValue();
                        Object defaultTextStyle = o1.J_2.d;
                        long fontSize = a.a_2.Y(14);
                        long textColor = colors.textPrimary;
                        o1.J_2 textStyle = new o1.J_2(textColor, fontSize, null, null, fontFamily, null, 0L, null, 0, 0L,
                                16777180);
                        // The cursor is painted with a solid brush in the accent color.
                        long cursorColor = colors.accent;
                        androidx.compose.ui.graphics.SolidColor cursorBrush = new androidx.compose.ui.graphics.SolidColor(cursorColor);
                        androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F);
                        composer.startReplaceGroup(-673995902);
                        // StateSetter kind 12 wraps the text holder and is passed as the field's
                        // change callback; it is rebuilt only when the holder reports a change.
                        boolean changed = composer.changed(text);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new StateSetter(12, text);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) remembered;
                        composer.endReplaceGroup();
                        j0.j_2.a(current, onValueChange, fillWidth, false, false, textStyle, null, null, true, 0, 0, null,
                                null, null, cursorBrush, null, composer, 100663680, 0, 48856);
                        // Closes the box node that holds both the placeholder and the field.
                        composer.endNode();
                    }
                    return unit;
                }
            // Draws the icon in value with callback as its description, tinted textSecondary; this
            // case uses no remembered slots.
            case 6:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        long tint = ((AppColors) state).textSecondary;
                        androidx.compose.ui.Modifier iconModifier = androidx.compose.foundation.layout.c_2.m(baseModifier, 14);
                        r0.j0_2.a((androidx.compose.ui.graphics.vector.ImageVector) value, (String) callback, iconModifier, tint, composer, 384, 0);
                    }
                    return unit;
                }
            // Draws a confirm button whose click handler is built from callback and both state
            // holders.
            case 7:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        composer.startReplaceGroup(1635781792);
                        kotlin.jvm.functions.Function1 onConfirm = (kotlin.jvm.functions.Function1) callback;
                        // Keyed on onConfirm only: the holders in state and value are taken when
                        // the slot is first filled or onConfirm changes, and a later pass with
                        // other holder objects keeps the earlier ones.
                        boolean changed = composer.changed(onConfirm);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            v0.V_2 stateValue = (v0.V_2) state;
                            v0.V_2 valueState = (v0.V_2) value;
                            // value goes in before state.
                            remembered = new StateAction2(onConfirm, valueState, stateValue, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                        composer.endReplaceGroup();
                        F0_2.e(onClick, null, false, null, null, null, null, null, null,
                                ComposableLambdas.primaryLabel, composer, 805306368, 510);
                    }
                    return unit;
                }
            // caseId 8, higher values and all negatives show a titled text field in a full-width
            // column: callback holds the text, value is the done action, and state is handed to
            // the focus modifier.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    if ((((Number) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F);
                        c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
                        int compoundKey = composer.getCompoundKeyHash();
                        v0.f0_2 locals = composer.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier materialized = H0.a_2.d(fillWidth, composer);
                        f1.k_2.J.getClass();
                        f1.i_2 nodeFactory = f1.j_2.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        v0.d_2.Z(columnPolicy, f1.j_2.f, composer);
                        v0.d_2.Z(locals, f1.j_2.e, composer);
                        f1.h_2 setCompoundKey = f1.j_2.g;
                        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), compoundKey)) {
                            org.bouncycastle.math.ec.a_2.t(compoundKey, composer, compoundKey, setCompoundKey);
                        }
                        v0.d_2.Z(materialized, f1.j_2.d, composer);
                        TextKt.b(k1.c_2.u(2131689719, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131070);
                        c0.c_2.b(androidx.compose.foundation.layout.c_2.g(baseModifier, 12), composer);
                        v0.V_2 text = (v0.V_2) callback;
                        String current = (String) text.getValue();
                        Object defaultOptions = j0.Z_2.g;
                        Boolean falseFlag = Boolean.FALSE;
                        // The keyboard options and actions objects are built anew on every pass;
                        // only the callback inside the actions is remembered.
                        j0.Z_2 keyboardOptions = new j0.Z_2(falseFlag, 6, 2, 112);
                        composer.startReplaceGroup(1715839698);
                        kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0) value;
                        // CallbackWrapper(onDone, 1) wraps the zero-argument onDone in a value
                        // used as a Function1; it is rebuilt when onDone changes.
                        boolean changed = composer.changed(onDone);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new CallbackWrapper(onDone, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) remembered;
                        composer.endReplaceGroup();
                        j0.Y_2 keyboardActions = new j0.Y_2(61, onAction);
                        androidx.compose.ui.Modifier focused = androidx.compose.ui.focus.a_2.a(
                                androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F), (M0.o_2) state);
                        composer.startReplaceGroup(1715823348);
                        Object rememberedChange = composer.rememberedValue();
                        // Not keyed: created on the first composition with that pass's text holder
                        // and reused from then on, even if a later pass passes a different holder.
                        if (rememberedChange == empty) {
                            rememberedChange = new TextChangeHandler(9, text);
                            composer.updateRememberedValue(rememberedChange);
                        }
                        kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) rememberedChange;
                        composer.endReplaceGroup();
                        s1_2.a(current, onValueChange, focused, false, false, null, Placeholders.textFieldLabel, null,
                                null, null, null, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0,
                                null, null, null, composer, 1572912, 12582912, 0, 8159160);
                        // Closes the column that holds the title and the field.
                        composer.endNode();
                    }
                    return unit;
                }
        }
    }
}
