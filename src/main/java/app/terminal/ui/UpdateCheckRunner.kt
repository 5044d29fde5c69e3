/*
 * Runs one update check by suspending on the updater's check call.
 */
package app.terminal.ui

import ai.mainfunc.terminal.update.Updater

internal class UpdateCheckRunner(private val updater: Updater) {
    suspend fun run() {
        updater.check()
    }
}
