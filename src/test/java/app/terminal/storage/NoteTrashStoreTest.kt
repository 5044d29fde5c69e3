/*
 * Checks NoteTrashStore's retention rules. Saved trash is read back newest first; entries deleted
 * more than thirty days ago are dropped and only a hundred are kept. removeEntry drops by id, and
 * malformed stored JSON reads as empty.
 */
package app.terminal.storage

import ai.mainfunc.terminal.data.TrashedNote
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoteTrashStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun trashKeepsThirtyDaysAndAHundredEntries() {
        val store = NoteTrashStore(context)
        val now = System.currentTimeMillis()
        val day = 24L * 60 * 60 * 1000
        // Deleted thirty days and one second ago, just past the cutoff.
        val expired = TrashedNote(1, "h1", "c1", "old", null, now - 30 * day - 1000)
        val fresh = (0 until 101).map { TrashedNote(100L + it, "h1", "c1", "note $it", "red", now - it * 1000L) }
        // Saved oldest first, so the read must sort: fresh[0] (now) comes first, and fresh[100]
        // (100 s ago) is the one cut by the cap.
        store.saveTrash(listOf(expired) + fresh.reversed())

        val kept = NoteTrashStore(context).loadTrash()
        // Newest deletion first; the expired entry and the 101st are gone.
        assertEquals(fresh.take(100), kept)

        store.removeEntry(100L)
        assertEquals(fresh.subList(1, 100), store.loadTrash())
        store.prefs.edit().putString("state_json", "[{\"id\":").apply()
        assertTrue(store.loadTrash().isEmpty())
        store.saveTrash(fresh)
        store.clear()
        assertTrue(store.loadTrash().isEmpty())
    }
}
