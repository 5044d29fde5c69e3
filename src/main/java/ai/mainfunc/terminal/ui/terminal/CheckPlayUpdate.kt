package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.update.PlayUpdateChecker

/**
 * Runs the Play update check.
 */
suspend fun checkPlayUpdate(playUpdateChecker: PlayUpdateChecker) {
    // Nothing is caught here; a failure in check() reaches the caller.
    playUpdateChecker.check()
}
