/*
 * Handles a submitted agent draft from the session screen. It first clears the busy, error and
 * loading states, then either creates a new tmux session record or edits an existing one through
 * TmuxRepository. A new record gets a fresh id and a generated session name and is passed to
 * commitTabs together with a ResultHandler holding the captured UI states. An existing record is
 * changed through commitWithCallbacks with a SyncActionFunction and a LaunchLambda.
 */
package app.terminal.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.agent.AgentDraft;
import app.terminal.storage.UserSettings;
import app.vault.crypto.SettingsState;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.terminal2.TerminalSessionManager;
import app.util.Randoms;
import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import A1.Density;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import app.auth.MiscUtils;

import java.util.List;
import java.util.UUID;

public final class SessionCreateAction implements Function1 {
    /**
     * Null means a new session is created; otherwise this is the record to edit.
     */
    public final TmuxSessionRecord existing;
    public final TmuxRepository repository;
    /**
     * Host of the current screen. It is compared with the draft's host to decide which host an
     * edited record ends up on.
     */
    public final String hostId;
    public final MutableState busy;
    public final MutableState pendingError;
    public final MutableState loading;
    public final CoroutineScope client;
    public final TerminalSessionManager viewModel;
    public final View view;
    public final UserSettings store;
    public final List items;
    public final Context context;
    public final SettingsState settings;
    public final Integer index;
    public final MutableState tabs;
    public final MutableState panes;
    public final long timestamp;
    public final Density config;
    public final float scale;
    public final MutableState focus;
    public final MutableState cursor;
    public final MutableState status;
    public final MutableState notice;
    public final MutableState progress;
    public final String tag;
    public final MeshRepository syncer;
    public final MutableState counter;
    public final String name;
    public final String label;
    public final List extras;
    public final String note;

    public SessionCreateAction(TmuxSessionRecord existing, TmuxRepository repository, String hostId, MutableState busy, MutableState pendingError, MutableState loading, CoroutineScope client, TerminalSessionManager viewModel, View view, UserSettings store, List items, Context context, SettingsState settings, Integer index, MutableState tabs, MutableState panes, long timestamp, Density config, float scale, MutableState focus, MutableState cursor, MutableState status, MutableState notice, MutableState progress, String tag, MeshRepository syncer, MutableState counter, String name, String label, List extras, String note) {
        this.existing = existing;
        this.repository = repository;
        this.hostId = hostId;
        this.busy = busy;
        this.pendingError = pendingError;
        this.loading = loading;
        this.client = client;
        this.viewModel = viewModel;
        this.view = view;
        this.store = store;
        this.items = items;
        this.context = context;
        this.settings = settings;
        this.index = index;
        this.tabs = tabs;
        this.panes = panes;
        this.timestamp = timestamp;
        this.config = config;
        this.scale = scale;
        this.focus = focus;
        this.cursor = cursor;
        this.status = status;
        this.notice = notice;
        this.progress = progress;
        this.tag = tag;
        this.syncer = syncer;
        this.counter = counter;
        this.name = name;
        this.label = label;
        this.extras = extras;
        this.note = note;
    }

