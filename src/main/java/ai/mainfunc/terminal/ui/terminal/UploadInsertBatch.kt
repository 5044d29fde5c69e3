package ai.mainfunc.terminal.ui.terminal

/**
 * Collects the path (or null for a failure) each upload reports for one batch and
 * fires [onSettled] exactly once with the successes in original order, once all
 * expected reports have arrived.
 *
 * The [remaining] counter decrements once per report. Late (post-settle) or
 * out-of-range reports are ignored.
 */
private class UploadInsertBatch(expected: Int, private val onSettled: (List<String>) -> Unit) {
    /**
     * An expected count of zero still waits for one report, so onSettled is never skipped.
     */
    private val paths = arrayOfNulls<String>(expected.coerceAtLeast(1))
    private var remaining = expected.coerceAtLeast(1)

    fun report(index: Int, path: String?) {
        if (remaining <= 0) return // already settled; ignore a straggling report
        if (index in paths.indices) paths[index] = path
        // Failures stay null and are filtered out, so the list can be shorter.
        if (--remaining == 0) onSettled(paths.filterNotNull())
    }
}
