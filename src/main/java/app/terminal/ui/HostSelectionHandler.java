/*
 * Turns an edited host draft into a cloud host and connects to it, or parks the draft when it
 * cannot be converted. The loading flag decides whether the settings store takes part in the
 * conversion. A successful host is recorded on the cloud source and the picker is closed.
 * connectHost then receives every captured dependency plus the host and command.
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HostSelectionHandler implements Function2 {
    public final MutableState $workspaceStatePicker;
    public final TerminalSessionManager $sessions;
    public final View $view;
    public final UserSettings $dialogHost;
    public final SettingsState $store;
    public final Integer $index;
    public final MutableState $connectState;
    public final MutableState $busyState;
    public final MutableState $errorState;
    public final String $address;
    public final MeshRepository $wrapper;
    public final MutableState $resultState;
    public final long $timeout;
    public final Density $density;
    public final float $alpha;
    public final MutableState $stateProviderTab;
    public final MutableState $settings;
    public final Context $context;
    public final CloudMetaSource this$0;
    public final MutableState $loadingState;
    public final MutableState $pendingState;

    /**
     * Fields mirror the parameters one to one, with pickerState kept as $workspaceStatePicker,
     * tabManager as $sessions, navController as $wrapper and cloudMetaSource as this$0.
     */
    public HostSelectionHandler(MutableState pickerState, TerminalSessionManager tabManager, View view, UserSettings userSettings, SettingsState store, Integer index, MutableState connectState, MutableState busyState, MutableState errorState, String address, MeshRepository navController, MutableState resultState, long timeout, Density density, float alpha, MutableState stateProviderTab, MutableState settingsState, Context context, CloudMetaSource cloudMetaSource, MutableState loadingState, MutableState pendingState) {
        this.$workspaceStatePicker = pickerState;
        this.$sessions = tabManager;
        this.$view = view;
        this.$dialogHost = userSettings;
        this.$store = store;
        this.$index = index;
        this.$connectState = connectState;
        this.$busyState = busyState;
        this.$errorState = errorState;
        this.$address = address;
        this.$wrapper = navController;
        this.$resultState = resultState;
        this.$timeout = timeout;
        this.$density = density;
        this.$alpha = alpha;
        this.$stateProviderTab = stateProviderTab;
        this.$settings = settingsState;
        this.$context = context;
        this.this$0 = cloudMetaSource;
        this.$loadingState = loadingState;
        this.$pendingState = pendingState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((HostDraft) obj, (Command) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(HostDraft saved, Command command) {
        Intrinsics.checkNotNullParameter(saved, "saved");
        Intrinsics.checkNotNullParameter(command, "command");
        // The store is passed only while $loadingState is true; otherwise the draft converts with
        // null, so the same draft can give a different result depending on that flag.
        CloudHost host = ((Boolean) this.$loadingState.getValue()).booleanValue() ? saved.toCloudHost(this.$store) : saved.toCloudHost(null);
        if (host != null) {
            // Recording comes before the picker is cleared and the connection started, so the
            // source already knows the host when connectHost runs.
            this.this$0.recordHost(host);
            this.$workspaceStatePicker.setValue(null);
            EditingCommandWorkspacePage.connectHost(this.$sessions, this.$view, this.$dialogHost, this.$store, this.$index, this.$connectState, this.$busyState, this.$errorState, this.$address, this.$wrapper, this.$resultState, this.$timeout, this.$density, this.$alpha, this.$stateProviderTab, this.$settings, this.$context, host, command);
        } else {
            // A draft that yields no host is kept in $pendingState unchanged, and the picker state
            // is left as it was.
            this.$pendingState.setValue(saved);
        }
    }
}
