/*
 * Bridges a three-argument callback into a cloud sync for one host. The constructor captures the
 * cloud source, the host, several Compose states and the connect dependencies. invoke clears the
 * saved state and reads the busy flag once. It then hands performSync$default a HostSelectAction
 * built from the two drafts, plus a SaveAndConnectHandler that carries the command and every
 * captured dependency onward.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class CloudSyncHandler implements Function3 {
    public final CloudMetaSource this$0;
    public final CloudHost $cloudHost;
    public final MutableState $savedState;
    public final MutableState $busyState;
    public final SettingsState $store;
    public final CoroutineScope $watcher;
    public final TerminalSessionManager $sessions;
    public final View $button;
    public final UserSettings $dialogHost;
    public final Integer $code;
    public final MutableState $command;
    public final MutableState $deviceKey;
    public final MutableState $truecallerSupporterId;
    public final String $hostAlias;
    public final MeshRepository $wrapper;
    public final MutableState $connectState;
    public final long $timeout;
    public final Density $density;
    public final float $alpha;
    public final MutableState $draft;
    public final MutableState $settings;
    public final Context $context;

    /**
     * Fields keep the values as passed, though several names differ from the parameter they hold:
     * scope lands in $watcher, tabManager in $sessions, view in $button, userSettings in
     * $dialogHost and navController in $wrapper.
     */
    public CloudSyncHandler(CloudMetaSource cloudMetaSource, CloudHost cloudHost, MutableState savedState, MutableState busyState, SettingsState store, CoroutineScope scope, TerminalSessionManager tabManager, View view, UserSettings userSettings, Integer code, MutableState commandState, MutableState deviceKeyState, MutableState supporterState, String hostAlias, MeshRepository navController, MutableState connectState, long timeout, Density density, float alpha, MutableState draftState, MutableState settingsState, Context context) {
        this.this$0 = cloudMetaSource;
        this.$cloudHost = cloudHost;
        this.$savedState = savedState;
        this.$busyState = busyState;
        this.$store = store;
        this.$watcher = scope;
        this.$sessions = tabManager;
        this.$button = view;
        this.$dialogHost = userSettings;
        this.$code = code;
        this.$command = commandState;
        this.$deviceKey = deviceKeyState;
        this.$truecallerSupporterId = supporterState;
        this.$hostAlias = hostAlias;
        this.$wrapper = navController;
        this.$connectState = connectState;
        this.$timeout = timeout;
        this.$density = density;
        this.$alpha = alpha;
        this.$draft = draftState;
        this.$settings = settingsState;
        this.$context = context;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Untyped entry point; the arguments must be two HostDraft values and a Command, or the
        // casts throw ClassCastException before any state changes.
        invoke((HostDraft) obj, (HostDraft) obj2, (Command) obj3);
        return Unit.INSTANCE;
    }

    /**
     * Null arguments are rejected by the checks below before the saved state is touched. The busy
     * flag is read once here, so a later change to $busyState does not reach the HostSelectAction
     * already built.
     */
    public final void invoke(HostDraft saved, HostDraft baseline, Command command) {
        Intrinsics.checkNotNullParameter(saved, "saved");
        Intrinsics.checkNotNullParameter(baseline, "baseline");
        Intrinsics.checkNotNullParameter(command, "command");
        // The saved state is cleared before the sync is even started, whatever the sync later
        // does.
        this.$savedState.setValue(null);
        CloudMetaSource.performSync$default(this.this$0, this.$cloudHost.id, new HostSelectAction(saved, baseline, ((Boolean) this.$busyState.getValue()).booleanValue(), this.$store, 1), new SaveAndConnectHandler(this.this$0, this.$watcher, this.$cloudHost, command, this.$sessions, this.$button, this.$dialogHost, this.$store, this.$code, this.$command, this.$deviceKey, this.$truecallerSupporterId, this.$hostAlias, this.$wrapper, this.$connectState, this.$timeout, this.$density, this.$alpha, this.$draft, this.$settings, this.$context), 4);
    }
}
