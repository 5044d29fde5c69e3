/*
 * Asks the cloud metadata source to refresh its hosts without forcing it.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource

internal class RefreshHostsJob(
    private val cloudRepo: CloudMetaSource,
) {
    suspend operator fun invoke() {
        cloudRepo.refresh(force = false)
    }
}
