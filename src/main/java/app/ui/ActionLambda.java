/*
 * Bundles many small one-argument callbacks into a single Function1 class: a constructor stores
 * three captured objects and an index, and invoke forwards to f, which switches on that index to
 * pick a behaviour and casts first, second and third to the types that branch expects. The
 * branches start SFTP uploads from picked documents, forward startup-command choices, validate
 * host drafts, pin a command for a host, insert upload links into terminal input, send paths to a
 * session, quick-save snippets, change the update channel and rewrite tmux records. Most branches
 * return kotlin.Unit. Cases 5, 7, 10, 11, 17 and 18 return computed values, and 5, 7 and 18 return
 * null when nothing applies. Each index must be paired with captured objects of the matching
 * types, or the casts throw ClassCastException.
 */
package app.ui;

import app.terminal.ui.ScreenState;
import app.terminal.ui.ToggleUpdater;
import app.terminal.ui.UpdateCheckRunner;
import app.terminal.ui.StartupCommand;
import app.terminal.ui.StartupCommands;
import app.terminal.ui.AtomicFlags;
import app.terminal.ui.LifecycleStateObserver;
import app.terminal.ui.HostDraft;
import app.terminal.ui.HostListItem;
import app.terminal.ui.HostRef;
import app.terminal.ui.HostSavedJob;
import app.terminal.ui.HostTransform;
import app.terminal.ui.ToggleSaveJob;

import ai.mainfunc.terminal.data.sync.SyncRepository;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;
import ai.mainfunc.terminal.update.UpdateManager;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.terminal.storage.UserSettings;

import app.downloads.SafInfo;
import app.downloads.TransferDirection;
import app.downloads.TransferJob;
import app.downloads.TransferTask;
import app.downloads.TransferTracker;
import app.downloads.UploadStarter;
import app.downloads.PlannedUpload;
import app.downloads.UriTransferStarter;

import app.terminal2.Session2;
import app.terminal2.SftpSession;
import app.terminal2.TerminalSession;

import app.context.HostUtils;
import app.ui2.AppUiUtils;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultCoord;
import app.terminal.remote.ColorSchemeHolder;
import app.effects.DisposeAction;
import app.text.TextBuilders;

import tmux.TmuxSessionRecord;
import tmux.TmuxStore;
import tmux.IntUtils;

