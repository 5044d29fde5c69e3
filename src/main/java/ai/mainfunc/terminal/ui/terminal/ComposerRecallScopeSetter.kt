/*
 * Wraps the settings store as a string callback that saves the composer recall scope.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

internal class ComposerRecallScopeSetter(
    private val store: SettingsStore,
) : (String) -> Unit {
    override fun invoke(scope: String) = store.setComposerRecallScope(scope)
}
