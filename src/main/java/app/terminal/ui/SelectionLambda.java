/*
 * One callback class serves three unrelated jobs, picked by kind, and the six Object fields are
 * read differently for each kind. Kind 0 takes a tap offset, hit-tests it to a terminal cell,
 * selects either the web link there or the surrounding word, and then plays haptic feedback. Kind
 * 1 appends a note to a host's command: it edits the cloud copy when the sync source reports
 * synced and goes through CloudMetaSource.updateHost otherwise. Any other kind records transfer
 * byte counts in LongRefs and forwards throttled progress to the transfer listener.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import checks.Checks;
import checks.LongRef;
import cloud.CloudSuccess;
import kotlin.collections.EmptyList;
import collections.Lists;
import kotlin.Unit;
import coroutines.CoroutineScope;
import flow.StateHolder;
import flow.ValueFlow;
import format.Concat;
import kotlin.jvm.functions.Function2;
import haptics.Haptics;
import haptics.HapticsImpl;
import helpers.Helpers;
import notes.NoteLists;
import notesync.NoteSync;
import androidx.compose.runtime.MutableState;
import runtime.State;
import selection.CellPosition;
import selection.CellRange;
import selection.Link;
import selection.LinkKind;
import selection.Links;
import app.terminal2.Session2;
import session.SessionController;
import strings.StringsExt;
import strings.TextPattern;
import terminal.Snapshot;
import transfer.TransferRequest;
import transfer.TransferSession;

public final class SelectionLambda implements Function2 {
    /**
     * Selects the branch in invoke. create always builds kind 1; other kinds come from the general
     * constructor.
     */
    public final int kind;
    /**
     * The fields carry different types per kind. Kind 0: haptics, offset state, snapshot state,
     * link state, selection start state and selection end state. Kind 1: session, sync source,
     * success message, failure message, context and coroutine scope. Otherwise: transferred,
     * total, last-reported and last-time LongRefs, then the TransferSession and the
     * TransferRequest.
     */
    public final Object state;
    public final Object commandState;
    public final Object selectionText;
    public final Object hostId;
    public final Object context;
    public final Object callback;

    public SelectionLambda(Object state, Object commandState, Object selectionText, Object hostId, Object context, Object callback, int kind) {
        this.kind = kind;
        this.state = state;
        this.commandState = commandState;
        this.selectionText = selectionText;
        this.hostId = hostId;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Builds the note-append variant. The hostId parameter lands in the failure-message slot; the
     * real host id is read from the session at invoke time.
     */
    public static SelectionLambda create(Session2 state, CloudMetaSource commandState, String selectionText, String hostId, Context context, CoroutineScope callback) {
        return new SelectionLambda(state, commandState, selectionText, hostId, context, callback, 1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                float floatValue = ((Float) obj).floatValue();
                float floatValue2 = ((Float) obj2).floatValue();
                MutableState offsetState = (MutableState) this.commandState;
                State positionState = (MutableState) this.selectionText;
                // A null position means the tap missed the grid. In that case no state changes and
                // no haptic plays.
                CellPosition position = SyncActions.hitTest(offsetState, positionState, floatValue, floatValue2);
                if (position != null) {
                    Snapshot snapshot = (Snapshot) positionState.getValue();
                    TextPattern urlDetector = Links.urlPattern;
                    LinkKind textType = LinkKind.WEB;
                    int line = position.row;
                    int col = position.column;
                    // Looks for a web link covering the tapped cell. The result is stored in the
                    // link state even when null, so a tap away from a link clears an earlier one.
                    Link url = Links.find(snapshot, line, col, textType);
                    ((MutableState) this.hostId).setValue(url);
                    MutableState selectionStartState = (MutableState) this.context;
                    MutableState selectionEndState = (MutableState) this.callback;
                    if (url != null) {
                        CellRange urlRange = url.range;
                        selectionStartState.setValue(urlRange.start);
                        selectionEndState.setValue(urlRange.end);
                    } else {
                        Snapshot snapshot2 = (Snapshot) positionState.getValue();
                        Checks.checkNotNullParameter(snapshot2, "snapshot");
                        // A row past the end of the snapshot's lines gives null, and the selection
                        // then collapses to the tapped cell alone.
                        char[] charsAtLine = (char[]) Lists.getOrNull(line, (List) snapshot2.lines);
                        CellRange selectionRange;
                        if (charsAtLine == null) {
                            selectionRange = new CellRange(position, position);
                        } else {
                            int columns = snapshot2.columns;
                            // Clamps the column into the grid width. For example, with 80 columns
                            // a column of 85 becomes 79.
                            int index = Helpers.clamp(col, 0, columns - 1);
                            char current = charsAtLine[index];
                            Character previous;
                            if (index > 0) {
                                previous = charsAtLine[index - 1];
                            } else {
                                previous = null;
                            }
                            // Both tests look at the clamped cell. Column 0 never steps back,
                            // since no cell lies before it.
                            boolean isPadding = current == '\0';
                            boolean isLowSurrogate = Character.isLowSurrogate(current) && previous != null
                                    && Character.isHighSurrogate(previous.charValue());
                            // Step back from a padding cell or the second half of a surrogate pair.
                            if ((isPadding || isLowSurrogate) && index > 0) {
                                index--;
                            }
                            // A non-space cell expands to its word. Example on "ls -la foo": a tap
                            // at index 4 scans back to 3 and forward to 5, selecting "-la". A
                            // space cell is passed to Links.spaceRange instead.
                            if (charsAtLine[index] != ' ') {
                                // Expand to the word bounded by spaces on this line.
                                int start;
                                // start moves left while the previous cell isn't a space. index
                                // then moves right until the next cell is a space or the grid
                                // edge, so it ends on the word's last cell.
                                for (start = index; start > 0 && charsAtLine[start - 1] != ' '; start--) {}
                                while (true) {
                                    int next = index + 1;
                                    if (next >= columns || charsAtLine[next] == ' ') {
                                        break;
                                    }
                                    index = next;
                                }
                                selectionRange = new CellRange(new CellPosition(line, start), new CellPosition(line, index));
                            } else {
                                selectionRange = Links.spaceRange(snapshot2, position);
                            }
                        }
                        // The haptic call below runs after both the link branch and the word
                        // branch, but only when a cell was hit.
                        selectionStartState.setValue(selectionRange.start);
                        selectionEndState.setValue(selectionRange.end);
                    }
                    ((HapticsImpl) (Haptics) this.state).perform(0);
                }
                return unit;
            }
            case 1: {
                // Both arguments are checked non-null before any work.
                HostCommand entry = (HostCommand) obj;
                String inputText = (String) obj2;
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                Checks.checkNotNullParameter(entry, "command");
                Checks.checkNotNullParameter(inputText, "text");
                // Without a host id on the session the call does nothing: no save, no log and no
                // toast.
                String hostId = ((SessionController) (Session2) this.state).hostId;
                if (hostId != null) {
                    CloudMetaSource syncSource = (CloudMetaSource) this.commandState;
                    // isSynced picks the path: the synced path edits the cloud copy directly, and
                    // the other path updates the host through updateHost.
                    boolean syncEnabled = syncSource.isSynced();
                    String successMessage = (String) this.selectionText;
                    String failureMessage = (String) this.hostId;
                    Context context = (Context) this.context;
                    if (syncEnabled) {
                        StateHolder cloudState = syncSource.cloudState;
                        // Hosts come from the current flow value only when it is a CloudSuccess.
                        // Any other state leaves targetHost null, and the append then counts as
                        // failed.
                        Object success = ((ValueFlow) cloudState.flow).getValue();
                        CloudSuccess cloudSuccess = success instanceof CloudSuccess ? (CloudSuccess) success : null;
                        Iterable cloudHosts = cloudSuccess != null ? cloudSuccess.hosts : null;
                        CloudHost targetHost = null;
                        if (cloudHosts != null) {
                            for (Object host : cloudHosts) {
                                if (Checks.areEqual(((CloudHost) host).id, hostId)) {
                                    targetHost = (CloudHost) host;
                                    break;
                                }
                            }
                        }
                        String entryId = entry.id;
                        HostCommand targetEntry = null;
                        if (targetHost != null) {
                            // The command is matched by id among the host's commands from
                            // HostCommands.forHost, not in the cloud command list.
                            Iterator iterator = HostCommands.forHost(targetHost).iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                if (Checks.areEqual(((HostCommand) next).id, entryId)) {
                                    targetEntry = (HostCommand) next;
                                    break;
                                }
                            }
                        }
                        boolean appended = false;
                        if (targetHost != null && targetEntry != null) {
                            // Text is trimmed first. A note that is empty after trimming counts as
                            // a failure and nothing is saved.
                            String text = StringsExt.trim(inputText).toString();
                            if (!(text.length() == 0)) {
                                // The flow is read again here, so the command list comes from the
                                // value current at this point. A missing list becomes empty.
                                Object value = ((ValueFlow) cloudState.flow).getValue();
                                CloudSuccess valueSuccess = value instanceof CloudSuccess ? (CloudSuccess) value : null;
                                List currentNotes = valueSuccess != null ? valueSuccess.commands : null;
                                EmptyList emptyList = EmptyList.INSTANCE;
                                List currentCommands = currentNotes == null ? emptyList : currentNotes;
                                String targetEntryId = targetEntry.id;
                                List existingNotes = NoteLists.forCommand(currentCommands, targetHost, targetEntryId);
                                // Collects the entry's notes whose text isn't blank; blank ones
                                // are dropped before the save.
                                ArrayList unpinnedNotes = new ArrayList();
                                Iterator noteIterator = targetEntry.notes.iterator();
                                while (noteIterator.hasNext()) {
                                    Object pinnedNote = noteIterator.next();
                                    if (!StringsExt.isBlank(((CommandNote) pinnedNote).text)) {
                                        unpinnedNotes.add(pinnedNote);
                                    }
                                }
                                // Rebuilds the host's notes for this command with
                                // NoteSync.replace, then appends a new NoteBuilder holding the
                                // trimmed text at the end. save receives that list and an empty
                                // list.
                                List newNotes = Lists.plus(NoteSync.replace(NoteLists.forHost(targetHost, existingNotes), targetEntryId, existingNotes, unpinnedNotes), new NoteBuilder(13, text, null));
                                NoteSync.save(syncSource, targetHost, targetEntry, newNotes, emptyList);
                                appended = true;
                            }
                        }
                        // The log line and the toast run whether or not the append happened. The
                        // ok flag records the outcome and picks the success or failure message.
                        Log.i("Terminal.UI", Concat.of("Selection note append per_record:true host_id:", hostId, " command_id:", entryId, " ok:").append(appended).toString());
                        Toast.makeText(context, appended ? successMessage : failureMessage, 0).show();
                    } else {
                        // The unsynced path passes the entry, text and host id to HostPinUpdater,
                        // and passes the messages, context and stored scope to a SwitchLambda of
                        // kind 3.
                        CloudMetaSource.updateHost(syncSource, hostId, new HostPinUpdater(entry, inputText, hostId), new SwitchLambda((CoroutineScope) this.callback, successMessage, failureMessage, context, 3), 4);
                    }
                }
                return unit;
            }
            default: {
                // The arguments are the transferred and total byte counts. Both are stored on
                // every call, whether or not progress is reported.
                long transferred = ((Long) obj).longValue();
                long total = ((Long) obj2).longValue();
                ((LongRef) this.state).element = transferred;
                ((LongRef) this.commandState).element = total;
                long now = System.currentTimeMillis();
                LongRef lastReported = (LongRef) this.selectionText;
                // Measured from the last report, not the last call, so small chunks add up.
                // Example: the last report was 100 ms ago at 2,000,000 bytes and 3,100,000 have
                // now been sent. The gap of 1,100,000 reaches 1,048,576, so progress is reported
                // despite the short interval.
                long sinceLastReport = transferred - lastReported.element;
                LongRef lastReportTime = (LongRef) this.hostId;
                // Report progress at most every 150 ms unless 1 MiB has passed.
                if (now - lastReportTime.element >= 150L || sinceLastReport >= 1048576L) {
                    ((TransferSession) this.context).listener.onProgress(((TransferRequest) this.callback).id, transferred, total);
                    // Both markers move only when a report is sent.
                    lastReportTime.element = now;
                    lastReported.element = transferred;
                }
                return unit;
            }
        }
    }
}
