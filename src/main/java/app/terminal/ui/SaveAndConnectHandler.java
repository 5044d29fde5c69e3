/*
 * Handles the save-and-connect step for a cloud host. It resolves the host to act on and, when one
 * is found, launches a coroutine in the stored scope. That coroutine receives the host, the draft,
 * and the UI states and services captured at construction. When no host is passed in, the current
 * host list is searched by the selected host's id. If that list is not loaded or has no match, a
 * warning is logged and nothing is launched.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import androidx.compose.ui.unit.Density;
import G4.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.util.Log;
import android.view.View;
import app.flow2.MutableFlow;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.sync.Ready;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * The constructor sets every field once. Apart from syncViewModel, scope and selectedHost, each
 * field is handed unchanged to the coroutine on every call.
 */
public final class SaveAndConnectHandler implements Function1 {
    public final CloudMetaSource syncViewModel;
    public final CoroutineScope scope;
    /**
     * Only its id is read, as the lookup key when invoke receives null.
     */
    public final CloudHost selectedHost;
    public final StartupCommand hostDraft;
    public final TerminalSessionManager repository;
    public final View view;
    public final UserSettings navigator;
    public final SettingsState preferences;
    public final Integer port;
    public final MutableState nameState;
    public final MutableState addressState;
    public final MutableState portState;
    public final String hostId;
    public final MeshRepository theme;
    public final MutableState sessionState;
    public final long delayMillis;
    public final Density listState;
    public final float weight;
    public final MutableState selectionState;
    public final MutableState busyState;
    public final Context context;

    public SaveAndConnectHandler(CloudMetaSource syncViewModel, CoroutineScope scope, CloudHost selectedHost, StartupCommand hostDraft, TerminalSessionManager repository, View view, UserSettings navigator, SettingsState preferences, Integer port, MutableState nameState, MutableState addressState, MutableState portState, String hostId, MeshRepository theme, MutableState sessionState, long delayMillis, Density listState, float weight, MutableState selectionState, MutableState busyState, Context context) {
        this.syncViewModel = syncViewModel;
        this.scope = scope;
        this.selectedHost = selectedHost;
        this.hostDraft = hostDraft;
        this.repository = repository;
        this.view = view;
        this.navigator = navigator;
        this.preferences = preferences;
        this.port = port;
        this.nameState = nameState;
        this.addressState = addressState;
        this.portState = portState;
        this.hostId = hostId;
        this.theme = theme;
        this.sessionState = sessionState;
        this.delayMillis = delayMillis;
        this.listState = listState;
        this.weight = weight;
        this.selectionState = selectionState;
        this.busyState = busyState;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CloudHost cloudHost = (CloudHost) obj;
        // The id comes from the selected host, not from the argument, so it is also the id logged
        // when the lookup fails.
        String requestedHostId = this.selectedHost.id;
        // A non-null argument is used as is, without checking that its id matches the selected
        // host.
        if (cloudHost == null) {
            // Look the host up in the loaded host list when none was passed in.
            Object value = ((MutableFlow) this.syncViewModel.hostsRef.flow).getValue();
            // Any flow value other than Ready gives a null list, and the lookup then yields no
            // host.
            Ready ready = value instanceof Ready ? (Ready) value : null;
            Iterable list = ready != null ? ready.hosts : null;
            Object obj2 = null;
            if (list != null) {
                Iterator it = list.iterator();
                // Linear scan that stops at the first host whose id equals the requested id; later
                // hosts with the same id are never reached.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((CloudHost) next).id, requestedHostId)) {
                        obj2 = next;
                        break;
                    }
                }
            }
            cloudHost = (CloudHost) obj2;
        }
        if (cloudHost != null) {
            // The launch returns without waiting, and the work inside CloudHostSyncCoroutine runs
            // in the stored scope after invoke has returned.
            BuildersKt.launch(this.scope, null, null, new CloudHostSyncCoroutine(cloudHost, this.hostDraft, this.repository, this.view, this.navigator, this.preferences, this.port, this.nameState, this.addressState, this.portState, this.hostId, this.theme, this.sessionState, this.delayMillis, this.listState, this.weight, this.selectionState, this.busyState, this.context, null), 3);
        } else {
            // For example, a missing host with id h1 logs "Save & Connect skipped host_id:h1
            // reason:host_missing" under the Terminal.UI tag.
            Log.w("Terminal.UI", "Save & Connect skipped host_id:" + requestedHostId + " reason:host_missing");
        }
        // Returns Unit whether or not a coroutine was launched, so the caller cannot tell the two
        // outcomes apart.
        return Unit.INSTANCE;
    }
}
