/*
 * Function1 with two behaviours selected by kind over a shared TerminalSessionManager. Kind 0
 * writes a Boolean into the manager's busy flow. Any other kind serves as a DisposableEffect body
 * and returns a CleanupAction for the manager.
 */
package app.terminal.ui;

import app.terminal2.TerminalSessionManager;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import v0.DisposableEffectScope;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ToggleEffectLambda implements Function1 {

    public final TerminalSessionManager store;
    public final int kind;

    public ToggleEffectLambda(TerminalSessionManager terminalSessionManager, int i) {
        this.kind = i;
        this.store = terminalSessionManager;
    }

    /**
     * Shortcut for kind 0, the busy-flag setter.
     */
    public static ToggleEffectLambda of(TerminalSessionManager store) {
        return new ToggleEffectLambda(store, 0);
    }

    @Override
    public Object invoke(Object obj) {
        TerminalSessionManager terminalSessionManager = this.store;
        switch (this.kind) {
            case 0:
                // obj must be a non-null Boolean, or the cast or unboxing throws.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                J4.N_2 busy = terminalSessionManager.busy;
                // getClass() throws NullPointerException if busy is null. Otherwise the value goes
                // to busy.k with a null first argument.
                busy.getClass();
                busy.k(null, Boolean.valueOf(booleanValue));
                return Unit.INSTANCE;
            // Every nonzero kind lands here. The receiver must be a non-null
            // DisposableEffectScope, and the returned CleanupAction of kind 1 is what the effect
            // runs on disposal.
            default:
                DisposableEffectScope DisposableEffect = (DisposableEffectScope) obj;
                Intrinsics.checkNotNullParameter(DisposableEffect, "$this$DisposableEffect");
                return new CleanupAction(1, terminalSessionManager);
        }
    }
}
