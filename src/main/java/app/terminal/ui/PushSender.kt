/*
 * Sends a pending push through the sync source, passing force along. An IOException, ApiException
 * or IllegalStateException sets the flag to true, while any other throwable propagates.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.PendingPush
import androidx.compose.runtime.MutableState
import app.session.ApiException
import java.io.IOException
import app.terminal.util.TerminalUtils

internal class PushSender(private val syncService: CloudMetaSource, private val pendingPush: PendingPush, private val force: Boolean, private val flag: MutableState<Boolean>) {
    suspend fun send() {
        try {
            syncService.pushPending(pendingPush, force)
            return
        } catch (error: Throwable) {
            when (error) {
                is IOException -> {}
                is ApiException -> {}
                is IllegalStateException -> {}
                else -> throw error
            }
        }
        // Only the swallowed failures reach this line, because a successful push returns first.
        TerminalUtils.assignBoolean(flag, true)
    }
}
