/*
 * Carries a finished download's file name, location, MIME type and size in bytes.
 */
package ai.mainfunc.terminal.data.sftp

data class DownloadResult(val fileName: String, val location: String, val mimeType: String, val sizeBytes: Long)
