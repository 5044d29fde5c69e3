/*
 * Deletes a remote path over SFTP, depth-first: files and links are removed directly, and each
 * directory is emptied by recursing into it before rmdir removes it.
 */
package app.terminal.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.schmizz.sshj.sftp.FileMode

class SftpRemoveTree(
    private val session: SftpSession,
    private val path: String,
) {
    suspend fun run() {
        // A path that does not exist ends the call without error.
        val attributes = session.sftpClient.statExistence(path) ?: return
        if (attributes.type != FileMode.Type.DIRECTORY) {
            session.sftpClient.rm(path)
            return
        }

        val entries = session.sftpClient.ls(path)
        for (entry in entries) {
            // Recursing into these self and parent entries would never terminate.
            if (entry.name == "." || entry.name == "..") continue
            val isSymlink = entry.attributes.type == FileMode.Type.SYMLINK
            // A symlink to a directory is removed as a link and is not followed.
            if (entry.attributes.type == FileMode.Type.DIRECTORY && !isSymlink) {
                withContext(Dispatchers.IO) { SftpRemoveTree(session, entry.path).run() }
            } else {
                session.sftpClient.rm(entry.path)
            }
        }
        // This runs only after every child is gone; for /a holding b/c.txt, the order is c.txt,
        // then rmdir b, then rmdir a.
        session.sftpClient.rmdir(path)
    }
}
