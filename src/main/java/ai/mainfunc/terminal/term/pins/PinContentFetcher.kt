package ai.mainfunc.terminal.term.pins

import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ssh.SshClient
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Tag shared by all pin fetch log lines.
 */
private const val LOG_TAG = "Terminal.Pins"

/**
 * One-shot, bounded fetch of a pin's file contents over SFTP. Each call opens
 * its own short-lived connection and closes it again, so pinned content loads
 * on demand without holding a background connection.
 */
object PinContentFetcher {

    /** Hard ceiling on a single remote file we will download for preview.
     * Beyond this the fetch fails with [TooLargeException]. */
    const val MAX_PREVIEW_BYTES = 2L * 1024 * 1024

    class TooLargeException(val bytes: Long) : IOException("too large: $bytes bytes")

    class NotFoundException : Exception("file not found")

    /** Directory to list when looking up [remotePath]: "." for a bare name,
     * "/" for an entry directly under the root. */
    internal fun listingParent(remotePath: String): String =
        if (!remotePath.contains('/')) {
            "."
        } else {
            // "/etc/x.md" gives "/etc". "/x.md" leaves an empty prefix, which maps to the root
            // "/".
            remotePath.substringBeforeLast('/').ifEmpty { "/" }
        }

    /**
     * Fetches [remotePath] as bytes. Looks the file up in its parent
     * directory's listing first (by exact basename) to report a missing file
     * as [NotFoundException] and to reject an oversized one before
     * downloading; the download itself is capped as well.
     */
    suspend fun fetch(credentials: SshClient.Credentials, remotePath: String): ByteArray {
        val client = SftpClient()
        val session = client.connect(credentials)
        try {
            val parent = listingParent(remotePath)
            val base = remotePath.substringAfterLast('/')
            // Exact, case-sensitive basename match. The first entry with that name wins.
            val entry = session.list(parent).firstOrNull { it.name == base }
                ?: throw NotFoundException()
            // The listed size may differ from what the download streams, so CappedOutputStream
            // enforces the same limit.
            if (entry.size > MAX_PREVIEW_BYTES) throw TooLargeException(entry.size)

            val buffer = ByteArrayOutputStream()
            // 2 * 1024 * 1024 = 2,097,152 bytes. A file of exactly that size passes, since only a
            // larger total is rejected.
            val capped = CappedOutputStream(buffer, MAX_PREVIEW_BYTES)
            session.download(remotePath, capped)
            val bytes = buffer.toByteArray()
            Log.i(LOG_TAG, "Pin fetch ok path:$remotePath bytes:${bytes.size}")
            return bytes
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Pin fetch failed path:$remotePath error:$e")
            throw e
        } finally {
            // Runs on every path once connect has returned.
            session.close()
        }
    }

    /**
     * An OutputStream that throws [TooLargeException] the moment a write
     * pushes the written total past [cap], so a file that streams more than
     * its advertised size is stopped without buffering the whole stream.
     */
    private class CappedOutputStream(
        private val delegate: OutputStream,
        private val cap: Long,
    ) : OutputStream() {
        private var written: Long = 0

        override fun write(b: Int) {
            // Single bytes go through the array path, so one counter covers both.
            write(byteArrayOf(b.toByte()), 0, 1)
        }

        override fun write(b: ByteArray, off: Int, len: Int) {
            // Counted before delegating, so the chunk that crosses the cap is never written and
            // the buffer holds at most cap bytes.
            written += len
            if (written > cap) throw TooLargeException(written)
            delegate.write(b, off, len)
        }

        override fun flush() = delegate.flush()

        override fun close() = delegate.close()
    }
}
