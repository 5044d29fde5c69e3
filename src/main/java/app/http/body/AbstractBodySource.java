/*
 * Base for response body sources that read from a shared Http1Stream. Reads go straight to the
 * stream's buffered source. On an IOException the connection is barred from new exchanges and the
 * body is finished before the exception propagates. finishSource moves the stream state from 5 to
 * 6 and detaches the timeout, so subclasses call it when their body ends.
 */
package app.http.body;

import app.http.connection.ConnectionHandle;
import app.http.connection.Http1Stream;
import app.http.io.Buffer2;
import app.http.io.BufferedSource;
import app.http.io.Source;
import app.http.io.Timeout;
import app.http.io.TimeoutWrapper;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractBodySource implements Source {
    public final Http1Stream connection;
    public final TimeoutWrapper timeout;
    public boolean closed;

    public AbstractBodySource(Http1Stream connection) {
        this.connection = connection;
        // The wrapper forwards to the underlying source's timeout until finishSource swaps its
        // delegate out.
        this.timeout = new TimeoutWrapper(((BufferedSource) connection.source).source.timeout());
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        try {
            return ((BufferedSource) connection.source).read(sink, byteCount);
        } catch (Exception e) {
            // Only IOExceptions poison the connection; any other exception passes through without
            // changing state.
            if (e instanceof IOException) {
                ((ConnectionHandle) connection.connection).noNewExchanges();
                finishSource();
            }
            throw sneakyThrow(e);
        }
    }

    // Detaches the timeout and marks the body as fully read; state 6 means this already happened.
    public final void finishSource() {
        int state = connection.state;
        if (state == 6) {
            return;
        }
        // Any state other than 5 or 6 means the body was finished out of order, so this throws
        // instead of silently continuing.
        if (state != 5) {
            throw new IllegalStateException("state: " + connection.state);
        }
        Timeout delegate = timeout.delegate;
        timeout.delegate = Timeout.NONE;
        // Clearing the old delegate means later users of the connection's source start with no
        // leftover deadline or timeout.
        delegate.clearDeadline();
        delegate.clearTimeout();
        connection.state = 6;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
