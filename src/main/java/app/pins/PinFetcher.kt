/*
 * Reads a small remote file into memory over SFTP. It opens a session, finds the file's entry
 * among those returned for its directory, checks the size, and then copies the contents through a
 * LimitedOutputStream into a byte array. Each failure is logged and rethrown, and the session is
 * closed in every case once it is open.
 */
package app.pins

import android.util.Log
import app.draberel.DrabeRelLambda
import app.terminal.remote.SftpConnector
import app.terminal.remote.SshCredentials
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PinFetcher {
    suspend fun fetch(credentials: SshCredentials, remotePath: String): ByteArray {
        val session = withContext(Dispatchers.IO) { SftpConnector(credentials, DrabeRelLambda(28))() }
        return try {
            // For "/home/u/pin.txt", name is "pin.txt" and dir is "/home/u". For "/pin.txt",
            // ifEmpty gives dir "/", and a bare "pin.txt" uses ".".
            val name = remotePath.substringAfterLast('/', remotePath)
            val dir = if ('/' in remotePath) {
                remotePath.substringBeforeLast('/', remotePath).ifEmpty { "/" }
            } else {
                "."
            }
            // Entries are matched by exact name, and no match throws PinNotFoundException.
            val entry = withContext(Dispatchers.IO) { session.runCommand(dir) }.find { it.name == name }
                ?: throw PinNotFoundException("file not found")
            // Pins larger than 2 MiB are rejected.
            if (entry.size > 2_097_152L) {
                throw TooLargeException(entry.size)
            }
            val out = ByteArrayOutputStream()
            val limited = LimitedOutputStream(out)
            withContext(Dispatchers.IO) {
                session.copyRemoteFile(0, remotePath, limited)
            }
            val bytes = out.toByteArray()
            Log.i("Terminal.Pins", "Pin fetch ok path:$remotePath bytes:${bytes.size}")
            bytes
        } catch (err: Exception) {
            Log.e("Terminal.Pins", "Pin fetch failed path:$remotePath error:$err")
            throw err
        } finally {
            session.close()
        }
    }
}