public final class ActionLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in f. Values 0 to 17 have their own case, and any other value falls to
     * the default branch, which updates a transfer status.
     */
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor: what first, second and third hold depends entirely on i, as each case
     * in f reads them.
     */
    public ActionLambda(Object first, Object second, Object third, int i) {
        index = i;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The state argument is stored in third and the last object in second, so the parameter order
     * here differs from the field order.
     */
    public ActionLambda(Object first, v0.V_2 state, Object second, int i) {
        index = i;
        this.first = first;
        third = state;
        this.second = second;
    }

    /**
     * Fixed to index 6: sessionsState goes to third, selectedIdState to first and showState to
     * second, which is how case 6 reads them.
     */
    public ActionLambda(v0.V_2 sessionsState, v0.V_2 selectedIdState, v0.V_2 showState) {
        index = 6;
        third = sessionsState;
        first = selectedIdState;
        second = showState;
    }

    /**
     * Factory that calls the index-6 constructor with the same argument order.
     */
    public static ActionLambda create(v0.V_2 sessionsState, v0.V_2 selectedIdState, v0.V_2 showState) {
        return new ActionLambda(sessionsState, selectedIdState, showState);
    }

/**
 * Function1 entry point; all behaviour lives in f.
 */
@Override
public final Object invoke(Object obj) {
    return f(obj);
}

public final Object f(Object obj) {
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // Shared null result: branches that return obj2 yield null unless they assign it, and case 6
    // also uses it as the selected id when no session matches.
    Object obj2 = null;
    switch (this.index) {
    // Single upload: first is the UriTransferStarter, second the SftpSession, and third holds the
    // remote directory. A null Uri is ignored and nothing is queued.
    case 0:
        Uri uploadUri = (Uri) obj;
        if (uploadUri != null) {
            String remoteDirectory = (String) ((v0.V_2) third).getValue();
            UriTransferStarter transferStarter = (UriTransferStarter) first;
            SftpSession sftpSession = (SftpSession) second;
            SafInfo uploadInfo = HostUtils.querySafInfo(transferStarter.context, uploadUri);
            String uploadName = AppUiUtils.fileNameOf(uploadInfo.name);
            String remotePath = AppUiUtils.joinPath(remoteDirectory, uploadName);
            String uploadMime = AppUiUtils.mimeTypeOf(uploadName);
            String hostLabel = sftpSession.hostLabel();
            TransferDirection direction = TransferDirection.Upload;
            String uriString = uploadUri.toString();
            long sessionId = sftpSession.id;
            long uploadSize = uploadInfo.size;
            // The task is registered with the tracker before startTransfer is called, so the
            // tracker already knows it when startTransfer receives it with a TransferJob for the
            // same session, Uri and task.
            TransferTask task = transferStarter.tracker.createTask(sessionId, hostLabel, uploadName, remotePath, uploadMime, uploadSize, direction, uriString);
            transferStarter.startTransfer(sftpSession, task, 0L, new TransferJob(transferStarter, sftpSession, uploadUri, task, 0L, null));
        }

        return unit;

    // The state in third is cleared before first is called with the command id and then the holder
    // key, in that order.
    case 1:
        StartupCommand runCommand = (StartupCommand) obj;
        ((v0.V_2) third).setValue(null);
        String holderKey = ((ColorSchemeHolder) second).key;
        String commandId = runCommand.id;
        ((kotlin.jvm.functions.Function2) first).invoke(commandId, holderKey);
        return unit;

    case 2:
        // first is the String to compare against, second is a Function1 taking a String, and third
        // holds the edited text.
        M0.r_2 focusState = (M0.r_2) obj;
        // This runs only when focusState.a() is false. second is called only when the converted
        // text differs from first, and it receives the converted text.
        if (!focusState.a()) {
            v0.N0_2 textState = (v0.V_2) third;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(D4.o_2.l1((String) textState.getValue()).toString(), (String) first)) {
                String trimmedValue = D4.o_2.l1((String) textState.getValue()).toString();
                ((kotlin.jvm.functions.Function1) second).invoke(trimmedValue);
            }
        }

        return unit;

    // Validation gates the save: a non-null result from validate() is stored in second and first
    // is not called. Only a draft that validates to null reaches first, together with the command.
    case 3:
        StartupCommand command = (StartupCommand) obj;
        v0.N0_2 draftState = (v0.V_2) third;
        Integer validationError = ((HostDraft) draftState.getValue()).validate();
        if (validationError != null) {
            ((v0.V_2) second).setValue(validationError);
        } else {
            // The draft is read from the state again rather than reusing the validated read; with
            // no change in between, both reads give the same draft.
            HostDraft activeDraft = (HostDraft) draftState.getValue();
            ((kotlin.jvm.functions.Function2) first).invoke(activeDraft, command);
        }

        return unit;

    // Passes the current draft from third, the draft captured in second and the command, in that
    // order, to the three-argument callback in first.
    case 4:
        StartupCommand command2 = (StartupCommand) obj;
        HostDraft currentDraft2 = (HostDraft) ((v0.V_2) third).getValue();
        HostDraft updatedDraft = (HostDraft) second;
        ((kotlin.jvm.functions.Function3) first).invoke(currentDraft2, updatedDraft, command2);
        return unit;

    // When first is null, nothing is applied and null is returned. When second holds no
    // VaultCoord, a default one is built for "hosts", the document id in third and a field list
    // made from the "startup_command" name.
    case 5:
        String command3 = (String) obj;
        SettingsState listener = (SettingsState) first;
        if (listener != null) {
            VaultCoord coord = (VaultCoord) second;
            if (coord == null) {
                List fields = f5.d_2.U(kotlinx.serialization.json.JsonElementKt.c("startup_command"));
                String documentId = (String) third;
                coord = new VaultCoord("hosts", documentId, fields);
            }
            // The result of apply becomes this branch's return value.
            obj2 = listener.apply(command3, coord);
        }

        return obj2;

    // Selects the first live session for the clicked host. It keeps only the TerminalSession
    // entries from the list in third, then only those whose connection state value is a Session2,
    // then takes the first whose hostId equals the host's id. Example: with connected sessions A
    // on host h1 and B on host h2, clicking h2 selects B's id.
    case 6:
        HostListItem hostListItem = (HostListItem) obj;
        AtomicBoolean atomicBoolean = AtomicFlags.flag;
        Iterable terminalSessions = (List) ((v0.V_2) third).getValue();

        ArrayList list = new ArrayList<>();
        for (Object sessionObj : terminalSessions) {
            if (sessionObj instanceof TerminalSession) {
                list.add(sessionObj);
            }
        }
        ArrayList connectedSessions = new ArrayList<>();
        for (Object listObj : list) {
            TerminalSession itemSession = (TerminalSession) listObj;
            if (((J4.N_2) itemSession.connection.state).getValue() instanceof Session2) {
                connectedSessions.add(listObj);
            }
        }

        // The do-while advances until a hostId matches. When the iterator runs out,
        // firstSessionObj is set to null, so a missing match yields null rather than the last
        // element seen.
        Iterator sessionIterator = connectedSessions.iterator();
        Object firstSessionObj;
        do {
            if (!sessionIterator.hasNext()) {
                firstSessionObj = null;
                break;
            }

            firstSessionObj = sessionIterator.next();
        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((TerminalSession) firstSessionObj).hostId, hostListItem.host.id));

        TerminalSession foundSession = (TerminalSession) firstSessionObj;
        // With no match, null is stored as the selected id. The flag in second is set to true in
        // both cases.
        Object selectedId = foundSession != null ? Long.valueOf(foundSession.id) : obj2;

        ((v0.V_2) first).setValue(selectedId);
        ((v0.V_2) second).setValue(Boolean.TRUE);
        return unit;

    // Adds the host id in first to the pins of the startup command whose id equals third on the
    // given CloudHost. Returns null when the host is null, no command has that id, or the id is
    // already pinned; otherwise returns the host rebuilt with the updated command.
    case 7:
        CloudHost cloudHost = (CloudHost) obj;
        StartupCommand command4;
        if (cloudHost != null) {
            Iterator startupCommandsIterator = StartupCommands.commandsOf(cloudHost).iterator();
            while (true) {
                Object startupCommandObj;
                if (startupCommandsIterator.hasNext()) {
                    startupCommandObj = startupCommandsIterator.next();
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(((StartupCommand) startupCommandObj).id, (String) third)) {
                        continue;
                    }
                } else {
                    startupCommandObj = null;
                }

                command4 = (StartupCommand) startupCommandObj;
                break;
            }
        } else {
            command4 = null;
        }

        if (cloudHost != null && command4 != null) {
            List pinnedCommands = command4.pins;
            String hostIdToPin = (String) first;
            if (!pinnedCommands.contains(hostIdToPin)) {
                // The logged count is the size after adding, so two existing pins log pin_count:3.
                // The log uses second as host_id, while the pin itself uses first.
                int pinnedCount = pinnedCommands.size() + 1;
                Log.i("Terminal.UI", "Pin added host_id:" + (String) second + " command_id:" + command4.id + " pin_count:" + pinnedCount);
                // The new pin list is built from the old list and hostIdToPin, and the copied
                // command replaces the old one through StartupCommands.withCommand.
                obj2 = StartupCommands.withCommand(cloudHost,
                        StartupCommand.copy(command4, null, null, null, null, null, null, null, h4.m_2.J0(pinnedCommands, hostIdToPin), null, null,
                        1791));
            }
        }

        return obj2;

    // For a non-null host, a HostSavedJob with the context and title is handed, together with the
    // coroutine scope in first, to G4.F_2.w. A null host does nothing.
    case 8:
        CloudHost cloudHost2 = (CloudHost) obj;
        if (cloudHost2 != null) {
            Context currentContext = (Context) second;
            String displayTitle = (String) third;
            HostSavedJob innerScope = new HostSavedJob(currentContext, displayTitle, null);
            G4.F_2.w((kotlinx.coroutines.CoroutineScope) first, null, null, innerScope, 3);
        }

        return unit;

    // For each picked Uri, the loop requests a persistable permission, reads the SAF metadata and
    // plans an upload into its own temporary remote directory. It then increments the upload
    // counter and replaces the current input selection with a numbered markdown link to the remote
    // file.
    case 9:
        List list2 = (List) obj;
        Context context = (Context) third;
        ScreenState screenState = (ScreenState) second;
        UploadStarter starter = (UploadStarter) first;
        Iterator uriIterator = list2.iterator();
        while (uriIterator.hasNext()) {
            Uri sourceUri = (Uri) uriIterator.next();
            try {
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. A failure, such as a Uri that
                // offers no persistable grant, is caught and passed to g4.a_2.b, and the upload is
                // still planned.
                context.getContentResolver().takePersistableUriPermission(sourceUri, 1);
            } catch (Throwable throwable) {
                g4.a_2.b(throwable);
            }

            SafInfo safInfo = HostUtils.querySafInfo(starter.context, sourceUri);

            String sourceName = AppUiUtils.fileNameOf(safInfo.name);
            String randomUuid = UUID.randomUUID().toString();
            // Each file gets a directory under /tmp/genterminal- derived from a new random UUID,
            // so files with the same name are kept apart.
            String tempRemotePath = "/tmp/genterminal-".concat(D4.o_2.j1(8, randomUuid));
            String mimeType = AppUiUtils.mimeTypeOf(sourceName);
            String markdownPath = AppUiUtils.joinPath(tempRemotePath, sourceName);
            PlannedUpload plannedUpload = new PlannedUpload(sourceUri, sourceName, mimeType, tempRemotePath, markdownPath);

            // The PlannedUpload is queued in pendingUploads before the link is written into the
            // input, and both the queued upload and the link refer to the same markdownPath.
            screenState.pendingUploads.add(plannedUpload);
            v0.Z_2 uploadCounterState = screenState.uploadCounter;
            uploadCounterState.g(uploadCounterState.f() + 1);

            String placeholderType = (D4.v_2.E0(false, mimeType, "image/")) ? "Image" : "File";
            String numberedMarkdownLine = "[" + placeholderType + uploadCounterState.f() + "](" + markdownPath + ")";

            u1.z_2 currentCommand = screenState.getInput();
            // The selection is packed into one long: start in the high 32 bits, end in the low 32 bits.
            int rangeConstant = o1.I_2.c;
            // Taking the min and max orders a backwards selection, so start 10 and end 4 give the
            // range 4 to 10. A collapsed cursor at 7 inserts the link at 7 without removing any
            // text.
            int startIndex = Math.min((int) (currentCommand.b >> 32), (int) (currentCommand.b & 0xffffffffL));
            int endIndex = Math.max((int) (currentCommand.b >> 32), (int) (currentCommand.b & 0xffffffffL));

            String replacedText = D4.o_2.Z0(currentCommand.a.a, startIndex, endIndex, numberedMarkdownLine).toString();
            // The cursor lands just after the inserted link: a 20-character link inserted at index
            // 4 puts it at 24, and packing that index twice gives an empty selection. Because
            // getInput is called again on each pass, several Uris insert their links one after
            // another.
            int cursorIndex = numberedMarkdownLine.length() + startIndex;
            long selectionRange = IntUtils.pack(cursorIndex, cursorIndex);
            screenState.setInput(new u1.z_2(replacedText, 4, selectionRange));
        }

        return unit;

    // With a custom title, the title is TextBuilders.join of the custom title and " · ", followed
    // by first and the short host in parentheses. Without one, it is the value in third, or an
    // empty string if that is null, followed by " (" + shortHost + ")". For example, no custom
    // title, a null fallback and host srv give " (srv)".
    case 10:
        String customTitle = (String) obj;
        String shortHost = (String) second;
        String formattedTitle;
        if (customTitle != null) {
            formattedTitle = TextBuilders.join(customTitle, " \u00b7 ").append((String) first).append(" (").append(shortHost).append(")").toString();
        } else {
            String fallback = (String) ((v0.V_2) third).getValue();
            formattedTitle = (fallback == null ? "" : fallback) + " (" + shortHost + ")";
        }

        return formattedTitle;

    // obj is ignored. A LifecycleStateObserver is built from a new v4.r_2, the session in second
    // and the Function0 in third, and is added through the lifecycle's h() before the
    // ToggleUpdater holding the same lifecycle and observer is returned.
    case 11:
        v4.r_2 cancelled = new v4.r_2();
        TerminalSession session3 = (TerminalSession) second;
        kotlin.jvm.functions.Function0 candidates = (kotlin.jvm.functions.Function0) third;

        LifecycleStateObserver observer = new LifecycleStateObserver(cancelled, session3, candidates);
        androidx.lifecycle.t_2 lifecycle = (androidx.lifecycle.t_2) first;
        lifecycle.h().a(observer);
        return new ToggleUpdater(lifecycle, 0, observer);

    // Joins the paths with ", " through h4.m_2.E0 and writes the bytes to the output of the
    // session in first, then shows a long toast from the format string in third. Nothing is
    // written or shown when the joined text is empty or the connection state value is not a
    // Session2.
    case 12:
        List paths = (List) obj;
        String inputCombined = h4.m_2.E0(paths, ", ", null, null, null, 62);
        if (inputCombined.length() > 0) {
            TerminalSession session2 = (TerminalSession) first;
            if (((J4.N_2) session2.connection.state).getValue() instanceof Session2) {
                byte[] bytesUTF8Copy = inputCombined.getBytes(D4.a_2.a);
                session2.output.write(bytesUTF8Copy);
                Object[] formatArgs = Arrays.copyOf(new Object[]{inputCombined}, 1);
                String statusText = String.format((String) third, formatArgs);
                Toast.makeText((Context) second, statusText, Toast.LENGTH_LONG).show();
            }
        }

        return unit;

    // The state in third is cleared first. The repository in first then receives the host id and a
    // HostTransform that carries the new notes list.
    case 13:
        List newNotes = (List) obj;
        ((v0.V_2) third).setValue(null);
        HostRef notesHost = (HostRef) second;
        HostTransform notesTransform = new HostTransform(notesHost, 6, newNotes);
        SyncRepository.updateHost((SyncRepository) first, notesHost.id, notesTransform, null, 12);
        return unit;

    // obj must be a non-null Boolean, since it is unboxed. The state is updated at once, and then
    // a ToggleSaveJob with the tmux store, the value and the same state holder is handed with the
    // scope in first to G4.F_2.w.
    case 14:
        Boolean enabled = (Boolean) obj;
        boolean enabledValue = enabled;
        v0.V_2 toggleState = (v0.V_2) third;
        toggleState.setValue(enabled);
        TmuxStore tmuxStore = (TmuxStore) second;
        ToggleSaveJob saveJob = new ToggleSaveJob(tmuxStore, enabledValue, toggleState, null);
        G4.F_2.w((kotlinx.coroutines.CoroutineScope) first, null, null, saveJob, 3);
        return unit;

    case 15:
        String str = (String) obj;
        if (!D4.o_2.R0(str)) {
            String inputRaw = D4.o_2.o1(str, '\n', '\r');
            Iterator objIterator = D4.o_2.V0(inputRaw).iterator();
            String inputLine;
            do {
                D4.h_2 lineIterator = (D4.h_2) objIterator;
                if (!lineIterator.hasNext()) {
                    // Reached only when every line has R0 true; the NoSuchElementException is not
                    // caught here.
                    throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                }

                inputLine = (String) lineIterator.next();
            } while (D4.o_2.R0(inputLine));

            String inputLabel = D4.o_2.j1(30, D4.o_2.l1(inputLine).toString());
            Object companion = CloudSnippet.Companion;
            String string = UUID.randomUUID().toString();
            String escapedRaw = D4.v_2.C0(inputRaw, "^", "^^");
            long currentTimeMillis = System.currentTimeMillis();
            CloudSnippet snippet = new CloudSnippet(string, inputLabel, escapedRaw, null, null, null, null, currentTimeMillis,
                    376);
            // Only the snippet id and the length of inputRaw are logged, not the text itself.
            Log.i("Terminal.UI", "Snippet quick-saved id:" + string + " length:" + inputRaw.length());
            ((SyncRepository) first).saveSnippet(snippet);
            Toast.makeText((Context) second, (String) third, Toast.LENGTH_SHORT).show();
        }

        return unit;

    // Stores the channel under the "update_channel" preference with apply(), which writes
    // asynchronously, and pushes it into the settings' updateChannel holder. It then logs the
    // change and starts an UpdateCheckRunner through the scope in second, after the new value has
    // been set.
    case 16:
        String channel = (String) obj;
        UserSettings settings = (UserSettings) first;
        settings.prefs.edit().putString("update_channel", channel).apply();
        J4.N_2 channelFlow = settings.updateChannel;
        channelFlow.k(null, channel);
        Log.i("Terminal.Settings", "update_channel set to:".concat(channel));
        UpdateManager updateManager = (UpdateManager) third;
        UpdateCheckRunner checkRunner = new UpdateCheckRunner(updateManager, null);
        G4.F_2.w((kotlinx.coroutines.CoroutineScope) second, null, null, checkRunner, 3);
        return unit;

    // obj is ignored. Returns a new DisposeAction over the flags array in first, the scope in
    // second and the state in third.
    case 17:
        L4.c_2 effectScope = (L4.c_2) second;
        v0.V_2 effectState = (v0.V_2) third;
        boolean[] flags = (boolean[]) first;
        return new DisposeAction(flags, effectScope, effectState, 0);

    // Rewrites the tmux record whose name equals second. The record is passed to the Function1 in
    // first, and the result is copied with that name and the current time. The copy is stored in
    // the field a of third and put into the returned list. When no record has the name, null is
    // returned, first is not called and third is left unchanged.
    case 18:
        List baseRecords = (List) obj;
        Iterator recordIterator = baseRecords.iterator();
        int recordIndex = 0;
        String recordName;
        // recordIndex counts the records that are skipped, and running out sets it to -1. For
        // example, names [a, b, c] with second equal to b stop at index 1.
        while (true) {
            boolean hasNext = recordIterator.hasNext();
            recordName = (String) second;
            if (!hasNext) {
                recordIndex = -1;
                break;
            }

            if (((TmuxSessionRecord) recordIterator.next()).name.equals(recordName)) {
                break;
            }

            recordIndex++;
        }

        if (recordIndex >= 0) {
            Object baseRecord = baseRecords.get(recordIndex);
            TmuxSessionRecord updatedRecord = TmuxSessionRecord.copy((TmuxSessionRecord) ((kotlin.jvm.functions.Function1) first).invoke(baseRecord), recordName, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, System.currentTimeMillis(), 786430);
            ((v4.v_2) third).a = updatedRecord;
            // The replacement is set on the list returned by h4.m_2.U0, not on baseRecords, and
            // that list is what the branch returns.
            ArrayList updatedRecords = h4.m_2.U0(baseRecords);
            obj2 = updatedRecords;
            updatedRecords.set(recordIndex, updatedRecord);
        }

        return obj2;

    // Any other index records the status string in the field a of first, then passes it with the
    // id of the task in third to the TransferTracker in second.
    default:
        String transferStatus = (String) obj;
        ((v4.v_2) first).a = transferStatus;
        long taskId = ((TransferTask) third).id;
        ((TransferTracker) second).setStatus(transferStatus, taskId);
        return unit;
    }
}
}
