/*
 * Reads a chunked response body from the stream's buffered source. bytesRemaining tracks what is
 * left of the current chunk. When it reaches 0 the next size line is read. A zero-size chunk ends
 * the body, builds the trailers, passes them to the client's cookie jar and finishes the source. A
 * malformed size line or a truncated chunk raises ProtocolException.
 */
package app.http.body;

import app.http.connection.ConnectionHandle;
import app.http.connection.Http1Stream;
import app.http.client.HeadersBuilder;
import app.http.cookies.CookieHandling;
import app.http.io.Buffer2;
import app.http.io.BufferedSource;
import app.http.model.Client;
import app.http.model.Headers;
import app.http.model.HttpUrl;
import app.text.IntsKt;
import app.text.StringUtils;
import app.util.CoreUtils;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ChunkedSource extends AbstractBodySource {
    public final Http1Stream connection2;
    public final HttpUrl url;
    /**
     * A value of -1 means no size line has been read yet; 0 means the current chunk is used up.
     */
    public long bytesRemaining = -1;
    /**
     * Cleared once the zero-size chunk is seen; from then on read returns -1.
     */
    public boolean hasMore = true;

    public ChunkedSource(Http1Stream connection, HttpUrl url) {
        super(connection);
        Intrinsics.checkNotNullParameter(url, "url");
        this.connection2 = connection;
        this.url = url;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (!hasMore) {
            return -1;
        }
        if (bytesRemaining == 0 || bytesRemaining == -1) {
            // After every chunk except the first, the CRLF ending its data must be consumed before
            // the next size line.
            if (bytesRemaining != -1) {
                ((BufferedSource) connection2.source).readUtf8LineStrict(Long.MAX_VALUE);
            }
            try {
                Http1Stream http1Stream = connection2;
                bytesRemaining = ((BufferedSource) http1Stream.source).readHexadecimalUnsignedLong();
                Http1Stream http1Stream2 = connection2;
                String trim = StringUtils.trim(((BufferedSource) http1Stream2.source).readUtf8LineStrict(Long.MAX_VALUE)).toString();
                if (bytesRemaining < 0 || trim.length() > 0 && !IntsKt.startsWith(false, trim, ";")) {
                    throw sneakyThrow(new ProtocolException("expected chunk size and optional extensions but was \"" + bytesRemaining + trim + '\"'));
                }
            } catch (NumberFormatException e) {
                throw sneakyThrow(new ProtocolException(e.getMessage()));
            }
            if (bytesRemaining == 0) {
                hasMore = false;
                Http1Stream http1Stream3 = connection2;
                // The trailer headers become the stream's trailers, and any cookies in them are
                // stored against this url.
                http1Stream3.trailers = ((HeadersBuilder) http1Stream3.trailerBuilder).build();
                Client client = (Client) connection2.client;
                Intrinsics.checkNotNull(client);
                Headers trailers = (Headers) connection2.trailers;
                Intrinsics.checkNotNull(trailers);
                CookieHandling.receiveHeaders(client.cookieJar, url, trailers);
                finishSource();
            }
            if (!hasMore) {
                return -1;
            }
        }
        // Each read is capped at 8192 bytes and at what remains of the chunk, so it never crosses
        // into the next size line.
        long j = super.read(sink, Math.min(byteCount, Math.min(8192L, bytesRemaining)));
        if (j != -1) {
            bytesRemaining -= j;
            return j;
        }
        ((ConnectionHandle) connection2.connection).noNewExchanges();
        ProtocolException protocolException = new ProtocolException("unexpected end of stream");
        finishSource();
        throw sneakyThrow(protocolException);
    }

    @Override
    public final void close() {
        if (closed) return;
        // Closing early tries to skip the rest of the body; if that fails, the connection takes no
        // new exchanges.
        if (hasMore && !CoreUtils.skipAll(this, TimeUnit.MILLISECONDS)) {
            ((ConnectionHandle) connection2.connection).noNewExchanges();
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
