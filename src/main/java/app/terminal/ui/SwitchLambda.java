/*
 * One Function1 that serves many unrelated UI callbacks chosen by kind, each reading its inputs
 * from four untyped slots that the creator must fill with the types that case casts to. Kinds 0 to
 * 9 have their own cases and any other value falls to the input-view wiring case. The cases work
 * on sessions, Ready sync snapshots, startup commands, note rows, settings and lazy list items.
 * Most return Unit, while kind 4 returns a collector or null and the default returns a disposer.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.TrashedNote;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.collections.CollectionMappers;
import app.collections.CollectionUtilsKt;
import app.collections.CollectionsKt;
import app.collections.CollectionsKtIndex;
import kotlin.collections.EmptyList;
import app.flow2.MutableFlow;
import app.ranges.IndexRange;
import app.ranges.IndexRangeIterator;
import app.sync.Ready;
import app.sync.SyncState2;
import app.terminal.storage.DraftStore;
import app.terminal.storage.LineBacklogStore;
import app.terminal.storage.UserSettings;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;
import app.ui.ActionLambda;
import app.ui.ListLambda;
import app.vault.crypto.CommandPath;
import app.vault.crypto.SettingsState;
import app.widget.WidgetTabsStore;
import app.widget.WidgetUpdateCoroutine;
import cloud.dratavia.CloudCommandNote;
import cloud.dratavia.CloudNoteUtils;
import editor.commands.TextFieldValue;
import func.checks.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import launch.BuildersKt;
import launch.LaunchScope;
import K3.SyncHelpers;
import terminal.keys.InputHistory;
import terminal.keys.ItemRowLambda;
import terminal.keys.TerminalInputView;
import terminal.keys.TimingConfig;
import tmux.IntUtils;
import ui.components.BottomSheetComponents;
import ui.lambdas.ComposableLambda;
import ui.lazy.ListScope;
import ui.runtime.DisposableEffectScope;
import ui.runtime.MutableIntState;
import ui.runtime.MutableLongState;
import ui.runtime.MutableState;
import ui.snapshots.EntryCache;
import ui.snapshots.StateList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A slot holding the wrong type fails only when invoke casts it.
 */
