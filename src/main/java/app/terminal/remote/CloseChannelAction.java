/*
 * Closes one SSHJ session channel as a coroutine body and drops any error from close, so the
 * coroutine completes with Unit.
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
public final class CloseChannelAction extends SuspendLambda implements Function2 {
	public CloseChannelAction(Session session, Continuation completion) {
		super(2, completion);
		this.session = session;
	}

	public Object L$0;

	public final Session session;

	@Override
	public final Object invoke(Object scope, Object completion) {
		// invoke makes a fresh instance through create, runs its body at once and returns Unit
		// whatever invokeSuspend yields.
		CloseChannelAction coroutine = (CloseChannelAction) this.create(scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		CloseChannelAction mySelf = new CloseChannelAction(session, completion);
		// The scope value is stored in L$0 so that invokeSuspend can read it back as a
		// CoroutineScope.
		mySelf.L$0 = value;
		return mySelf;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		CoroutineScope scope = (CoroutineScope) this.L$0;
		// In SSHJ a Session is a Channel, so close here shuts that channel.
		Channel channel = this.session;

		try {
			channel.close();
		} catch (Throwable error) {
			ResultKt.createFailure(error);
		}

		return Unit.INSTANCE;
	}
}
