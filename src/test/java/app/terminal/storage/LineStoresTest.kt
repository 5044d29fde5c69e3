/*
 * Checks DraftStore and LineBacklogStore against Robolectric's shared preferences. Drafts are
 * written as raw JSON under keys from PrefKeys.draftKey and read back, and backlog lines
 * round-trip per key. Malformed stored values read as null or an empty list.
 */
package app.terminal.storage

import ai.mainfunc.terminal.data.DraftRecord
import ai.mainfunc.terminal.data.TerminalJson
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LineStoresTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun draftsAndBacklogAreKeptPerHostAndCommand() {
        val drafts = DraftStore(context)
        val record = DraftRecord("git st", arrayListOf("ls -la"))
        val key = PrefKeys.draftKey("h1", null)
        // A null command id maps to the "default" suffix.
        assertEquals("h1:default", key)
        drafts.prefs.edit().putString(key, TerminalJson.json.encodeToString(DraftRecord.`$serializer`.INSTANCE, record)).apply()
        // A new DraftStore over the same context reads what was written through the first.
        assertEquals(record, DraftStore(context).loadDraft(key))
        assertNull(drafts.loadDraft(PrefKeys.draftKey("h1", "c2")))
        // Truncated JSON: loadDraft is expected to give null rather than throw.
        drafts.prefs.edit().putString("h2:default", "{\"live\":").apply()
        assertNull(drafts.loadDraft("h2:default"))
        drafts.clear()
        assertNull(drafts.loadDraft(key))

        val backlog = LineBacklogStore(context)
        backlog.saveLines("h1:c2", listOf("make", "make test"))
        assertEquals(listOf("make", "make test"), LineBacklogStore(context).loadLines("h1:c2"))
        assertEquals(emptyList<String>(), backlog.loadLines("h1:default"))
        backlog.prefs.edit().putString("h3", "not json").apply()
        assertEquals(emptyList<String>(), backlog.loadLines("h3"))
    }
}
