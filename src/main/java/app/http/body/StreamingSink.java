/*
 * Passes a request body straight through to the stream's buffered sink with no framing. close only
 * detaches the timeout and sets the stream state to 3; it neither writes nor flushes anything.
 */
package app.http.body;

import app.http.connection.Http1Stream;
import app.http.io.Buffer2;
import app.http.io.BufferedSink;
import app.http.io.Sink;
import app.http.io.Timeout;
import app.http.io.TimeoutWrapper;
import app.util.CoreUtils;

import java.io.IOException;

public final class StreamingSink implements Sink {
    public final Http1Stream connection;
    public final TimeoutWrapper timeout;
    public boolean closed;

    public StreamingSink(Http1Stream connection) {
        this.connection = connection;
        this.timeout = new TimeoutWrapper(((BufferedSink) connection.sink).sink.timeout());
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final void close() {
        // Repeated close calls return here, so the timeout detach and state change happen once.
        if (closed) return;
        closed = true;
        TimeoutWrapper timeout = this.timeout;
        Timeout delegate = timeout.delegate;
        timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        connection.state = 3;
    }

    @Override
    public final void flush() throws IOException {
        // Flushing after close does nothing, whereas write after close throws.
        if (closed) return;
        ((BufferedSink) connection.sink).flush();
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        // Each byteCount is checked against the source buffer's size before any bytes move.
        CoreUtils.checkOffsetAndCount(source.size, 0L, byteCount);
        ((BufferedSink) connection.sink).write(source, byteCount);
    }
}
