/*
 * Reads a response body whose end is marked only by the input running out. Reads pass through in
 * pieces of at most 8192 bytes until -1, which sets endOfStream and finishes the source.
 */
package app.http.body;

import app.http.connection.Http1Stream;
import app.http.io.Buffer2;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownLengthSource extends AbstractBodySource {
    public boolean endOfStream;

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (endOfStream) {
            return -1;
        }
        long j = super.read(sink, Math.min(byteCount, 8192L));
        if (j == -1) {
            endOfStream = true;
            finishSource();
            return -1;
        }
        return j;
    }

    @Override
    public final void close() {
        if (closed) return;
        if (!endOfStream) {
            // Closing before the end finishes the source without draining it or barring the
            // connection.
            finishSource();
        }
        closed = true;
    }

    public UnknownLengthSource(Http1Stream connection) {
        super(connection);
    }
}
