/*
 * Forwards a forced sync to refresh with the impetus flag.
 */
package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource

suspend fun CloudMetaSource.forceSync(impetus: Boolean) {
    refresh(impetus)
}
