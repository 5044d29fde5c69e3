package app.terminal.ui

import app.terminal.remote.ExecResult
import app.terminal.remote.SshCredentials
import app.terminal.remote.execOnce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A one-off command over a freshly dialed connection. */
class FreshDialJob(
    val client: SshCredentials,
    val sessionName: String,
) {
    /** Dials and runs the command off the main thread, returning its result. */
    suspend fun run(): ExecResult {
        // The dial and command run on the IO dispatcher, so a main-thread caller only suspends
        // while it waits.
        val result = withContext(Dispatchers.IO) {
            execOnce(client, sessionName)
        }
        return result
    }
}
