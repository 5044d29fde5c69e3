/*
 * Host update function that decides, when a startup command exits, whether an ephemeral singleton
 * command is removed from the CloudHost, kept with the user asked about its notes, or only marked
 * as used. It resolves the command id, looks for another live tab on the same host that runs it,
 * checks whether the cloud notes view is still current for the generation captured at start, and
 * gathers the notes tied to the command. Results leave through two channels: the returned
 * CloudHost, and the shared commandRef and resultRef, which EphemeralCleanupCallback reads later.
 * A null host returns null and sets neither reference.
 */
package app.tasks;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.util.Log;

import K3.SyncHelpers;
import cloud.dratavia.CloudNoteUtils;
import app.sync.Ready;
import app.terminal.ui.CommandNote;
import app.terminal.ui.EphemeralDeleteAsk;
import app.terminal.ui.StartupCommand;
import app.terminal.ui.StartupCommands;
import app.terminal2.Session2;
import app.terminal2.TabEventClosed;
import app.terminal2.TabEventOpened;
import app.terminal2.TerminalSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class EphemeralCommandCleaner implements kotlin.jvm.functions.Function1 {
    /**
     * May be null; in that case the id of the command picked from the host's list is used.
     */
    public final String startupCommandId;
    public final App app;
    /**
     * Cloud sync generation captured when the exit was reported; it is compared with the current
     * generation to detect a stale notes view.
     */
    public final long startedAt;
    /**
     * Used only in the log messages.
     */
    public final int exitStatus;
    public final String hostId;
    /**
     * Receives the id of the command being deleted, which EphemeralCleanupCallback then acts on.
     */
    public final AtomicReference commandRef;
    /**
     * Receives an EphemeralDeleteAsk when the user should decide what happens to the command's
     * notes.
     */
    public final AtomicReference resultRef;

    public EphemeralCommandCleaner(
            String startupCommandId,
            App app,
            long startedAt,
            int exitStatus,
            String hostId,
            AtomicReference commandRef,
            AtomicReference resultRef
    ) {
        this.startupCommandId = startupCommandId;
        this.app = app;
        this.startedAt = startedAt;
        this.exitStatus = exitStatus;
        this.hostId = hostId;
        this.commandRef = commandRef;
        this.resultRef = resultRef;
    }

    @Override
    public final Object f(Object p1) {
        String commandId = this.startupCommandId;
        App app = this.app;
        long startedAt = this.startedAt;
        int exitStatus = this.exitStatus;
        String hostId = this.hostId;
        AtomicReference commandRef = this.commandRef;
        AtomicReference resultRef = this.resultRef;
        CloudHost current = (CloudHost) p1;
        if (current == null) {
            return null;
        } else {
            List commands = StartupCommands.loadCommands(current);
            String effectiveId = commandId;
            // If no command comes back from the list, effectiveId stays null, command stays null,
            // and the command-gone path is taken.
            if (commandId == null) {
                StartupCommand first = (StartupCommand) h4.m_2.A0(commands);
                effectiveId = first != null ? first.id : null;
            }
            StartupCommand command = null;
            if (effectiveId != null) {
                Iterator iterator = commands.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    // Matching is by id, and the first command with that id wins.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((StartupCommand) element).id, effectiveId)) {
                        command = (StartupCommand) element;
                        break;
                    }
                }
            }

            // another open tab on this host still runs the same startup command
            boolean siblingTabLive = false;
            if (effectiveId != null) {
                Iterable sessions = (Iterable) ((J4.N_2) app.getWidgetState().sessions.a).getValue();
                // The Collection check only skips an empty collection; any other Iterable is
                // walked.
                if (!(sessions instanceof Collection) || !((Collection) sessions).isEmpty()) {
                    for (Session2 session : (Iterable<Session2>) sessions) {
                        if (session instanceof TerminalSession) {
                            TerminalSession tab = (TerminalSession) session;
                            // A tab counts only if its description equals hostId and its state is
                            // TabEventOpened or TabEventClosed.
                            if (kotlin.jvm.internal.Intrinsics.areEqual(tab.description, hostId)
                                    && (((J4.N_2) tab.stateFlow.a).getValue() instanceof TabEventOpened
                                    || ((J4.N_2) tab.stateFlow.a).getValue() instanceof TabEventClosed)) {
                                String endpoint = tab.endpoint;
                                // A tab without an endpoint is taken to run the host's default
                                // command, the same fallback used for effectiveId.
                                if (endpoint == null) {
                                    StartupCommand first = (StartupCommand) h4.m_2.A0(commands);
                                    endpoint = first != null ? first.id : null;
                                }
                                if (kotlin.jvm.internal.Intrinsics.areEqual(endpoint, effectiveId)) {
                                    siblingTabLive = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            boolean staleRecordsView;
            // The view is current only when cloud sync is loaded and its generation still equals
            // startedAt. For example, startedAt 7 with generation 8 marks the view stale.
            if (app.getCloudSync().isLoaded() && app.getCloudSync().generation == startedAt) {
                staleRecordsView = false;
            } else {
                staleRecordsView = true;
            }

            Object notesState = ((J4.N_2) app.getCloudSync().notesState.a).getValue();
            Ready ready;
            // Only a Ready notes state supplies commandNotes; any other state, or a null list,
            // falls back to h4.u_2.a.
            if (notesState instanceof Ready) {
                ready = (Ready) notesState;
            } else {
                ready = null;
            }

            List commandNotes;
            if (ready != null) {
                commandNotes = ready.commandNotes;
            } else {
                commandNotes = null;
            }

            if (commandNotes == null) {
                commandNotes = h4.u_2.a;
            }

            String commandKey;
            if (command != null) {
                commandKey = command.id;
            } else {
                commandKey = null;
            }

            // A missing command passes an empty key to notesForHost.
            List notes = CloudNoteUtils.notesForHost(commandNotes, current, commandKey == null ? "" : commandKey);
            boolean notesOrStaleRecordsView;
            // With a stale view the flag is always true, so nothing is deleted. With a current
            // view, only non-blank embedded text or host notes keep the command.
            if (command != null) {
                List embedded = command.notes;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(embedded, "embedded");
                if (!staleRecordsView) {
                    boolean hasEmbeddedText = false;
                    for (Object note : embedded) {
                        if (!D4.o_2.R0(((CommandNote) note).text)) {
                            hasEmbeddedText = true;
                            break;
                        }
                    }
                    notesOrStaleRecordsView = hasEmbeddedText || !notes.isEmpty();
                } else {
                    notesOrStaleRecordsView = true;
                }
            } else {
                // With no command this flag is false, but the command null checks below still
                // block both deletion and the ask.
                notesOrStaleRecordsView = false;
            }

            // Deletion requires a found command, no live sibling tab, a current view with no notes,
            // and both singleton and ephemeral equal to Boolean.TRUE. A null flag counts as false.
            boolean deleteOnLastEndpointRemoval = false;
            if (effectiveId != null && command != null) {
                boolean ephemeralSingleton = kotlin.jvm.internal.Intrinsics.areEqual(command.singleton, Boolean.TRUE)
                        && kotlin.jvm.internal.Intrinsics.areEqual(command.ephemeral, Boolean.TRUE);
                deleteOnLastEndpointRemoval = !siblingTabLive && !notesOrStaleRecordsView && ephemeralSingleton;
            }

            if (deleteOnLastEndpointRemoval && command != null) {
                Log.i("Terminal.App", "Ephemeral command auto-deleted host_id:" + hostId + " startup_command_id:"
                        + effectiveId + " exit_status:" + exitStatus);
                // Setting commandRef before returning lets EphemeralCleanupCallback start the
                // remote delete for this id.
                commandRef.set(effectiveId);
                // The same timestamp is used for the deletion marker and for withCommands.
                long deletedAt = System.currentTimeMillis();
                // The list is reloaded and every command with effectiveId is dropped, so duplicate
                // entries with that id are removed too.
                List raw = StartupCommands.loadCommands(current);
                ArrayList result = new ArrayList<>();

                for (Object element : raw) {
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(((StartupCommand) element).id, effectiveId)) {
                        result.add(element);
                    }
                }

                // The copy replaces extra with a version that marks effectiveId as deleted at
                // deletedAt.
                CloudHost deleted = CloudHost.copy(current, null, null,
                        StartupCommands.markCommandDeleted(current.extra, effectiveId, deletedAt),
                        null, 0L, null, 30719);
                return StartupCommands.withCommands(deleted, result, deletedAt);
            } else {
                boolean notesAskUser = false;
                // Asking the user is considered only for an ephemeral singleton with no live
                // sibling tab whose deletion was blocked by notes or by a stale view.
                if (command != null && !siblingTabLive) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(command.singleton, Boolean.TRUE) && kotlin.jvm.internal.Intrinsics.areEqual(command.ephemeral, Boolean.TRUE)
                            && notesOrStaleRecordsView) {
                        List embedded = command.notes;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(embedded, "embedded");
                        boolean hasEmbeddedText = false;
                        for (Object note : embedded) {
                            if (!D4.o_2.R0(((CommandNote) note).text)) {
                                hasEmbeddedText = true;
                                break;
                            }
                        }
                        // Embedded text always triggers the ask, while host notes trigger it only
                        // with a stale view. For example, a current view, no embedded text and two
                        // host notes give neither a delete nor an ask, and the gate is
                        // notes-or-stale-records-view.
                        notesAskUser = hasEmbeddedText || (staleRecordsView && !notes.isEmpty());
                    }
                }

                if (notesAskUser && command != null) {
                    String id = command.id;
                    String name = command.name;
                    List embedded = command.notes;
                    // Host notes and embedded notes are merged under the primary host of those
                    // notes before counting.
                    List merged = SyncHelpers.mergeEmbedded(CloudNoteUtils.primaryHostId(current, notes), command.id,
                            notes, embedded);
                    // count ends as the number of merged notes whose text passes the same check
                    // used above.
                    int count = 0;
                    for (Object note : merged) {
                        if (!D4.o_2.R0(((CommandNote) note).text) && ++count < 0) {
                            h4.n_2.o0();
                        }
                    }

                    resultRef.set(new EphemeralDeleteAsk(count, hostId, id, name));
                }

                // Names the first reason, in this order, that blocked deletion; it is used only in
                // the log.
                String gate = command == null ? "command-gone"
                        : siblingTabLive ? "sibling-tab-live"
                        : notesAskUser ? "notes-ask-user"
                        : notesOrStaleRecordsView ? "notes-or-stale-records-view" : "not-ephemeral-singleton";
                Log.i("Terminal.App", "Ephemeral delete skipped host_id:" + hostId + " startup_command_id:" + effectiveId
                        + " exit_status:" + exitStatus + " gate:" + gate);
                // The used mark is applied with the original commandId, which may be null, not
                // with effectiveId.
                return StartupCommands.markCommandUsed(current, commandId);
            }
        }
    }
}
