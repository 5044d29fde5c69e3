/*
 * Wraps a byte array as a one-shot InputStream: the first read returns the whole array, and every
 * later read returns an empty array to signal end of stream.
 */
package app.mesh;

import alronex.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class BytesInputStream implements InputStream {
    public volatile boolean consumed;
    public final byte[] bytes;

    public BytesInputStream(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        this.bytes = bytes;
    }

    @Override
    public void close() {
    }

    // Hands out the whole buffer once, then reports end of stream.
    @Override
    public byte[] read() {
        if (!this.consumed) {
            this.consumed = true;
            // The caller gets this.bytes itself, not a copy.
            return this.bytes;
        }
        return new byte[0];
    }
}
