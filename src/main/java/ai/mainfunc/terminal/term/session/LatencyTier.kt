package ai.mainfunc.terminal.term.session

/** Coarse latency tier buckets. */
enum class LatencyTier {
    GOOD,
    FAIR,
    POOR,
    TIMEOUT,
    ;

    companion object {
        /** RTT under this is "good". */
        const val GOOD_BELOW_MS = 150L

        /** RTT under this is "fair"; at/over is "poor". Null is [TIMEOUT]. */
        const val FAIR_BELOW_MS = 500L

        /** Bucket an RTT sample ([rttMs] null = timeout) into a tier. */
        fun of(rttMs: Long?): LatencyTier =
            when {
                // Null is checked first. Boundaries: 150 is FAIR, 500 is POOR.
                rttMs == null -> TIMEOUT
                rttMs < GOOD_BELOW_MS -> GOOD
                rttMs < FAIR_BELOW_MS -> FAIR
                else -> POOR
            }
    }
}
