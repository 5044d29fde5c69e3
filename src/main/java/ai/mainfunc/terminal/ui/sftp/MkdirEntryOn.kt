/*
 * Builds the new directory's remote path from the current path and a sanitized name, then asks the
 * session to create it.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.joinRemote
import ai.mainfunc.terminal.data.sftp.sanitizeFileName
import ai.mainfunc.terminal.ssh.SftpClient
import androidx.compose.runtime.State

/**
 * Creates the directory [name] (sanitized) inside the current remote path.
 */
suspend fun mkdirEntryOn(
    session: SftpClient.SftpSession,
    name: String,
    currentPathState: State<String>,
) {
    val safe = sanitizeFileName(name)
    // The path state is read once, when the call is made.
    val newPath = joinRemote(currentPathState.value, safe)
    session.mkdir(newPath)
}
