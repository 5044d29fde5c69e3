/*
 * Reads a response body of known length and counts bytesRemaining down to zero, finishing the
 * source at that point. A zero length finishes the source at construction. Running out of input
 * early raises ProtocolException and bars the connection from new exchanges.
 */
package app.http.body;

import app.http.connection.ConnectionHandle;
import app.http.connection.Http1Stream;
import app.http.io.Buffer2;
import app.util.CoreUtils;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class FixedLengthSource extends AbstractBodySource {
    public final Http1Stream connection3;
    public long bytesRemaining;

    public FixedLengthSource(Http1Stream connection, long bytesRemaining) {
        super(connection);
        this.connection3 = connection;
        this.bytesRemaining = bytesRemaining;
        // An empty body needs no read, so the stream moves to its finished state right away.
        if (bytesRemaining == 0L) {
            finishSource();
        }
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (bytesRemaining == 0L) {
            return -1;
        }
        // With 10000 bytes left and a request for 65536, the read asks for 8192 bytes, leaving
        // 1808.
        long j = super.read(sink, Math.min(Math.min(bytesRemaining, byteCount), 8192L));
        if (j != -1) {
            bytesRemaining -= j;
            if (bytesRemaining == 0L) {
                finishSource();
            }
            return j;
        }
        ((ConnectionHandle) connection3.connection).noNewExchanges();
        ProtocolException protocolException = new ProtocolException("unexpected end of stream");
        finishSource();
        throw sneakyThrow(protocolException);
    }

    @Override
    public final void close() {
        if (closed) return;
        // Unread bytes are skipped so the connection can be reused; if skipping fails, no new
        // exchanges are allowed on it.
        if (bytesRemaining != 0L && !CoreUtils.skipAll(this, TimeUnit.MILLISECONDS)) {
            ((ConnectionHandle) connection3.connection).noNewExchanges();
            finishSource();
        }
        closed = true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
