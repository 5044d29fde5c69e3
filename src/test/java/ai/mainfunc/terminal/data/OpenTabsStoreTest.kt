/*
 * Checks that OpenTabsStore keeps an OpenTabsState in the "open_tabs" preferences across store
 * instances, and how load treats bad JSON written straight into its "state_json" key.
 */
package ai.mainfunc.terminal.data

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
        val store = OpenTabsStore(context)
        // A store with nothing saved loads null.
        assertNull(store.load())
        val state = OpenTabsState(1, arrayListOf(
            PersistedTab("terminal", "h1", null, null, null, null),
            PersistedTab("tmux", "h2", "c1", "build", "make", true),
        ))
        store.save(state)
        // A second store on the same context reads what the first saved, so the state lives in
        // preferences and not in the instance.
        assertEquals(state, OpenTabsStore(context).load())

        val prefs = context.getSharedPreferences("open_tabs", Context.MODE_PRIVATE)
        // Truncated JSON loads as null instead of throwing.
        prefs.edit().putString("state_json", "{\"tabs\":[").apply()
        assertNull(store.load())
        // A tab without its host id is a bad record, not a crash.
        prefs.edit().putString("state_json", "{\"tabs\":[{\"kind\":\"terminal\"}]}").apply()
        assertNull(store.load())
        // Unknown keys are skipped; a missing index reads as -1.
        prefs.edit().putString("state_json", "{\"extra\":1}").apply()
        assertEquals(OpenTabsState(-1, arrayListOf<PersistedTab>()), store.load())
    }
}
