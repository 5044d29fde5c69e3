package ai.mainfunc.terminal.term.input

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong

/**
 * Tracks one preview bubble per touch id. A touch's bubble may linger after release through a
 * delayed hide job, and that job is keyed by the same id.
 */
class KeyPreviewState(private val scope: CoroutineScope) {

    private val entries = mutableStateListOf<KeyPreviewEntry>()

    private val hideJobs = mutableMapOf<Long, Job>()

    var containerCoordinates: LayoutCoordinates? by mutableStateOf(null)

    /**
     * Recomputed on every read against the current uptime. Entries is snapshot state, so readers
     * recompose when bubbles come and go.
     */
    val shown: KeyPreviewEntry? get() = KeyPreviewArbiter.winner(entries, SystemClock.uptimeMillis())

    /** A chip's bounds [chip] rebased to the preview-layer local coordinates; null until the container has laid out. */
    fun keyRectOf(chip: LayoutCoordinates?): BalloonRect? {
        val container = containerCoordinates ?: return null
        if (chip == null || !chip.isAttached || !container.isAttached) return null
        val b = container.localBoundingBoxOf(chip, false)
        return BalloonRect(b.left, b.top, b.width, b.height)
    }

    /** Key-down: show (or refresh) this touch's bubble; cancels any spring-back already running for it. */
    fun press(id: Long, label: String, armed: Boolean, keyRect: BalloonRect) {
        // Removing before adding keeps at most one entry per id. The refreshed entry sits last and
        // gets a new press time.
        hideJobs.remove(id)?.cancel()
        entries.removeAll { it.id == id }
        entries.add(KeyPreviewEntry(id, label, armed, keyRect, SystemClock.uptimeMillis()))
    }

    /** Key-up: the bubble stays until it has been visible for 300 ms, then it is removed. */
    fun release(id: Long) {
        val index = entries.indexOfFirst { it.id == id }
        if (index < 0) return
        val entry = entries[index]
        val now = SystemClock.uptimeMillis()
        // The 300 ms counts from the press, not the release. Released after 500 ms, the bubble
        // goes at once. Released after 100 ms, it stays 200 ms more.
        val expiresAt = entry.pressedAtMs + 300L
        if (now >= expiresAt) {
            entries.removeAt(index)
        } else {
            entries[index] = entry.copy(releasedAtMs = now)
            hideJobs[id] = scope.launch {
                delay(expiresAt - now)
                entries.removeAll { it.id == id }
                hideJobs.remove(id)
            }
        }
    }

    /** Immediate removal: cancels any pending delayed hide and drops the bubble. */
    fun remove(id: Long) {
        hideJobs.remove(id)?.cancel()
        entries.removeAll { it.id == id }
    }

    companion object {
        /**
         * Shared by every instance and atomic, so ids are unique within the process and never 0.
         */
        private val ids = AtomicLong(0)
        fun allocateId(): Long = ids.incrementAndGet()
    }
}
