/*
 * Saves an edited StartupCommand for a host; it is called with the command and a flag telling
 * whether the command is new. It clears the draft state, then searches the hosts list for an open
 * TerminalSession of this host that runs the command, and takes that session's latest output. Next
 * it renames the command's tabs in the session manager. Finally it starts the save through the
 * sync source, handing it a StartupCommandSaver2 and a HostCommandSaveHandler. Most fields are
 * only forwarded, unchanged, into that handler.
 */
package app.terminal.ui;

import android.content.Context;
import android.view.View;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HostEditSaveAction implements kotlin.jvm.functions.Function2 {
    public final TerminalSessionManager repository;
    public final EditingCommandTarget session;
    public final CloudMetaSource syncManager;
    public final v0.V_2 draft;
    public final v0.V_2 hosts;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final View anchorView;
    public final UserSettings navController;
    public final SettingsState snackbarHost;
    public final Integer selectedIndex;
    public final v0.V_2 saving;
    public final v0.V_2 error;
    public final v0.V_2 loading;
    public final String hostName;
    public final MeshRepository keyPicker;
    public final v0.V_2 showKey;
    public final long timeoutMs;
    public final androidx.compose.ui.unit.Density prefs;
    public final float alpha;
    public final v0.V_2 dirty;
    public final v0.V_2 confirming;
    public final Context context;

    public HostEditSaveAction(TerminalSessionManager repository, EditingCommandTarget session, CloudMetaSource syncManager, v0.V_2 draft, v0.V_2 hosts, kotlinx.coroutines.CoroutineScope scope, View anchorView, UserSettings navController, SettingsState snackbarHost, Integer selectedIndex, v0.V_2 saving, v0.V_2 error, v0.V_2 loading, String hostName, MeshRepository keyPicker, v0.V_2 showKey, long timeoutMs, androidx.compose.ui.unit.Density prefs, float alpha, v0.V_2 dirty, v0.V_2 confirming, Context context) {
        this.repository = repository;
        this.session = session;
        this.syncManager = syncManager;
        this.draft = draft;
        this.hosts = hosts;
        this.scope = scope;
        this.anchorView = anchorView;
        this.navController = navController;
        this.snackbarHost = snackbarHost;
        this.selectedIndex = selectedIndex;
        this.saving = saving;
        this.error = error;
        this.loading = loading;
        this.hostName = hostName;
        this.keyPicker = keyPicker;
        this.showKey = showKey;
        this.timeoutMs = timeoutMs;
        this.prefs = prefs;
        this.alpha = alpha;
        this.dirty = dirty;
        this.confirming = confirming;
        this.context = context;
    }

    @Override
    public final Object e(Object editedArg, Object isNewArg) {
        StartupCommand edited = (StartupCommand) editedArg;
        boolean isNew = ((Boolean) isNewArg).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(edited, "edited");
        // The draft is cleared before any lookup or save, so it is already null if a later step
        // throws.
        this.draft.setValue(null);
        Iterable value = (List) this.hosts.getValue();
        // Entries of the hosts list that are not TerminalSession instances are dropped before the
        // search.
        ArrayList arrayList = new ArrayList();
        for (Object item : value) {
            if (item instanceof TerminalSession) {
                arrayList.add(item);
            }
        }
        // Looks up the open session of this host that runs the edited command
        Iterator it = arrayList.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            TerminalSession terminalSession = (TerminalSession) match;
            // A session matches when its description equals the host id and its endpoint equals
            // the command id; areEqual treats two nulls as equal, and the first match in list
            // order ends the loop.
            if (kotlin.jvm.internal.Intrinsics.areEqual(terminalSession.description, this.session.hostId) && kotlin.jvm.internal.Intrinsics.areEqual(terminalSession.endpoint, edited.id)) {
                break;
            }
        }
        TerminalSession found = (TerminalSession) match;
        // With no matching session, the handler receives null as the latest output.
        String latestOutput = found != null ? found.getLatestOutput() : null;
        // Tabs are renamed before the save starts, so they show the new name whatever the save
        // outcome.
        this.repository.renameCommandTabs(this.session.hostId, edited.id, edited.name);
        StartupCommandSaver2 saver = new StartupCommandSaver2(this.session, edited, isNew);
        HostCommandSaveHandler handler = new HostCommandSaveHandler(this.repository, this.session, edited, latestOutput, isNew, this.scope, this.anchorView, this.navController, this.snackbarHost, this.selectedIndex, this.saving, this.error, this.loading, this.hostName, this.keyPicker, this.showKey, this.timeoutMs, this.prefs, this.alpha, this.dirty, this.confirming, this.context);
        // Example: editing command "c1" of host "h1" with isNew false gives a saver and a handler
        // for "c1" with false, executed under key "h1" with true.
        this.syncManager.execute(this.session.hostId, saver, true, handler);
        return kotlin.Unit.INSTANCE;
    }
}
