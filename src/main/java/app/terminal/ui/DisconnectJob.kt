package app.terminal.ui

import app.draberel.DrabeRelRepository

/** Refreshes the cloud VM list, if a repository is available. */
class DisconnectJob(
    val connection: DrabeRelRepository?
) {
    suspend fun run() {
        // A null repository makes this a no-op.
        connection?.refreshVmList(true)
    }
}
