/*
 * Keeps an in-memory list of transfer tasks, published as a read-only StateFlow with the newest
 * task first, and a map from task id to the coroutine Job doing its work. Every change goes
 * through MutableStateFlow.update, which reruns its lambda if another thread changed the list
 * first, and replaces only the entry whose id matches, leaving the order alone. Ids come from one
 * counter shared by addTask and recordFailedAttempt, so the first task gets 1 and no id repeats
 * within one tracker.
 */
package app.downloads

import android.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class TransferTracker {
    private val idCounter = AtomicLong(0)

    private val _downloads = MutableStateFlow<List<DownloadTask>>(emptyList())
    val downloads = _downloads.asStateFlow()

    private val jobs = ConcurrentHashMap<Long, Job>()

    /**
     * Adds a task that is already in the failed phase, for an attempt that never got a running
     * transfer; its size is -1 for unknown and its direction is always Download.
     */
    fun recordFailedAttempt(
        sessionId: Long,
        hostLabel: String,
        fileName: String,
        remotePath: String,
        message: String?,
    ) {
        val task = DownloadTask(
            id = idCounter.incrementAndGet(),
            sessionId = sessionId,
            hostLabel = hostLabel,
            displayName = fileName,
            remotePath = remotePath,
            mimeType = "",
            sizeBytes = -1L,
            progressBytes = 0,
            location = null,
            direction = TransferDirection.Download,
            startedAtMs = System.currentTimeMillis(),
            updatedAtMs = System.currentTimeMillis(),
            phase = TransferPhase.FailedState(message),
        )
        _downloads.update { listOf(task) + it }
        Log.w("Terminal.Downloads", "Recorded failed attempt file:$fileName host:$hostLabel message:$message")
    }

    /**
     * Removing by both key and value means a job that finishes late does not drop a newer job
     * registered under the same id.
     */
    fun registerJob(id: Long, job: Job) {
        jobs[id] = job
        job.invokeOnCompletion { jobs.remove(id, job) }
    }

    fun addTask(
        sessionId: Long,
        hostLabel: String,
        displayName: String?,
        remotePath: String,
        mimeType: String?,
        sizeBytes: Long,
        direction: TransferDirection,
        location: String?,
    ): DownloadTask {
        val task = DownloadTask(
            id = idCounter.incrementAndGet(),
            sessionId = sessionId,
            hostLabel = hostLabel,
            displayName = displayName,
            remotePath = remotePath,
            mimeType = mimeType,
            sizeBytes = sizeBytes,
            progressBytes = 0,
            location = location,
            direction = direction,
            startedAtMs = System.currentTimeMillis(),
            updatedAtMs = System.currentTimeMillis(),
            phase = TransferPhase.ActiveState,
        )
        _downloads.update { listOf(task) + it }
        Log.i("Terminal.Downloads", "Created task id:${task.id} direction:$direction file:$displayName host:$hostLabel total_bytes:$sizeBytes")
        return task
    }

    /**
     * A non-positive size keeps the size already stored, so a report of (500, 0) on a 2000-byte
     * task gives 500 of 2000.
     */
    fun updateProgress(id: Long, progressBytes: Long, sizeBytes: Long) {
        _downloads.update { list ->
            list.map { t ->
                if (t.id == id) t.copy(
                    sizeBytes = if (sizeBytes > 0) sizeBytes else t.sizeBytes,
                    progressBytes = progressBytes,
                    updatedAtMs = System.currentTimeMillis(),
                ) else t
            }
        }
    }

    fun updateLocation(location: String, id: Long) {
        _downloads.update { list ->
            list.map { t ->
                if (t.id == id) t.copy(location = location, updatedAtMs = System.currentTimeMillis()) else t
            }
        }
    }

    /**
     * Progress is set equal to the final size, so a completed task always reads as fully
     * transferred.
     */
    fun markCompleted(location: String?, id: Long, sizeBytes: Long) {
        _downloads.update { list ->
            list.map { t ->
                if (t.id == id) t.copy(
                    sizeBytes = sizeBytes,
                    progressBytes = sizeBytes,
                    location = location,
                    phase = TransferPhase.DoneState,
                    updatedAtMs = System.currentTimeMillis(),
                ) else t
            }
        }
        Log.i("Terminal.Downloads", "Task completed id:$id size_bytes:$sizeBytes")
    }

    fun markFailed(error: String?, id: Long) {
        _downloads.update { list ->
            list.map { t ->
                if (t.id == id) t.copy(phase = TransferPhase.FailedState(error), updatedAtMs = System.currentTimeMillis()) else t
            }
        }
        Log.w("Terminal.Downloads", "Task failed id:$id message:$error")
    }

    /**
     * Only an active task can move to paused; done, failed or already paused tasks stay as they
     * are, though the log line is written either way.
     */
    fun markPaused(reason: String?, id: Long) {
        _downloads.update { list ->
            list.map { t ->
                if (t.id == id && t.phase is TransferPhase.ActiveState) {
                    t.copy(phase = TransferPhase.PausedState(reason), updatedAtMs = System.currentTimeMillis())
                } else t
            }
        }
        Log.i("Terminal.Downloads", "Task paused id:$id reason:$reason")
    }

    /**
     * All jobs are cancelled first and joined afterwards, so they wind down together rather than
     * one by one, and the list is emptied only after each of them has finished.
     */
    suspend fun cancelAll() {
        val activeJobs = jobs.values.toList()
        activeJobs.forEach { it.cancel() }
        activeJobs.forEach { it.join() }
        jobs.clear()
        _downloads.value = emptyList()
    }

    fun deleteDownload(id: Long) {
        // An unknown id returns before any job is touched; a known id has its job, if one is
        // registered, cancelled with UserStoppedException before the entry leaves the list.
        if (!_downloads.value.any { it.id == id }) return
        jobs[id]?.cancel(UserStoppedException)
        _downloads.update { list -> list.filter { it.id != id } }
        Log.i("Terminal.Downloads", "Deleted task id:$id")
    }
}
