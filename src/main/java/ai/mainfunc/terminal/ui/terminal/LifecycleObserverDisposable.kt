/*
 * Ends a lifecycle subscription when a Compose disposable effect is disposed, removing the given
 * observer from its owner's lifecycle so it receives no further events.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
