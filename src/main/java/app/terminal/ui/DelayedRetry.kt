/*
 * Suspends for one second, then runs the stored task once.
 */
package app.terminal.ui

import kotlinx.coroutines.delay

internal class DelayedRetry(private val task: () -> Unit) {
    suspend fun retry() {
        delay(1000)
        task()
    }
}
