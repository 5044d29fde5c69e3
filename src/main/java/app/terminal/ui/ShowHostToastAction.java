/*
 * Coroutine body that shows a short Toast, choosing between two captured messages. create copies
 * the captured host, messages and context into a new instance bound to the given continuation.
 * invoke builds one and runs invokeSuspend with Unit.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import android.content.Context;
import android.widget.Toast;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowHostToastAction extends SuspendLambda implements Function2 {
    public final String $connectedMessage;
    public final Context $context;
    public final String $fallbackMessage;
    public final CloudHost $host;

    public ShowHostToastAction(CloudHost cloudHost, String str, String str2, Context context, Continuation continuation) {
        super(2, continuation);
        this.$host = cloudHost;
        this.$connectedMessage = str;
        this.$fallbackMessage = str2;
        this.$context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new ShowHostToastAction(this.$host, this.$connectedMessage, this.$fallbackMessage, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowHostToastAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed result is a failure, it is rethrown here and no toast appears.
        ResultKt.throwOnFailure(obj);
        // A non-null host selects the connected message, and a null host selects the fallback.
        String str = this.$host != null ? this.$connectedMessage : this.$fallbackMessage;
        // Duration 0 is Toast.LENGTH_SHORT. There is no suspension point, so the body finishes in
        // one step.
        Toast.makeText(this.$context, str, 0).show();
        return Unit.INSTANCE;
    }
}
