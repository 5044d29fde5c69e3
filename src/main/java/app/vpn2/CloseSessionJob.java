/*
 * Coroutine body that closes an SshSession. invoke builds a fresh instance through create, runs it
 * at once and returns Unit whatever invokeSuspend yields. A throwable from close is turned into a
 * failure value that is not returned or rethrown, so close errors never leave this job.
 */
package app.vpn2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CloseSessionJob extends SuspendLambda implements Function2 {
    public final SshSession session;
    public Object value;

    public CloseSessionJob(SshSession session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is kept in value by create, and invokeSuspend reads it back from
        // there.
        CloseSessionJob closeSessionJob = (CloseSessionJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        closeSessionJob.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        CloseSessionJob closeSessionJob = new CloseSessionJob(this.session, continuation);
        closeSessionJob.value = obj;
        return closeSessionJob;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        SshSession sshSession = this.session;
        try {
            sshSession.close();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        return Unit.INSTANCE;
    }
}
