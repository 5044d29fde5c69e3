/*
 * No-argument callback that forwards one cloud host to SyncActions.connectHost. Each invoke
 * converts the captured CloudHost into a HostListItem, clears clearedState, and then passes that
 * item with every other captured value to connectHost. All inputs are fixed at construction, so
 * repeated invocations make the same call, each with a freshly built host item.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class HostConnectAction2 implements Function0 {
    public final CloudHost cloudHost;
    public final MutableState clearedState;
    public final TerminalSessionManager sessionManager;
    public final View view;
    public final UserSettings userSettings;
    public final SettingsState settingsState;
    /**
     * This is a boxed Integer, so it can be null. It is forwarded unchanged to connectHost.
     */
    public final Integer position;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final String name;
    public final MeshRepository meshRepository;
    public final MutableState fourthState;
    /**
     * Opaque long passed straight through to connectHost together with density and floatValue.
     * Nothing here reads or unpacks it.
     */
    public final long packedValue;
    public final androidx.compose.ui.unit.Density density;
    public final float floatValue;
    public final MutableState fifthState;
    public final MutableState sixthState;

    public HostConnectAction2(CloudHost cloudHost, MutableState clearedState, TerminalSessionManager sessionManager, View view, UserSettings userSettings, SettingsState settingsState, Integer position, MutableState firstState, MutableState secondState, MutableState thirdState, String name, MeshRepository meshRepository, MutableState fourthState, long packedValue, androidx.compose.ui.unit.Density density, float floatValue, MutableState fifthState, MutableState sixthState) {
        this.cloudHost = cloudHost;
        this.clearedState = clearedState;
        this.sessionManager = sessionManager;
        this.view = view;
        this.userSettings = userSettings;
        this.settingsState = settingsState;
        this.position = position;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.name = name;
        this.meshRepository = meshRepository;
        this.fourthState = fourthState;
        this.packedValue = packedValue;
        this.density = density;
        this.floatValue = floatValue;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
    }

    @Override
    public final Object invoke() {
        // The false argument is fixed, so every invocation converts the host the same way. The
        // resulting item is the second-to-last argument of connectHost.
        HostListItem hostItem = HostViewsKt.toHostItem(this.cloudHost, false);
        // This is cleared before connectHost runs, so anything that reads clearedState during that
        // call already sees null.
        this.clearedState.setValue(null);
        MutableState first = this.firstState;
        MutableState second = this.secondState;
        MutableState third = this.thirdState;
        MutableState fourth = this.fourthState;
        androidx.compose.ui.unit.Density density = this.density;
        // Argument order matters. The four states go in first, second, third, fourth order, with
        // name and meshRepository between third and fourth, and the final argument is always null.
        SyncActions.connectHost(this.sessionManager, this.view, this.userSettings, this.settingsState, this.position, first, second, third, this.name, this.meshRepository, fourth, this.packedValue, density, this.floatValue, this.fifthState, this.sixthState, hostItem, null);
        return Unit.INSTANCE;
    }
}
