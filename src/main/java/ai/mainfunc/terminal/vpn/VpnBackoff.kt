package ai.mainfunc.terminal.vpn

/**
 * Bounded exponential backoff for reconnect attempts: the delay doubles per
 * attempt from 1s, and is capped at 30s.
 */
object VpnBackoff {
    const val CAP_MS = 30_000L

    /** Delay before retry [attempt] (0-based): 1s, 2s, 4s, 8s, 16s, then 30s. */
    fun delayMs(attempt: Int): Long =
        if (attempt < 0 || attempt >= 5) {
            CAP_MS
        } else {
            1_000L shl attempt
        }
}
