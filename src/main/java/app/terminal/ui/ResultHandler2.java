/*
 * Handles an activity result for a VPN start flow held in Compose state. The pending StartRequest
 * is taken and cleared up front. A result other than OK marks the start as blocked, and an OK
 * result with a pending request asks the controller to start it. An OK result without one falls
 * through to connectAndNavigate with all captured states.
 */
package app.terminal.ui;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;

import app.draberel.DrabeRelRepository;
import app.terminal.storage.UserSettings;
import app.vault.crypto.SettingsState;
import app.vpn2.RuleSetCache;
import app.vpn2.StartBlockReason;
import app.vpn2.StartRequest;
import app.vpn2.VpnController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class ResultHandler2 implements Function1 {
    public final VpnController $callback;
    public final MutableState $result;
    public final DrabeRelRepository $session;
    public final List $tabs;
    public final CoroutineScope $store;
    public final SettingsState $watcher;
    public final MutableState $busy;
    public final MutableState $selected;
    public final UserSettings $this_apply;
    public final Context $context;
    public final RuleSetCache $navigator;
    public final MutableState $state;
    public final MutableState $hostAlias;
    public final MutableState $gbc;
    public final MutableState $stateM;
    public final MutableState $parameters;
    public final MutableState $metaData;
    public final MutableState $this$args;
    public final MutableState $FailedRequest;

    /**
     * Several fields are stored under names that differ from their parameters: pendingRequestState
     * becomes $result, scope becomes $store and settingsState becomes $watcher. connectAndNavigate
     * later receives them in its own order.
     */
    public ResultHandler2(VpnController controller, DrabeRelRepository drabeRelRepository, List list, CoroutineScope scope, SettingsState settingsState, MutableState pendingRequestState, MutableState busyState, UserSettings userSettings, Context context, RuleSetCache ruleSetCache, MutableState selectedState, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, MutableState state9, MutableState state10, MutableState state11) {
        this.$callback = controller;
        this.$result = pendingRequestState;
        this.$session = drabeRelRepository;
        this.$tabs = list;
        this.$store = scope;
        this.$watcher = settingsState;
        this.$busy = busyState;
        this.$this_apply = userSettings;
        this.$context = context;
        this.$navigator = ruleSetCache;
        this.$selected = selectedState;
        this.$state = state4;
        this.$hostAlias = state5;
        this.$gbc = state6;
        this.$stateM = state7;
        this.$parameters = state8;
        this.$metaData = state9;
        this.$this$args = state10;
        this.$FailedRequest = state11;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ActivityResult) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ActivityResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        StartRequest pendingRequest = (StartRequest) this.$result.getValue();
        // The request is consumed before the result is looked at, so it is never replayed, even
        // when the start is blocked or the controller is null.
        this.$result.setValue(null);
        // -1 is Activity.RESULT_OK; cancellation or any other code counts as a refusal.
        if (result.getResultCode() != -1) {
            VpnController controller = this.$callback;
            // A null controller turns both the blocked mark and the start request into silent
            // no-ops.
            if (controller != null) {
                controller.markStartBlocked(StartBlockReason.INSTANCE);
            }
        } else {
            if (pendingRequest != null) {
                VpnController controller2 = this.$callback;
                if (controller2 != null) {
                    controller2.requestStart(pendingRequest);
                    return;
                }
                return;
            }
            // $result is passed again here and is already null at this point, because it was
            // cleared above.
            EditingCommandWorkspacePage.connectAndNavigate(this.$callback, this.$session, this.$tabs, this.$store, this.$watcher, this.$busy, this.$selected, this.$this_apply, this.$context, this.$navigator, this.$state, this.$hostAlias, this.$gbc, this.$stateM, this.$parameters, this.$result, this.$metaData, this.$this$args, this.$FailedRequest);
        }
    }
}
