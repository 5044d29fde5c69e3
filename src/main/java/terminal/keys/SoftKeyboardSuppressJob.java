/*
 * Coroutine body that stores the suppress flag on a terminal view and then posts a FocusRunnable
 * carrying the same flag and the focus flag. As in GuardedActionJob, invoke creates a fresh copy
 * through create and runs its body once with Unit.
 */
package terminal.keys;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SoftKeyboardSuppressJob extends SuspendLambda implements Function2 {
    public final TerminalInputView view;
    public final boolean suppress;
    public final boolean focus;

    public SoftKeyboardSuppressJob(TerminalInputView terminalInputView, boolean suppress, boolean focus, Continuation continuation) {
        super(2, continuation);
        this.view = terminalInputView;
        this.suppress = suppress;
        this.focus = focus;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SoftKeyboardSuppressJob job = (SoftKeyboardSuppressJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        boolean suppress = this.suppress;
        boolean focus = this.focus;
        return new SoftKeyboardSuppressJob(view, suppress, focus, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        g4.a_2.e(result);
        TerminalInputView terminalInputView = view;
        boolean suppress = this.suppress;
        // The flag is set before posting, so when the runnable later runs from the view's queue
        // the view already holds the new setting, and the runnable hides or shows the keyboard to
        // match.
        terminalInputView.setSuppressSoftKeyboard(suppress);
        terminalInputView.post(new FocusRunnable(this.focus, terminalInputView, suppress));
        return Unit.INSTANCE;
    }
}
