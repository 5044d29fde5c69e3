/*
 * Runs one of nine UI actions chosen by kind, reading its inputs from five untyped slots, first to
 * fifth, which each branch casts to its own types. Two constructors fix kind at 5 or 7 and fill
 * the slots those branches read. The other two take kind from the caller, who must store objects
 * that match that branch's casts, or a() throws ClassCastException. Several branches write a value
 * through setValue and then pass a new step object to G4.F_2.w. Others copy a StartupCommand into
 * a callback, build a CloudSnippet, paste clipboard text or delete a startup command found by id.
 */
package app.ui;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import app.agent.SessionCloser;
import app.auth.MiscUtils;
import app.auth.SessionManager;
import app.login.Idle;
import app.login.ProfileLoader;
import app.navigation.Navigator;
import app.sync.Ready;
import app.sync.SyncState2;
import app.terminal.TerminalAdapter;
import app.terminal.TextSender;
import app.terminal.remote.HostKeyMismatchException;
import app.terminal.remote.SftpSession;
import app.terminal.ui.EphemeralDeleteAsk;
import app.terminal.ui.FlagHolder;
import app.terminal.ui.HostKeyRetry;
import app.terminal.ui.HostListItem;
import app.terminal.ui.RecentEntry;
import app.terminal.ui.SnippetDraft;
import app.terminal.ui.SnippetPanels;
import app.terminal.ui.StartupCommand;
import app.terminal.ui.StartupCommands;
import app.terminal.ui.SyncActions;
import app.terminal2.ExportSource;
import app.terminal2.TerminalSession;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import v0.N0_2;

