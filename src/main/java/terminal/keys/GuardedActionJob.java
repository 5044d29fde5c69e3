/*
 * Coroutine body that hides a terminal view's soft keyboard when its three captured flags are all
 * true. invoke builds a fresh copy through create with the given continuation and runs
 * invokeSuspend on it once with Unit, so each launch works on its own instance; the body has no
 * suspension point and finishes within that call.
 */
package terminal.keys;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GuardedActionJob extends SuspendLambda implements Function2 {
    public final boolean enabled;

    public final boolean focused;

    public final boolean suppressed;

    public final TerminalInputView view;

    public GuardedActionJob(boolean enabled, boolean focused, boolean suppressed, TerminalInputView terminalInputView, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.focused = focused;
        this.suppressed = suppressed;
        this.view = terminalInputView;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores its first argument and copies the flags and view into a new job bound to
        // this continuation.
        GuardedActionJob job = (GuardedActionJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        boolean suppressed = this.suppressed;
        TerminalInputView terminalInputView = this.view;
        return new GuardedActionJob(this.enabled, this.focused, suppressed, terminalInputView, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result is passed to g4.a_2.e before the body runs, as in
        // SoftKeyboardSuppressJob.
        g4.a_2.e(result);
        // Hides the keyboard only when all three conditions hold.
        if (this.enabled && this.focused && this.suppressed) {
            this.view.hideSoftKeyboard();
        }
        return Unit.INSTANCE;
    }
}
