/*
 * Retries a pending push through the sync source. If the retry throws an IOException, ApiException
 * or IllegalStateException, the flag is set to true. Any other throwable propagates unchanged.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.PendingPush
import androidx.compose.runtime.MutableState
import app.session.ApiException
import java.io.IOException
import app.terminal.util.TerminalUtils

internal class PushRetry(private val syncService: CloudMetaSource, private val pendingPush: PendingPush, private val flag: MutableState<Boolean>) {
    suspend fun retry() {
        try {
            syncService.pushRetry(pendingPush)
            return
        } catch (error: Throwable) {
            when (error) {
                is IOException -> {}
                is ApiException -> {}
                is IllegalStateException -> {}
                else -> throw error
            }
        }
        // Reached only after one of the swallowed errors, because a successful retry returns
        // early.
        TerminalUtils.assignBoolean(flag, true)
    }
}
