/*
 * Runs when a tmux session is to be killed. It sets isKilling to null, works out which host and
 * open terminal tab the record belongs to, and picks a SessionTarget that is either a live tab or
 * a skip reason. It builds a shell kill command only for a well-formed session name. It then
 * commits a change through the TmuxRepository, hands a RenameSessionJob and a TmuxKillJob to the
 * coroutine scope, and shows a short toast. The MutableState fields are read on each invoke, so
 * every call sees the current hosts and tab lists.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import android.content.Context;
import android.widget.Toast;

import app.util.RememberValue;
import kotlinx.coroutines.CoroutineScope;
import app.draberel.DrabeRelRepository;
import app.context.HostUtils;
import app.forms.AppUtilsKt;
import ai.mainfunc.terminal.mesh.MeshRepository;
import app.sync.Ready;
import app.sync.SyncState2;
import app.terminal2.TabEventClosed;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;
import app.thumbnail.ThumbnailCache;
import app.ui2.AppUiUtils;
import app.vault.crypto.SettingsState;
import app.meshnet.MeshConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tmux.Live;
import tmux.Skip;
import tmux.SessionTarget;
import tmux.SessionTargetDefaults;
import tmux.TmuxRepository;
import tmux.TmuxSessionRecord;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class KillSessionAction implements Function0 {
    public final TmuxSessionRecord session;
    public final Context context;
    public final String message;
    public final MutableState isKilling;
    public final List sessions;
    public final TmuxRepository killQueue;
    public final CoroutineScope scope;
    public final MutableState hostsState;
    public final MutableState sessionsState;
    public final ThumbnailCache actions;
    public final TerminalSessionManager store;
    public final DrabeRelRepository navigator;
    public final SettingsState settings;
    public final Integer index;
    public final String owner;
    public final MeshRepository pane;
    public final MutableState errorMessage;

    /**
     * Constructor order differs from field order: str is message, str2 is owner, num is index, and
     * the four MutableStates become isKilling, hostsState, sessionsState and errorMessage in that
     * order.
     */
    public KillSessionAction(CoroutineScope coroutineScope, SettingsState settingsState, Context context, DrabeRelRepository drabeRelRepository, Integer num, String str, String str2, List list, TmuxSessionRecord tmuxSessionRecord, TmuxRepository tmuxRepository, MeshRepository meshRepository, TerminalSessionManager terminalSessionManager, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, ThumbnailCache thumbnailCache) {
        this.session = tmuxSessionRecord;
        this.context = context;
        this.message = str;
        this.isKilling = mutableState;
        this.sessions = list;
        this.killQueue = tmuxRepository;
        this.scope = coroutineScope;
        this.hostsState = mutableState2;
        this.sessionsState = mutableState3;
        this.actions = thumbnailCache;
        this.store = terminalSessionManager;
        this.navigator = drabeRelRepository;
        this.settings = settingsState;
        this.index = num;
        this.owner = str2;
        this.pane = meshRepository;
        this.errorMessage = mutableState4;
    }

    @Override
    public Object invoke() {
        AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
        this.isKilling.setValue(null);
        TmuxSessionRecord arg = this.session;
        String maybeTabId = arg.hostId;
        // For DrabeRel hosts no cloud host is looked up, so cloudHost stays null and the target
        // logic below takes its own branch.
        boolean isDrabeRel = HostUtils.isDrabeRelHost(maybeTabId);

        CloudHost host;
        if (isDrabeRel) {
            host = null;
        } else {
            SyncState2 syncState = (SyncState2) this.hostsState.getValue();

            List hosts;
            // Host records are only available once the sync state is Ready. Otherwise
            // findCloudHost runs against h4.u_2.a instead of a host list.
            if (syncState instanceof Ready) {
                Ready ready = (Ready) syncState;
                hosts = ready.hosts;
            } else {
                hosts = null;
            }

            host = AppUiUtils.findCloudHost(maybeTabId, hosts == null ? h4.u_2.a : hosts);
        }

        String id;
        if (host != null) {
            id = host.id;
        } else {
            id = null;
        }

        CloudHost cloudHost = host;

        // Tabs are matched on the cloud host's id when one was found, or else on the record's raw
        // hostId.
        if (id == null) {
            id = maybeTabId;
        }

        List tabs = (List) this.sessionsState.getValue();

        ArrayList list = new ArrayList();
        // Entries in sessionsState that are not TerminalSession are dropped before matching.
        for (Object object : tabs) {
            if (object instanceof TerminalSession) list.add(object);
        }

        ArrayList terminalTabs = new ArrayList();
        for (Object o : list) {
            TerminalSession terminalSession = (TerminalSession) o;
            // A tab is a candidate only if its description equals the resolved id and the current
            // value of its state flow is a TabEventClosed.
            if ((Intrinsics.areEqual(terminalSession.description, id) && ((J4.N_2) terminalSession.stateFlow.flow).getValue() instanceof TabEventClosed)) {
                terminalTabs.add(o);
            }
        }

        Iterator terminalTabsIter = terminalTabs.iterator();

        Object terminalTab;
        // Picks the first candidate whose endpoint equals the record id. Example: candidates with
        // endpoints "a" and "b" and record id "b" select the second one; with no match,
        // terminalTab ends as null.
        do {
            if (!terminalTabsIter.hasNext()) {
                terminalTab = null;
                break;
            }

            terminalTab = terminalTabsIter.next();
        } while (!Intrinsics.areEqual(((TerminalSession) terminalTab).endpoint, arg.id));

        TerminalSession terminalTabs2 = (TerminalSession) terminalTab;
        if (terminalTabs2 == null) {
            // With no endpoint match, the tab falls back to h4.m_2.A0 applied to the candidate
            // list. id1 stays null when no tab results.
            terminalTabs2 = (TerminalSession) h4.m_2.A0(terminalTabs);
        }

        Long id1 = null;
        if (terminalTabs2 != null) {
            id1 = terminalTabs2.id;
        }

        // The target stays UNKNOWN unless a case below applies. Example: a DrabeRel host with no
        // tab and a VM name of "stopped" gives Skip("vm_not_running"), while a null name leaves
        // UNKNOWN.
        SessionTarget quota = SessionTargetDefaults.UNKNOWN;
        if (isDrabeRel) {
            String name = HostUtils.resolveVmDisplayName(maybeTabId, this.sessions);

            if (id1 != null) {
                quota = new Live(id1);
            } else if (name != null && !name.equals("running")) {
                quota = new Skip("vm_not_running");
            }
        } else if (cloudHost == null) {
            quota = new Skip("host_missing");
        } else {
            MeshConfig config;
            // A mesh host whose config blocks inbound traffic is skipped before the tab id is
            // considered. Otherwise a found tab gives Live, and no tab leaves UNKNOWN.
            if (AppUtilsKt.isMeshHost(cloudHost) && (config = AppUtilsKt.getMeshConfig(cloudHost)) != null && config.inboundBlocked) {
                quota = new Skip("mesh_no_inbound");
            } else if (id1 != null) {
                quota = new Live(id1);
            }
        }

        String tmuxName = arg.tmuxName;

        String cmd = null;
        // tmuxName must be non-null, or checkNotNullParameter throws here.
        Intrinsics.checkNotNullParameter(tmuxName, "tmuxName");
        // The kill command is only built for names made of letters, digits, '_' and '-'.
        boolean tabName2 = tmuxName.length() > 0 && tmuxName.length() <= 64;

        // Only names of 1 to 64 characters are scanned. Longer or empty names leave cmd null
        // without any scan.
        if (tabName2) {
            for (int i = 0; i < tmuxName.length(); i++) {
                char c = tmuxName.charAt(i);
                // The bounds are exclusive: '[' follows 'Z', '{' follows 'z' and ':' follows '9'.
                // Example: "dev_1" passes, while "my session" fails on the space, so cmd stays
                // null.
                byte b = ('A' <= c && c < '[') ||
                        ('a' <= c && c < '{') ||
                        ('0' <= c && c < ':') ||
                        (c == '_') ||
                        (c == '-') ?
                        (byte) 1 : 0;
                if (b == 0) {
                    tabName2 = false;
                    break;
                }
            }
        }

        if (tabName2) {
            // The name is wrapped in double quotes inside a single-quoted sh -c script that first
            // extends PATH with common tmux install directories.
            cmd = RememberValue.concat("sh -c 'PATH=\"$PATH:/usr/local/bin:/opt/homebrew/bin:/opt/local/bin:/usr/sbin:/sbin:$HOME/.local/bin\"; export PATH; tmux kill-session -t \"", tmuxName, "\"'");
        }

        TmuxRepository repository = this.killQueue;
        // getClass() throws NullPointerException if the repository is null, before commitTabs
        // runs.
        repository.getClass();
        // Commits a FieldUpdateLambda keyed by the record id with kind 7. This happens before
        // either job is started.
        repository.commitTabs(new FieldUpdateLambda(arg.id, 7), null);

        ThumbnailCache thumbnail = this.actions;
        // The rename job receives the resolved id, not the raw hostId.
        RenameSessionJob job = new RenameSessionJob(thumbnail, id, arg, null);
        CoroutineScope scope = this.scope;
        G4.F_2.w(scope, null, null, job, 3);

        MutableState mutableState = this.errorMessage;
        TerminalSessionManager store = this.store;
        DrabeRelRepository navigator = this.navigator;
        SettingsState settings = this.settings;
        Integer num2 = this.index;
        String str2 = this.owner;
        MeshRepository meshRepository = this.pane;
        // The kill job receives cmd, which may be null when the name was rejected, along with the
        // chosen target and the host details. Its error output goes to errorMessage.
        G4.F_2.w(scope, null, null, new TmuxKillJob(cmd, arg, quota, store, isDrabeRel, cloudHost, navigator, settings, num2, str2, meshRepository, mutableState, null), 3);
        // A duration of 0 is Toast.LENGTH_SHORT. The toast is shown after both jobs have been
        // handed to the scope.
        Toast.makeText(this.context, this.message, 0).show();
        return Unit.INSTANCE;
    }
}