public final class ActionTask implements kotlin.jvm.functions.Function0 {
    /**
     * Final, so an instance runs the same branch every time it is invoked.
     */
    public final int kind;
    /**
     * Slot types vary by kind: fifth, for example, is cast to a Context for kinds 0 and 5, to a
     * String for 2, 3 and 7, to a List for 6, and to a v0.V_2 everywhere else.
     */
    public final Object fifth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * For kind 5 the Context in fifth serves the clipboard lookup and the session in first
     * receives the text, while second to fourth are only passed to SyncActions.finishPaste.
     */
    public ActionTask(Context context, TerminalSession session, v0.V_2 second, v0.V_2 third, v0.V_2 fourth) {
        this.kind = 5;
        this.fifth = context;
        this.first = session;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public ActionTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Unlike the constructor above, the second parameter lands in third and the v0.V_2 third
     * parameter lands in second.
     */
    public ActionTask(Object first, Object third, v0.V_2 second, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Kind 7 sets handled[0] to true, so handled needs at least one element, and the state in
     * second must hold the SftpSession.
     */
    public ActionTask(boolean[] handled, L4.c_2 scope, kotlin.jvm.functions.Function1 callback, String value, v0.V_2 state) {
        this.kind = 7;
        this.third = handled;
        this.first = scope;
        this.fourth = callback;
        this.fifth = value;
        this.second = state;
    }

    /**
     * Every branch returns kotlin.Unit.INSTANCE. Any kind outside 0 to 8 takes the default branch.
     */
    @Override
    public final Object a() {
        switch (this.kind) {
            // Clears second, then hands an ExportWithAlertStep built from third, fourth and fifth
            // to G4.F_2.w with the scope in first.
            case 0:
                ((v0.V_2) this.second).setValue(null);
                ExportWithAlertStep exportWithAlertStep = new ExportWithAlertStep((ExportSource) this.third, (DeleteEvent) this.fourth, (Context) this.fifth, null);
                G4.F_2.w((L4.c_2) this.first, null, null, exportWithAlertStep, 3);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((v0.V_2) this.second).setValue(Boolean.FALSE);
                v0.V_2 mutableState = (v0.V_2) this.fifth;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.third;
                HostKeyRetry hostKeyRetry = new HostKeyRetry(action, (HostKeyMismatchException) this.fourth, mutableState, null);
                G4.F_2.w((L4.c_2) this.first, null, null, hostKeyRetry, 3);
                return kotlin.Unit.INSTANCE;
            case 2:
                FlagHolder flagHolder = (FlagHolder) this.first;
                // Runs only while the FlagHolder's flag is false. The callback then gets the
                // HostListItem, plus null when fourth is null, or else a copy made by copy$default
                // with the String from fifth as its second argument.
                if (!flagHolder.flag) {
                    StartupCommand pendingCommand = (StartupCommand) this.fourth;
                    ((kotlin.jvm.functions.Function2) this.second).e((HostListItem) this.third, pendingCommand != null ? StartupCommand.copy$default(pendingCommand, (String) this.fifth, null, null, null, null, null, null, null, null, null, 2045) : null);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                // Unlike kind 2, the command comes from the RecentEntry in fourth, and a null
                // title becomes "" before copying.
                if (!((FlagHolder) this.first).flag) {
                    StartupCommand recentCommand = ((RecentEntry) this.fourth).command;
                    StartupCommand startupCommand;
                    if (recentCommand != null) {
                        String title = (String) this.fifth;
                        startupCommand = StartupCommand.copy$default(recentCommand, title == null ? "" : title, null, null, null, null, null, null, null, null, null, 2045);
                    } else {
                        startupCommand = null;
                    }
                    ((kotlin.jvm.functions.Function2) this.second).e((HostListItem) this.third, startupCommand);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                SnippetDraft snippetDraft = (SnippetDraft) this.third;
                List symbolAliases = SnippetPanels.symbolAliases;
                String label = (String) ((v0.V_2) this.second).getValue();
                String command = ((u1.z_2) ((v0.V_2) this.fourth).getValue()).a.a;
                boolean appendNewline = ((Boolean) ((v0.V_2) this.fifth).getValue()).booleanValue();
                // checkNotNullParameter throws if the label or command is null, before any snippet
                // is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
                Object companion = CloudSnippet.Companion;
                CloudSnippet original = snippetDraft.original;
                String id;
                // An edited snippet keeps its snippetId; a new draft, or an original with a null
                // id, gets a random UUID.
                if (original == null || (id = original.snippetId) == null) {
                    id = UUID.randomUUID().toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(id, "toString(...)");
                }
                String trimmedLabel = D4.o_2.l1(label).toString();
                // With command ls and the flag true, fullCommand is ls plus a trailing newline;
                // with the flag false it stays ls.
                String fullCommand = command.concat(appendNewline ? "\n" : "");
                // description, groupId and packageId come from the original when there is one and
                // are null for a new draft, and targetHostIds falls back to h4.u_2.a.
                String description = original != null ? original.description : null;
                String groupId = original != null ? original.groupId : null;
                String packageId = original != null ? original.packageId : null;
                List targetHostIds;
                if (original == null || (targetHostIds = original.targetHostIds) == null) {
                    targetHostIds = h4.u_2.a;
                }
                ((kotlin.jvm.functions.Function1) this.first).f(new CloudSnippet(id, trimmedLabel, fullCommand, description, groupId, packageId, targetHostIds, System.currentTimeMillis(), 256));
                return kotlin.Unit.INSTANCE;
            case 5:
                Context context = (Context) this.fifth;
                Object systemService = context.getSystemService("clipboard");
                // A missing ClipboardManager or primary clip only skips sending; finishPaste below
                // still runs on every path.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null) {
                        StringBuilder clipText = new StringBuilder();
                        int itemCount = primaryClip.getItemCount();
                        // Non-null item texts are joined with no separator, so items ab and cd
                        // send abcd.
                        for (int i = 0; i < itemCount; i++) {
                            ClipData.Item itemAt = primaryClip.getItemAt(i);
                            if (itemAt != null) {
                                clipText.append(itemAt.coerceToText(context).toString());
                            }
                        }
                        String text = clipText.toString();
                        // Empty text sends nothing. Otherwise the TextSender goes to G4.F_2.w with
                        // the adapter's own scope and dispatcher.
                        if (text.length() != 0) {
                            TerminalAdapter terminalAdapter = ((TerminalSession) this.first).transport;
                            TextSender textSender = new TextSender(text, terminalAdapter, null);
                            G4.F_2.w(terminalAdapter.scope, terminalAdapter.dispatcher, null, textSender, 2);
                        }
                    }
                }
                SyncActions.finishPaste((v0.V_2) this.second, (v0.V_2) this.third, (v0.V_2) this.fourth);
                return kotlin.Unit.INSTANCE;
            case 6:
                J4.y flowHandle = (J4.y) this.first;
                if (flowHandle != null) {
                    ((J4.N_2) flowHandle).j(null);
                }
                AtomicBoolean syncFlag = SyncActions.SyncFlag;
                // Only a Ready state with a non-null host list is searched; any other state leaves
                // host null.
                SyncState2 syncState = (SyncState2) ((v0.V_2) this.second).getValue();
                Ready ready = syncState instanceof Ready ? (Ready) syncState : null;
                EphemeralDeleteAsk ephemeralDeleteAsk = (EphemeralDeleteAsk) this.third;
                String hostId = ephemeralDeleteAsk.hostId;
                Iterable hosts;
                CloudHost host = null;
                // Both this search and the command search below take the first id match, and
                // areEqual compares without throwing on null ids.
                if (ready != null && (hosts = ready.hosts) != null) {
                    Iterator hostIterator = hosts.iterator();
                    while (hostIterator.hasNext()) {
                        CloudHost candidate = (CloudHost) hostIterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.id, hostId)) {
                            host = candidate;
                            break;
                        }
                    }
                }
                String commandId = ephemeralDeleteAsk.commandId;
                StartupCommand matchingCommand = null;
                if (host != null) {
                    Iterator commandIterator = StartupCommands.loadCommands(host).iterator();
                    while (commandIterator.hasNext()) {
                        Object next = commandIterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((StartupCommand) next).id, commandId)) {
                            matchingCommand = (StartupCommand) next;
                            break;
                        }
                    }
                }
                // A failed lookup deletes nothing and only logs both ids with reason command_gone;
                // a matched pair goes to SyncActions.deleteCommand.
                if (host == null || matchingCommand == null) {
                    Log.i("Terminal.UI", MiscUtils.concatFive("Ephemeral delete ask dropped host_id:", hostId, " startup_command_id:", commandId, " reason:command_gone"));
                } else {
                    SyncActions.deleteCommand((CloudMetaSource) this.fourth, (List) this.fifth, host, matchingCommand);
                }
                return kotlin.Unit.INSTANCE;
            case 7:
                v0.V_2 sessionState = (v0.V_2) this.second;
                // The session is read before second is cleared; in the other order SessionCloser
                // would receive null.
                SftpSession sftpSession = (SftpSession) sessionState.getValue();
                sessionState.setValue(null);
                ((boolean[]) this.third)[0] = true;
                N4.e_2 defaultScheduler = G4.N_2.a;
                N4.d_2 dispatcher = N4.d_2.c;
                SessionCloser sessionCloser = new SessionCloser(sftpSession, null);
                // The Function1 in fourth is called with the String in fifth only after
                // SessionCloser has been handed to G4.F_2.w.
                G4.F_2.w((L4.c_2) this.first, dispatcher, null, sessionCloser, 2);
                ((kotlin.jvm.functions.Function1) this.fourth).f((String) this.fifth);
                return kotlin.Unit.INSTANCE;
            case 8:
                v0.V_2 completionState = (v0.V_2) this.second;
                // Each call handles one level, in this order: a non-null value in second gets
                // W(FALSE) and is cleared; else a non-null value in third gets a(null) and is
                // cleared; else, if fourth is true, the value in fifth gets a(null); else the
                // Function0 in first runs. With second and third empty and fourth false, only
                // first runs.
                if (completionState.getValue() != null) {
                    Object completion = completionState.getValue();
                    if (completion != null) {
                        ((G4.s_2) completion).W(Boolean.FALSE);
                    }
                    completionState.setValue(null);
                } else {
                    v0.V_2 jobState = (v0.V_2) this.third;
                    if (jobState.getValue() != null) {
                        Object job = jobState.getValue();
                        if (job != null) {
                            ((G4.o0) job).a(null);
                        }
                        jobState.setValue(null);
                    } else {
                        N0_2 runningState = (v0.V_2) this.fourth;
                        if (((Boolean) runningState.getValue()).booleanValue()) {
                            G4.g0_2 runningJob = (G4.g0_2) ((v0.V_2) this.fifth).getValue();
                            if (runningJob != null) {
                                runningJob.a(null);
                            }
                        } else if (!((Boolean) runningState.getValue()).booleanValue()) {
                            ((kotlin.jvm.functions.Function0) this.first).a();
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The state in second is set to Idle before ProfileLoader is built, and the loader
                // receives that same state object.
                Idle idle = Idle.INSTANCE;
                v0.V_2 loginState = (v0.V_2) this.second;
                loginState.setValue(idle);
                ProfileLoader profileLoader = new ProfileLoader((SessionManager) this.third, (Navigator) this.fourth, (v0.V_2) this.fifth, loginState, null);
                G4.F_2.w((kotlinx.coroutines.CoroutineScope) this.first, null, null, profileLoader, 3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
