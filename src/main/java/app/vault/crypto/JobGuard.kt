package app.vault.crypto

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs jobs side by side and lets one exclusive block wait until none of them is active. */
internal class JobGuard {
    private val lock = Any()
    private val mutex = Mutex()
    private var activeCount = 0
    private var closed = false
    /**
     * Starts completed so an exclusive block waits for nothing when no job runs.
     */
    private var idle: CompletableJob = Job().apply { complete() }

    /** Runs [block] unless an exclusive block holds the guard, in which case it returns null. */
    suspend fun <T> withJob(block: suspend () -> T): T? {
        synchronized(lock) {
            if (closed) return null
            // The first job swaps in a fresh idle job; the last one completes it.
            if (activeCount++ == 0) idle = Job()
        }
        try {
            return block()
        } finally {
            synchronized(lock) {
                if (--activeCount == 0) idle.complete()
            }
        }
    }

    /** Blocks new jobs, waits for the running ones to finish, then runs [block]. */
    suspend fun <T> runExclusive(block: suspend () -> T): T = mutex.withLock {
        val running = synchronized(lock) {
            // Closing before reading idle means no job starts after the snapshot, so join waits
            // for every running one.
            closed = true
            idle
        }
        try {
            running.join()
            block()
        } finally {
            synchronized(lock) { closed = false }
        }
    }
}
