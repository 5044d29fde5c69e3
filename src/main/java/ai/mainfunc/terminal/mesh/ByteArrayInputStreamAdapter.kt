package ai.mainfunc.terminal.mesh

import alronex.InputStream

/** Adapts an in-memory ByteArray to the alronex InputStream contract. */
internal class ByteArrayInputStreamAdapter(private val bytes: ByteArray) : InputStream {
    @Volatile private var consumed = false
    /**
     * The whole array is returned on the first call, then an empty array on every later call.
     */
    override fun read(): ByteArray {
        if (consumed) return ByteArray(0)
        consumed = true
        return bytes
    }
    override fun close() {}
}
