/*
 * Boolean callback that hands each chosen value unchanged to
 * SettingsStore.setAutoInsertUploadedPath, with no checks of its own.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сеттер [SettingsStore.autoInsertUploadedPath]. */
internal class AutoInsertUploadedPathSetter(
    private val store: SettingsStore,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) { store.setAutoInsertUploadedPath(v) }
}
