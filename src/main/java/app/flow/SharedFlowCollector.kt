/*
 * Lets only the latest caller sharing the atomic slot collect: each call publishes its own task,
 * cancels and awaits the task it displaced, runs the collector, then vacates the slot.
 */
package app.flow

import app.tasks.TransferTask
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job

class SharedFlowCollector<T, R>(
    private val produce: (CoroutineScope) -> T,
    private val activeJob: AtomicReference<TransferTask<T>?>,
    private val collector: suspend (T) -> R
) {
    suspend fun collect(scope: CoroutineScope): R {
        val task = TransferTask(
            job = scope.coroutineContext.job,
            value = produce(scope)
        )

        // Cancel the previously active task and wait for it before collecting
        activeJob.getAndSet(task)?.job?.cancelAndJoin()

        return try {
            collector(task.value)
        } finally {
            // Clears the slot only if it still holds this task, so a task published by a newer
            // caller is left in place.
            while (!activeJob.compareAndSet(task, null)) {
                if (activeJob.get() != task) {
                    break
                }
            }
        }
    }
}
