package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.ssh.SftpClient

// Maps a list index to the key of the entry at that position.
internal class SftpItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<SftpClient.Entry>,
) : (Int) -> Any {
    /**
     * Index must lie within items, else IndexOutOfBoundsException; key receives the entry.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
