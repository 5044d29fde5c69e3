/*
 * Opens an sshj connection, optionally dialled through a local SOCKS5 proxy, authenticates by
 * password or PEM key and opens an SFTP channel, all on Dispatchers.IO. The result is an
 * SftpSession holding the client, the SFTP channel and the server's starting directory; each
 * session call runs its blocking sshj work on Dispatchers.IO. Transfers copy BUFFER_SIZE chunks at
 * explicit file offsets and check for cancellation before each chunk, so a caller can resume from
 * a returned offset. close releases the SFTP channel, then the transport; transport loss is
 * reported through the onDisconnect callback given to connect.
 */
package ai.mainfunc.terminal.ssh

import android.util.Log

import java.io.InputStream
import java.io.OutputStream
import java.util.EnumSet
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.sftp.OpenMode
import net.schmizz.sshj.sftp.RemoteResourceInfo
import net.schmizz.sshj.sftp.SFTPClient
import app.terminal.remote.KnownHostVerifierFactory
import net.schmizz.sshj.userauth.password.PasswordUtils

private const val LOG_TAG = "Terminal.SFTP"

/**
 * Opens an SSH-2 session, negotiates the SFTP subsystem, and hands back a
 * [SftpSession] for directory listing / file transfer operations.
 *
 * Authentication is password or in-memory private-key PEM.
 */
class SftpClient {

    /**
     * An established SFTP session. Closing this releases both the SFTP
     * subsystem channel and the transport.
     */
    class SftpSession(
        private val client: SSHClient,
        private val sftp: SFTPClient,
        val homePath: String,
    ) {
        /**
         * The server's "." and ".." rows are dropped, so callers only see real children.
         */
        suspend fun list(remotePath: String): List<Entry> = withContext(Dispatchers.IO) {
            sftp.ls(remotePath)
                .filter { it.name != "." && it.name != ".." }
                .map { it.toEntry() }
        }

        suspend fun mkdir(remotePath: String): Unit = withContext(Dispatchers.IO) {
            sftp.mkdir(remotePath)
        }

        suspend fun rename(from: String, to: String): Unit = withContext(Dispatchers.IO) {
            sftp.rename(from, to)
        }

        suspend fun delete(remotePath: String, isDirectory: Boolean): Unit = withContext(Dispatchers.IO) {
            if (isDirectory) sftp.rmdir(remotePath) else sftp.rm(remotePath)
        }

        /** Recursive delete: children first, then the now-empty directory. Symlinks are removed, not followed. */
        suspend fun deleteRecursive(remotePath: String): Unit = withContext(Dispatchers.IO) {
            // lstat examines the path itself rather than a link target. A path that is already
            // gone counts as deleted, so repeating the call is harmless; any other SFTP error
            // propagates.
            val attrs = try {
                sftp.lstat(remotePath)
            } catch (e: net.schmizz.sshj.sftp.SFTPException) {
                if (e.statusCode == net.schmizz.sshj.sftp.Response.StatusCode.NO_SUCH_FILE) return@withContext
                throw e
            }
            if (attrs.type == net.schmizz.sshj.sftp.FileMode.Type.DIRECTORY) {
                for (child in sftp.ls(remotePath)) {
                    if (child.name == "." || child.name == "..") continue
                    // Directory children recurse; every other child, including symlinks, is
                    // removed with rm, so a link's target is never entered.
                    if (child.attributes.type == net.schmizz.sshj.sftp.FileMode.Type.DIRECTORY
                        && child.attributes.type != net.schmizz.sshj.sftp.FileMode.Type.SYMLINK
                    ) {
                        deleteRecursive(child.path)
                    } else {
                        sftp.rm(child.path)
                    }
                }
                // rmdir runs last because the directory must be empty by then.
                sftp.rmdir(remotePath)
            } else {
                sftp.rm(remotePath)
            }
        }

        /**
         * Streams [remotePath] from offset 0 (or [startOffset]) into [sink],
         * reporting progress after each chunk. Returns the offset reached.
         */
        suspend fun download(
            remotePath: String,
            sink: OutputStream,
            startOffset: Long = 0,
            onProgress: (downloaded: Long, total: Long) -> Unit = { _, _ -> },
        ): Long = withContext(Dispatchers.IO) {
            var written = startOffset
            // use closes the remote handle on normal exit, on error and on cancellation.
            sftp.open(remotePath, EnumSet.of(OpenMode.READ)).use { file ->
                val total = file.length()
                val buf = ByteArray(BUFFER_SIZE)
                var offset = startOffset
                // An unknown (negative) total streams until EOF.
                while (total < 0 || offset < total) {
                    // Throws CancellationException between chunks; bytes already written to sink
                    // stay there.
                    kotlinx.coroutines.currentCoroutineContext().ensureActive()
                    // Reads may return fewer bytes than asked. Example: a 100,000-byte file with a
                    // 32,768-byte buffer reports 32768, 65536, 98304 and 100000, and the loop
                    // stops when offset equals total.
                    val read = file.read(offset, buf, 0, buf.size)
                    if (read < 0) break
                    sink.write(buf, 0, read)
                    offset += read
                    onProgress(offset, total)
                }
                sink.flush()
                written = offset
            }
            written
        }

        /**
         * Uploads [source] to [remotePath], writing from [startOffset]. A
         * positive offset keeps the existing remote content instead of
         * truncating it. Returns the offset reached.
         */
        suspend fun upload(
            source: InputStream,
            remotePath: String,
            startOffset: Long = 0,
            totalSize: Long = -1,
            onProgress: (sent: Long, total: Long) -> Unit = { _, _ -> },
        ): Long = withContext(Dispatchers.IO) {
            // With a positive offset, TRUNC is left out so earlier bytes survive a resume. At
            // offset 0 the file is truncated, so no old tail remains after a shorter upload.
            val flags = if (startOffset > 0) EnumSet.of(OpenMode.CREAT, OpenMode.WRITE)
                        else EnumSet.of(OpenMode.CREAT, OpenMode.WRITE, OpenMode.TRUNC)
            var written = startOffset
            sftp.open(remotePath, flags).use { file ->
                val buf = ByteArray(BUFFER_SIZE)
                var offset = startOffset
                while (true) {
                    kotlinx.coroutines.currentCoroutineContext().ensureActive()
                    val read = source.read(buf)
                    // A read of 0 also ends the upload. The source stream is not closed here.
                    if (read <= 0) break
                    file.write(offset, buf, 0, read)
                    offset += read
                    written = offset
                    // totalSize is passed through unchanged; the default -1 means the size is
                    // unknown.
                    onProgress(written, totalSize)
                }
            }
            written
        }

        suspend fun close(): Unit = withContext(Dispatchers.IO) {
            // Each step is wrapped on its own, so a failing channel close still disconnects.
            // Errors are swallowed.
            runCatching { sftp.close() }
            runCatching { client.disconnect() }
        }

        private fun RemoteResourceInfo.toEntry(): Entry = Entry(
            name = name,
            path = this.path,
            isDirectory = this.attributes.type == net.schmizz.sshj.sftp.FileMode.Type.DIRECTORY,
            isSymlink = this.attributes.type == net.schmizz.sshj.sftp.FileMode.Type.SYMLINK,
            size = this.attributes.size,
            mtimeEpochMs = this.attributes.mtime.toLong() * 1000L,
        )
    }

