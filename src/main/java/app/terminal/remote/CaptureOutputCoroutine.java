/*
 * Copies a remote command's stdout into a shared OutputSink in 4096-byte reads until end of
 * stream, and caps the stored bytes at sink.limit. invoke builds a fresh instance through create,
 * runs the body directly and always returns Unit.
 */
package app.terminal.remote;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import capture.OutputSink;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import net.schmizz.sshj.connection.channel.direct.Session;

/**
 * Copies the command's stdout into the sink up to its limit; anything beyond
 * the limit is dropped and flags the sink as overflowed.
 */
public final class CaptureOutputCoroutine extends SuspendLambda implements Function2 {
	public CaptureOutputCoroutine(OutputSink sink, Session.Command command, Continuation completion) {
		super(2, completion);
		this.$sink = sink;
		this.$command = command;
	}

	public final OutputSink $sink;
	public final Session.Command $command;

	@Override
	public final Object invoke(Object scope, Object completion) {
		CaptureOutputCoroutine coroutine = (CaptureOutputCoroutine) this.create(scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new CaptureOutputCoroutine($sink, $command, completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		OutputSink sink = $sink;

		InputStream raw = $command.getInputStream();

		try {
			byte[] buf = new byte[4096];
			while (true) {
				int n = raw.read(buf);
				// Reading continues after the cap is reached, so the stream is drained to its end
				// while the extra bytes are dropped.
				if (n < 0) break;
				synchronized (sink.lock) {
					// Holding sink.lock makes this check and the write below one step for any code
					// that locks the same object. Example: with limit 10000, 8000 bytes stored and
					// n 4096, remaining is 2000, so overflow is set and only the first 2000 bytes
					// are written.
					int remaining = sink.limit - ((ByteArrayOutputStream) sink.buffer).size();
					if (n <= remaining) {
						((ByteArrayOutputStream) sink.buffer).write(buf, 0, n);
					}
					else {
						sink.overflow = true;
						if (remaining > 0) {
							((ByteArrayOutputStream) sink.buffer).write(buf, 0, remaining);
						}
					}
				}
			}
		} catch (Throwable error) {
			// A read error ends the loop, and the failure object is thrown away.
			ResultKt.createFailure(error);
		}

		return Unit.INSTANCE;
	}
}
