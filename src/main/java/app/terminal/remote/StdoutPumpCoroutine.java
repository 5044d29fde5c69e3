/*
 * Coroutine body that passes the command's stdout stream to $stdout.readStreamIntoBuffer and
 * finishes with Unit after that call returns.
 */
package app.terminal.remote;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import net.schmizz.sshj.connection.channel.direct.Session;
import app.sync.SyncHolder;

public final class StdoutPumpCoroutine extends SuspendLambda implements Function2 {
	public StdoutPumpCoroutine(SyncHolder $stdout, Session.Command $command, Continuation completion) {
		super(2, completion);
		this.$stdout = $stdout;
		this.$command = $command;
	}

	public final SyncHolder $stdout;
	public final Session.Command $command;

	@Override
	public final Object invoke(Object var1, Object var2) {
		// Each call builds a new instance through create, runs it at once and yields Unit whatever
		// invokeSuspend returns.
		StdoutPumpCoroutine coroutine = (StdoutPumpCoroutine) this.create(var1, (Continuation) var2);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object var1, Continuation var2) {
		// Only the holder, the command and the completion are carried into the new instance; the
		// first argument is ignored.
		return new StdoutPumpCoroutine($stdout, $command, var2);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		InputStream inputStream = $command.getInputStream();
		// Errors raised by this call propagate out of invokeSuspend unhandled.
		$stdout.readStreamIntoBuffer(inputStream);
		return Unit.INSTANCE;
	}
}
