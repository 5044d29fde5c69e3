package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.ssh.SftpClient

// Maps a list index to the content type of the entry at that position.
internal class SftpItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<SftpClient.Entry>,
) : (Int) -> Any? {
    /**
     * Index must lie within items; contentType receives the entry, not the index.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
