/*
 * Decides how a picked host item opens. If the picked command's id matches none of the item's
 * startup commands but matches a tmux session in the captured state list, that tmux session opens.
 * In every other case a host session opens with the item and the command. The constructor, or the
 * static factory c that forwards to it, captures the repositories, view, context, settings and
 * state holders once. e then reads the tmux list fresh on each call and hands the captured values
 * to SyncActions.openTmuxSession or SyncActions.openHostSession.
 */
package app.terminal.ui;

import android.content.Context;
import android.view.View;

import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal2.TerminalSessionManager;
import app.vault.crypto.SettingsState;
import store.SettingsStore;
import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ItemSelectionLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Read through getValue on every invocation, so a selection sees the session list as it is at
     * that moment, not at construction.
     */
    public final v0.V_2 tmuxSessions;
    public final TerminalSessionManager sessionManager;
    public final View view;
    public final SettingsStore settingsStore;
    public final TmuxRepository tmuxRepository;
    /**
     * entries, context, tmuxRepository, pendingState, progressState and messageState are used only
     * on the tmux path; openHostSession receives none of them.
     */
    public final List entries;
    public final Context context;
    public final SettingsState settingsState;
    public final Integer index;
    public final v0.V_2 selectedState;
    public final v0.V_2 pendingState;
    public final long timestamp;
    public final androidx.compose.ui.unit.Density density;
    public final float size;
    public final v0.V_2 errorState;
    public final v0.V_2 statusState;
    public final v0.V_2 progressState;
    public final v0.V_2 messageState;
    public final v0.V_2 dialogState;
    public final v0.V_2 connectState;
    public final String title;
    public final MeshRepository meshRepository;
    public final v0.V_2 resultState;

    public ItemSelectionLambda(v0.V_2 tmuxSessions, TerminalSessionManager sessionManager, View view, SettingsStore settingsStore, TmuxRepository tmuxRepository, List entries, Context context, SettingsState settingsState, Integer index, v0.V_2 selectedState, v0.V_2 pendingState, long timestamp, androidx.compose.ui.unit.Density density, float size, v0.V_2 errorState, v0.V_2 statusState, v0.V_2 progressState, v0.V_2 messageState, v0.V_2 dialogState, v0.V_2 connectState, String title, MeshRepository meshRepository, v0.V_2 resultState) {
        this.tmuxSessions = tmuxSessions;
        this.sessionManager = sessionManager;
        this.view = view;
        this.settingsStore = settingsStore;
        this.tmuxRepository = tmuxRepository;
        this.entries = entries;
        this.context = context;
        this.settingsState = settingsState;
        this.index = index;
        this.selectedState = selectedState;
        this.pendingState = pendingState;
        this.timestamp = timestamp;
        this.density = density;
        this.size = size;
        this.errorState = errorState;
        this.statusState = statusState;
        this.progressState = progressState;
        this.messageState = messageState;
        this.dialogState = dialogState;
        this.connectState = connectState;
        this.title = title;
        this.meshRepository = meshRepository;
        this.resultState = resultState;
    }

    /**
     * obj must be a non-null HostItem, or checkNotNullParameter throws. obj2 may be a null
     * Command, which skips both lookups and opens a host session with a null command.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        HostItem hostItem = (HostItem) obj;
        Command command = (Command) obj2;
        AtomicBoolean running = SyncActions.running;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostItem, "item");
        TmuxSessionRecord tmuxSessionRecord = null;
        Object found = null;
        if (command != null) {
            String commandId = command.id;
            if (commandId != null) {
                List startupCommands = hostItem.startupCommands;
                // A command that is one of the item's startup commands is not looked up as a tmux session.
                search: {
                    // Leaving the label through break keeps commandId, while a match ends the
                    // do-while and clears it. For example, startup ids a and b with command id b
                    // set commandId to null, but id x keeps it for the tmux lookup. An empty
                    // startup list skips the loop and keeps the id.
                    if (!startupCommands.isEmpty()) {
                        Iterator iterator = startupCommands.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break search;
                            }
                        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((Command) iterator.next()).id, commandId));
                        commandId = null;
                    }
                }
                // Only the first record whose id equals commandId is used. equals is called on
                // each record's id, so the ids must be non-null, while the startup comparison
                // above uses the null-tolerant Intrinsics.areEqual.
                if (commandId != null) {
                    Iterator iterator = ((List) this.tmuxSessions.getValue()).iterator();
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (((TmuxSessionRecord) candidate).id.equals(commandId)) {
                            found = candidate;
                            break;
                        }
                    }
                    // found stays null when nothing matches, which makes tmuxSessionRecord null
                    // and sends control to the host path.
                    tmuxSessionRecord = (TmuxSessionRecord) found;
                }
            }
        }
        v0.V_2 selectedState = this.selectedState;
        List entries = this.entries;
        androidx.compose.ui.unit.Density density = this.density;
        v0.V_2 statusState = this.statusState;
        v0.V_2 progressState = this.progressState;
        v0.V_2 resultState = this.resultState;
        TerminalSessionManager sessionManager = this.sessionManager;
        View view = this.view;
        SettingsStore settingsStore = this.settingsStore;
        SettingsState settingsState = this.settingsState;
        Integer index = this.index;
        long timestamp = this.timestamp;
        float size = this.size;
        v0.V_2 errorState = this.errorState;
        v0.V_2 messageState = this.messageState;
        String title = this.title;
        MeshRepository meshRepository = this.meshRepository;
        // A found record is passed near the end with the captured values. The host path instead
        // receives hostItem and the original command, even when that command's id matched a
        // startup command.
        if (tmuxSessionRecord != null) {
            SyncActions.openTmuxSession(sessionManager, view, settingsStore, this.tmuxRepository, entries, this.context, settingsState, index, selectedState, this.pendingState, timestamp, density, size, errorState, statusState, progressState, messageState, this.dialogState, this.connectState, title, meshRepository, resultState, tmuxSessionRecord, null, false, 25165824);
        } else {
            SyncActions.openHostSession(sessionManager, view, settingsStore, settingsState, index, this.dialogState, this.connectState, selectedState, title, meshRepository, resultState, timestamp, density, size, errorState, statusState, hostItem, command);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Forwards every argument unchanged, in the same order, to the constructor.
     */
    public static ItemSelectionLambda c(v0.V_2 tmuxSessions, TerminalSessionManager sessionManager, View view, SettingsStore settingsStore, TmuxRepository tmuxRepository, List entries, Context context, SettingsState settingsState, Integer index, v0.V_2 selectedState, v0.V_2 pendingState, long timestamp, androidx.compose.ui.unit.Density density, float size, v0.V_2 errorState, v0.V_2 statusState, v0.V_2 progressState, v0.V_2 messageState, v0.V_2 dialogState, v0.V_2 connectState, String title, MeshRepository meshRepository, v0.V_2 resultState) {
        return new ItemSelectionLambda(tmuxSessions, sessionManager, view, settingsStore, tmuxRepository, entries, context, settingsState, index, selectedState, pendingState, timestamp, density, size, errorState, statusState, progressState, messageState, dialogState, connectState, title, meshRepository, resultState);
    }
}
