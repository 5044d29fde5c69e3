/*
 * Runs the name on the session as a script when kind is 0, otherwise as a command.
 */
package app.downloads

import app.terminal.remote.SftpSession

class PairedCallAction(private val session: SftpSession, private val name: String, private val kind: Int) {
    suspend operator fun invoke() {
        when (kind) {
            0 -> session.runScript(name)
            else -> session.runCommand(name)
        }
    }
}
