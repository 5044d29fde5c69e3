/*
 * Dispatches one-argument callbacks chosen by $r8$classId. The variants are: a download
 * confirmation (0), a new name handed to a SyncAndNotifyStep (1), the start of a drag (2), an
 * ActionKind choice (3), resolving a missing startup command for a terminal session (4), saving a
 * HostDraft to cloud metadata (5), a sort-mode change that may seed the manual order (6), and
 * filling a LazyColumn (any other id). The five Object slots take their types from the constructor
 * that filled them. Ids 2, 1 and 5 come from dedicated constructors and the rest from the generic
 * one. Every branch returns Unit.
 */
package app.ui;

import C.HostDraft;
import C.ScreenState;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import D.AppColors;
import I.SettingsState;
import I.TabScreen5;
import g4.Pair;
import kotlin.Unit;
import app.downloads.DownloadRunner;
import app.downloads.TransferTracker;
import tmux.SortMode;
import tmux.TmuxSessionRecord;
import app.mesh.AppThemeMode;
import app.mesh.RunningState;
import app.terminal.remote.ColorSchemeHolder;
import terminal.keys.ActionKind;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.terminal2.Session2;
import app.terminal2.SftpSession;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.AppUiUtils;

public final class HostActionHandler implements Function1 {
    public final Object $callback;
    public final Object $context;
    public final Object $records;
    public final Object $session;
    public final Object $state;
    public final int $r8$classId;

    public HostActionHandler(Session2 session2, F0.A_2 entries, MutableState mutableState, v0.Y_2 startOffset, v0.Y_2 dragOffset) {
        this.$r8$classId = 2;
        this.$session = session2;
        this.$records = entries;
        this.$state = mutableState;
        this.$context = startOffset;
        this.$callback = dragOffset;
    }

    public HostActionHandler(L4.c_2 taskScope, MutableState mutableState, SftpSession sftpSession, RenameRequest renameRequest, Context context) {
        this.$r8$classId = 1;
        this.$records = taskScope;
        this.$state = mutableState;
        this.$session = sftpSession;
        this.$callback = renameRequest;
        this.$context = context;
    }

    /**
     * Generic constructor for variants without a dedicated one. Its arguments fill $session,
     * $records, $context, $state and $callback in that order, so callers must pass the types the
     * matching branch casts to.
     */
    public HostActionHandler(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.$r8$classId = i;
        this.$session = obj;
        this.$records = obj2;
        this.$context = obj3;
        this.$state = obj4;
        this.$callback = obj5;
    }

    public HostActionHandler(MutableState mutableState, CloudMetaSource cloudMetaSource, SettingsState settingsState, MutableState mutableState2, MutableState mutableState3) {
        this.$r8$classId = 5;
        this.$state = mutableState;
        this.$session = cloudMetaSource;
        this.$records = settingsState;
        this.$context = mutableState2;
        this.$callback = mutableState3;
    }

