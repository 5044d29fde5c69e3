/*
 * No-argument callback that delegates directly to SettingsStore.resetFunctionBarKeyOrder every
 * time it is invoked.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сброс порядка кнопок функциональной панели. */
internal class ResetFunctionBarKeyOrder(
    private val store: SettingsStore,
) : () -> Unit {
    override fun invoke() = store.resetFunctionBarKeyOrder()
}
