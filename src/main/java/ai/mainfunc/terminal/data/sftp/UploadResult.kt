package ai.mainfunc.terminal.data.sftp

/** Outcome of one upload. */
data class UploadResult(
    val remotePath: String,
    val sizeBytes: Long,
)
