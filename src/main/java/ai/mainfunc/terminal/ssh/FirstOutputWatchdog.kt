package ai.mainfunc.terminal.ssh

/**
 * Tracks whether a connection has produced any shell output. Call [noteOutput]
 * from the shell reader when output arrives, and check [deadlineElapsed] once
 * the enforcement window passes.
 *
 * `deadlineElapsed` fires (returns `true` and arms [stalled]) at most once;
 * later calls return `false`. `noteOutput` clears the stall if output
 * finally arrives.
 */
class FirstOutputWatchdog {
    var outputSeen = false
        private set

    var stalled = false
        private set

    fun noteOutput(): Boolean {
        outputSeen = true
        // Reports whether a stall had been armed, so the caller can tell a late first output from
        // a normal one.
        val was = stalled
        stalled = false
        return was
    }

    /**
     * @return true exactly once if output never arrived before the window
     *   elapsed, arming [stalled]. Subsequent calls (on any path) return false.
     */
    fun deadlineElapsed(): Boolean {
        // Once output is seen this never fires, and after firing it cannot fire again.
        if (outputSeen || stalled) return false
        stalled = true
        return true
    }

    companion object {
        const val DEFAULT_TIMEOUT_SECONDS: Int = 15
    }
}
