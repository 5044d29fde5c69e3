/*
 * Sends raw bytes to the remote shell. p writes the whole array to the session's output and
 * flushes. A CancellationException passes through. Any other RuntimeException becomes an
 * IOException whose message starts with "sshj write failed: ". All IOExceptions leave through
 * sneakyThrow, unwrapped.
 */
package app.terminal.remote;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class WriteBytesTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final byte[] $data;
    public final ShellSession session;

    public WriteBytesTask(ShellSession session, byte[] data, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.$data = data;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation continuation) {
        return new WriteBytesTask(this.session, this.$data, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((WriteBytesTask) this.m(scope, (kotlin.coroutines.Continuation) continuation)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);

        try {
            try {
                this.session.output.write(this.$data);
                // Flush runs on every task, after the whole array is written.
                this.session.output.flush();
            } catch (CancellationException e) {
                // CancellationException is a RuntimeException, so it must be caught first to
                // escape unwrapped.
                throw e;
            } catch (RuntimeException e) {
                String message = e.getMessage();
                if (message == null) {
                    // With no message, the simple class name is used: an IllegalStateException
                    // with a null message gives "sshj write failed: IllegalStateException".
                    message = e.getClass().getSimpleName();
                }

                StringBuilder builder = new StringBuilder("sshj write failed: ");
                builder.append(message);
                // The original exception is kept as the cause.
                throw new IOException(builder.toString(), e);
            }
        } catch (IOException e) {
            // Catches both the wrapped exception above and any IOException from write or flush,
            // then rethrows it as is.
            throw sneakyThrow(e);
        }

        return kotlin.Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
