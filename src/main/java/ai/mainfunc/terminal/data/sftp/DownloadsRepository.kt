package ai.mainfunc.terminal.data.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask.Direction
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * In-memory registry of download and upload tasks. Each task carries a [DownloadTask.State]
 * (Running, Paused, Completed, Failed) plus its transfer metadata.
 */
class DownloadsRepository {
    /**
     * Ids start at 1 and are shared by create and recordFailedAttempt, so no two tasks in this
     * repository get the same id.
     */
    private val nextId = AtomicLong(0)
    private val _tasks = MutableStateFlow<List<DownloadTask>>(emptyList())
    val tasks: StateFlow<List<DownloadTask>> = _tasks.asStateFlow()

    // Tracks per-task coroutine Jobs so stop() can cancel them.
    private val jobs = ConcurrentHashMap<Long, Job>()

    /** Inserts a new task at Running at the head of the list and returns it. */
    fun create(
        sessionId: Long,
        hostLabel: String,
        fileName: String,
        remotePath: String,
        mimeType: String,
        totalBytes: Long,
        direction: Direction = Direction.Download,
        location: String? = null,
    ): DownloadTask {
        val task = DownloadTask(
            id = nextId.incrementAndGet(),
            sessionId = sessionId,
            hostLabel = hostLabel,
            fileName = fileName,
            remotePath = remotePath,
            mimeType = mimeType,
            totalBytes = totalBytes,
            bytesTransferred = 0L,
            location = location,
            direction = direction,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
            state = DownloadTask.State.Running,
        )
        // Newest tasks go first. update retries its lambda on contention, so concurrent creates
        // never drop each other's task.
        _tasks.update { listOf(task) + it }
        Log.i(
            "Terminal.Downloads",
            "Created task id:${task.id} direction:$direction file:$fileName host:$hostLabel total_bytes:$totalBytes",
        )
        return task
    }

    /**
     * Records a synthetic failed task for transfers that did not successfully start.
     */
    fun recordFailedAttempt(
        sessionId: Long,
        hostLabel: String,
        fileName: String,
        remotePath: String,
        message: String,
        direction: Direction = Direction.Download,
    ) {
        val task = DownloadTask(
            id = nextId.incrementAndGet(),
            sessionId = sessionId,
            hostLabel = hostLabel,
            fileName = fileName,
            remotePath = remotePath,
            mimeType = "",
            totalBytes = -1L,
            bytesTransferred = 0L,
            location = null,
            direction = direction,
            createdAt = System.currentTimeMillis(),
            updatedAt = System.currentTimeMillis(),
            state = DownloadTask.State.Failed(message),
        )
        _tasks.update { listOf(task) + it }
        Log.w(
            "Terminal.Downloads",
            "Recorded failed attempt file:$fileName host:$hostLabel message:$message",
        )
    }

    /** Associates a coroutine Job with the task so [stop] can cancel it later. */
    fun registerJob(taskId: Long, job: Job) {
        jobs[taskId] = job
        // The two-argument remove only drops the entry if it still maps to this job. A job
        // registered later for the same id stays in place when the older one finishes.
        job.invokeOnCompletion { jobs.remove(taskId, job) }
    }

    /** Sets the on-disk path or content-Uri string for a task. */
    fun setLocation(taskId: Long, location: String) {
        _tasks.update { list ->
            list.map {
                if (it.id == taskId) it.copy(location = location, updatedAt = System.currentTimeMillis()) else it
            }
        }
    }

    /** Updates the byte counter for a task. */
    fun updateProgress(taskId: Long, bytesTransferred: Long, totalBytes: Long) {
        _tasks.update { list ->
            list.map {
                if (it.id == taskId) {
                    it.copy(
                        totalBytes = if (totalBytes > 0) totalBytes else it.totalBytes,
                        bytesTransferred = bytesTransferred,
                        updatedAt = System.currentTimeMillis(),
                    )
                } else it
            }
        }
    }

    /** Marks complete with the final size and location. */
    fun markCompleted(taskId: Long, finalSize: Long, location: String) {
        _tasks.update { list ->
            list.map {
                if (it.id == taskId) {
                    it.copy(
                        state = DownloadTask.State.Completed,
                        location = location,
                        totalBytes = finalSize,
                        bytesTransferred = finalSize,
                        updatedAt = System.currentTimeMillis(),
                    )
                } else it
            }
        }
        Log.i("Terminal.Downloads", "Task completed id:$taskId size_bytes:$finalSize")
    }

