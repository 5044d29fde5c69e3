/*
 * Content lambda for Compose with two bodies, chosen by the kind that each constructor fixes. Kind
 * 0 draws two titled cards: one whose text and color follow the VpnStatus egress event and state,
 * and a sync card whose text and color follow the AppThemeMode subtype. Both cards share a
 * remembered SettingSelectAction built from the same select callback. Kind 1 remembers a
 * SyncLaunchAction built from its scope, source, context, store, callback and seven state holders,
 * and passes it to ui.widgets.F0_2.e. The shared Object fields mean different things for each
 * kind, as the two constructors show.
 */
package app.terminal.ui;

import android.content.Context;

import ai.mainfunc.terminal.R;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.forms.AppUtilsKt;
import app.login.FailureInfo;
import app.mesh.AppThemeMode;
import app.mesh.DisabledState;
import app.mesh.FailedState;
import app.mesh.RunningState;
import app.mesh.StartingState;
import app.mesh.VaultLockedState;
import app.settings.SettingsStore;
import app.status.SheetDefaults;
import app.status.SyncLaunchAction;
import app.theme.AppColors;
import app.theme.LocalAppColorsKt;
import app.ui2.AppUiUtils;
import app.vpn.VpnExitOption;
import app.vpn2.ConnectionEvent;
import app.vpn2.EgressState;
import app.vpn2.FailedHostKey;
import app.vpn2.Reconnecting;
import app.vpn2.RoutingMode;
import app.vpn2.RoutingModes;
import app.vpn2.VpnStatus;
import app.work.TaskScope;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * For kind 1, state holds the TaskScope, source the CloudMetaSource, selection the Context and
 * settings the SettingsStore, while hosts, onSelect, status, palette, onDismiss, onConfirm and
 * onCancel hold the seven v0.V_2 values in that order. onAction is a Function0 for both kinds.
 */
public final class HostScreenContent2 implements kotlin.jvm.functions.Function2 {
    /**
     * 0 or 1 as set by the constructor; e treats every value other than 0 as the kind 1 body.
     */
    public final int kind;
    public final Object state;
    public final Object source;
    public final Object selection;
    public final Object settings;
    public final Object hosts;
    public final Object onSelect;
    public final Object status;
    public final Object palette;
    public final kotlin.jvm.functions.Function0 onAction;
    public final Object onDismiss;
    public final Object onConfirm;
    public final Object onCancel;

    /**
     * Kind 0 mapping: state is the VpnStatus, source the routing mode text, selection the selected
     * set, settings the exit host id (may be null), hosts the exit option list, onSelect the
     * select callback, status the AppThemeMode and palette the AppColors, followed by four
     * callbacks.
     */
    public HostScreenContent2(VpnStatus vpnStatus, String routingMode, Set set, String exitHostId, List list, kotlin.jvm.functions.Function1 function1, AppThemeMode appThemeMode, AppColors appColors, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04) {
        this.kind = 0;
        this.state = vpnStatus;
        this.source = routingMode;
        this.selection = set;
        this.settings = exitHostId;
        this.hosts = list;
        this.onSelect = function1;
        this.status = appThemeMode;
        this.palette = appColors;
        this.onAction = function0;
        this.onDismiss = function02;
        this.onConfirm = function03;
        this.onCancel = function04;
    }

    /**
     * Kind 1: selection stores the Context even though it comes fifth among the arguments, and the
     * seven mutable states fill the remaining fields.
     */
    public HostScreenContent2(TaskScope taskScope, CloudMetaSource cloudMetaSource, Context context, SettingsStore settingsStore, kotlin.jvm.functions.Function0 function0, v0.V_2 mutableState, v0.V_2 mutableState2, v0.V_2 mutableState3, v0.V_2 mutableState4, v0.V_2 mutableState5, v0.V_2 mutableState6, v0.V_2 mutableState7) {
        this.kind = 1;
        this.state = taskScope;
        this.source = cloudMetaSource;
        this.settings = settingsStore;
        this.onAction = function0;
        this.selection = context;
        this.hosts = mutableState;
        this.onSelect = mutableState2;
        this.status = mutableState3;
        this.palette = mutableState4;
        this.onDismiss = mutableState5;
        this.onConfirm = mutableState6;
        this.onCancel = mutableState7;
    }

