/*
 * Dialog kinds, where Mkdir carries no data and Rename and Delete each carry the SFTP entry they
 * act on.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.ssh.SftpClient

sealed interface Dialog {
    data object Mkdir : Dialog
    data class Rename(val entry: SftpClient.Entry) : Dialog
    data class Delete(val entry: SftpClient.Entry) : Dialog
}
