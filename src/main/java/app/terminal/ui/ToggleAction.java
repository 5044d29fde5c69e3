/*
 * Callback that either toggles a session through TerminalSessionManager right away or records the
 * intended change. The three factory methods choose the variant: forFailure passes false,
 * forCancel passes true, and forCompletion calls toggleSftp for an SFTP session. When deferring,
 * every variant writes a Pair of the session id and a Boolean into the third state;
 * forCompletion's pair carries false.
 */
package app.terminal.ui;

import app.terminal.remote.SocksProxy;
import app.mesh.AppThemeMode;
import app.mesh.RunningState;
import app.terminal2.Session2;
import app.terminal2.SftpSession;
import app.terminal2.TerminalSession;
import app.terminal2.TerminalSessionManager;
import core.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import runtime.State;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ToggleAction implements Function0 {
    /**
     * Variant tag set through the factories. Variants 0 and 1 expect a TerminalSession in
     * parameter and variant 2 expects an SftpSession; the wrong session type fails the cast in
     * invoke.
     */
    public final int variant;
    public final Session2 parameter;
    public final TerminalSessionManager first;
    public final MutableState second;
    public final MutableState third;

    public ToggleAction(Session2 session, TerminalSessionManager terminalSessionManager, MutableState mutableState, MutableState mutableState2, int variant) {
        this.variant = variant;
        this.parameter = session;
        this.first = terminalSessionManager;
        this.second = mutableState;
        this.third = mutableState2;
    }

    public static ToggleAction forFailure(Session2 session, TerminalSessionManager terminalSessionManager, MutableState mutableState, MutableState mutableState2) {
        return new ToggleAction(session, terminalSessionManager, mutableState, mutableState2, 0);
    }

    public static ToggleAction forCancel(Session2 session, TerminalSessionManager terminalSessionManager, MutableState mutableState, MutableState mutableState2) {
        return new ToggleAction(session, terminalSessionManager, mutableState, mutableState2, 1);
    }

    public static ToggleAction forCompletion(Session2 session, TerminalSessionManager terminalSessionManager, MutableState mutableState, MutableState mutableState2) {
        return new ToggleAction(session, terminalSessionManager, mutableState, mutableState2, 2);
    }

    // With an active proxy and no running state, the toggle is parked in the pending state instead of applied.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TerminalSessionManager manager = this.first;
        MutableState pendingToggle = this.third;
        // second holds the current mode, read as an AppThemeMode. third is the pending slot that
        // is written instead of calling the manager.
        State mode = this.second;
        Session2 session = this.parameter;
        switch (this.variant) {
            case 0:
                {
                    AtomicBoolean syncFlag = AtomicFlags.SyncFlag;
                    TerminalSession terminalSession = (TerminalSession) session;
                    // The proxy is read from the session's resizeState. A null proxy always goes
                    // straight to the manager, whatever the mode.
                    SocksProxy forwardingProxy = terminalSession.resizeState.proxy;
                    long id = terminalSession.id;
                    // Example: with a proxy set and a mode that is not RunningState, (id, false)
                    // is stored; with a proxy set and a RunningState mode, toggle(false, id) is
                    // called at once.
                    if (forwardingProxy != null && !((AppThemeMode) mode.getValue() instanceof RunningState)) {
                        Long boxedId = id;
                        Boolean enabled = Boolean.FALSE;
                        pendingToggle.setValue(new Pair(boxedId, enabled));
                    } else {
                        manager.toggle(false, id);
                    }
                    return unit;
                }
            case 1:
                {
                    AtomicBoolean syncFlag = AtomicFlags.SyncFlag;
                    TerminalSession terminalSession = (TerminalSession) session;
                    SocksProxy forwardingProxy = terminalSession.resizeState.proxy;
                    long id = terminalSession.id;
                    // Same check as the failure branch, but both the deferred value and the direct
                    // value are true.
                    if (forwardingProxy != null && !((AppThemeMode) mode.getValue() instanceof RunningState)) {
                        Long boxedId = id;
                        Boolean enabled = Boolean.TRUE;
                        pendingToggle.setValue(new Pair(boxedId, enabled));
                    } else {
                        manager.toggle(true, id);
                    }
                    return unit;
                }
            default:
                {
                    AtomicBoolean syncFlag = AtomicFlags.SyncFlag;
                    SftpSession sftpSession = (SftpSession) session;
                    // SFTP sessions keep the proxy on state rather than on resizeState.
                    SocksProxy forwardingProxy = sftpSession.state.proxy;
                    long id = sftpSession.id;
                    if (forwardingProxy != null && !((AppThemeMode) mode.getValue() instanceof RunningState)) {
                        Long boxedId = id;
                        Boolean enabled = Boolean.FALSE;
                        // The deferred pair carries false, while the direct path calls toggleSftp,
                        // which takes only the id.
                        pendingToggle.setValue(new Pair(boxedId, enabled));
                    } else {
                        manager.toggleSftp(id);
                    }
                    return unit;
                }
        }
    }
}
