/*
 * Watches lifecycle events for a terminal session and uses a shared BooleanRef to pair two event
 * kinds. The first kind sets the flag; the second clears it and, if the flag had been set, may
 * invoke onHidden.
 */
package app.terminal.ui;

import J4.MutableFlow;
import kotlin.jvm.functions.Function0;
import app.terminal2.TabEventInactive;
import app.terminal2.TerminalSession;
import v4.BooleanRef;

public final class LifecycleStateObserver implements androidx.lifecycle.r_2 {
    public final BooleanRef resumed;
    public final TerminalSession model;
    public final Function0 onHidden;

    public LifecycleStateObserver(BooleanRef booleanRef, TerminalSession terminalSession, Function0 function0) {
        this.resumed = booleanRef;
        this.model = terminalSession;
        this.onHidden = function0;
    }

    @Override
    public final void d(androidx.lifecycle.t_2 owner, androidx.lifecycle.n_2 event) {
        BooleanRef booleanRef = this.resumed;
        TerminalSession terminalSession = this.model;
        Function0 function0 = this.onHidden;
        // Events are mapped through a switch table on their ordinal; any event that maps to
        // neither case falls to default and does nothing.
        switch (g6.$SwitchMap$k$o_2[event.ordinal()]) {
            case 1:
                booleanRef.a = true;
                break;
            case 2:
                {
                    // The flag is read and cleared in one step, so onHidden fires at most once per
                    // set-then-clear pair. It fires only when the session's flow value is
                    // TabEventInactive and connected is false.
                    boolean z = booleanRef.a;
                    booleanRef.a = false;
                    if (z && ((MutableFlow) terminalSession.stateFlow.a).getValue() instanceof TabEventInactive
                            && !terminalSession.connected) {
                        function0.a();
                    }
                    break;
                }
            default:
                break;
        }
    }
}
