/*
 * Identifies a recent connection; sameConnection ignores recordedAt, comparing host and command
 * only.
 */
package ai.mainfunc.terminal.data

internal data class RecentConnection(val hostId: String, val commandId: String?, val recordedAt: Long? = null) {
  fun sameConnection(other: RecentConnection): Boolean = hostId == other.hostId && commandId == other.commandId
}
