package ai.mainfunc.terminal.data

private const val PREFS_NAME = "user_settings"
private const val LOG_TAG = "Terminal.Settings"

// Record format: hostId[:commandId][|recordedAt]
internal fun encodeRecentConnection(entry: RecentConnection): String {
  // A blank commandId is not written, so it decodes back as null.
  val target = if (entry.commandId.isNullOrBlank()) entry.hostId else "${entry.hostId}:${entry.commandId}"
  return if (entry.recordedAt == null) target else "$target|${entry.recordedAt}"
}

internal fun decodeRecentConnection(line: String): RecentConnection? {
  if (line.isBlank()) return null
  val separator = line.indexOf('|')
  val target = if (separator < 0) line else line.substring(0, separator)
  // A recordedAt that is not a number decodes as null rather than rejecting the entry.
  val recordedAt = if (separator < 0) null else line.substring(separator + 1).toLongOrNull()
  if (target.isBlank()) return null
  // The split is at the first ':', so a commandId may contain ':' but a hostId may not.
  val idSeparator = target.indexOf(':')
  return if (idSeparator < 0) {
    RecentConnection(target, null, recordedAt)
  } else {
    val commandId = target.substring(idSeparator + 1).ifBlank { null }
    RecentConnection(target.substring(0, idSeparator), commandId, recordedAt)
  }
}
