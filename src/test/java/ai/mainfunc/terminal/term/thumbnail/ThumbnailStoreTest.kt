/*
 * Tests ThumbnailStore with Robolectric's native graphics, so thumbnails are really drawn.
 * screen() builds each snapshot by feeding text into a fresh 80x24 TerminalAdapter. Tests capture,
 * load, sweep, delete and clear thumbnails keyed by host id and command id. capture takes a
 * generation read from currentGeneration(), and revision counts the captures that were written.
 */
package ai.mainfunc.terminal.term.thumbnail

import ai.mainfunc.terminal.term.adapter.TerminalAdapter
import ai.mainfunc.terminal.term.adapter.TerminalSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import terminal.TerminalSchemes

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThumbnailStoreTest {
    private val store = ThumbnailStore(RuntimeEnvironment.getApplication())

    /**
     * Blocks until the fed bytes show in the adapter's state, then returns that snapshot. "\r\n"
     * starts a new row.
     */
    private fun screen(text: String): TerminalSnapshot = runBlocking {
        val adapter = TerminalAdapter(80, 24, CoroutineScope(Dispatchers.Default))
        adapter.feed(text.toByteArray())
        adapter.state.value
    }

    @Test
    fun capturedThumbnailsAreKeptLoadedAndSweptOnceTheirCommandIsGone() = runBlocking {
        val scheme = TerminalSchemes.dracula
        store.capture("h1", "c1", screen("$ ls\r\nREADME.md"), scheme, 12, store.currentGeneration())
        store.capture("h2", "c2", screen("$ top"), scheme, 12, store.currentGeneration())
        // Two successful captures give revision 2.
        assertEquals(2, store.revision.value)
        // An 80-column grid is scaled down to the 320 px thumbnail width.
        assertEquals(320, store.load("h1", "c1")!!.width)

        // sweep keeps only the listed keys, so h2/c2 is removed while h1/c1 stays.
        store.sweep(setOf(store.keyOf("h1", "c1")))
        assertNotNull(store.load("h1", "c1"))
        assertNull(store.load("h2", "c2"))
        // delete returns a Result; its value is true here because a stored thumbnail existed.
        assertEquals(true, store.delete("h1", "c1").getOrNull())
        assertNull(store.load("h1", "c1"))
    }

    @Test
    fun captureFinishingAfterAClearWritesNothing() = runBlocking {
        // The generation is read before clear(), so the capture below carries a stale generation;
        // it is dropped and revision stays 0.
        val generation = store.currentGeneration()
        store.clear()
        store.capture("h1", "c1", screen("late"), TerminalSchemes.dracula, 12, generation)
        assertEquals(0, store.revision.value)
        assertNull(store.load("h1", "c1"))
    }
}
