/*
 * Checks that UserSettings, built after a SettingsStore has written, exposes the same values
 * through its flows. It also checks that writes made through UserSettings are seen by a fresh
 * SettingsStore. Some values are clamped or normalised on the way.
 */
package app.terminal.storage

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.tmux.TmuxSessionSortMode
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun screensCopyReadsTheSameSettings() {
        val store = SettingsStore(context)
        store.setAppLanguage("de")
        store.setTerminalFontSize(3)
        store.setTmuxSortMode(TmuxSessionSortMode.MANUAL)
        store.setFunctionBarKeyOrder(listOf("esc", "tab"))
        store.setVpnTunDnsMode("system")
        store.setVpnTunMaxSessions(70000)
        store.setNoteColorName("red", "Urgent")
        store.recordRecentHost("h1", "c1")

        val settings = UserSettings(context)
        assertEquals("de", settings.languageFlow.value)
        // Written as 3, but expected to be read back as 10.
        assertEquals(10, settings.terminalFontSizeFlow.value)
        assertEquals(TmuxSessionSortMode.MANUAL, settings.tmuxSortModeFlow.value)
        assertEquals(listOf("esc", "tab"), settings.functionBarKeyOrderFlow.value)
        assertEquals("system", settings.vpnDnsMode.value)
        // 70000 is capped at 65535.
        assertEquals(65535, settings.vpnTunMaxSessions.value)
        assertEquals(mapOf("red" to "Urgent"), settings.noteColorNamesFlow.value)

        // A blank command id is stored as null, and the new host goes to the front of the recents.
        settings.recordRecentHost("h2", " ")
        // An empty name removes that colour's entry.
        settings.setNoteColorName("red", "")
        val back = SettingsStore(context)
        assertEquals(listOf("h2" to null, "h1" to "c1"), back.recentConnections.value.map { it.hostId to it.commandId })
        assertEquals(emptyMap<String, String>(), back.noteColorNames.value)
    }
}
