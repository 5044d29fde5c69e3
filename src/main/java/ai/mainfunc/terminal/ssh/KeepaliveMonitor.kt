package ai.mainfunc.terminal.ssh

import android.util.Log
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private const val LOG_TAG = "Terminal.SSH"

/**
 * Periodic keepalive probe. Every [Config.interval] the monitor runs [probe]
 * and feeds the outcome into [MissCounter]. The first probe waits a full
 * interval after start.
 *
 * When consecutive misses reach [Config.maxMissedReplies], the probe loop ends
 * and [onDead] is invoked exactly once.
 */
class KeepaliveMonitor(
    private val config: Config,
    private val scope: CoroutineScope,
    private val probe: suspend () -> Boolean,
    private val onDead: () -> Unit,
) {
    /**
     * The private constructor forces creation through from(), so interval and threshold are always
     * positive.
     */
    data class Config private constructor(
        val interval: Duration,
        val maxMissedReplies: Int,
    ) {
        companion object {
            /**
             * Returns null when keepalive is disabled: a null or non-positive
             * interval or miss threshold.
             */
            fun from(
                keepaliveIntervalSeconds: Int?,
                maxMissedReplies: Int = DEFAULT_MAX_MISSED_REPLIES,
            ): Config? {
                if (keepaliveIntervalSeconds == null || keepaliveIntervalSeconds <= 0) return null
                if (maxMissedReplies <= 0) return null
                return Config(
                    interval = keepaliveIntervalSeconds.toDuration(DurationUnit.SECONDS),
                    maxMissedReplies = maxMissedReplies,
                )
            }
        }
    }

    private var job: Job? = null

    @Synchronized
    fun start() {
        // Repeat calls are no-ops while a job exists, so only one probe loop runs at a time.
        if (job != null) return
        Log.i(LOG_TAG, "Keepalive started interval_s:${config.interval.inWholeSeconds} max_misses:${config.maxMissedReplies}")
        job = scope.launch {
            val counter = MissCounter(config.maxMissedReplies)
            while (isActive) {
                // Waiting before probing makes the first probe come one full interval after start;
                // cancellation during the wait ends the loop.
                delay(config.interval)
                val replied = probe()
                if (replied) {
                    counter.recordReply()
                    continue
                }
                // recordMiss has not run yet, so +1 logs the count this miss produces.
                Log.w(LOG_TAG, "Keepalive probe unanswered consecutive_misses:${counter.consecutiveMisses + 1}")
                if (counter.recordMiss()) {
                    Log.e(LOG_TAG, "Keepalive declared transport dead after misses:${config.maxMissedReplies}")
                    onDead()
                    // The job reference stays set after this exit, so start() does nothing until
                    // stop() clears it.
                    break
                }
            }
        }
    }

    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * Tracks consecutive missed replies. Declares the transport dead exactly once
     * (the miss that reaches [maxMissedReplies]); any miss or reply after that
     * is a no-op.
     */
    class MissCounter(private val maxMissedReplies: Int) {
        var consecutiveMisses: Int = 0
            private set

        var isDead: Boolean = false
            private set

        fun recordReply() {
            // After death, replies no longer reset the count.
            if (isDead) return
            consecutiveMisses = 0
        }

        /** @return true when this miss is the one that crosses the dead threshold. */
        fun recordMiss(): Boolean {
            if (isDead) return false
            consecutiveMisses++
            if (consecutiveMisses >= maxMissedReplies) {
                isDead = true
                return true
            }
            return false
        }
    }

    companion object {
        const val DEFAULT_INTERVAL_SECONDS = 30
        const val DEFAULT_MAX_MISSED_REPLIES = 3
    }
}
