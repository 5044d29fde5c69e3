/*
 * Packs many unrelated one-argument callbacks into one class: the constructor stores an integer
 * kind plus two captured objects, and f casts its argument and both captured objects to the types
 * that kind expects, then runs that branch. The branches act on holders passed in from outside:
 * they record measured bounds, set editing targets, send snippet bytes to a terminal transport,
 * rewrite a host's command list, resolve note conflicts, rename a mesh host, register lifecycle
 * observers and compute layout offsets. The casts are unchecked, so a sink or captured of the
 * wrong type for its kind fails with a ClassCastException inside f.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.App;
import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.HostCacheStore;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;
import app.agent.AgentLaunchOptions;
import app.downloads.DownloadRunner;
import app.downloads.DownloadTask;
import app.mesh.MeshIdentityStore;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.status.ScreenAwakeAction;
import app.sync.Ready;
import app.sync.StartupCommandsChecker;
import app.tasks.SyncTriggerAction;
import app.terminal2.SessionHandle;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;
import app.tmux.Osc9999Notification;
import app.vault.crypto.InputChecks;
import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultRotator;
import cloud.dratavia.CloudCommandNote;
import cloud.dratavia.CloudNoteUtils;
import cloud.dratavia.NoteConflict;
import terminal.keys.BalloonRect;
import terminal.keys.DoubleShiftDetector;
import terminal.keys.TerminalComposablesKt;
import tmux.TmuxSessionRecord;
import tmux.WriteOutcome;

import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Single-argument callbacks of the terminal UI; {@code kind} selects the behaviour.
 */
public final class SyncActionFunction implements kotlin.jvm.functions.Function1 {

    /**
     * Chooses the branch in f: values 0 to 24 have their own case, and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind; for example, kind 4 expects a TerminalSession here, kind 9 a
     * NoteConflict and kind 12 a TmuxSessionRecord.
     */
    public final Object sink;
    /**
     * The second captured object, also typed by kind; for example, kind 4 expects a function from
     * snippet to text and kind 9 a CloudMetaSource.
     */
    public final Object captured;

    /**
     * Always builds kind 8: host is the fallback used when f receives null, and command gives the
     * id whose group of commands is removed.
     */
    public SyncActionFunction(CloudHost host, Command command) {
        this.kind = 8;
        this.sink = host;
        this.captured = command;
    }

    /**
     * A general constructor whose argument order differs from the fields; callers must match sink
     * and captured to the casts in the chosen branch.
     */
    public SyncActionFunction(Object captured, int kind, Object sink) {
        this.kind = kind;
        this.captured = captured;
        this.sink = sink;
    }

    /**
     * Builds kind 3; sync may be null, and io receives the new editing target.
     */
    public static SyncActionFunction forSyncGate(StartupCommandsChecker sync, v0.V_2 io) {
        return new SyncActionFunction(sync, 3, io);
    }

    /**
     * Builds kind 5; the handle must really be a TerminalSession, because that branch casts it to
     * one.
     */
    public static SyncActionFunction forCommandSource(SessionHandle savedCommands, v0.V_2 glytches) {
        return new SyncActionFunction(savedCommands, 5, glytches);
    }

    /**
     * Builds kind 2, which clears the shown flag held in mutableState before activating the chosen
     * session.
     */
    public static SyncActionFunction forLongSink(TerminalSessionManager manager, v0.V_2 mutableState) {
        return new SyncActionFunction(manager, 2, mutableState);
    }