    /** Marks a Running task paused with the given reason. */
    fun markPaused(taskId: Long, reason: String) {
        _tasks.update { list ->
            list.map {
                // Only Running tasks become Paused. A pause arriving after completion or failure
                // leaves the state alone, though the line is still logged.
                if (it.id == taskId && it.state is DownloadTask.State.Running) {
                    it.copy(state = DownloadTask.State.Paused(reason), updatedAt = System.currentTimeMillis())
                } else it
            }
        }
        Log.i("Terminal.Downloads", "Task paused id:$taskId reason:$reason")
    }

    /** Marks failed with an error message. */
    fun markFailed(taskId: Long, message: String) {
        _tasks.update { list ->
            list.map {
                if (it.id == taskId) {
                    it.copy(state = DownloadTask.State.Failed(message), updatedAt = System.currentTimeMillis())
                } else it
            }
        }
        Log.w("Terminal.Downloads", "Task failed id:$taskId message:$message")
    }

    /** Marks running again. */
    fun markRunning(taskId: Long) {
        _tasks.update { list ->
            list.map {
                if (it.id == taskId) {
                    // This is unconditional, unlike tryStartRunning. It also revives Completed
                    // tasks and skips the race check.
                    it.copy(state = DownloadTask.State.Running, updatedAt = System.currentTimeMillis())
                } else it
            }
        }
    }

    /**
     * Atomically flips [taskId] from Paused / Failed to Running and returns true. Returns false if
     * the task is already Running or Completed, or if the id is missing. With concurrent callers on
     * the same task only the first one wins.
     *
     * Implemented via [kotlinx.coroutines.flow.MutableStateFlow.update] CAS so the read of the
     * current state and the write to Running is one observable step.
     */
    fun tryStartRunning(taskId: Long): Boolean {
        var accepted = false
        _tasks.update { list ->
            accepted = false
            // For an unknown id, the list is returned unchanged and the result stays false.
            val existing = list.find { it.id == taskId } ?: return@update list
            val canStart = when (existing.state) {
                is DownloadTask.State.Paused, is DownloadTask.State.Failed -> true
                is DownloadTask.State.Running -> false
                is DownloadTask.State.Completed -> false
            }
            if (!canStart) return@update list
            accepted = true
            list.map {
                if (it.id == taskId) {
                    it.copy(state = DownloadTask.State.Running, updatedAt = System.currentTimeMillis())
                } else it
            }
        }
        return accepted
    }

    /** Cancels the task's registered coroutine, if any. */
    fun stop(taskId: Long) {
        // This is a no-op when no job was registered or the job has already completed and removed
        // itself.
        val job = jobs[taskId] ?: return
        Log.i("Terminal.Downloads", "Stop requested id:$taskId")
        // Cancel with the StopRequested sentinel rather than a generic CancellationException.
        job.cancel(StopRequested)
    }

    /** Removes a task entirely. Cancels its coroutine first if one is registered. */
    fun delete(taskId: Long) {
        // For an unknown id, the method returns before cancelling any job or logging.
        if (_tasks.value.none { it.id == taskId }) return
        // The job is cancelled before the row goes away. Its completion handler then clears the
        // entry in jobs.
        jobs[taskId]?.cancel(StopRequested)
        _tasks.update { list -> list.filterNot { it.id == taskId } }
        Log.i("Terminal.Downloads", "Deleted task id:$taskId")
    }

    /** Clears all Completed and Failed tasks. Running and Paused tasks are left intact. */
    fun clearTerminal() {
        // This snapshot only drives the early return and the logged count. The update filters the
        // list as it is at write time.
        val terminal = _tasks.value.filter {
            it.state is DownloadTask.State.Completed || it.state is DownloadTask.State.Failed
        }
        if (terminal.isEmpty()) return
        _tasks.update { list ->
            list.filterNot { it.state is DownloadTask.State.Completed || it.state is DownloadTask.State.Failed }
        }
        Log.i("Terminal.Downloads", "Cleared ${terminal.size} terminal tasks")
    }

}
