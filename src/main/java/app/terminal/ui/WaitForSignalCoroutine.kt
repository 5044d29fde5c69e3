/*
 * Runs one update check on the given checker and adds nothing else.
 */
package app.terminal.ui

import app.update.AppUpdateChecker

private suspend fun waitForSignal(source: AppUpdateChecker) {
	source.checkForUpdate()
}
