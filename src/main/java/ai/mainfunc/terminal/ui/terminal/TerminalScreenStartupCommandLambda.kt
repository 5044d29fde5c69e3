/*
 * Bundles a session entry, the sync repository, two strings, a context and a coroutine scope into
 * a two-argument function object. That object casts its arguments to a StartupCommand and a String
 * and passes them, after those six values, to terminalScreenStartupCommandLambda.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.term.session.SessionEntry
import android.content.Context
import kotlinx.coroutines.CoroutineScope

class TerminalScreenStartupCommandLambda(
    val sessionEntry: SessionEntry,
    val syncRepository: SyncRepository,
    val firstText: String,
    val secondText: String,
    val context: Context,
  val `$scope`: CoroutineScope,
) : Function2<Any?, Any?, Any?> {
  override operator fun invoke(p1: Any?, p2: Any?): Any? = terminalScreenStartupCommandLambda(
        sessionEntry,
        syncRepository,
        firstText,
        secondText,
        context,
    `$scope`,
    p1 as StartupCommand,
    (p2 as String),
  )
}
