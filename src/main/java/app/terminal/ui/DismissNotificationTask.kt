/*
 * Runs a timed dismissal in two steps: the list removal and entry update happen 300 ms in, and the
 * visibility flag turns off 200 ms after that.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Removes [target] after a short delay, publishes the new entry and then clears [visible]. */
private suspend fun dismissNotificationTask(
    items: MutableList<Target>,
    itemIds: MutableList<Long>,
    target: Target,
    message: String,
    detail: String,
    count: Int,
    timestamp: Long?,
    entry: MutableState<LogEntry?>,
    visible: MutableState<Boolean>,
) { delay(300)
            items.removeAll { it.id == target.id }
            itemIds.remove(target.id)
            // A blank or whitespace-only message publishes null instead of an entry.
            entry.value = if (message.isNotBlank()) {
                LogEntry(message, detail, count, timestamp)
            } else {
                null
            }
            delay(200)
            visible.value = false }