public final class SwitchLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Slots are filled in argument order and the trailing int selects the case; the factories
     * below fix that order for kinds 1 and 2.
     */
    public SwitchLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    /**
     * Kind 2: settings, session list state, sync state and editing target state go in slots one to
     * four.
     */
    public static SwitchLambda editCommand(SettingsState settings, MutableState sessions, MutableState syncState,
            MutableState editingTarget) {
        return new SwitchLambda(settings, sessions, syncState, editingTarget, 2);
    }

    /**
     * Kind 1: manager, session list state, screen cache and draft store go in slots one to four.
     */
    public static SwitchLambda closeSession(TerminalSessionManager manager, MutableState sessions, EntryCache screens,
            DraftStore drafts) {
        return new SwitchLambda(manager, sessions, screens, drafts, 1);
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            // Kind 0: restores a trashed note as a new row. The id is read from the counter in
            // first, which is then incremented; counter 5 gives row id 5 and leaves 6. The id, the
            // row and the note id are each appended to their own list, so each list grows by one.
            case 0: {
                TrashedNote entry = (TrashedNote) it;
                Intrinsics.checkNotNullParameter(entry, "entry");
                MutableLongState counter = (MutableLongState) first;
                long nextId = counter.getLongValue();
                counter.setLongValue(nextId + 1);
                DelayedTextState delayedItem = new DelayedTextState(entry.text, entry.color, nextId);
                Long valueOf = Long.valueOf(nextId);
                ((StateList) second).add(valueOf);
                ((StateList) third).add(delayedItem);
                ((StateList) fourth).add(entry.id);
                return Unit.INSTANCE;
            }
            // Kind 1: closes the session with the given id. Only TerminalSession entries are
            // searched; if one matches and the screen cache holds its state, a draft is saved with
            // its description and endpoint before closing. The close runs even when nothing
            // matched.
            case 1: {
                long newId = (Long) it;
                AtomicBoolean flag = AtomicFlags.flag;
                Iterable sessions = (List) ((MutableState) second).getValue();
                ArrayList terminalSessions = new ArrayList<>();
                for (Object element : sessions) {
                    if (element instanceof TerminalSession) {
                        terminalSessions.add(element);
                    }
                }
                TerminalSession port = null;
                for (Object element : terminalSessions) {
                    if (((TerminalSession) element).id == newId) {
                        port = (TerminalSession) element;
                        break;
                    }
                }
                if (port != null) {
                    Long sessionId = port.id;
                    ScreenState currentValue = (ScreenState) ((EntryCache) third).get(sessionId);
                    if (currentValue != null) {
                        AtomicFlags.saveDraft(currentValue, port.description, port.endpoint, (DraftStore) fourth);
                    }
                }
                ((TerminalSessionManager) first).closeSession(false, newId);
                return Unit.INSTANCE;
            }
            // Kind 2: opens the command editor for a session. The session's description is matched
            // against host ids, but only when the sync state is Ready; any other state leaves the
            // host unset.
            case 2: {
                long newId2 = (Long) it;
                AtomicBoolean flag = AtomicFlags.flag;
                Iterable sessions = (List) ((MutableState) second).getValue();
                ArrayList terminalSessions = new ArrayList<>();
                for (Object element : sessions) {
                    if (element instanceof TerminalSession) {
                        terminalSessions.add(element);
                    }
                }
                TerminalSession port2 = null;
                for (Object element : terminalSessions) {
                    if (((TerminalSession) element).id == newId2) {
                        port2 = (TerminalSession) element;
                        break;
                    }
                }
                CloudHost startupCommands = null;
                String description = port2 != null ? port2.description : null;
                if (description != null) {
                    SyncState2 syncState = (SyncState2) ((MutableState) third).getValue();
                    Ready ready = syncState instanceof Ready ? (Ready) syncState : null;
                    if (ready != null) {
                        Iterable hosts = ready.hosts;
                        if (hosts != null) {
                            for (Object element : hosts) {
                                if (Intrinsics.areEqual(((CloudHost) element).id, description)) {
                                    startupCommands = (CloudHost) element;
                                    break;
                                }
                            }
                        }
                    }
                }
                // With no host the command list is empty, so the lookups below find nothing and
                // the editor stays closed.
                List list = startupCommands != null ? StartupCommands.loadCommands(startupCommands) : null;
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                // The session endpoint names the command to edit, falling back to the first
                // command's id; endpoint null with commands a and b selects a.
                String endpoint = port2 != null ? port2.endpoint : null;
                StartupCommand startupCommand = (StartupCommand) CollectionsKt.firstOrNull(list);
                String firstId = startupCommand != null ? startupCommand.id : null;
                if (endpoint == null) {
                    endpoint = firstId;
                }
                StartupCommand currentCommand = null;
                for (Object element : list) {
                    if (Intrinsics.areEqual(((StartupCommand) element).id, endpoint)) {
                        currentCommand = (StartupCommand) element;
                        break;
                    }
                }
                // The editor opens only when both host and command were found; the single command
                // is resolved against the vault with the settings and the host's command path, and
                // the first result becomes the target.
                if (startupCommands != null && currentCommand != null) {
                    List systemPrompt2 = BottomSheetComponents.singletonListOf(currentCommand);
                    CommandPath commandPath = StartupCommands.startupCommandPath(startupCommands);
                    String str = startupCommands.id;
                    StartupCommand resolved = (StartupCommand) CollectionsKt.first(
                            StartupCommands.resolveVaultCommands(systemPrompt2, (SettingsState) first, str, commandPath));
                    ((MutableState) fourth).setValue(new EditingCommandTarget(startupCommands.id, resolved, false, true, 4));
                }
                return Unit.INSTANCE;
            }
            // Kind 3: launches a ShowHostToastAction in the scope from first with the host, the
            // two strings and the context, and returns without waiting for it.
            case 3: {
                CloudHost channelFlow = (CloudHost) it;
                String commandId = (String) third;
                Context context = (Context) fourth;
                String editingTarget = (String) second;
                ShowHostToastAction action = new ShowHostToastAction(channelFlow, editingTarget, commandId, context, null);
                BuildersKt.launch((LaunchScope) first, null, null, action, 3);
                return Unit.INSTANCE;
            }
            // Kind 4: returns null when auto-insert of uploaded paths is off, otherwise a
            // LineCollector sized by the argument whose callback uses the session, context and
            // string from the slots.
            case 4: {
                int stroke = (Integer) it;
                if (!((Boolean) ((MutableFlow) ((UserSettings) first).autoInsertUploadedPathFlow.source).getValue()).booleanValue()) {
                    return null;
                }
                TerminalSession terminalSession2 = (TerminalSession) second;
                Context context = (Context) third;
                String str2 = (String) fourth;
                return new LineCollector(stroke, new ActionLambda(terminalSession2, context, str2, 12));
            }
            // Kind 5: handles a submitted line. With the history cursor at 0 or above, history
            // consumes the current field text; the field takes the result with the selection
            // collapsed at its end, a 4-character value packing 4 to 4, the selected item is
            // cleared and the count becomes the history's non-blank count.
            case 5: {
                String rawCommand = (String) it;
                Intrinsics.checkNotNullParameter(rawCommand, "line");
                ScreenState elapsedSeconds = (ScreenState) first;
                InputHistory inputHistory = elapsedSeconds.retries;
                if (inputHistory.cursor >= 0) {
                    String value = inputHistory.consume(elapsedSeconds.getConfig().annotated.text);
                    long floatValue = IntUtils.packRange(value.length(), value.length());
                    elapsedSeconds.setConfig(new TextFieldValue(value, 4, floatValue));
                    elapsedSeconds.setSelectedItem(null);
                    elapsedSeconds.setCount(inputHistory.countNonBlank());
                }
                TimingConfig config = (TimingConfig) second;
                config.getClass();
                // Buffer entries matched by the predicate built from the line are removed; the
                // remaining buffer is saved only when a tab id is present.
                CollectionUtilsKt.removeAll(config.buffer, new FieldUpdateLambda(rawCommand, 9));
                String taskBacklogTabId = (String) third;
                if (taskBacklogTabId != null) {
                    List list2 = CollectionsKt.toList(config.buffer);
                    ((LineBacklogStore) fourth).saveLines(taskBacklogTabId, list2);
                }
                // The submit counter rises on every call, whether or not history was used.
                MutableIntState submitCount = elapsedSeconds.submitCount;
                submitCount.setIntValue(submitCount.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            // Kind 6: applies note updates. Notes come from the sync state only when it is Ready,
            // otherwise from an empty list; for each command tab id in second, the notes of the
            // host in third are added.
            case 6: {
                CloudHost host = (CloudHost) it;
                CloudMetaSource cloudMetaSource = (CloudMetaSource) first;
                Object state = ((MutableFlow) cloudMetaSource.syncState.source).getValue();
                Ready ready = state instanceof Ready ? (Ready) state : null;
                List commandNotes = ready != null ? ready.commandNotes : null;
                List commandTabIds = commandNotes == null ? EmptyList.INSTANCE : commandNotes;
                ArrayList allNotes = new ArrayList<>();
                for (String commandTabId : (List<String>) second) {
                    CollectionUtilsKt.addAll(allNotes, CloudNoteUtils.notesForHost(commandTabIds, (CloudHost) third, commandTabId));
                }
                // Notes whose id is in the set in fourth are skipped; every other one is applied
                // with its id and update time, once per time it was collected.
                ArrayList pendingNotes = new ArrayList<>();
                for (Object element : allNotes) {
                    String noteId = ((CloudCommandNote) element).noteId;
                    if (!((Set) fourth).contains(noteId)) {
                        pendingNotes.add(element);
                    }
                }
                for (CloudCommandNote note : (ArrayList<CloudCommandNote>) pendingNotes) {
                    cloudMetaSource.applyNoteUpdate(note.noteId, note.updatedAt);
                }
                return Unit.INSTANCE;
            }
            // Kind 7: saves edited note rows for a command. The state in fourth is cleared first,
            // so it resets even when the save is skipped below.
            case 7: {
                Iterable rows = (List) it;
                Intrinsics.checkNotNullParameter(rows, "rows");
                ((MutableState) fourth).setValue(null);
                CloudMetaSource cloudMetaSource2 = (CloudMetaSource) first;
                Object state3 = ((MutableFlow) cloudMetaSource2.syncState.source).getValue();
                Ready ready = state3 instanceof Ready ? (Ready) state3 : null;
                EditingCommandTarget target = (EditingCommandTarget) second;
                String hostId = target.hostId;
                CloudHost host = null;
                Iterable hosts;
                if (ready != null && (hosts = ready.hosts) != null) {
                    for (Object element : hosts) {
                        if (Intrinsics.areEqual(((CloudHost) element).id, hostId)) {
                            host = (CloudHost) element;
                            break;
                        }
                    }
                }
                StartupCommand editedCommand = target.command;
                StartupCommand runtimeCommand = null;
                // The command is looked up again in the host's current list by the edited id; a
                // missing host or command is logged and the save skipped.
                if (host != null) {
                    for (Object element : StartupCommands.loadCommands(host)) {
                        if (Intrinsics.areEqual(((StartupCommand) element).id, editedCommand.id)) {
                            runtimeCommand = (StartupCommand) element;
                            break;
                        }
                    }
                }
                if (host == null || runtimeCommand == null) {
                    StringBuilder sb = new StringBuilder("Startup command note save skipped host_id:");
                    sb.append(hostId);
                    sb.append(" reason:command_missing per_record:true");
                    Log.i("Terminal.UI", sb.toString());
                    return Unit.INSTANCE;
                }
                // Each incoming row becomes a draft row: if its seed index falls inside the
                // existing rows, that row is copied with the new text and color, otherwise, with
                // no index or one out of range, a fresh row is built.
                List existingRows = (List) third;
                ArrayList statusByte = new ArrayList<>(CollectionMappers.collectionSizeOrDefault(rows, 10));
                for (Object element : rows) {
                    RecentNoteRow row = (RecentNoteRow) element;
                    Number seedIndex = row.seedIndex;
                    NoteDraftRow seedRow = seedIndex != null
                            ? (NoteDraftRow) CollectionsKt.getOrNull(seedIndex.intValue(), existingRows)
                            : null;
                    CommandNote note = row.note;
                    NoteDraftRow updatedRow;
                    if (seedRow != null) {
                        updatedRow = NoteDraftRow.copy(seedRow, note.text, note.color, 9);
                    } else {
                        updatedRow = new NoteDraftRow(9, note.text, note.color);
                    }
                    statusByte.add(updatedRow);
                }
                ArrayList seedIndexes = new ArrayList<>();
                for (RecentNoteRow row : (Iterable<RecentNoteRow>) rows) {
                    Integer seedIndex = row.seedIndex;
                    if (seedIndex != null) {
                        seedIndexes.add(seedIndex);
                    }
                }
                // Existing rows not used as any seed become deletions, but only those with a
                // record id. Three existing rows with seeds 0 and 2 leave index 1, deleted if it
                // has a record id.
                Set markBlankUnchanged = CollectionsKt.toSet(seedIndexes);
                IndexRange indices = CollectionsKtIndex.indices(existingRows);
                ArrayList selectedChildIds0 = new ArrayList<>();
                Iterator indexIterator = indices.iterator();
                while (true) {
                    IndexRangeIterator rangeIterator = (IndexRangeIterator) indexIterator;
                    if (!rangeIterator.hasMore) {
                        break;
                    }
                    Object next = rangeIterator.next();
                    if (!markBlankUnchanged.contains(((Number) next).intValue())) {
                        selectedChildIds0.add(next);
                    }
                }
                ArrayList deletedNotes = new ArrayList<>();
                for (Number number : (ArrayList<Number>) selectedChildIds0) {
                    String recordId = ((NoteDraftRow) existingRows.get(number.intValue())).recordId;
                    if (recordId != null) {
                        deletedNotes.add(recordId);
                    }
                }
                String backlogJobName = editedCommand.id;
                StringBuilder sb2 = new StringBuilder("Startup command notes saved per_record:true host_id:");
                sb2.append(hostId);
                sb2.append(" command_id:");
                sb2.append(backlogJobName);
                sb2.append(" rows:");
                sb2.append(statusByte.size());
                sb2.append(" deletes:");
                sb2.append(deletedNotes.size());
                Log.i("Terminal.UI", sb2.toString());
                // The host, current command, all mapped rows and deleted record ids go to sync in
                // one call.
                SyncHelpers.syncEmbeddedTabs(cloudMetaSource2, host, runtimeCommand, statusByte, deletedNotes);
                return Unit.INSTANCE;
            }
            // Kind 8: changes the app language. An unchanged tag does nothing; otherwise the tag
            // is stored in preferences, pushed to the language flow, logged with an empty tag
            // shown as system, a widget refresh is launched with the application context, and the
            // activity is recreated when one is given.
            case 8: {
                String newTag = (String) it;
                Intrinsics.checkNotNullParameter(newTag, "tag");
                if (!newTag.equals((String) ((MutableState) fourth).getValue())) {
                    UserSettings settings = (UserSettings) first;
                    settings.prefs.edit().putString("app_language", newTag).apply();
                    MutableFlow languageFlow = settings.languageFlow;
                    languageFlow.updateState(null, newTag);
                    Log.i("Terminal.Settings", "app_language set to:" + (newTag.length() == 0 ? "system" : newTag));
                    Context context = (Context) second;
                    Context applicationContext = context.getApplicationContext();
                    BuildersKt.launch(WidgetTabsStore.scope, null, null, new WidgetUpdateCoroutine(applicationContext, null), 3);
                    Activity activity = (Activity) third;
                    if (activity != null) {
                        activity.recreate();
                    }
                }
                return Unit.INSTANCE;
            }
            // Kind 9: adds one lazy list item per entry of the list in first, keyed through
            // ListLambda and drawn by a row given the three click callbacks.
            case 9: {
                ListScope channelFlow2 = (ListScope) it;
                Intrinsics.checkNotNullParameter(channelFlow2, "$this$LazyColumn");
                List keepCount = (List) first;
                int size = keepCount.size();
                ListLambda itemKeys = new ListLambda(7, keepCount);
                Function1 onPushAllClick = (Function1) second;
                Function1 onPullAllClick = (Function1) third;
                Function1 onWipeAllClick = (Function1) fourth;
                ItemRowLambda itemRow = new ItemRowLambda(keepCount, onPushAllClick, onPullAllClick, onWipeAllClick);
                channelFlow2.items(size, null, itemKeys, new ComposableLambda(-632812321, itemRow, true));
                return Unit.INSTANCE;
            }
            // Any other kind: sets the input view's byte, hardware modifier and double-shift
            // callbacks from the slots and returns a ViewDisposeLambda for the effect's disposal.
            default: {
                Intrinsics.checkNotNullParameter((DisposableEffectScope) it, "$this$DisposableEffect");
                Function1 onBytes = (Function1) second;
                TerminalInputView inputView = (TerminalInputView) first;
                inputView.setOnBytes(onBytes);
                inputView.setOnHardwareModifiers((Function2) third);
                inputView.setOnDoubleShift((Function0) fourth);
                return new ViewDisposeLambda(12, inputView);
            }
        }
    }
}
