/*
 * Callable that saves a note color name per command through the settings store.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

internal class NoteColorNameSetter(val store: SettingsStore) : (String, String) -> Unit {
    override fun invoke(command: String, colorName: String): Unit = store.setNoteColorName(command, colorName)
}
