/*
 * Suspends on the updater's check call and returns when it finishes.
 */
package app.terminal.ui

import ai.mainfunc.terminal.update.Updater

internal class UpdateStarter(private val updater: Updater) {
    suspend fun start() {
        updater.check()
    }
}