    data class Entry(
        val name: String,
        val path: String,
        val isDirectory: Boolean,
        val isSymlink: Boolean,
        val size: Long,
        val mtimeEpochMs: Long,
    )

    suspend fun connect(
        credentials: SshClient.Credentials,
        onDisconnect: (reason: String) -> Unit = {},
    ): SftpSession = withContext(Dispatchers.IO) {
        val startedAt = System.currentTimeMillis()
        Log.i(TAG, "SFTP connect start host:${credentials.host} port:${credentials.port} username:${credentials.username}")
        // The same verifier is registered on the client and also performs the connect below.
        val verifier = KnownHostVerifierFactory.createHostKeyVerifier(null, false)
        val client = SSHClient().apply {
            addHostKeyVerifier(verifier)
            connectTimeout = CONNECT_TIMEOUT_MS
            timeout = READ_TIMEOUT_MS
            // Routes the TCP dial through the local proxy instead of connecting directly.
            credentials.socksProxy?.let { proxy ->
                socketFactory = Socks5SocketFactory(proxy.port)
                Log.i(TAG, "SFTP dial via SOCKS5 host:${credentials.host} socks_port:${proxy.port}")
            }
            transport.setDisconnectListener { reason, message ->
                val cause = if (!message.isNullOrEmpty()) "$reason: $message" else reason?.toString().orEmpty()
                Log.w(TAG, "SFTP transport disconnect host:${credentials.host} reason:$cause")
                runCatching { onDisconnect(cause) }
            }
        }

        try {
            verifier.connect(client, credentials.host, credentials.port)
            credentials.auth.let { auth ->
                when (auth) {
                    is SshClient.Authentication.Password ->
                        client.authPassword(credentials.username, auth.value)
                    is SshClient.Authentication.PrivateKey -> {
                        // An empty passphrase means the key is not encrypted.
                        val passphrase = auth.passphrase
                        // A non-empty passphrase decrypts the PEM through a one-off password
                        // finder; otherwise the key is loaded as unencrypted.
                        val keys = if (!passphrase.isNullOrEmpty()) {
                            client.loadKeys(
                                auth.keyPem,
                                null,
                                PasswordUtils.createOneOff(passphrase.toCharArray()),
                            )
                        } else {
                            client.loadKeys(auth.keyPem, null, null)
                        }
                        client.authPublickey(credentials.username, keys)
                    }
                }
            }
            val sftp = client.newSFTPClient()
            // Canonicalizing "." yields the login directory; if that fails, "/" is used.
            val home = runCatching { sftp.canonicalize(".") }.getOrDefault("/")

            val session = SftpSession(client, sftp, home)
            val elapsedMs = System.currentTimeMillis() - startedAt
            Log.i(TAG, "SFTP connect ok host:${credentials.host} home:$home latency_ms:$elapsedMs")
            session
        } catch (c: CancellationException) {
            // Cancellation is not an error: log at INFO and rethrow.
            runCatching { client.disconnect() }
            // On the JVM, coroutine cancellation is this same exception type, so it lands here
            // rather than in the general branch. The half-open client is disconnected first.
            Log.i(TAG, "SFTP connect cancelled host:${credentials.host}")
            throw c
        } catch (t: Throwable) {
            // Any other failure disconnects, logs and is rethrown unchanged.
            runCatching { client.disconnect() }
            Log.e(TAG, "SFTP connect failed host:${credentials.host} error:${t.message}", t)
            throw t
        }
    }

    companion object {
        private const val TAG = "Terminal.SFTP"
        /**
         * 32 KiB per transfer chunk.
         */
        private const val BUFFER_SIZE = 32 * 1024
        private const val CONNECT_TIMEOUT_MS = 15_000
        // 0 disables the read timeout.
        private const val READ_TIMEOUT_MS = 0
    }
}
