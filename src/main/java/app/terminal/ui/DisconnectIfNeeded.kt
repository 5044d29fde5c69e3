/*
 * Suspend callable that, when enabled and the repository is non-null, calls refreshVmList(false);
 * the scope is unused.
 */
package app.terminal.ui

import app.draberel.DrabeRelRepository
import kotlinx.coroutines.CoroutineScope

class DisconnectIfNeeded(private val enabled: Boolean, private val callback: DrabeRelRepository?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (enabled) callback?.refreshVmList(false)
  }
}
