/*
 * Suspend lambda that passes a pause reason to a callback. When it runs, it wraps reason in g4.l_2
 * and invokes collector once. It mirrors FailureEmitter but sends the plain string rather than a
 * failure built from a Throwable.
 */
package app.downloads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PauseEmitter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object>
{
	public final Function1 collector;
	public final String reason;

	public PauseEmitter(Function1 function1, String str, Continuation continuation)
	{
		super(2, continuation);
		collector = function1;
		reason = str;
	}

	@Override
	public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation)
	{
		PauseEmitter emitter = (PauseEmitter) create(coroutineScope, continuation);
		emitter.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation create(Object obj, Continuation<?> continuation)
	{
		// Copies collector and reason, so each run uses the values captured at construction.
		return new PauseEmitter(collector, reason, continuation);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		ResultKt.throwOnFailure(obj);
		g4.l_2 r1 = new g4.l_2(reason);
		collector.invoke(r1);
		return Unit.INSTANCE;
	}
}
