/*
 * Coroutine body that reports the result of a tmux write and, on success, points the matching
 * terminal tabs at the new session. It checks the outcome first, then whether a session record
 * exists. Only with both does it rename the tabs, build a bootstrap input from the record and
 * store the resulting launch command and attach script as the tab's startup command. Each branch
 * ends in exactly one short toast, chosen from the three captured messages.
 */
package app.terminal.ui;

import android.content.Context;
import android.widget.Toast;

import app.terminal2.TerminalSessionManager;
import app.ui2.AppUiUtils;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import tmux.TmuxSessionRecord;
import tmux.WriteOutcome;

import app.tmux.TmuxBootstrap;
import app.tmux.TmuxBootstrapInput;

public final class ConnectCoroutine extends SuspendLambda implements Function2 {
    public final WriteOutcome $adding;
    public final Context $context;
    public final String $participants;
    public final TmuxSessionRecord $recipients;
    public final String $repository;
    public final List $sessions;
    public final TerminalSessionManager $wrapper;
    public final String $workspace;

    /**
     * The three messages land in $participants (refused write), $repository (missing record) and
     * $workspace (done).
     */
    public ConnectCoroutine(WriteOutcome state, Context context, String refusedMessage, TmuxSessionRecord tmux, String missingMessage, List list, TerminalSessionManager tabManager, String doneMessage, Continuation continuation) {
        super(2, continuation);
        this.$adding = state;
        this.$context = context;
        this.$participants = refusedMessage;
        this.$recipients = tmux;
        this.$repository = missingMessage;
        this.$sessions = list;
        this.$wrapper = tabManager;
        this.$workspace = doneMessage;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh copy is made per start, so each run gets its own continuation while sharing the
        // captured values.
        return new ConnectCoroutine(this.$adding, this.$context, this.$participants, this.$recipients, this.$repository, this.$sessions, this.$wrapper, this.$workspace, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure; the body has no suspension points, so it
        // runs to completion in one call.
        ResultKt.throwOnFailure(obj);
        // A refused write stops here, even if a session record was supplied.
        if (this.$adding == WriteOutcome.REFUSED) {
            Toast.makeText(this.$context, this.$participants, 0).show();
        } else {
            TmuxSessionRecord tmux = this.$recipients;
            if (tmux == null) {
                Toast.makeText(this.$context, this.$repository, 0).show();
            } else {
                String hostId = tmux.hostId;
                // The lookup returns null when the captured list has no match, which the fallback
                // below covers.
                CloudHost host = AppUiUtils.repository(hostId, this.$sessions);
                String repository;
                // Use the resolved host's id, falling back to the record's host id
                if (host == null || (repository = host.id) == null) {
                    repository = hostId;
                }
                // Tabs are renamed under the resolved id, so a host found in the list contributes
                // its own id even if it differs from the record's host id.
                this.$wrapper.renameCommandTabs(repository, tmux.id, tmux.name);
                // Each flag is a possibly null Boolean; comparing with TRUE turns null into false.
                boolean launchClaude = Intrinsics.areEqual(tmux.launchClaude, Boolean.TRUE);
                boolean launchOpencode = Intrinsics.areEqual(tmux.launchOpencode, Boolean.TRUE);
                boolean launchCodeAgent = Intrinsics.areEqual(tmux.launchCodeAgent, Boolean.TRUE);
                boolean launchPi = Intrinsics.areEqual(tmux.launchPi, Boolean.TRUE);
                boolean platformAuth = Intrinsics.areEqual(tmux.platformAuth, Boolean.TRUE);
                boolean injectTmuxConfig = Intrinsics.areEqual(tmux.injectTmuxConfig, Boolean.TRUE);
                boolean backgroundSubagents = Intrinsics.areEqual(tmux.backgroundSubagents, Boolean.TRUE);
                boolean autoApprovePermissions = Intrinsics.areEqual(tmux.autoApprovePermissions, Boolean.TRUE);
                boolean codeAgentBeta = Intrinsics.areEqual(tmux.codeAgentBeta, Boolean.TRUE);
                boolean codeAgentPureAsync = Intrinsics.areEqual(tmux.codeAgentPureAsync, Boolean.TRUE);
                String tmuxName = tmux.tmuxName;
                String cwd = tmux.cwd;
                String startupCommand = tmux.startupCommand;
                TerminalSessionManager terminalSessionManager = this.$wrapper;
                String id = tmux.id;
                TmuxBootstrapInput tmuxBootstrapInput = new TmuxBootstrapInput(tmuxName, cwd, startupCommand, launchClaude, launchOpencode, launchCodeAgent, launchPi, platformAuth, injectTmuxConfig, backgroundSubagents, autoApprovePermissions, codeAgentBeta, codeAgentPureAsync);
                // One input drives both the launch command and the attach script, so the two stay
                // consistent; the script is built with null as its second argument.
                TerminalSessionManager.updateStartupCommand$default(terminalSessionManager, repository, id, TmuxBootstrap.launchCommand(tmuxBootstrapInput), false, TmuxBootstrap.attachScript(tmuxBootstrapInput, null), 8);
                Toast.makeText(this.$context, this.$workspace, 0).show();
            }
        }
        return Unit.INSTANCE;
    }
}
