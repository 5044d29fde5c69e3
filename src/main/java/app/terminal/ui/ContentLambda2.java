/*
 * Provides five composable content bodies behind one Function2, picked by the kind each
 * constructor fixes (0 to 4) and read by the switch in e. Kinds 0 to 3 remember a click action, an
 * ActionTask or ActionRunner built from the captured scope, state holders and callbacks. Each
 * passes that action with a fixed content object to ui.widgets.F0_2.e. Kind 4 emits a column node
 * that holds a field bound to a query state, followed by either an empty-list text or a list whose
 * rows come from a remembered SwitchLambda. The four shared Object fields hold different values
 * for each kind, so each case casts them back to the types its constructor stored.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.ui.ActionTask;
import forms.FormButtonContents;
import app.status.StateSetter;
import app.status.TextStyles;
import terminal.keys.ComposableLambdas;
import settings.OperationRunning;
import settings.OperationStatus;
import app.vault.crypto.SettingsState;
import app.terminal.remote.HostKeyMismatchException;

import java.util.List;

public final class ContentLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the switch branch in e. Each constructor fixes it, so one instance always renders
     * the same body.
     */
    public final int kind;
    /**
     * target, source, payload and handler are reused slots whose meaning depends on kind. For
     * example, source holds the L4.c_2 scope for kinds 0 and 3 but the onSelect callback for kind
     * 4.
     */
    public final Object target;
    /**
     * Every constructor stores a v0.V_2 here. Kind 3 reads its value as a String for the enabled
     * check, and kind 4 reads it as the query text.
     */
    public final v0.V_2 state;
    public final Object source;
    public final Object payload;
    public final Object handler;

    /**
     * Kind 0 puts the callback in handler and the second state in target, which is where case 0
     * casts them back from.
     */
    public ContentLambda2(v0.V_2 state, L4.c_2 scope, HostKeyMismatchException mismatch, kotlin.jvm.functions.Function0 onDone, v0.V_2 otherState) {
        this.kind = 0;
        this.state = state;
        this.source = scope;
        this.payload = mismatch;
        this.handler = onDone;
        this.target = otherState;
    }

    /**
     * Kind 1 stores the J4.y scope in target and the CloudMetaSource in handler.
     */
    public ContentLambda2(J4.y scope, v0.V_2 state, EphemeralDeleteAsk deleteAsk, List items, CloudMetaSource cloudMetaSource) {
        this.kind = 1;
        this.target = scope;
        this.state = state;
        this.source = deleteAsk;
        this.payload = items;
        this.handler = cloudMetaSource;
    }

    /**
     * Kind 2 keeps four state holders, but only onDone later decides whether the action is
     * rebuilt.
     */
    public ContentLambda2(kotlin.jvm.functions.Function0 onDone, v0.V_2 state, v0.V_2 secondState, v0.V_2 thirdState, v0.V_2 fourthState) {
        this.kind = 2;
        this.handler = onDone;
        this.state = state;
        this.target = secondState;
        this.source = thirdState;
        this.payload = fourthState;
    }

    /**
     * The status state goes into handler, and case 3 reads it as an OperationStatus only to
     * compute the enabled flag.
     */
    public ContentLambda2(L4.c_2 scope, SettingsState settingsState, v0.V_2 textState, v0.V_2 otherState, v0.V_2 statusState) {
        this.kind = 3;
        this.source = scope;
        this.payload = settingsState;
        this.state = textState;
        this.target = otherState;
        this.handler = statusState;
    }

    /**
     * The item list sits in target and the three callbacks sit in source, payload and handler, the
     * order in which SwitchLambda later receives them.
     */
    public ContentLambda2(List items, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onSecondAction, kotlin.jvm.functions.Function1 onThirdAction, v0.V_2 queryState) {
        this.kind = 4;
        this.target = items;
        this.source = onSelect;
        this.payload = onSecondAction;
        this.handler = onThirdAction;
        this.state = queryState;
    }

    /**
     * Called with the Composer and the changed-flag int. Every branch returns Unit, and its output
     * comes only from the composer calls it makes.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Every case first tests the low two bits of the flag argument. When they equal 2
                // and composer.getSkipping() holds, P() is called and the body does not run.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // startReplaceGroup and endReplaceGroup must pair up around the remember
                    // block. The fixed int key ties the slot read by rememberedValue to this
                    // branch.
                    composer.startReplaceGroup(1172711960);
                    v0.V_2 mutableState = this.state;
                    boolean stateChanged = composer.changed(mutableState);
                    L4.c_2 scope = (L4.c_2) this.source;
                    // Inputs are combined with the non-short-circuit |, so every changed or
                    // changedInstance call runs on each pass and records its current argument.
                    // With ||, later inputs would go unrecorded whenever an earlier one had
                    // changed.
                    boolean inputsChanged = (stateChanged | composer.changedInstance(scope)) | composer.changedInstance((HostKeyMismatchException) this.payload);
                    kotlin.jvm.functions.Function0 onDone = (kotlin.jvm.functions.Function0) this.handler;
                    boolean callbackChanged = inputsChanged | composer.changed(onDone);
                    v0.V_2 otherState = (v0.V_2) this.target;
                    boolean changed = callbackChanged | composer.changed(otherState);
                    Object remembered = composer.rememberedValue();
                    // The action is rebuilt when any checked input changed, or when K() returns
                    // the androidx.compose.runtime.Composer.Companion.getEmpty() sentinel on first use. Otherwise the stored instance is reused.
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new ActionTask(scope, mutableState, onDone, (HostKeyMismatchException) this.payload, otherState, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceGroup();
                    ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null, ButtonContents.confirmContent, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-738149203);
                    boolean scopeChanged = composer.changedInstance((J4.y) this.target);
                    v0.V_2 mutableState = this.state;
                    boolean stateChanged = scopeChanged | composer.changed(mutableState);
                    EphemeralDeleteAsk deleteAsk = (EphemeralDeleteAsk) this.source;
                    // changed compares by equals and changedInstance by identity. So a new but
                    // equal deleteAsk keeps the old task, while a new list or CloudMetaSource
                    // instance rebuilds it.
                    boolean askChanged = stateChanged | composer.changed(deleteAsk);
                    List items = (List) this.payload;
                    boolean changed = (askChanged | composer.changedInstance(items)) | composer.changedInstance((CloudMetaSource) this.handler);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new ActionTask((J4.y) this.target, deleteAsk, mutableState, (CloudMetaSource) this.handler, items, 6);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceGroup();
                    ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null, DialogButtonContents.deleteContent, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(1878462974);
                    // Only the callback is compared. The four state holders captured at the first
                    // build stay in the action until onDone changes.
                    boolean changed = composer.changed((kotlin.jvm.functions.Function0) this.handler);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new ActionTask((Object) this.handler, (Object) this.state, (Object) this.target, (Object) this.source, (Object) this.payload, 8);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                    composer.endReplaceGroup();
                    ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null, FormButtonContents.applyContent, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-351799374);
                    L4.c_2 scope = (L4.c_2) this.source;
                    // The action is keyed on the scope and settings instances only. textState and
                    // the target state are captured but not compared, and the status state is not
                    // captured because it only feeds the enabled flag.
                    boolean changed = composer.changedInstance(scope) | composer.changedInstance((SettingsState) this.payload);
                    Object remembered = composer.rememberedValue();
                    v0.N0_2 textState = this.state;
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new ActionRunner(scope, (SettingsState) this.payload, textState, (v0.V_2) this.target, 12);
                        composer.updateRememberedValue(remembered);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                    // The F0_2.e call below ends with 506 instead of the 510 used by the other
                    // cases. 510 minus 4 is 506, so the masks differ only in the bit of value 4,
                    // the third parameter, where this branch passes its computed enabled flag.
                    composer.endReplaceGroup();
                    // Enabled only for non-empty text while no operation is running.
                    ui.widgets.F0_2.e(onClick, null, ((String) textState.getValue()).length() > 0 && !(((OperationStatus) ((v0.V_2) this.handler).getValue()) instanceof OperationRunning), null, null, null, null, null, null, TextStyles.saveContent, composer, 805306368, 506);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Reached by kind 4, the only kind above 3 that any constructor sets.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f);
                    c0.w_2 columnMeasure = androidx.compose.foundation.layout.ColumnKt.a(androidx.compose.foundation.layout.Arrangement.c, androidx.compose.ui.Alignment.Companion.n, composer, 0);
                    int compositeKey = composer.getCompoundKeyHash();
                    v0.f0_2 localMap = composer.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier materialized = H0.a_2.d(fillWidth, composer);
                    f1.k_2.J.getClass();
                    f1.i_2 nodeFactory = f1.j_2.b;
                    // startReusableNode opens the node that endNode closes at the end of this
                    // branch. A node is created from nodeFactory only while inserting; otherwise
                    // the existing node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    v0.d_2.Z(columnMeasure, f1.j_2.f, composer);
                    v0.d_2.Z(localMap, f1.j_2.e, composer);
                    f1.h_2 setCompositeKey = f1.j_2.g;
                    // The compound key hash is pushed only on insertion or when the remembered
                    // value differs from the current hash, so an unchanged position skips the
                    // update.
                    if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKey))) {
                        org.bouncycastle.math.ec.a_2.t(compositeKey, composer, compositeKey, setCompositeKey);
                    }
                    v0.d_2.Z(materialized, f1.j_2.d, composer);
                    v0.V_2 queryState = this.state;
                    String query = (String) queryState.getValue();
                    androidx.compose.ui.Modifier fieldModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f);
                    composer.startReplaceGroup(-622225439);
                    // The setter is remembered with no inputs. It is built once with the
                    // queryState of the first composition and is kept even if a later pass carries
                    // another holder.
                    Object rememberedSetter = composer.rememberedValue();
                    // The empty sentinel is fetched once here and reused for the rows check
                    // further down.
                    v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (rememberedSetter == empty) {
                        rememberedSetter = new StateSetter(5, queryState);
                        composer.updateRememberedValue(rememberedSetter);
                    }
                    kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) rememberedSetter;
                    composer.endReplaceGroup();
                    // r0.s1_2.a receives the current query text and the remembered onValueChange
                    // function, and ComposableLambdas.placeholder is passed as one of its content
                    // arguments.
                    r0.s1_2.a(query, onValueChange, fieldModifier, false, false, null, null, ComposableLambdas.placeholder, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, composer, 12583344, 12582912, 0,
                            8257400);
                    List list = (List) this.target;
                    // The captured list picks one of two replace groups with distinct keys. Moving
                    // between empty and non-empty therefore swaps the group contents instead of
                    // sharing slots across branches.
                    if (list.isEmpty()) {
                        composer.startReplaceGroup(-2108839989);
                        // An empty list shows only the text for resource 2131690087, styled with
                        // field k of the value consumed from r0.s2_2.a.
                        String emptyText = k1.c_2.u(2131690087, composer);
                        o1.J_2 textStyle = ((r0.r2_2) composer.consume(r0.s2_2.a)).k;
                        androidx.compose.material3.TextKt.b(emptyText, androidx.compose.foundation.layout.b_2.k(modifier, 0.0f, 16, 1), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65532);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2108493719);
                        androidx.compose.ui.Modifier listModifier = androidx.compose.foundation.layout.c_2.i(modifier, 0.0f, 360, 1);
                        // This inner group holding the remembered rows is nested in the outer
                        // branch group, so it must close first, as the two endReplaceGroup calls
                        // below do.
                        composer.startReplaceGroup(-622202886);
                        boolean listChanged = composer.changedInstance(list);
                        kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.source;
                        boolean selectChanged = listChanged | composer.changed(onSelect);
                        kotlin.jvm.functions.Function1 onSecondAction = (kotlin.jvm.functions.Function1) this.payload;
                        boolean secondChanged = selectChanged | composer.changed(onSecondAction);
                        kotlin.jvm.functions.Function1 onThirdAction = (kotlin.jvm.functions.Function1) this.handler;
                        boolean changed = secondChanged | composer.changed(onThirdAction);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // The rows are rebuilt when the list instance or any of the three
                            // callbacks changes. The list reaches X0.c_2.f only through this
                            // captured SwitchLambda.
                            SwitchLambda rows = new SwitchLambda(list, onSelect, onSecondAction, onThirdAction, 9);
                            composer.updateRememberedValue(rows);
                            remembered = rows;
                        }
                        kotlin.jvm.functions.Function1 listContent = (kotlin.jvm.functions.Function1) remembered;
                        composer.endReplaceGroup();
                        X0.c_2.f(listModifier, null, null, false, null, null, null, false, listContent, composer, 6, 254);
                        composer.endReplaceGroup();
                    }
                    // Closes the node opened by startReusableNode after both branches, so the
                    // field and either the text or the list are emitted within it.
                    composer.endNode();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
