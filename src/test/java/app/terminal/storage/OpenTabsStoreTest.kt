/*
 * Checks that OpenTabsStore writes tab state to its encrypted preferences and drops the plain
 * legacy copy on save. It also checks that OpenTabsParser returns null on broken JSON or on a tab
 * missing its host id, and defaults for missing fields.
 */
package app.terminal.storage

import ai.mainfunc.terminal.data.OpenTabsParser
import ai.mainfunc.terminal.data.OpenTabsState
import ai.mainfunc.terminal.data.PersistedTab
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpenTabsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun openTabsAreSavedAndRestored() {
        AndroidKeyStoreStandIn.install()
        val store = OpenTabsStore(context)
        // Seeds a plain legacy copy so the save below can show that it is removed.
        store.legacyPrefs.edit().putString("state_json", "{}").apply()
        val state = OpenTabsState(1, arrayListOf(
            PersistedTab("terminal", "h1", null, null, null, null),
            PersistedTab("tmux", "h2", "c1", "build", "make", true),
        ))
        store.save(state)
        // The plain copy goes once the encrypted one is written.
        assertNull(store.legacyPrefs.getString("state_json", null))
        // A new store over the same context reads the saved state back unchanged.
        assertEquals(state, OpenTabsParser.parseOpenTabsState(OpenTabsStore(context).prefs.getString("state_json", null)))

        assertNull(OpenTabsParser.parseOpenTabsState("{\"tabs\":["))
        // A tab without its host id is a bad record, not a crash.
        assertNull(OpenTabsParser.parseOpenTabsState("{\"tabs\":[{\"kind\":\"terminal\"}]}"))
        // Unknown keys are ignored and missing ones default: -1 for the first field and an empty
        // tab list.
        assertEquals(OpenTabsState(-1, arrayListOf<PersistedTab>()), OpenTabsParser.parseOpenTabsState("{\"extra\":1}"))
    }
}