    @Override
    public final Object invoke(Object obj) {
        AgentDraft agentDraft = (AgentDraft) obj;
        Intrinsics.checkNotNullParameter(agentDraft, "draft");
        // Transient UI states are reset before any repository call, so an earlier error or spinner
        // does not linger during the commit.
        this.busy.setValue(Boolean.FALSE);
        this.pendingError.setValue(null);
        this.loading.setValue(null);
        TmuxSessionRecord tmuxSessionRecord = this.existing;
        TmuxRepository tmuxRepository = this.repository;
        CoroutineScope coroutineScope = this.client;
        TerminalSessionManager terminalSessionManager = this.viewModel;
        Context context = this.context;
        String name = this.name;
        if (tmuxSessionRecord == null) {
            // One timestamp is passed into both time slots of the new record, so a fresh record
            // starts with equal values there.
            long currentTimeMillis = System.currentTimeMillis();
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            // Eight random characters from [a-z0-9] form the tmux session name suffix.
            byte[] randomBytes = new byte[8];
            Randoms.random.nextBytes(randomBytes);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                // Masking with 0xff keeps negative bytes from giving a negative index. For
                // example, byte -128 becomes 128, and 128 % 36 = 20 selects 'u'.
                builder.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt((randomBytes[i] & 0xff) % 36));
            }
            // The result is always "gt-" followed by the eight characters, eleven characters in
            // total.
            String sessionName = MiscUtils.concat("gt-", builder.toString());
            String title = agentDraft.title;
            String hostId = agentDraft.hostId;
            String command = agentDraft.command;
            String workingDirectory = agentDraft.workingDirectory;
            // Every draft flag is stored as TRUE when set and null when cleared, never FALSE, so a
            // cleared option reads as null in the record.
            Boolean autoApprove = agentDraft.autoApprove ? Boolean.TRUE : null;
            Boolean skipPermissions;
            if (agentDraft.skipPermissions) {
                skipPermissions = Boolean.TRUE;
            } else {
                skipPermissions = null;
            }
            Boolean resume;
            if (agentDraft.resume) {
                resume = Boolean.TRUE;
            } else {
                resume = null;
            }
            Boolean worktree;
            if (agentDraft.worktree) {
                worktree = Boolean.TRUE;
            } else {
                worktree = null;
            }
            Boolean verbose;
            if (agentDraft.verbose) {
                verbose = Boolean.TRUE;
            } else {
                verbose = null;
            }
            Boolean notifications;
            if (agentDraft.notifications) {
                notifications = Boolean.TRUE;
            } else {
                notifications = null;
            }
            Boolean keepAlive;
            if (agentDraft.keepAlive) {
                keepAlive = Boolean.TRUE;
            } else {
                keepAlive = null;
            }
            Boolean mouse;
            if (agentDraft.mouse) {
                mouse = Boolean.TRUE;
            } else {
                mouse = null;
            }
            // readOnly and restore follow the same TRUE-or-null rule inline. The tenth and the
            // last constructor arguments are always null for a new record.
            TmuxSessionRecord tmuxSessionRecord2 = new TmuxSessionRecord(uuid, title, sessionName, hostId, command, workingDirectory, autoApprove, skipPermissions, resume, null, worktree, verbose, notifications, keepAlive, mouse, agentDraft.readOnly ? Boolean.TRUE : null, agentDraft.restore ? Boolean.TRUE : null, currentTimeMillis, currentTimeMillis, null);
            // Only the record id and host id are logged, not the command or working directory.
            Log.i("Terminal.UI", "Tmux session created record_id:" + uuid + " host_id:" + hostId);
            List list = this.items;
            MutableState mutableState = this.tabs;
            MutableState mutableState2 = this.panes;
            Density density = this.config;
            MutableState mutableState3 = this.status;
            MutableState mutableState4 = this.notice;
            MutableState mutableState5 = this.progress;
            MutableState mutableState6 = this.counter;
            View view = this.view;
            UserSettings userSettings = this.store;
            SettingsState settingsState = this.settings;
            Integer index = this.index;
            long timestamp = this.timestamp;
            float scale = this.scale;
            MutableState mutableState7 = this.focus;
            MutableState mutableState8 = this.cursor;
            String tag = this.tag;
            MeshRepository meshRepository = this.syncer;
            // ResultHandler gets the new record, the repository and every captured UI state,
            // including pendingError, and is the callback handed to commitTabs.
            ResultHandler resultHandler = new ResultHandler(coroutineScope, tmuxSessionRecord2, terminalSessionManager, view, userSettings, tmuxRepository, list, context, settingsState, index, mutableState, mutableState2, timestamp, density, scale, mutableState7, mutableState8, mutableState3, this.pendingError, mutableState4, mutableState5, tag, meshRepository, mutableState6, name);
            tmuxRepository.getClass();
            // The new record is wrapped in a MixedActionLambda and passed first, with
            // resultHandler as the second argument.
            tmuxRepository.commitTabs(new MixedActionLambda(18, tmuxSessionRecord2), resultHandler);
        } else {
            String currentHostId = this.hostId;
            String draftHostId = agentDraft.hostId;
            // If the draft still names the screen's host, the record keeps its own host; otherwise
            // the draft's host wins. For example, with this.hostId "a" and a record on "b", a
            // draft on "a" keeps "b", while a draft on "c" moves it to "c".
            String targetHostId = Intrinsics.areEqual(draftHostId, currentHostId) ? tmuxSessionRecord.hostId : draftHostId;
            // The draft and the chosen host are bundled into a SyncActionFunction, which is passed
            // to commitWithCallbacks with the record id.
            SyncActionFunction syncActionFunction = new SyncActionFunction(agentDraft, 7, targetHostId);
            List list2 = this.extras;
            String note = this.note;
            // label, extras and note are used only in this branch, while name and the scope,
            // context and manager are passed on in both branches.
            LaunchLambda launchLambda = new LaunchLambda(coroutineScope, context, name, this.label, list2, terminalSessionManager, note);
            tmuxRepository.commitWithCallbacks(tmuxSessionRecord.id, syncActionFunction, launchLambda);
        }
        return Unit.INSTANCE;
    }
}
