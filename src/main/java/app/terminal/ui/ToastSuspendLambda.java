/*
 * Coroutine body that shows message as a short Toast in context. invoke builds a fresh copy per
 * call through create and runs it at once.
 */
package app.terminal.ui;

import android.content.Context;
import android.widget.Toast;

import kotlinx.coroutines.CoroutineScope;
import g4.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToastSuspendLambda extends SuspendLambda implements Function2 {
    public final Context context;
    public final String message;

    public ToastSuspendLambda(Context context, String message, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.message = message;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ToastSuspendLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the continuation changes between copies; context and message carry over.
        return new ToastSuspendLambda(this.context, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT. The toast appears only after the incoming result check
        // above has passed.
        Toast.makeText(this.context, this.message, 0).show();
        return Unit.INSTANCE;
    }
}
