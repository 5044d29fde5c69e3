/*
 * Asks the VM repository to refresh its list; a null repository makes this a no-op.
 */
package ai.mainfunc.terminal.ui.terminal

import app.draberel.DrabeRelRepository

internal suspend fun terminalScreenRefreshCloudVms(drabeRelRepository: DrabeRelRepository?) {
    drabeRelRepository?.refreshVmList(false)
}
