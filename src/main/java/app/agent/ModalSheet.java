/*
 * Emits the content of a modal bottom sheet: a padded column holding a header row, an action
 * button and a scrolling column of settings sections and switches. The values shown come from the
 * flags and v0.V_2 holders captured at construction. Each switch row built directly here gets a
 * remembered StateSetter bound to the holder it displays. The action button's click handler
 * depends on selectable: either a remembered ToggleHandler over twelve inputs or a
 * ResetStateAction over urlState. Layout nodes and replace groups must be opened and closed in the
 * strict nested order d follows, or the composer's slot table falls out of step.
 */
package app.agent;

import app.components.BottomSheetComponents;
import app.components.SwitchRows;
import tmux.TmuxSessionRecord;
import app.terminal.ui.ResetStateAction;
import app.terminal.ui.SettingsSection;
import app.terminal.ui.StateSetter;
import app.theme.AppColors;
import app.ui.SheetLambda;

import androidx.compose.foundation.layout.RowKt;
import c0.l0_2;
import c0.n0_2;

import java.util.List;

import ui.widgets.F0_2;
import androidx.compose.material3.TextKt;

import v0.f0_2;

/**
 * Implements Function3 so it can be passed as a three-argument composable lambda; all its state
 * lives in final fields that d reads on every composition.
 */
public final class ModalSheet implements kotlin.jvm.functions.Function3 {
    /**
     * Passed as the first argument to F0_2.c in the header, next to the closeIcon lambda; d never
     * invokes it directly.
     */
    public final kotlin.jvm.functions.Function0 dismiss;
    /**
     * Chooses between two string resources for both the header title and the action button's
     * label.
     */
    public final boolean compact;
    public final AppColors colors;
    /**
     * When true, the action button gets colors.background() and a ToggleHandler. When false, it
     * gets colors.disabledBackground, a ResetStateAction on urlState and colors.disabledText for
     * its label.
     */
    public final boolean selectable;
    /**
     * Together with query, the five booleans autoStart to debugLogs and the holders modelState,
     * layoutState, listState, agentKindState and levelState, this forms the twelve inputs of the
     * remembered ToggleHandler; a change in any of them rebuilds it.
     */
    public final kotlin.jvm.functions.Function1 onSelect;
    public final v0.V_2 modelState;
    public final v0.V_2 layoutState;
    public final v0.V_2 listState;
    public final String query;
    /**
     * Must hold a non-null AgentKind. Its ordinal picks the hint under the tool sections, and
     * equality checks decide whether the event switch and the GENCODE switches appear.
     */
    public final v0.V_2 agentKindState;
    public final boolean autoStart;
    public final v0.V_2 levelState;
    public final boolean strictMode;
    public final boolean localOnly;
    public final boolean offline;
    public final boolean debugLogs;
    /**
     * Captured by the disabled button's ResetStateAction and also handed to KeyToggle and
     * SettingsPanel.
     */
    public final v0.V_2 urlState;
    /**
     * Displayed only while agentKindState is OPENCODE, GENCODE or PI; it must then hold a non-null
     * Boolean because it is unboxed.
     */
    public final v0.V_2 eventState;
    /**
     * Gates the strippedState and ipState switches; those two holders are read only when this is
     * true.
     */
    public final boolean showAdvanced;
    public final v0.V_2 strippedState;
    public final v0.V_2 ipState;
    /**
     * genOptionState and genDetailState are shown only for GENCODE; genOptionState also picks
     * which of two hints follows an enabled detail switch.
     */
    public final v0.V_2 genOptionState;
    public final v0.V_2 genDetailState;
    /**
     * May be null, in which case no tmux label is drawn; otherwise its tmuxName follows the
     * literal prefix.
     */
    public final TmuxSessionRecord tmuxSession;
    public final boolean modelEnabled;
    public final boolean keySort;
    public final boolean strip;
    public final v0.V_2 hostState;
    public final HostItem customButtons;
    public final List labels;
    public final boolean debug;
    public final kotlin.jvm.functions.Function2 onOptionChange;
    public final v0.V_2 toolState;
    /**
     * allowSkip and retry are only forwarded to ToolOptionRow, along with toolState, colors and
     * agentKindState.
     */
    public final boolean allowSkip;
    public final int retry;

