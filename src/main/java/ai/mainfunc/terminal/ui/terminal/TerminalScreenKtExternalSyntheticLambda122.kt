/*
 * Keeps a SessionEntry, a sync repository, a coroutine scope, a context and a string, and forwards
 * them with two string arguments to handleSessionEntryUpdate.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.term.session.SessionEntry

import android.content.Context

import kotlinx.coroutines.CoroutineScope

class TerminalScreenKtExternalSyntheticLambda122(
    @JvmField val sessionEntry: SessionEntry,
    @JvmField val syncRepository: SyncRepository,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val str: String?
) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are cast to String?, so null passes through, but any other type throws
     * ClassCastException.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return handleSessionEntryUpdate(sessionEntry, syncRepository, coroutineScope, context, str, obj as String?, obj2 as String?)
    }
}
