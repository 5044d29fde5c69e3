/*
 * Checks SettingsStore in three steps: a fresh store's defaults, then a write through each setter,
 * then a second store on the same context reading every value back. Some writes are out of range
 * on purpose, so the read side also checks clamping, trimming and the cap on recent hosts.
 */
package ai.mainfunc.terminal.data

import ai.mainfunc.terminal.data.tmux.TmuxSessionSortMode
import ai.mainfunc.terminal.i18n.LocaleManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsAreKeptAndReadBackWithDefaultsAndClamping() {
        val store = SettingsStore(context)
        assertEquals("", store.appLanguage.value)
        assertEquals(14, store.terminalFontSize.value)
        assertEquals(12, store.terminalHorizontalMargin.value)
        assertTrue(store.keepScreenOnWhileConnected.value)
        assertEquals("auto", store.updateChannel.value)
        assertEquals("virtual", store.vpnTunDnsMode.value)
        assertEquals(2000, store.vpnTunMaxSessions.value)
        assertEquals(TmuxSessionSortMode.DEFAULT, store.tmuxSortMode.value)

        store.setAppLanguage("fr-FR")
        // 99 and -4 are outside the allowed ranges; the reads below expect MAX_TERMINAL_FONT_SIZE
        // and MIN_TERMINAL_MARGIN in their place.
        store.setTerminalFontSize(99)
        store.setTerminalHorizontalMargin(-4)
        store.setKeepScreenOnWhileConnected(false)
        store.setTabTitleHostNameOnly(true)
        store.setTmuxSortMode(TmuxSessionSortMode.NAME)
        store.setFunctionBarKeyOrder(listOf("esc", "tab", "ctrl"))
        store.setMeshEnabled(true)
        store.setVpnEgressHostId("exit-1")
        store.setVpnTunDnsMode("system")
        store.setVpnTunDnsServer("1.1.1.1")
        // 5 comes back as 100, so a value this small is raised instead of kept.
        store.setVpnTunMaxSessions(5)
        store.setVpnAutostart(true)
        store.setUpdateChannel("beta")
        // Expected back as "Urgent notes": the outer spaces are trimmed and the newline becomes a
        // single space.
        store.setNoteColorName("red", "  Urgent\nnotes  ")
        // Six hosts are recorded in order, only h6 with a command id; the list keeps five, so h1
        // falls out.
        for (i in 1..6) store.recordRecentHost("h$i", if (i == 6) "c1" else null)

        // A new instance, so each value below comes from storage and not from the first store's
        // state flows.
        val back = SettingsStore(context)
        assertEquals("fr-FR", back.appLanguage.value)
        // The same tag is also readable through LocaleManager.persistedTag, so both read one
        // stored value.
        assertEquals("fr-FR", LocaleManager.persistedTag(context))
        assertEquals(SettingsStore.MAX_TERMINAL_FONT_SIZE, back.terminalFontSize.value)
        assertEquals(SettingsStore.MIN_TERMINAL_MARGIN, back.terminalHorizontalMargin.value)
        assertFalse(back.keepScreenOnWhileConnected.value)
        assertTrue(back.tabTitleHostNameOnly.value)
        assertEquals(TmuxSessionSortMode.NAME, back.tmuxSortMode.value)
        assertEquals(listOf("esc", "tab", "ctrl"), back.functionBarKeyOrder.value)
        assertTrue(back.meshEnabled.value)
        assertEquals("exit-1", back.vpnEgressHostId.value)
        assertEquals("system", back.vpnTunDnsMode.value)
        assertEquals("1.1.1.1", back.vpnTunDnsServer.value)
        assertEquals(100, back.vpnTunMaxSessions.value)
        assertTrue(back.vpnAutostart.value)
        assertEquals("beta", back.updateChannel.value)
        assertEquals(mapOf("red" to "Urgent notes"), back.noteColorNames.value)
        // Newest first, at most five.
        assertEquals(
            listOf("h6" to "c1", "h5" to null, "h4" to null, "h3" to null, "h2" to null),
            back.recentConnections.value.map { it.hostId to it.commandId },
        )
    }
}