    /**
     * Assigns each of the thirty-five arguments to the field of the same name with no checks, so
     * nulls reach d as given.
     */
    public ModalSheet(kotlin.jvm.functions.Function0 dismiss, boolean compact, AppColors colors, boolean selectable, kotlin.jvm.functions.Function1 onSelect,
            v0.V_2 modelState, v0.V_2 layoutState, v0.V_2 listState, String query, v0.V_2 agentKindState,
            boolean autoStart, v0.V_2 levelState, boolean strictMode, boolean localOnly, boolean offline,
            boolean debugLogs, v0.V_2 urlState, v0.V_2 eventState, boolean showAdvanced, v0.V_2 strippedState,
            v0.V_2 ipState, v0.V_2 genOptionState, v0.V_2 genDetailState, TmuxSessionRecord tmuxSession,
            boolean modelEnabled, boolean keySort, boolean strip, v0.V_2 hostState, HostItem customButtons,
            List labels, boolean debug, kotlin.jvm.functions.Function2 onOptionChange, v0.V_2 toolState, boolean allowSkip, int retry) {
        this.dismiss = dismiss;
        this.compact = compact;
        this.colors = colors;
        this.selectable = selectable;
        this.onSelect = onSelect;
        this.modelState = modelState;
        this.layoutState = layoutState;
        this.listState = listState;
        this.query = query;
        this.agentKindState = agentKindState;
        this.autoStart = autoStart;
        this.levelState = levelState;
        this.strictMode = strictMode;
        this.localOnly = localOnly;
        this.offline = offline;
        this.debugLogs = debugLogs;
        this.urlState = urlState;
        this.eventState = eventState;
        this.showAdvanced = showAdvanced;
        this.strippedState = strippedState;
        this.ipState = ipState;
        this.genOptionState = genOptionState;
        this.genDetailState = genDetailState;
        this.tmuxSession = tmuxSession;
        this.modelEnabled = modelEnabled;
        this.keySort = keySort;
        this.strip = strip;
        this.hostState = hostState;
        this.customButtons = customButtons;
        this.labels = labels;
        this.debug = debug;
        this.onOptionChange = onOptionChange;
        this.toolState = toolState;
        this.allowSkip = allowSkip;
        this.retry = retry;
    }

