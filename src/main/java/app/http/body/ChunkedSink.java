/*
 * Writes a request body in HTTP/1.1 chunked transfer encoding onto the stream's buffered sink.
 * Each write emits the size in hex, a CRLF, the data and another CRLF. close writes the
 * terminating zero-size chunk, detaches the timeout and sets the stream state to 3.
 */
package app.http.body;

import app.http.connection.Http1Stream;
import app.http.io.Buffer2;
import app.http.io.BufferedSink;
import app.http.io.Sink;
import app.http.io.Timeout;
import app.http.io.TimeoutWrapper;

import java.io.IOException;

public final class ChunkedSink implements Sink {
    public final Http1Stream connection;
    public final TimeoutWrapper timeout;
    public boolean closed;

    public ChunkedSink(Http1Stream connection) {
        this.connection = connection;
        this.timeout = new TimeoutWrapper(((BufferedSink) connection.sink).sink.timeout());
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final synchronized void close() {
        if (closed) return;
        closed = true;
        ((BufferedSink) connection.sink).writeUtf8("0\r\n\r\n");

        TimeoutWrapper timeout = this.timeout;
        Timeout delegate = timeout.delegate;
        timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        connection.state = 3;
    }

    @Override
    public final synchronized void flush() throws IOException {
        if (closed) return;
        ((BufferedSink) connection.sink).flush();
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        if (closed) throw new IllegalStateException("closed");
        // Zero-length writes are skipped because a chunk of size 0 would end the body early.
        if (byteCount == 0) return;

        BufferedSink sink1 = (BufferedSink) connection.sink;
        if (sink1.closed) throw new IllegalStateException("closed");
        // For 300 bytes the size line is 12c. emitCompleteSegments pushes full segments downstream
        // without a full flush.
        sink1.buffer.writeHexLong(byteCount);
        sink1.emitCompleteSegments();

        BufferedSink sink2 = (BufferedSink) connection.sink;
        sink2.writeUtf8("\r\n");
        sink2.write(source, byteCount);
        sink2.writeUtf8("\r\n");
    }
}
