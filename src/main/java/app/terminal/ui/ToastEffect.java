/*
 * Coroutine body that shows a long toast when the VpnStatus held in the captured state has a
 * VpnFailure as its last error. create copies the captured context and state into a fresh instance
 * with the new continuation. invoke creates that instance and runs its body straight away, since
 * the body has no suspension points.
 */
package app.terminal.ui;

import android.content.Context;
import android.widget.Toast;
import app.vpn2.VpnFailure;
import app.vpn2.VpnStatus;
import async.CoroutineScope;
import kotlin.coroutines.Continuation;
import core.ResultKt;
import kotlin.Unit;
import coroutines.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ToastEffect extends SuspendLambda implements Function2 {
    public final Context context;
    public final MutableState argument;

    public ToastEffect(Context context, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.argument = mutableState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The continuation is the second argument; the coroutine scope is cast but not used by the
        // body.
        ToastEffect effect = (ToastEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        MutableState argument = this.argument;
        return new ToastEffect(context, argument, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure passed in as the resume result is rethrown before any work is done.
        ResultKt.throwOnFailure($result);
        AtomicBoolean syncFlag = AtomicFlags.SyncFlag;
        // The state is read once. Any other lastError type, including null, shows nothing, because
        // instanceof is false for null.
        if (((VpnStatus) argument.getValue()).lastError instanceof VpnFailure) {
            Context context = this.context;
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, context.getString(2131690340), 1).show();
        }
        return Unit.INSTANCE;
    }
}
