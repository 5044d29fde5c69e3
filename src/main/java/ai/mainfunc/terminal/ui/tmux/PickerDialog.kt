/*
 * Picker dialog states: Mkdir, or Rename holding the targeted SftpClient entry.
 */
package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.terminal.ssh.SftpClient

internal sealed interface PickerDialog {
    data object Mkdir : PickerDialog
    data class Rename(val entry: SftpClient.Entry) : PickerDialog
}
