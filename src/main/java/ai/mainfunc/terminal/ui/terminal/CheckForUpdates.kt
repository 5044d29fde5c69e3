package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.update.UpdateChecker

/** "Проверить обновления": запуск [UpdateChecker.check] по кнопке. */
internal suspend fun checkForUpdates(updateChecker: UpdateChecker) {
    // Suspends until check returns, and any result it gives is ignored.
    updateChecker.check()
}
