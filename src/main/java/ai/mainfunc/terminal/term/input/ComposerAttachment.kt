package ai.mainfunc.terminal.term.input

/** One file attached to the over-terminal composer. [remotePath] is the server path of the file, [displayName] the
 *  name shown for it, and [isImage] marks image attachments. */
data class ComposerAttachment(
    val remotePath: String,
    val displayName: String,
    val isImage: Boolean,
)
