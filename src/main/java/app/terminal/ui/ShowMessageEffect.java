/*
 * Shows a message as a short Toast and then sets the loading state to null, as a coroutine body. e
 * builds a fresh instance through m, tied to the same context, message and loading state and to
 * the new continuation, then runs p with Unit.
 */
package app.terminal.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShowMessageEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final Context context;
    public final String message;
    public final v0.V_2 loading;

    public ShowMessageEffect(Context context, String message, v0.V_2 loading, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.message = message;
        this.loading = loading;
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((ShowMessageEffect) m((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation completion) {
        Context context = this.context;
        String message = this.message;
        // The copy shares the same loading state object, so clearing it in p affects the caller's
        // state.
        return new ShowMessageEffect(context, message, this.loading, completion);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        String message = this.message;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, message, 0).show();
        AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
        // The loading state is cleared only after show returns, so an exception from the toast
        // leaves it unchanged.
        this.loading.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
