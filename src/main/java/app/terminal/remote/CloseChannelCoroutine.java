/*
 * Closes the SSHJ session held in $channel as a coroutine body. A failing close is caught and
 * discarded, so completion is always Unit.
 */
package app.terminal.remote;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.schmizz.sshj.connection.channel.Channel;
import net.schmizz.sshj.connection.channel.direct.Session;

/** Best-effort close of the session channel. */
public final class CloseChannelCoroutine extends SuspendLambda implements Function2 {
	public CloseChannelCoroutine(Session channel, Continuation completion) {
		super(2, completion);
		this.$channel = channel;
	}

	public Object L$0;

	public final Session $channel;

	@Override
	public final Object invoke(Object scope, Object completion) {
		// The body runs immediately on a new instance from create, and invoke returns Unit
		// regardless of what invokeSuspend returns.
		CloseChannelCoroutine coroutine = (CloseChannelCoroutine) this.create(scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		CloseChannelCoroutine coroutine = new CloseChannelCoroutine($channel, completion);
		// The incoming scope is kept in L$0 and is read back in invokeSuspend.
		coroutine.L$0 = value;
		return coroutine;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		CoroutineScope scope = (CoroutineScope) this.L$0;
		Channel channel = this.$channel;

		try {
			channel.close();
		} catch (Throwable error) {
			// The failure from close is wrapped and then dropped, so no error reaches the caller.
			ResultKt.createFailure(error);
		}

		return Unit.INSTANCE;
	}
}