    /**
     * Runs as the sheet's content lambda: the first argument is the column scope, the second the
     * Composer and the third the change-flag word. It returns Unit on both the skip path and the
     * full path.
     */
    @Override
    public final Object d(Object scopeArg, Object composerArg, Object changedArg) {
        c0.x_2 columnScope = (c0.x_2) scopeArg;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Throws if the scope is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
        // Masking with 0x11 (binary 10001) keeps bits 4 and 0, so the result is 16 only when bit 4
        // is set and bit 0 is clear. For example, changed 16 gives 16, while 17 gives 17. Only in
        // that case, and only if composer.getSkipping() is true, is composer.skipToGroupEnd() called and the whole body
        // left out.
        if ((changed & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fillWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
            // Reused as the first padding value of the action button box, so changing it changes
            // both paddings.
            float horizontalPadding = 16;
            androidx.compose.ui.Modifier rootModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.layout.b_2.k(
                    fillWidth, horizontalPadding, 0.0F, 2), 0.0F, 0.0F, 0.0F, 24, 7);
            // verticalArrangement and startAlignment are shared by the root column and the scroll
            // column, and each of the two builds its own policy from them.
            c0.d_2 verticalArrangement = androidx.compose.foundation.layout.Arrangement.c;
            H0.g_2 startAlignment = androidx.compose.ui.Alignment.Companion.n;
            c0.w_2 columnPolicy = androidx.compose.foundation.layout.ColumnKt.a(verticalArrangement, startAlignment, composer, 0);
            // Hash, locals and materialized modifier are read before startReusableNode; each later
            // node repeats this read order with its own variables.
            int rootHash = composer.getCompoundKeyHash();
            f0_2 rootLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rootMaterialized = H0.a_2.d(rootModifier, composer);
            f1.k_2.J.getClass();
            // One node factory serves all four layout nodes in d: the root column, header row,
            // button box and scroll column.
            f1.i_2 nodeFactory = f1.j_2.b;
            // Every layout node here follows the same order: a0(), then l(nodeFactory) when
            // composer.getInserting() is set or j0() otherwise, then measure policy, locals, hash and modifier.
            // The hash is written only on creation or when the stored value differs.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The four setters fetched here are reused unchanged for every later node.
            f1.h_2 setMeasurePolicy = f1.j_2.f;
            v0.d_2.Z(columnPolicy, setMeasurePolicy, composer);
            f1.h_2 setLocals = f1.j_2.e;
            v0.d_2.Z(rootLocals, setLocals, composer);
            f1.h_2 setHash = f1.j_2.g;
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), rootHash)) {
                org.bouncycastle.math.ec.a_2.t(rootHash, composer, rootHash, setHash);
            }
            f1.h_2 setModifier = f1.j_2.d;
            v0.d_2.Z(rootMaterialized, setModifier, composer);

            // Header row: close button and title
            androidx.compose.ui.Modifier headerFill = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
            // The value 4 serves as the header's padding, the scroll column's top offset and the
            // top offset of the extra hint lines shown under some switches.
            float smallSpacing = 4;
            androidx.compose.ui.Modifier headerModifier = androidx.compose.foundation.layout.b_2.k(headerFill, 0.0F, smallSpacing, 1);
            H0.h_2 centerVertically = androidx.compose.ui.Alignment.Companion.l;
            l0_2 rowPolicy = RowKt.b(androidx.compose.foundation.layout.Arrangement.g(8), centerVertically, composer, 54);
            int headerHash = composer.getCompoundKeyHash();
            f0_2 headerLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier headerMaterialized = H0.a_2.d(headerModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(rowPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(headerLocals, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), headerHash)) {
                org.bouncycastle.math.ec.a_2.t(headerHash, composer, headerHash, setHash);
            }
            v0.d_2.Z(headerMaterialized, setModifier, composer);
            n0_2 rowScope = n0_2.a;
            AppColors colors = this.colors;
            // The constant key identifies this lambda in the composition; SheetLambda variant 29
            // receives the same colors object as the rest of the sheet.
            D0.d_2 closeIcon = androidx.compose.runtime.internal.ComposableLambdaKt.c(2056618210, new SheetLambda(colors, 29), composer);
            F0_2.c(this.dismiss, null, false, null, null, closeIcon, composer, 196608, 30);
            boolean compact = this.compact;
            String title = k1.c_2.u(compact ? 2131690210 : 2131690185, composer);
            androidx.compose.ui.Modifier titleModifier = rowScope.a(modifierCompanion, true);
            t1.x_2 titleWeight = t1.x_2.g;
            long titleSize = a.a_2.Y(18);
            // The title uses colors.titleColor and titleWeight, and titleWeight is reused for the
            // button label.
            TextKt.b(title, titleModifier, colors.titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199680, 0, 131024);

            // Action button: enabled when selectable, otherwise a disabled surface
            composer.startReplaceGroup(410493460);
            float buttonInset = 10;
            androidx.compose.ui.Modifier buttonClip = X0.c_2.C(modifierCompanion, androidx.compose.foundation.shape.RoundedCornerShapeKt.a(buttonInset));
            // Composer.Empty is what rememberedValue returns for a slot that has never been
            // written; every remember block in d tests against it.
            v0.P_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            boolean selectable = this.selectable;
            androidx.compose.ui.Modifier buttonModifier;
            if (selectable) {
                composer.startReplaceGroup(552043804);
                androidx.compose.ui.Modifier buttonBackground = androidx.compose.foundation.a_2.a(buttonClip, colors.background());
                composer.startReplaceGroup(1541831061);
                // Non-short-circuit | makes every composer.changed call run, and each call reads
                // its own slot. With || an early true result would skip the later reads and shift
                // every slot after it.
                boolean inputsChanged = composer.changed(onSelect) | composer.changed(modelState) | composer.changed(layoutState)
                        | composer.changed(listState) | composer.changed(query) | composer.changed(agentKindState)
                        | composer.changed(autoStart) | composer.changed(levelState) | composer.changed(strictMode)
                        | composer.changed(localOnly) | composer.changed(offline) | composer.changed(debugLogs);
                Object remembered = composer.rememberedValue();
                // For example, if only offline changes between compositions, inputsChanged is true
                // and a new ToggleHandler replaces the stored one. If nothing changed, the same
                // instance is reused, so onClick stays identical across compositions.
                if (inputsChanged || remembered == empty) {
                    ToggleHandler handler = new ToggleHandler(onSelect, query, autoStart, strictMode, localOnly,
                            offline, debugLogs, modelState, layoutState, listState, agentKindState, levelState);
                    composer.updateRememberedValue(handler);
                    remembered = handler;
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                composer.endReplaceGroup();
                // Both branches end in the same a_2.f call, so only the background and onClick
                // differ between them.
                buttonModifier = androidx.compose.foundation.a_2.f(buttonBackground, false, null, onClick, 7);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(553504772);
                B1.c_2 rectangleShape = O0.K_2.a_3;
                androidx.compose.ui.Modifier buttonBackground = androidx.compose.foundation.a_2.b(buttonClip, colors.disabledBackground,
                        rectangleShape);
                composer.startReplaceGroup(1541877941);
                // The only key here is the empty sentinel, so the ResetStateAction built on first
                // entry keeps the urlState holder it captured for as long as this group stays in
                // the composition.
                Object remembered = composer.rememberedValue();
                if (remembered == empty) {
                    remembered = new ResetStateAction(25, urlState);
                    composer.updateRememberedValue(remembered);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                composer.endReplaceGroup();
                buttonModifier = androidx.compose.foundation.a_2.f(buttonBackground, false, null, onClick, 7);
                composer.endReplaceGroup();
            }
            composer.endReplaceGroup();
            // buttonInset 10 is both the corner radius of the clip and the second padding value
            // here.
            androidx.compose.ui.Modifier buttonPadding = androidx.compose.foundation.layout.b_2.j(buttonModifier, horizontalPadding,
                    buttonInset);
            d1.F_2 boxPolicy = androidx.compose.foundation.layout.BoxKt.e(androidx.compose.ui.Alignment.Companion.a, false);
            int buttonHash = composer.getCompoundKeyHash();
            f0_2 buttonLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier buttonMaterialized = H0.a_2.d(buttonPadding, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(boxPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(buttonLocals, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), buttonHash)) {
                org.bouncycastle.math.ec.a_2.t(buttonHash, composer, buttonHash, setHash);
            }
            v0.d_2.Z(buttonMaterialized, setModifier, composer);
            // The label resource follows compact. Its color follows selectable, the same flag that
            // picked the background.
            TextKt.b(k1.c_2.u(compact ? 2131690179 : 2131690218, composer), null,
                    selectable ? colors.buttonText : colors.disabledText, a.a_2.Y(13), null, titleWeight, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            // Closes the button box and then the header row; the root column stays open for the
            // scroll column below.
            composer.endNode();
            composer.endNode();

            // Scrollable settings column
            composer.startReplaceGroup(1837658439);
            Object rememberedConnection = composer.rememberedValue();
            if (rememberedConnection == empty) {
                rememberedConnection = new FloatOffsetConverter();
                composer.updateRememberedValue(rememberedConnection);
            }
            FloatOffsetConverter scrollConnection = (FloatOffsetConverter) rememberedConnection;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier scrollModifier = androidx.compose.foundation.layout.b_2.m(q5.h_2.G0(
                    androidx.compose.ui.input.nestedscroll.a_2.a(modifierCompanion, scrollConnection, null),
                    q5.h_2.D0(composer)), 0.0F, smallSpacing, 0.0F, 0.0F, 13);
            c0.w_2 scrollPolicy = androidx.compose.foundation.layout.ColumnKt.a(verticalArrangement, startAlignment, composer, 0);
            int scrollHash = composer.getCompoundKeyHash();
            f0_2 scrollLocals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier scrollMaterialized = H0.a_2.d(scrollModifier, composer);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            v0.d_2.Z(scrollPolicy, setMeasurePolicy, composer);
            v0.d_2.Z(scrollLocals, setLocals, composer);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), scrollHash)) {
                org.bouncycastle.math.ec.a_2.t(scrollHash, composer, scrollHash, setHash);
            }
            v0.d_2.Z(scrollMaterialized, setModifier, composer);
            // Five sections follow in fixed order, each with its own constant lambda key and a
            // title resolved from a resource id; the two tool sections both read agentKindState.
            BottomSheetComponents.section(k1.c_2.u(2131690207, composer),
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(1682653432, new KeyToggle(modelState, modelEnabled, urlState), composer), composer, 48);
            BottomSheetComponents.section(k1.c_2.u(2131690199, composer), androidx.compose.runtime.internal.ComposableLambdaKt.c(-1930495775,
                    new SettingsPanel(keySort, strip, colors, hostState, customButtons, layoutState, labels, urlState),
                    composer), composer, 48);
            BottomSheetComponents.section(k1.c_2.u(2131690180, composer), androidx.compose.runtime.internal.ComposableLambdaKt.c(-1517589568,
                    new SettingsSection(colors, listState, debug, onOptionChange, layoutState), composer), composer,
                    48);
            BottomSheetComponents.section(k1.c_2.u(2131690174, composer), androidx.compose.runtime.internal.ComposableLambdaKt.c(-1104683361,
                    new ToolOptionRow(toolState, colors, allowSkip, retry, agentKindState), composer), composer, 48);
            BottomSheetComponents.section(k1.c_2.u(2131690156, composer),
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-691777154, new ToolOptionList(0, agentKindState), composer), composer, 48);
            // Ordinals 2, 3 and 4 each pick their own hint id, and every other ordinal falls back
            // to 2131690164. For example, an AgentKind with ordinal 3 yields 2131690189.
            // Reordering AgentKind's constants changes which hint each kind gets, and a null value
            // throws here.
            int ordinal = ((AgentKind) agentKindState.getValue()).ordinal();
            String kindHint = k1.c_2.u(ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? 2131690164 : 2131690213
                    : 2131690189 : 2131690211, composer);
            TextKt.b(kindHint, null, colors.hintColor, a.a_2.Y(11), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 3072, 0, 131058);

            // This group wraps the conditional switch so the slots that follow line up whether or
            // not the switch is emitted.
            composer.startReplaceGroup(410949289);
            if ((AgentKind) agentKindState.getValue() == AgentKind.OPENCODE
                    || (AgentKind) agentKindState.getValue() == AgentKind.GENCODE
                    || (AgentKind) agentKindState.getValue() == AgentKind.PI) {
                String label = k1.c_2.u(2131690196, composer);
                // Unboxing throws if eventState holds null.
                boolean checked = (Boolean) eventState.getValue();
                composer.startReplaceGroup(410961649);
                boolean stateChanged = composer.changed(eventState);
                Object remembered = composer.rememberedValue();
                if (stateChanged || remembered == empty) {
                    // Each StateSetter variant in d is bound to a single holder: 13 eventState, 14
                    // strippedState, 15 ipState, 16 genOptionState, 17 genDetailState, 18
                    // levelState.
                    remembered = new StateSetter(13, eventState);
                    composer.updateRememberedValue(remembered);
                }
                kotlin.jvm.functions.Function1 onCheckedChange = (kotlin.jvm.functions.Function1) remembered;
                composer.endReplaceGroup();
                SwitchRows.toggleRow(label, checked, true, onCheckedChange, composer, 384);
                TextKt.b(k1.c_2.u(2131690195, composer), null, colors.hintColor, a.a_2.Y(11), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            }
            composer.endReplaceGroup();

            composer.startReplaceGroup(410972447);
            // When true, two switches with hints follow, strippedState and then ipState, plus one
            // more hint line while ipState is on.
            if (showAdvanced) {
                String label = k1.c_2.u(2131690162, composer);
                boolean checked = (Boolean) strippedState.getValue();
                composer.startReplaceGroup(410980189);
                boolean stateChanged = composer.changed(strippedState);
                Object remembered = composer.rememberedValue();
                if (stateChanged || remembered == empty) {
                    remembered = new StateSetter(14, strippedState);
                    composer.updateRememberedValue(remembered);
                }
                kotlin.jvm.functions.Function1 onCheckedChange = (kotlin.jvm.functions.Function1) remembered;
                composer.endReplaceGroup();
                SwitchRows.toggleRow(label, checked, true, onCheckedChange, composer, 384);
                TextKt.b(k1.c_2.u(2131690161, composer), null, colors.hintColor, a.a_2.Y(11), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                String detailLabel = k1.c_2.u(2131690159, composer);
                boolean detailChecked = (Boolean) ipState.getValue();
                composer.startReplaceGroup(410997504);
                boolean detailChanged = composer.changed(ipState);
                Object rememberedDetail = composer.rememberedValue();
                if (detailChanged || rememberedDetail == empty) {
                    rememberedDetail = new StateSetter(15, ipState);
                    composer.updateRememberedValue(rememberedDetail);
                }
                kotlin.jvm.functions.Function1 onDetailChange = (kotlin.jvm.functions.Function1) rememberedDetail;
                composer.endReplaceGroup();
                SwitchRows.toggleRow(detailLabel, detailChecked, true, onDetailChange, composer, 384);
                TextKt.b(k1.c_2.u(2131690158, composer), null, colors.hintColor, a.a_2.Y(11), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                // Reads ipState again, so the extra hint appears in the same composition that
                // shows the switch on.
                if ((Boolean) ipState.getValue()) {
                    TextKt.b(k1.c_2.u(2131690160, composer), androidx.compose.foundation.layout.b_2.m(modifierCompanion,
                            0.0F, smallSpacing, 0.0F, 0.0F, 13), colors.hintColor, a.a_2.Y(11), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                }
            }
            composer.endReplaceGroup();

            composer.startReplaceGroup(411021908);
            // Only GENCODE reaches this block, so it is the one kind that shows both the event
            // switch and this pair.
            if ((AgentKind) agentKindState.getValue() == AgentKind.GENCODE) {
                String label = k1.c_2.u(2131690187, composer);
                boolean checked = (Boolean) genOptionState.getValue();
                composer.startReplaceGroup(411028853);
                boolean stateChanged = composer.changed(genOptionState);
                Object remembered = composer.rememberedValue();
                if (stateChanged || remembered == empty) {
                    remembered = new StateSetter(16, genOptionState);
                    composer.updateRememberedValue(remembered);
                }
                kotlin.jvm.functions.Function1 onCheckedChange = (kotlin.jvm.functions.Function1) remembered;
                composer.endReplaceGroup();
                SwitchRows.toggleRow(label, checked, true, onCheckedChange, composer, 384);
                TextKt.b(k1.c_2.u(2131690186, composer), null, colors.hintColor, a.a_2.Y(11), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                // The optional hint has its own group, so toggling genOptionState adds or removes
                // it without shifting the detail switch's remembered setter.
                composer.startReplaceGroup(411038270);
                if ((Boolean) genOptionState.getValue()) {
                    TextKt.b(k1.c_2.u(2131690188, composer), androidx.compose.foundation.layout.b_2.m(modifierCompanion,
                            0.0F, smallSpacing, 0.0F, 0.0F, 13), colors.hintColor, a.a_2.Y(11), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                }
                composer.endReplaceGroup();
                String detailLabel = k1.c_2.u(2131690192, composer);
                boolean detailChecked = (Boolean) genDetailState.getValue();
                composer.startReplaceGroup(411057498);
                boolean detailChanged = composer.changed(genDetailState);
                Object rememberedDetail = composer.rememberedValue();
                if (detailChanged || rememberedDetail == empty) {
                    rememberedDetail = new StateSetter(17, genDetailState);
                    composer.updateRememberedValue(rememberedDetail);
                }
                kotlin.jvm.functions.Function1 onDetailChange = (kotlin.jvm.functions.Function1) rememberedDetail;
                composer.endReplaceGroup();
                SwitchRows.toggleRow(detailLabel, detailChecked, true, onDetailChange, composer, 384);
                TextKt.b(k1.c_2.u(2131690191, composer), null, colors.hintColor, a.a_2.Y(11), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                if ((Boolean) genDetailState.getValue()) {
                    // For example, with genDetailState on and genOptionState on, the hint id is
                    // 2131690193; with genOptionState off it is 2131690194.
                    String detailHint = k1.c_2.u(((Boolean) genOptionState.getValue()).booleanValue() ? 2131690193
                            : 2131690194, composer);
                    TextKt.b(detailHint, androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0F, smallSpacing,
                            0.0F, 0.0F, 13), colors.hintColor, a.a_2.Y(11), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3120, 0, 131056);
                }
            }
            composer.endReplaceGroup();

            // The level switch is shown for every agent kind and for both showAdvanced values.
            String levelLabel = k1.c_2.u(2131690178, composer);
            boolean levelChecked = (Boolean) levelState.getValue();
            composer.startReplaceGroup(411102330);
            boolean levelChanged = composer.changed(levelState);
            Object rememberedLevel = composer.rememberedValue();
            if (levelChanged || rememberedLevel == empty) {
                rememberedLevel = new StateSetter(18, levelState);
                composer.updateRememberedValue(rememberedLevel);
            }
            kotlin.jvm.functions.Function1 onLevelChange = (kotlin.jvm.functions.Function1) rememberedLevel;
            composer.endReplaceGroup();
            SwitchRows.toggleRow(levelLabel, levelChecked, true, onLevelChange, composer, 384);
            TextKt.b(k1.c_2.u(2131690177, composer), null, colors.hintColor, a.a_2.Y(11), null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.startReplaceGroup(411111088);
            TmuxSessionRecord session = tmuxSession;
            if (session != null) {
                // Only a non-null session adds this line, with a top offset of 12 instead of
                // smallSpacing and the t1.m_2.c font.
                String sessionLabel = "tmux: " + session.tmuxName;
                t1.z_2 sessionFont = t1.m_2.c;
                TextKt.b(sessionLabel, androidx.compose.foundation.layout.b_2.m(modifierCompanion, 0.0F, 12, 0.0F, 0.0F,
                        13), colors.hintColor, a.a_2.Y(11), null, null, sessionFont, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3120, 0, 130992);
            }
            // When this call runs, the replace group opened for the tmux label, the scroll column
            // node and the root column node are all still open, and nothing else in d follows it.
            org.bouncycastle.math.ec.a_2.x(composer, false, true, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
