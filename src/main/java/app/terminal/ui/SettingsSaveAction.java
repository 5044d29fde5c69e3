/*
 * Setting writer used as a Function1. variant picks one of four settings, and invoke writes the
 * new value to userSettings.prefs, then passes it to the matching state holder on userSettings,
 * then logs it. Variant 0 takes a TmuxSortMode, variant 1 takes a List, and variant 2 or any other
 * value takes a Boolean.
 */
package app.terminal.ui;

import android.util.Log;
import app.terminal.storage.UserSettings;
import app.tmux.TmuxSortMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSaveAction implements Function1 {
    // Selects which setting this instance stores.
    public final int variant;
    public final UserSettings userSettings;

    public SettingsSaveAction(UserSettings userSettings, int variant) {
        this.variant = variant;
        this.userSettings = userSettings;
    }

    /**
     * Named factories exist only for variants 0 and 1. The two boolean settings are built through
     * the constructor with 2 or any other value.
     */
    public static SettingsSaveAction forSortMode(UserSettings userSettings) {
        return new SettingsSaveAction(userSettings, 0);
    }

    public static SettingsSaveAction forSessionOrder(UserSettings userSettings) {
        return new SettingsSaveAction(userSettings, 1);
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        UserSettings userSettings = this.userSettings;
        switch (this.variant) {
            case 0:
                TmuxSortMode mode = (TmuxSortMode) obj;
                AtomicBoolean syncFlag = SyncActions.SyncFlag;
                // A null argument fails here, before prefs or state are touched.
                Intrinsics.checkNotNullParameter(mode, "it");
                J4.N_2 sortModeState = userSettings.tmuxSortModeState;
                // An unchanged mode is ignored, so re-selecting the current mode writes nothing
                // and logs nothing.
                if (mode != sortModeState.getValue()) {
                    // apply() commits the edit asynchronously, and the state is updated right
                    // afterwards without waiting for the disk write.
                    userSettings.prefs.edit().putString("tmux_sort_mode", mode.value).apply();
                    sortModeState.k(null, mode);
                    Log.i("Terminal.Settings", "tmux_sort_mode set to:".concat(mode.value));
                }
                return unit;
            case 1:
                List order = (List) obj;
                AtomicBoolean orderSyncFlag = SyncActions.SyncFlag;
                Intrinsics.checkNotNullParameter(order, "it");
                // Unlike the sort mode, the order is written on every call, even when it matches
                // the stored one.
                userSettings.prefs.edit().putString("tmux_session_order", h4.m_2.E0(order, "\n", null, null, null, 62)).apply();
                J4.N_2 sessionOrderState = userSettings.tmuxSessionOrderState;
                sessionOrderState.k(null, order);
                A1.a_2.t(order.size(), "tmux_session_order set count:", "Terminal.Settings");
                return unit;
            case 2:
                Boolean encrypt = (Boolean) obj;
                // Unboxing throws NullPointerException for a null argument before anything is
                // written. The same holds in the default branch.
                boolean encryptValue = encrypt;
                userSettings.prefs.edit().putBoolean("encrypt_secrets_for_sync", encryptValue).apply();
                J4.N_2 encryptSecretsState = userSettings.encryptSecretsState;
                encryptSecretsState.k(null, encrypt);
                Log.i("Terminal.Settings", "encrypt_secrets_for_sync set to:" + encryptValue);
                return unit;
            default:
                Boolean enabled = (Boolean) obj;
                boolean enabledValue = enabled;
                userSettings.prefs.edit().putBoolean("keep_screen_on_while_connected", enabledValue).apply();
                J4.N_2 keepScreenOnState = userSettings.keepScreenOnState;
                keepScreenOnState.k(null, enabled);
                Log.i("Terminal.Settings", "keep_screen_on_while_connected set to:" + enabledValue);
                return unit;
        }
    }
}
