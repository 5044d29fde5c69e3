package tracing

import android.util.Log

private const val TAG = "Terminal.Trace"

/**
 * Times the named steps of a shutdown or start sequence with [clock] (milliseconds) and logs each
 * one; a step that takes longer than [slowMs] is logged as a warning. [finish] logs the total.
 */
class StepTracer(private val slowMs: Long, private val clock: () -> Long) {
    private val startedAt = clock()

    suspend fun step(name: String, block: suspend () -> Unit) {
        val begin = clock()
        try {
            block()
        } finally {
            val took = clock() - begin
            if (took > slowMs) Log.w(TAG, "Step slow name:$name ms:$took") else Log.i(TAG, "Step done name:$name ms:$took")
        }
    }

    fun finish() {
        Log.i(TAG, "Steps finished total_ms:${clock() - startedAt}")
    }
}
