package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.update.UpdateChecker

/**
 * Runs the app update check.
 */
suspend fun checkForUpdate(updateChecker: UpdateChecker) {
    // Suspends until check() returns; nothing is caught, so its exceptions reach the caller.
    updateChecker.check()
}
