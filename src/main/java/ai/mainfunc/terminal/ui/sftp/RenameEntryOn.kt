package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.joinRemote
import ai.mainfunc.terminal.data.sftp.sanitizeFileName
import ai.mainfunc.terminal.ssh.SftpClient

/**
 * Renames the dialog's entry to [newName] (sanitized) inside the
 * entry's parent directory.
 */
suspend fun renameEntryOn(
    session: SftpClient.SftpSession,
    dialog: Dialog.Rename,
    newName: String,
) {
    // "/home/a.txt" gives "/home"; a path with no '/' gives an empty parent, so the entry stays in
    // the same directory.
    val parentDir = dialog.entry.path.substringBeforeLast('/', missingDelimiterValue = "")
    val newPath = joinRemote(parentDir, sanitizeFileName(newName))
    session.rename(dialog.entry.path, newPath)
}