    /**
     * Receives the Composer and an Int of flags, draws the body for this kind, and returns Unit
     * for both kinds.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the low two bits of the flags equal 2 and composer.getSkipping() holds, only
                // composer.skipToGroupEnd() runs and neither card is built.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    VpnStatus vpnStatus = (VpnStatus) this.state;
                    // Passed on to DialogContent together with z below.
                    boolean zIsRunningOrStarting = AppUtilsKt.isRunningOrStarting(vpnStatus);
                    RoutingModes.Companion.getClass();
                    boolean zEquals = RoutingMode.parse((String) this.source).equals("include");
                    List list = (List) this.hosts;
                    String str = (String) this.settings;
                    boolean z = false;
                    // z stays false when routing parses to include and the selected set is empty.
                    // Otherwise it becomes true only if an exit id is set and the list holds an
                    // option with that id that is flagged isDrabeRel or is not unavailable.
                    // Example: mode include with one selected entry and exit "h1", listed as
                    // unavailable without isDrabeRel, gives false.
                    if (!zEquals || !((Set) this.selection).isEmpty()) {
                        if (str != null && (list == null || !list.isEmpty())) {
                            Iterator it = list.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                VpnExitOption vpnExitOption = (VpnExitOption) it.next();
                                if (kotlin.jvm.internal.Intrinsics.areEqual(vpnExitOption.id, str) && (vpnExitOption.isDrabeRel || !vpnExitOption.unavailable)) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                    }
                    String stringResource = k1.c_2.u(ui.widgets.R.string.btn_connect, composer);
                    composer.startReplaceGroup(-232232758);
                    ConnectionEvent connectionEvent = vpnStatus.egress;
                    boolean reconnecting = connectionEvent instanceof Reconnecting;
                    EgressState egressState = vpnStatus.state;
                    String stateText;
                    // Reconnecting or FailedHostKey events take priority over the state and show
                    // the reconnecting text. Then STARTING, RUNNING and ERROR have their own
                    // texts, and every other state shows the custom text.
                    if (!reconnecting && !(connectionEvent instanceof FailedHostKey)) {
                        if (egressState == EgressState.STARTING) {
                            stateText = FailureInfo.resolveText(composer, -735533373, R.string.vpn_state_starting, composer, false);
                        } else if (egressState == EgressState.RUNNING) {
                            composer.startReplaceGroup(-735530301);
                            String exitHostLabel = vpnStatus.exitHostLabel;
                            // A null exitHostLabel is formatted as an empty string.
                            stateText = k1.c_2.v(R.string.vpn_state_connected, new Object[]{exitHostLabel == null ? "" : exitHostLabel}, composer);
                            composer.endReplaceGroup();
                        } else if (egressState != EgressState.ERROR) {
                            composer.startReplaceGroup(-1326428226);
                            // Look up the selected exit host to show its label next to the state
                            VpnExitOption vpnExitOption3 = null;
                            Iterator it2 = list.iterator();
                            while (it2.hasNext()) {
                                VpnExitOption vpnExitOption2 = (VpnExitOption) it2.next();
                                if (kotlin.jvm.internal.Intrinsics.areEqual(vpnExitOption2.id, str)) {
                                    vpnExitOption3 = vpnExitOption2;
                                    break;
                                }
                            }
                            String str3 = vpnExitOption3 != null ? vpnExitOption3.label : null;
                            if (str3 != null) {
                                composer.startReplaceGroup(-1326320966);
                                // With a matching option labelled Home, the text becomes the
                                // custom string followed by " · Home".
                                stateText = k1.c_2.u(R.string.vpn_state_custom, composer) + " · " + str3;
                                composer.endReplaceGroup();
                            } else {
                                stateText = FailureInfo.resolveText(composer, -1326236212, R.string.vpn_state_custom, composer, false);
                            }
                            composer.endReplaceGroup();
                        } else {
                            stateText = FailureInfo.resolveText(composer, -735526592, R.string.vpn_state_error, composer, false);
                        }
                    } else {
                        stateText = FailureInfo.resolveText(composer, -735536313, R.string.vpn_state_reconnecting, composer, false);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-338019112);
                    androidx.compose.ui.graphics.Color stateColor;
                    // The color uses a separate priority from the text. ERROR or FailedHostKey
                    // gives tertiary, otherwise reconnecting or STARTING gives secondary, RUNNING
                    // gives primary, and anything else gives null. So FailedHostKey shows the
                    // reconnecting text in tertiary, and a Reconnecting event on an ERROR state
                    // also shows it in tertiary. Colors here come from LocalAppColors.
                    if (egressState != EgressState.ERROR && !(connectionEvent instanceof FailedHostKey)) {
                        if (!reconnecting && egressState != EgressState.STARTING) {
                            if (egressState == EgressState.RUNNING) {
                                composer.startReplaceGroup(-1816235245);
                                long primary = ((AppColors) composer.consume(LocalAppColorsKt.LocalAppColors)).primary;
                                composer.endReplaceGroup();
                                stateColor = new androidx.compose.ui.graphics.Color(primary);
                            } else {
                                // The null-color branch still opens and closes its own keyed
                                // group, with nothing inside.
                                composer.startReplaceGroup(-468697038);
                                composer.endReplaceGroup();
                                stateColor = null;
                            }
                        } else {
                            composer.startReplaceGroup(-1816237576);
                            long secondary = ((AppColors) composer.consume(LocalAppColorsKt.LocalAppColors)).secondary;
                            composer.endReplaceGroup();
                            stateColor = new androidx.compose.ui.graphics.Color(secondary);
                        }
                    } else {
                        composer.startReplaceGroup(-1816241612);
                        long tertiary = ((AppColors) composer.consume(LocalAppColorsKt.LocalAppColors)).tertiary;
                        composer.endReplaceGroup();
                        stateColor = new androidx.compose.ui.graphics.Color(tertiary);
                    }
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1856310883);
                    // The click action is stored in the composer's remembered slot and rebuilt
                    // only when onSelect changes or the slot is still empty, so recompositions
                    // reuse the same instance. This card wraps onSelect with 2, and the sync card
                    // below wraps it with 3.
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.onSelect;
                    boolean changed = composer.changed(onSelect);
                    Object objRememberedValue = composer.rememberedValue();
                    v0.P_2 emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (changed || objRememberedValue == emptyMarker) {
                        objRememberedValue = new SettingSelectAction(2, onSelect);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onStateClick = (kotlin.jvm.functions.Function0) objRememberedValue;
                    composer.endReplaceGroup();
                    kotlin.jvm.functions.Function0 onAction = this.onAction;
                    kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.onDismiss;
                    // The card body is a ComposableLambdaKt.c lambda around DialogContent, which
                    // receives the running flag, z, onAction and onDismiss.
                    AppUiUtils.renderTitledCard(stringResource, stateText, stateColor, null, onStateClick, androidx.compose.runtime.internal.ComposableLambdaKt.c(-524383291, new DialogContent(zIsRunningOrStarting, z, onAction, onDismiss), composer), composer, 196608, 8);
                    AppUiUtils.renderDivider(0, composer);
                    AppThemeMode appThemeMode = (AppThemeMode) this.status;
                    // z2 is true for RunningState; z3 is also true for StartingState and
                    // VaultLockedState and goes to ToggleContent.
                    boolean z2 = appThemeMode instanceof RunningState;
                    boolean z3 = z2 || (appThemeMode instanceof StartingState) || (appThemeMode instanceof VaultLockedState);
                    String stringResource2 = k1.c_2.u(R.string.profile_section_sync, composer);
                    String syncText;
                    // The Running text is formatted with tailnetIp, and the Failed text is the
                    // state's own reason rather than a resource. A subtype outside the five
                    // handled ones opens and closes a group, then throws G4.v_2.
                    if (appThemeMode instanceof DisabledState) {
                        syncText = FailureInfo.resolveText(composer, -1856288940, R.string.sync_status_disabled, composer, false);
                    } else if (appThemeMode instanceof StartingState) {
                        syncText = FailureInfo.resolveText(composer, -1856285836, R.string.sync_status_connecting, composer, false);
                    } else if (z2) {
                        composer.startReplaceGroup(-1856281976);
                        syncText = k1.c_2.v(R.string.sync_status_connected, new Object[]{((RunningState) appThemeMode).tailnetIp}, composer);
                        composer.endReplaceGroup();
                    } else if (appThemeMode instanceof FailedState) {
                        composer.startReplaceGroup(-1856278041);
                        composer.endReplaceGroup();
                        syncText = ((FailedState) appThemeMode).reason;
                    } else {
                        if (!(appThemeMode instanceof VaultLockedState)) {
                            composer.startReplaceGroup(-1856290505);
                            composer.endReplaceGroup();
                            throw new G4.v_2();
                        }
                        syncText = FailureInfo.resolveText(composer, -1856276232, R.string.vault_status_locked, composer, false);
                    }
                    // Unlike the VPN card, these colors come from the palette field rather than
                    // LocalAppColors: Failed gives tertiary, VaultLocked gives secondary, and
                    // every other subtype gives null.
                    AppColors appColors = (AppColors) this.palette;
                    androidx.compose.ui.graphics.Color syncColor;
                    if (appThemeMode instanceof FailedState) {
                        syncColor = new androidx.compose.ui.graphics.Color(appColors.tertiary);
                    } else if (appThemeMode instanceof VaultLockedState) {
                        syncColor = new androidx.compose.ui.graphics.Color(appColors.secondary);
                    } else {
                        syncColor = null;
                    }
                    // Reuses the empty marker fetched for the first card; the pattern is the same,
                    // with 3 as the wrapped value.
                    composer.startReplaceGroup(-1856265602);
                    boolean changed2 = composer.changed(onSelect);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (changed2 || objRememberedValue2 == emptyMarker) {
                        objRememberedValue2 = new SettingSelectAction(3, onSelect);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    kotlin.jvm.functions.Function0 onSyncClick = (kotlin.jvm.functions.Function0) objRememberedValue2;
                    composer.endReplaceGroup();
                    kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) this.onConfirm;
                    kotlin.jvm.functions.Function0 onCancel = (kotlin.jvm.functions.Function0) this.onCancel;
                    AppUiUtils.renderTitledCard(stringResource2, syncText, syncColor, null, onSyncClick, androidx.compose.runtime.internal.ComposableLambdaKt.c(-383285714, new ToggleContent(appThemeMode, z3, onConfirm, onCancel), composer), composer, 196608, 8);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    composer2.startReplaceGroup(-631872814);
                    TaskScope taskScope = (TaskScope) this.state;
                    // The bitwise | makes every changed call run on each pass, so each records its
                    // current value. changedInstance compares by identity and changed compares
                    // onAction by equality. The seven v0.V_2 holders are not among these checks.
                    boolean changed3 = composer2.changedInstance(taskScope) | composer2.changedInstance((CloudMetaSource) this.source) | composer2.changedInstance((SettingsStore) this.settings)
                            | composer2.changed(this.onAction) | composer2.changedInstance((Context) this.selection);
                    Object objRememberedValue3 = composer2.rememberedValue();
                    if (changed3 || objRememberedValue3 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        objRememberedValue3 = new SyncLaunchAction(taskScope, (CloudMetaSource) this.source, (Context) this.selection, (SettingsStore) this.settings, this.onAction, (v0.V_2) this.hosts, (v0.V_2) this.onSelect, (v0.V_2) this.status, (v0.V_2) this.palette, (v0.V_2) this.onDismiss, (v0.V_2) this.onConfirm, (v0.V_2) this.onCancel);
                        composer2.updateRememberedValue(objRememberedValue3);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) objRememberedValue3;
                    composer2.endReplaceGroup();
                    // The remembered action and SheetDefaults.INSTANCE are passed to
                    // ui.widgets.F0_2.e, and the remaining arguments are given as they stand.
                    ui.widgets.F0_2.e(onClick, null, false, null, null, null, null, null, null, SheetDefaults.INSTANCE, composer2, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
