/*
 * Tears down a ShellSession in a fixed order: first the shell, then its session, then the SSH
 * client disconnect. Each step has its own try, so a failure in one step still lets the later
 * steps run.
 */
package app.terminal.remote;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Best-effort teardown of the shell, its session and the SSH client. */
public final class CloseSessionCoroutine extends SuspendLambda implements Function2 {
	public CloseSessionCoroutine(ShellSession shellSession, Continuation completion) {
		super(2, completion);
		this.this$0 = shellSession;
	}

	public Object L$0;

	public final ShellSession this$0;

	@Override
	public final Object invoke(Object scope, Object completion) {
		// invoke returns the g4.l_2 value that invokeSuspend builds, not a fixed Unit.
		return ((CloseSessionCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		CloseSessionCoroutine coroutine = new CloseSessionCoroutine(this.this$0, completion);
		coroutine.L$0 = value;
		return coroutine;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ShellSession shellSession = this.this$0;
		ResultKt.throwOnFailure(result);
		CoroutineScope scope = (CoroutineScope) this.L$0;

		try {
			shellSession.shell.close();
		} catch (Throwable error) {
			// Failures from closing the shell and the session are dropped; only the disconnect
			// outcome is reported.
			ResultKt.createFailure(error);
		}

		try {
			shellSession.session.close();
		} catch (Throwable error) {
			ResultKt.createFailure(error);
		}

		Object outcome;
		try {
			shellSession.client.disconnect();
			outcome = Unit.INSTANCE;
		} catch (Throwable error) {
			// outcome is Unit after a clean disconnect, or the failure object from createFailure,
			// and it is handed to g4.l_2 as the result.
			outcome = ResultKt.createFailure(error);
		}

		return new g4.l_2(outcome);
	}
}
