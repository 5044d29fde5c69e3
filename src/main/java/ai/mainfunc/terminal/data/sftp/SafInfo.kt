/*
 * Name and byte size pair from querySafInfoSync, where size -1 means unknown.
 */
package ai.mainfunc.terminal.data.sftp

internal data class SafInfo(val displayName: String, val size: Long)
