package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/**
 * Binds the store so it can be passed wherever a (hostId, colorName) callback is expected.
 */
private class NoteColorNameSetter(
    private val store: SettingsStore,
) : (String, String) -> Unit {
    override fun invoke(hostId: String, colorName: String) = store.setNoteColorName(hostId, colorName)
}