    @Override
    public final Object f(Object p1) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                String label = (String) p1;
                // A null label fails this check before any work is done.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "it");
                SettingsState ids = (SettingsState) captured;
                // Returns null when no SettingsState was captured; otherwise it returns the
                // handler's result for the label and the startup command path of the host in sink.
                return ids != null ? ids.handle(label, HostCommands.startupCommandPath((CloudHost) sink)) : null;
            }
            case 1: {
                d1.p_2 coordinates = (d1.p_2) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinates, "it");
                // Stores the bounds computed from the layout coordinates under this session's id.
                Long sessionId = ((SessionHandle) sink).getId();
                N0.d_2 bounds = d1.V_2.d(coordinates);
                ((F0.A_2) captured).put(sessionId, bounds);
                return unit;
            }
            case 2: {
                long nid = (Long) p1;
                // The flag is cleared before activate runs, so it is already false if activation
                // throws.
                SyncActions.setShown((v0.V_2) sink, false);
                ((TerminalSessionManager) captured).activate(nid);
                return unit;
            }
            case 3: {
                HostListItem item = (HostListItem) p1;
                AtomicBoolean syncFlag = SyncActions.SyncFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
                String id = item.host.id;
                // Each call makes a new command id, so every tap starts a separate draft command.
                String command = HostCommands.newCommandId();
                StartupCommandsChecker checker = (StartupCommandsChecker) captured;
                Boolean target = null;
                // target stays null unless a checker exists and its check passes; the Command gets
                // TRUE or null, never FALSE.
                if (checker != null && checker.check()) {
                    target = Boolean.TRUE;
                }
                Command startup = new Command(command, "", "", null, target, null, null, null, null, null, null, 2024);
                EditingCommandTarget editing = new EditingCommandTarget(id, startup, true, false, 8);
                ((v0.V_2) sink).setValue(editing);
                return unit;
            }
            case 4: {
                CloudSnippet snippet = (CloudSnippet) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snippet, "snippet");
                // Asks the captured function for the snippet's text. A null result, or text that
                // shouldSkip rejects, gives an empty array and nothing is sent.
                String text = (String) ((kotlin.jvm.functions.Function1) captured).f(snippet);
                byte[] byteArray;
                if (text != null) {
                    if (InputChecks.shouldSkip(text)) {
                        byteArray = new byte[0];
                    } else {
                        // ^X caret sequences become control bytes; every line break is sent as CR.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // builder holds plain characters. flushPending is called with builder and
                        // stream before each control byte or CR and once at the end, so buffered
                        // text comes before the byte that follows it.
                        StringBuilder builder = new StringBuilder();
                        int index = 0;
                        while (index < text.length()) {
                            char ch = text.charAt(index);
                            if (ch == '^') {
                                int next = index + 1;
                                // A caret at the very end of the text has no partner and is kept
                                // as a plain character.
                                if (next < text.length()) {
                                    int code = text.charAt(next);
                                    Byte control;
                                    // For example, '^^' yields byte 94 (a literal caret) and '^?'
                                    // yields 127.
                                    if (code == 94) {
                                        control = (byte) 94;
                                    } else if (code == 63) {
                                        control = (byte) 127;
                                    } else if (code <= 122) {
                                        if (97 <= code && code < 123) {
                                            code -= 32;
                                        }
                                        if (64 <= code && code < 96) {
                                            control = (byte) (code & 0x1f);
                                        } else {
                                            control = null;
                                        }
                                    } else {
                                        // Codes above 122, and codes outside 64 to 95 after the
                                        // case change, leave control null; the caret then falls
                                        // through and is appended as text.
                                        control = null;
                                    }
                                    if (control != null) {
                                        TerminalComposablesKt.flushPending(builder, stream);
                                        stream.write(control.byteValue());
                                        // Moves past both the caret and its partner character.
                                        index += 2;
                                        continue;
                                    }
                                }
                            }
                            // Any character that is not a line break, including an unmatched
                            // caret, is buffered as text.
                            if (ch != '\n' && ch != '\r') {
                                builder.append(ch);
                                index++;
                                continue;
                            }
                            TerminalComposablesKt.flushPending(builder, stream);
                            // Each line break becomes a single CR byte (13).
                            stream.write(13);
                            int next;
                            // CR followed by LF is consumed as one break, so "a\r\nb" yields a,
                            // 13, b; a lone LF or a lone CR also gives one 13.
                            if (ch == '\r' && (next = index + 1) < text.length() && text.charAt(next) == '\n') {
                                index += 2;
                            } else {
                                index += 1;
                            }
                        }
                        // Flushes any text left after the last control byte or line break.
                        TerminalComposablesKt.flushPending(builder, stream);
                        byteArray = stream.toByteArray();
                    }
                } else {
                    byteArray = new byte[0];
                }
                // Empty output is neither logged nor written to the session transport.
                if (byteArray.length != 0) {
                    int length = byteArray.length;
                    Log.i("Terminal.UI", "Snippet run id:" + snippet.snippetId + " bytes:" + length);
                    ((TerminalSession) sink).transport.e(byteArray);
                }
                return unit;
            }
            case 5: {
                Command command = (Command) p1;
                AtomicBoolean syncFlag = SyncActions.SyncFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
                // The captured handle is read as a TerminalSession. When it has no description, no
                // editing target is set.
                String description = ((TerminalSession) (SessionHandle) captured).description;
                if (description != null) {
                    EditingCommandTarget editing = new EditingCommandTarget(description, command, false, false, 12);
                    ((v0.V_2) sink).setValue(editing);
                }
                return unit;
            }
            case 6: {
                CloudHost host = (CloudHost) p1;
                EditingCommandTarget target = (EditingCommandTarget) captured;
                // Looks for the first command in the host's list whose id equals the editing
                // target's command id.
                Command commands = null;
                if (host != null) {
                    Iterator iterator = HostCommands.loadCommands(host).iterator();
                    while (iterator.hasNext()) {
                        Object operating = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((Command) operating).id, target.command.id)) {
                            commands = (Command) operating;
                            break;
                        }
                    }
                }
                String label2 = target.hostId;
                // A null return means nothing was saved, whether the host is null or the command
                // is no longer in its list.
                if (host == null || commands == null) {
                    Log.i("Terminal.UI", "Startup command note save skipped host_id:" + label2 + " reason:command_missing");
                    return null;
                }
                // Copies the found command with the notes list taken from sink, then returns the
                // host produced by upsertCommand.
                Command action = Command.copy(commands, null, null, null, null, null, null, (List) sink, null, null, null, 1919);
                int size = action.notes.size();
                Log.i("Terminal.UI", "Startup command notes saved host_id:" + label2 + " command_id:" + action.id + " notes_count:" + size);
                return HostCommands.upsertCommand(host, action);
            }
            case 7: {
                TmuxSessionRecord current = (TmuxSessionRecord) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
                AgentLaunchOptions options = (AgentLaunchOptions) captured;
                String name = options.name;
                boolean firstAgent = options.firstAgent;
                // Each option flag becomes TRUE or null, never FALSE, before it is copied into the
                // record.
                Boolean firstAgentFlag = firstAgent ? Boolean.TRUE : null;
                boolean secondAgent = options.secondAgent;
                Boolean secondAgentFlag = secondAgent ? Boolean.TRUE : null;
                boolean thirdAgent = options.thirdAgent;
                Boolean thirdAgentFlag = thirdAgent ? Boolean.TRUE : null;
                boolean fourthAgent = options.fourthAgent;
                Boolean fourthAgentFlag = fourthAgent ? Boolean.TRUE : null;
                Boolean firstSwitch = options.firstSwitch ? Boolean.TRUE : null;
                // codex launch is only carried over when no other agent is requested
                Boolean codex = !firstAgent && !secondAgent && !thirdAgent && !fourthAgent ? current.launchCodex : null;
                Boolean secondSwitch = options.secondSwitch ? Boolean.TRUE : null;
                Boolean thirdSwitch = options.thirdSwitch ? Boolean.TRUE : null;
                Boolean fourthSwitch = options.fourthSwitch ? Boolean.TRUE : null;
                Boolean fifthSwitch = options.fifthSwitch ? Boolean.TRUE : null;
                Boolean sixthSwitch = options.sixthSwitch ? Boolean.TRUE : null;
                String workingDirectory = options.workingDirectory;
                // Returns a copy of the current record with the launch options applied; sink
                // supplies the String passed after the name, and the numeric argument is 0.
                return TmuxSessionRecord.copy(current, null, name, (String) sink, options.startCommand, workingDirectory,
                        firstAgentFlag, secondAgentFlag, thirdAgentFlag, codex, fourthAgentFlag, firstSwitch,
                        secondSwitch, thirdSwitch, fourthSwitch, fifthSwitch, sixthSwitch, 0L, 917509);
            }
            case 8: {
                CloudHost h = (CloudHost) p1;
                // A null argument falls back to the host captured at construction.
                CloudHost z = h == null ? (CloudHost) sink : h;
                List commands2 = HostCommands.loadCommands(z);
                Command command2 = (Command) captured;
                // Gathers the ids of commands that share this command's id. If none are found, a
                // list built from the command's own id is used instead.
                List resume = HostCommands.idsSharingCommand(command2.id, commands2);
                if (resume.isEmpty()) {
                    resume = f5.d_2.U(command2.id);
                }
                long l = System.currentTimeMillis();
                Set set = h4.m_2.X0(resume);
                // Reloads the host's commands and keeps, in order, only those whose id is not in
                // the removal set.
                Iterable list4 = HostCommands.loadCommands(z);
                ArrayList mutableList = new ArrayList<>();
                for (Object o2 : list4) {
                    if (!set.contains(((Command) o2).id)) {
                        mutableList.add(o2);
                    }
                }
                // Marks each removed id as deleted in the host's extra JSON, feeding each result
                // into the next call, all with the same timestamp l.
                Iterator iterator = resume.iterator();
                U4.y jsonObject = z.extra;
                while (iterator.hasNext()) {
                    jsonObject = HostCommands.markCommandDeleted(jsonObject, (String) iterator.next(), l);
                }
                // The same timestamp l is used for the deletion markers and for withCommands, so
                // both record the same moment.
                return HostCommands.withCommands(CloudHost.copy(z, null, null, jsonObject, null, 0L, null, 30719), mutableList, l);
            }
            case 9: {
                String onInput = (String) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onInput, "resolution");
                CloudMetaSource repository = (CloudMetaSource) captured;
                NoteConflict conflict = (NoteConflict) sink;
                J4.N_2 mirrorState = repository.mirrorState;
                // A resolution is applied only while the mirror state is Ready. Otherwise only a
                // warning is logged and the conflict stays in the list.
                boolean ready = mirrorState.getValue() instanceof Ready;
                String id = conflict.id;
                if (!ready) {
                    Log.w("Terminal.SyncRepo",
                            "Note conflict resolution deferred id:" + id + " reason:mirror_not_ready");
                } else {
                    Log.i("Terminal.SyncRepo",
                            "Note conflict resolved id:" + id + " code:" + conflict.code + " resolution:" + onInput);
                    J4.N_2 conflicts = repository.conflicts;
                    Iterable value = (Iterable) conflicts.getValue();
                    ArrayList remaining = new ArrayList<>();
                    for (Object o3 : value) {
                        // Drops this conflict by identity (!=) rather than by equality, before the
                        // choice is applied, so even an unknown resolution removes it from the
                        // list.
                        if ((NoteConflict) o3 != conflict) {
                            remaining.add(o3);
                        }
                    }
                    conflicts.k(null, remaining);
                    CloudCommandNote local = conflict.local;
                    CloudCommandNote remote = conflict.remote;
                    switch (onInput) {
                        case "keep_both": {
                            // keep_both: with no local note there is nothing to copy. Otherwise
                            // the remote note is applied first, then the local note is saved again
                            // under a new random id, titled from the remote title when there is
                            // one, else the local title.
                            if (local == null) {
                                return unit;
                            }
                            if (remote != null) {
                                repository.applyRemoteNote(remote);
                            }
                            String newId = UUID.randomUUID().toString();
                            String title;
                            if (remote == null || (title = remote.title) == null) {
                                title = local.title;
                            }
                            repository.saveNote(CloudCommandNote.copy(local, newId, null, null,
                                    CloudNoteUtils.copyTitle(title, null), 0L, 158), 0L, false);
                            return unit;
                        }
                        case "keep_mine": {
                            if (local == null) {
                                return unit;
                            }
                            // keep_mine: saves the local note with the remote note's updatedAt, or
                            // 0 when there is no remote note, used both in the copy and as the
                            // second saveNote argument.
                            repository.saveNote(CloudCommandNote.copy(local, null, null, null, null,
                                    remote != null ? remote.updatedAt : 0L, 191),
                                    remote != null ? remote.updatedAt : 0L, false);
                            return unit;
                        }
                        case "keep_theirs": {
                            // keep_theirs: a remote note is simply applied. With no remote note,
                            // the note with the conflict id is removed from the Ready mirror,
                            // which is published and then saved to the host cache if one exists.
                            if (remote != null) {
                                repository.applyRemoteNote(remote);
                                return unit;
                            }
                            Object current = mirrorState.getValue();
                            Ready state = current instanceof Ready ? (Ready) current : null;
                            if (state == null) {
                                return unit;
                            }
                            ArrayList notes = new ArrayList<>();
                            Iterator iterator = state.notes.iterator();
                            while (iterator.hasNext()) {
                                Object note = iterator.next();
                                if (!kotlin.jvm.internal.Intrinsics.areEqual(((CloudCommandNote) note).id, id)) {
                                    notes.add(note);
                                }
                            }
                            Ready updated = Ready.copy(state, null, null, notes, false, 111);
                            mirrorState.k(null, updated);
                            HostCacheStore hostCache = repository.hostCache;
                            if (hostCache != null) {
                                hostCache.save(updated);
                            }
                            return unit;
                        }
                        case "confirm_delete":
                            // Deletes the note by the conflict id, passing the remote note's
                            // updatedAt, or 0 when there is none.
                            repository.deleteNote(id, remote != null ? remote.updatedAt : 0L);
                            return unit;
                        default:
                            break;
                    }
                    // Reached only for a resolution string that matches no case.
                    Log.w("Terminal.SyncRepo", "Unknown note conflict resolution:" + onInput + " id:" + id);
                }
                return unit;
            }
            case 10: {
                String s = (String) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "it");
                MeshRepository f2 = (MeshRepository) captured;
                // Continues only when the host id resolves, the name made by l1 passes the R0
                // check, the mirror is Ready and it holds a host with that id.
                String f = f2.resolveHostId((String) sink);
                if (f != null) {
                    String l1 = D4.o_2.l1(s).toString();
                    if (!D4.o_2.R0(l1)) {
                        CloudMetaSource syncRepository = f2.syncRepository;
                        Object x = ((J4.N_2) syncRepository.mirrorView.a).getValue();
                        Ready state = x instanceof Ready ? (Ready) x : null;
                        if (state != null) {
                            Iterable source = state.hosts;
                            if (source != null) {
                                Object match = null;
                                for (Object candidate : source) {
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(((CloudHost) candidate).id, f)) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                CloudHost cloudHost2 = (CloudHost) match;
                                // Skips the save when the label already equals the new name;
                                // otherwise it stores a copy with the new label and the current
                                // time.
                                if (cloudHost2 != null && !kotlin.jvm.internal.Intrinsics.areEqual(cloudHost2.label, l1)) {
                                    CloudHost cloudHost3 = CloudHost.copy(cloudHost2, l1, null, null, null,
                                            System.currentTimeMillis(), null, 24573);
                                    Object param0;
                                    // A failure in saveHost is caught and logged as a warning
                                    // instead of thrown, so this branch returns Unit either way.
                                    try {
                                        syncRepository.saveHost(cloudHost3);
                                        param0 = unit;
                                    } catch (Throwable x1) {
                                        param0 = g4.a_2.b(x1);
                                    }
                                    if (!(param0 instanceof g4.k_2)) {
                                        Log.i("Terminal.Mesh.Repo", "device display name updated id:".concat(f));
                                    }
                                    Throwable e = g4.l_2.a(param0);
                                    if (e != null) {
                                        Log.w("Terminal.Mesh.Repo", "device display name update failed err:" + e.getMessage(), e);
                                        return unit;
                                    }
                                }
                                return unit;
                            }
                        }
                    }
                }
                return unit;
            }
            case 11: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((v0.F_2) p1, "$this$DisposableEffect");
                TerminalSessionManager manager = (TerminalSessionManager) sink;
                // Registers an observer bound to the manager on the owner's lifecycle and returns
                // a CleanupTask that holds the same owner and observer.
                InfiniteEffectNode lifecycleObserver = new InfiniteEffectNode(0, manager);
                androidx.lifecycle.t_2 owner = (androidx.lifecycle.t_2) captured;
                owner.h().a(lifecycleObserver);
                return new CleanupTask(owner, 1, lifecycleObserver);
            }
            case 12: {
                d1.p_2 coordinates = (d1.p_2) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinates, "it");
                String name = ((TmuxSessionRecord) sink).name;
                N0.d_2 bounds = d1.V_2.d(coordinates);
                ((F0.A_2) captured).put(name, bounds);
                return unit;
            }
            case 13: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((v0.F_2) p1, "$this$DisposableEffect");
                View view = (View) captured;
                // Keep-screen-on is set when the state is true or the view already had it; the
                // earlier value goes into the returned ScreenAwakeAction.
                boolean isActiveBefore = view.getKeepScreenOn();
                view.setKeepScreenOn(((Boolean) ((v0.V_2) sink).getValue()).booleanValue() || isActiveBefore);
                return new ScreenAwakeAction(view, isActiveBefore);
            }
            case 14: {
                Throwable throwable = (Throwable) p1;
                ((H4.d_2) captured).c_3.removeCallbacks((F1.j_2) sink);
                return unit;
            }
            case 15: {
                String rotationId = (String) p1;
                v4.v_2 dataElements = (v4.v_2) captured;
                Map entries = (Map) dataElements.a;
                // Builds a new map from the current entries plus a rotation_id pair, stores it
                // back into captured and writes its string form to the rotator's store.
                U4.D_2 primitive = kotlinx.serialization.json.JsonElementKt.c(rotationId);
                Map mapOf = h4.z_2.P0(entries, new kotlin.Pair("rotation_id", primitive));
                U4.y jsonObject2 = new U4.y(mapOf);
                dataElements.a = jsonObject2;
                ((VaultRotator) sink).store.o(jsonObject2.toString());
                return unit;
            }
            case 16: {
                Throwable throwable2 = (Throwable) p1;
                // The throwable is not used; the value held by sink is passed to captured's f.
                Object value = ((O4.b_2) sink).b;
                ((O4.c_2) captured).f(value);
                return unit;
            }
            case 17: {
                String key = (String) p1;
                int versionCode = App.VERSION_CODE;
                String p2 = ((App) sink).getSettings().g();
                // A null owner from the settings becomes an empty string before the key is
                // persisted.
                String owner = p2 == null ? "" : p2;
                ((MeshIdentityStore) captured).persistPrivateKey(owner, key);
                return unit;
            }
            case 18: {
                String error = (String) p1;
                ((DownloadRunner) captured).downloadsRepository.i(error, ((DownloadTask) sink).id);
                return unit;
            }
            case 19: {
                WriteOutcome outcome = (WriteOutcome) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outcome, "result");
                kotlin.jvm.functions.Function2 loadState = (kotlin.jvm.functions.Function2) captured;
                if (loadState != null) {
                    Object record = ((v4.v_2) sink).a;
                    // The record is passed only when the outcome is WRITTEN, null otherwise; when
                    // no callback was captured, nothing is called.
                    loadState.e(outcome == WriteOutcome.WRITTEN ? record : null, outcome);
                }
                return unit;
            }
            case 20: {
                d1.p_2 coordinates = (d1.p_2) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coordinates, "it");
                N0.d_2 bounds = d1.V_2.d(coordinates);
                ((F0.A_2) captured).put((String) sink, bounds);
                return unit;
            }
            case 21: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.compose.ui.unit.Density) p1, "$this$offset");
                BalloonRect balloonRect = (BalloonRect) captured;
                BalloonRect balloonRect2 = (BalloonRect) sink;
                // The offset is horizontal only: the difference between the two x values is
                // converted by m0 and paired with 0.
                long l2 = x4.a_2.i(x4.a_2.m0(balloonRect.x - balloonRect2.x), 0);
                return new A1.i_2(l2);
            }
            case 22: {
                d1.O_2 scope = (d1.O_2) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$layout");
                BalloonRect rect = (BalloonRect) sink;
                // Passes captured to d at the rect's x and y, each converted by m0.
                int x = x4.a_2.m0(rect.x);
                int y = x4.a_2.m0(rect.y);
                d1.O_2.d(scope, (d1.P_2) captured, x, y);
                return unit;
            }
            case 23: {
                u1.z_2 tv2 = (u1.z_2) p1;
                // lastTapTime is reset to 0 before the new value is forwarded to sink.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tv2, "newValue");
                ((DoubleShiftDetector) captured).lastTapTime = 0L;
                ((kotlin.jvm.functions.Function1) sink).f(tv2);
                return unit;
            }
            case 24: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((androidx.compose.ui.unit.Density) p1, "$this$offset");
                // Both coordinates come from the values read from captured and sink, each
                // converted by m0.
                long l3 = x4.a_2.i(x4.a_2.m0(((v0.Y_2) captured).f()), x4.a_2.m0(((v0.Y_2) sink).f()));
                return new A1.i_2(l3);
            }
            default: {
                // Any kind without its own case lands here, so only kinds built for this branch
                // should use a value outside 0 to 24.
                Osc9999Notification action = (Osc9999Notification) p1;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "notification");
                TerminalSession terminalSession = (TerminalSession) sink;
                ((SyncTriggerAction) captured).e(terminalSession, action);
                return unit;
            }
        }
    }
}
