/*
 * Suspend lambda that reports a failure to a callback. When it runs, it turns cause into a failed
 * Kotlin Result, wraps that in g4.l_2 and passes it to collector once.
 */
package app.downloads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FailureEmitter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
	public final Function1 collector;
	public final Throwable cause;

	public FailureEmitter(Function1 function1, Throwable throwable, Continuation continuation)
	{
		super(2, continuation);
		collector = function1;
		cause = throwable;
	}

	@Override
	public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation)
	{
		// Builds a fresh copy bound to the given continuation and runs its body at once, returning
		// Unit without suspending.
		FailureEmitter emitter = (FailureEmitter) create(coroutineScope, continuation);
		emitter.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(Object obj, Continuation<?> continuation)
	{
		return new FailureEmitter(collector, cause, continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		// The incoming value is only checked for failure; the reported outcome always comes from
		// cause.
		ResultKt.throwOnFailure(obj);
		Object failure = ResultKt.createFailure(cause);
		g4.l_2 result = new g4.l_2(failure);
		collector.invoke(result);
		return Unit.INSTANCE;
	}
}