    @Override
    public final Object f(Object obj) {
        // z only feeds the command_present part of the log in variant 4. command stays null unless
        // variant 4 resolves it.
        boolean z = true;
        String command = null;
        switch (this.$r8$classId) {
            case 0:
                boolean confirmed = ((Boolean) obj).booleanValue();
                ColorSchemeHolder colorSchemeHolder = (ColorSchemeHolder) ((MutableState) this.$state).getValue();
                // If $state holds no holder, the answer is ignored.
                if (colorSchemeHolder != null) {
                    SftpSession sftpSession = (SftpSession) this.$session;
                    // The download or the failure is acted on only when
                    // pendingDownloadState.i(holder, null) returns true; otherwise the branch
                    // returns without doing anything.
                    if (sftpSession.pendingDownloadState.i(colorSchemeHolder, null)) {
                        if (confirmed) {
                            SessionComponents.enqueueDownload((DownloadRunner) this.$callback, sftpSession, colorSchemeHolder);
                        } else {
                            // A declined confirmation is recorded as a failed transfer under the
                            // session's id and label, with the sanitized file name, the remote
                            // path and a localized reason string, and then a toast is shown.
                            TransferTracker.recordFailure((TransferTracker) this.$records, sftpSession.sessionId, sftpSession.getLabel(), AppUiUtils.sanitizeFileName(colorSchemeHolder.name), colorSchemeHolder.path, ((Context) this.$context).getString(2131690025));
                            SessionComponents.showToast((Context) this.$context, 2131690024);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "newName");
                ((MutableState) this.$state).setValue(null);
                // $state is cleared before the work is handed off. The new name goes into a
                // SyncAndNotifyStep, which is passed to G4.F_2.w together with the scope held in
                // $records.
                G4.F_2.w((L4.c_2) this.$records, null, null, new SyncAndNotifyStep((SftpSession) this.$session, (RenameRequest) this.$callback, str, (Context) this.$context, null), 3);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
                Session2 session2 = (Session2) this.$session;
                // The session's epoch is used twice: as the id stored in $state and as the key
                // into the $records map.
                Long id = session2.getEpoch();
                ((MutableState) this.$state).setValue(id);
                Long key = session2.getEpoch();
                N0.d_2 entry = (N0.d_2) ((F0.A_2) this.$records).get(key);
                // The drag starts from the entry's component read by Offset.d, or from 0 when the
                // map has no entry for that epoch. The drag offset in $callback is then reset to
                // 0.
                float value = entry != null ? androidx.compose.ui.geometry.Offset.d(entry.a()) : 0.0f;
                ((v0.Y_2) this.$context).g(value);
                ((v0.Y_2) this.$callback).g(0.0f);
                return Unit.INSTANCE;
            case 3:
                ActionKind actionKind = (ActionKind) obj;
                Intrinsics.checkNotNullParameter(actionKind, "action");
                // Branching uses enum ordinals, so reordering the ActionKind constants changes
                // what runs. Ordinal 0 sets $state to true, 1 invokes the Function0 in $session, 2
                // toggles loading, and any other ordinal throws G4.v_2.
                int ordinal = actionKind.ordinal();
                if (ordinal == 0) {
                    ((MutableState) this.$state).setValue(Boolean.TRUE);
                } else if (ordinal == 1) {
                    ((Function0) this.$session).a();
                } else {
                    if (ordinal != 2) {
                        throw new G4.v_2();
                    }
                    ScreenState screenState = (ScreenState) this.$records;
                    screenState.setLoading(!screenState.isLoading());
                    // Only when the toggle turns loading on does it reset the $callback flag to
                    // false and call the Function1 in $context with false. Turning loading off
                    // touches nothing else.
                    if (screenState.isLoading()) {
                        Boolean bool = Boolean.FALSE;
                        ((MutableState) this.$callback).setValue(bool);
                        ((Function1) this.$context).f(bool);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Session2 session = (Session2) this.$session;
                TerminalSessionManager terminalSessionManager = (TerminalSessionManager) this.$records;
                SettingsState settingsState = (SettingsState) this.$context;
                MutableState mutableState = (MutableState) this.$state;
                MutableState mutableState2 = (MutableState) this.$callback;
                boolean run = ((Boolean) obj).booleanValue();
                // When run is false, command stays null and the session is reopened without a
                // command. When run is true, labelSource supplies the command and is decrypted
                // first if TabScreen5.isEncrypted reports it encrypted.
                if (run) {
                    TerminalSession terminalSession = (TerminalSession) session;
                    String str2 = terminalSession.labelSource;
                    if (str2 != null) {
                        TabScreen5 tabScreen5 = TabScreen5.INSTANCE;
                        if (TabScreen5.isEncrypted(str2)) {
                            String str3 = terminalSession.description;
                            if (str3 == null) {
                                str3 = "";
                            }
                            // A null description is passed to decrypt as an empty string. If
                            // decrypt returns null, command stays null, and the block below then
                            // skips the session.
                            byte[] decrypted = settingsState.decrypt(str2, str3, terminalSession.sticky);
                            if (decrypted != null) {
                                command = new String(decrypted, D4.a_2.a);
                            }
                        } else {
                            command = str2;
                        }
                    }
                }
                // Example: run true with labelSource null leaves command null, so nothing is
                // logged or changed. Run false always proceeds and clears lastOutput to null.
                if (!run || command != null) {
                    TerminalSession terminalSession2 = (TerminalSession) session;
                    Log.i("Terminal.UI", "Missing command resolved id:" + terminalSession2.id + " run:" + run + " command_present:" + (command == null ? false : z));
                    terminalSession2.lastOutput = command;
                    terminalSession2.connected = false;
                    // The session is opened directly when it has no pending size or the theme
                    // state holds a RunningState. Otherwise its id is published in mutableState2,
                    // paired with false.
                    if (terminalSession2.resizeState.pendingSize == null || (((AppThemeMode) mutableState.getValue()) instanceof RunningState)) {
                        terminalSessionManager.openSession(false, terminalSession2.id);
                    } else {
                        mutableState2.setValue(new Pair(terminalSession2.id, Boolean.FALSE));
                    }
                }
                return Unit.INSTANCE;
            case 5:
                HostDraft hostDraft = (HostDraft) obj;
                Intrinsics.checkNotNullParameter(hostDraft, "saved");
                CloudHost cloudHost;
                // The Boolean in $context decides whether SettingsState is passed to toCloudHost.
                // It is unboxed, so it must not be null.
                if (((Boolean) ((MutableState) this.$context).getValue()).booleanValue()) {
                    cloudHost = hostDraft.toCloudHost((SettingsState) this.$records);
                } else {
                    cloudHost = hostDraft.toCloudHost(null);
                }
                // If the conversion succeeds, the host is saved and $state is cleared. If it
                // returns null, the draft is kept by storing it in $callback.
                if (cloudHost != null) {
                    ((CloudMetaSource) this.$session).saveHost(cloudHost);
                    ((MutableState) this.$state).setValue(null);
                } else {
                    ((MutableState) this.$callback).setValue(hostDraft);
                }
                return Unit.INSTANCE;
            case 6:
                SortMode mode = (SortMode) obj;
                Intrinsics.checkNotNullParameter(mode, "mode");
                // Only MANUAL can seed an order. With no current records, or with any record id
                // already in manualOrder, only the final $callback call runs, and that call
                // receives the mode for every sort mode.
                if (mode == SortMode.MANUAL) {
                    List list = (List) this.$session;
                    Intrinsics.checkNotNullParameter(list, "records");
                    List list2 = (List) this.$records;
                    Intrinsics.checkNotNullParameter(list2, "manualOrder");
                    if (!list.isEmpty()) {
                        Set manualIds = h4.m_2.X0(list2);
                        // The current records become the manual order when none of them is in it yet
                        boolean found = false;
                        if (!list.isEmpty()) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                if (manualIds.contains(((TmuxSessionRecord) it.next()).id)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        // Example: records with ids a and b against a manualOrder holding only c
                        // find no match, so the ArrayList in $state is passed to the Function1 in
                        // $context.
                        if (!found) {
                            ((Function1) this.$context).f((ArrayList) this.$state);
                        }
                    }
                }
                ((Function1) this.$callback).f(mode);
                return Unit.INSTANCE;
            default:
                d0.h_2 listScope = (d0.h_2) obj;
                Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
                ResultMapper resultMapper = new ResultMapper(13);
                List list3 = (List) this.$session;
                // Items are emitted through listScope.s0 using the size of the list in $session,
                // key and content-type lambdas over that list, and a ListItemContent that also
                // receives the Set, Function1, Map and AppColors from the other slots.
                int size = list3.size();
                IndexedKeyLambda keyLambda = new IndexedKeyLambda(resultMapper, 8, list3);
                IndexedContentTypeLambda contentTypeLambda = new IndexedContentTypeLambda(6, list3);
                ListItemContent itemContent = new ListItemContent(list3, (Set) this.$records, (Function1) this.$context, (Map) this.$state, (AppColors) this.$callback, 1);
                listScope.s0(size, keyLambda, contentTypeLambda, new D0.d_2(-632812321, itemContent, true));
                return Unit.INSTANCE;
        }
    }
}
