/*
 * Runs a transfer body with progress callbacks built over shared counters, then records in the
 * downloads repository whether it completed, paused or failed. runCatching catches any exception
 * from the body, and the handling below sorts it by type.
 */
package app.downloads

import app.terminal.ui.SelectionLambda
import app.terminal.ui.SyncActionFunction
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class TransferRunner(
    private val startTime: Long,
    private val config: DownloadTask,
    private val logger: DownloadRunner,
    private val body: suspend (SelectionLambda, SyncActionFunction) -> TransferOutcome,
) {
    suspend operator fun CoroutineScope.invoke() {
        val tracker = logger.downloadsRepository
        // These refs go to SelectionLambda, and bytes and totals are read back below when a
        // failure is recorded; bytes and start both begin at startTime.
        val totals = Ref.LongRef().also { it.element = config.totalBytes }
        val bytes = Ref.LongRef().also { it.element = startTime }
        val start = Ref.LongRef().also { it.element = startTime }
        val unused = Ref.LongRef()
        val result = runCatching {
            body(
                SelectionLambda(bytes, totals, start, unused, logger, config, 2),
                SyncActionFunction(logger, 18, config),
            )
        }
        val outcome = result.getOrNull()
        if (outcome != null) {
            tracker.markCompleted(outcome.location, config.id, outcome.sizeBytes)
            // afterSuccess runs only after completion is recorded and receives the final size; a
            // null action is skipped.
            outcome.afterSuccess?.invoke(outcome.sizeBytes)
            return
        }
        val error = result.exceptionOrNull() ?: return
        // Keep the progress reached so far before recording why the transfer ended.
        tracker.updateProgress(config.id, bytes.element, totals.element)
        when (error) {
            is UserStoppedException -> tracker.markPaused("Stopped by user", config.id)

            is CancellationException -> {
                tracker.markPaused(error.message ?: "Cancelled", config.id)
                // java.util.concurrent.CancellationException also matches coroutine cancellation,
                // so it is rethrown after the pause is recorded and the caller still sees it.
                throw error
            }

            else -> tracker.markFailed(error.message ?: error.javaClass.simpleName, config.id)
        }
    }
}
