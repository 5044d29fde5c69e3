/*
 * Wraps a ByteArrayOutputStream and counts every byte offered to it, throwing TooLargeException
 * once the running total passes the limit. Single-byte writes go through the array write, so both
 * paths share one count and one check. close and flush are passed straight to the buffer.
 */
package app.pins;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

// Buffers into memory and fails once more than the limit has been written.
public final class LimitedOutputStream extends OutputStream {
    public long written;
    public final ByteArrayOutputStream buffer;
    public final long limit;

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bArr, "b");
        // The count is raised before the check and kept even when the write is refused. After a
        // throw, written stays above limit, so every later write also throws. For example, with
        // 2,097,000 bytes written, a 200-byte write sets written to 2,097,200 and throws.
        long j = this.written + i2;
        this.written = j;
        if (j > this.limit) {
            throw new TooLargeException(j);
        }
        this.buffer.write(bArr, i, i2);
    }

    public LimitedOutputStream(ByteArrayOutputStream byteArrayOutputStream) {
        this.buffer = byteArrayOutputStream;
        // 2097152 is 2 × 1024 × 1024. A total of exactly that many bytes is still accepted,
        // because the check is strictly greater-than.
        this.limit = 2097152L;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.buffer.close();
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.buffer.flush();
    }
}
