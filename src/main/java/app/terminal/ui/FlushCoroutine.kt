/*
 * Triggers a VM list refresh with false, or does nothing if the repository is null.
 */
package app.terminal.ui

import app.draberel.DrabeRelRepository

suspend fun flushCoroutine(channel: DrabeRelRepository?) {
    channel?.refreshVmList(false)
}
