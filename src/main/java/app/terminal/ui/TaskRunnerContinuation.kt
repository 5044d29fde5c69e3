/*
 * Dispatches one of four suspending jobs by kind: an SFTP listing on the IO dispatcher, a
 * SessionRestoreTask run whose result is dropped in favour of Unit, a cloud metadata refresh, or a
 * shell session start. Every kind above 2 starts the shell.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import app.draberel.EntryFilter
import app.terminal.remote.ShellSession
import app.terminal.remote.SftpListTask
import app.terminal.remote.SshCredentials
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskRunnerContinuation(
    private val target: Any?,
    private val kind: Int,
) {

    suspend operator fun invoke(): Any? = when (kind) {
        0 -> withContext(Dispatchers.IO, SftpListTask(target as SshCredentials, EntryFilter(28)))
        1 -> {
            (target as SessionRestoreTask).invoke()
            Unit
        }
        2 -> (target as CloudMetaSource).refresh()
        else -> (target as ShellSession).start()
    }
}
