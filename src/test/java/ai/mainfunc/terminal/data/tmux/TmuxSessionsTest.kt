package ai.mainfunc.terminal.data.tmux

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tmux.TmuxSessionRecord

/** tmux session records: list order (sort modes, manual order) and their sync through the settings blob. */
@RunWith(RobolectricTestRunner::class)
class TmuxSessionsTest {
    private fun record(id: String, name: String = id, createdAt: Long = 0, updatedAt: Long = 0, gencode: Boolean? = null, extras: JsonObject? = null) =
        TmuxSessionRecord(id, name, "t-$id", "host-1", null, null, null, null, gencode, null, null, null, null, null, null, null, null, createdAt, updatedAt, extras)

    @Test
    fun sortModesAndManualOrder() {
        val a = record("a", "file10", createdAt = 1, updatedAt = 50)
        val b = record("b", "File2", createdAt = 3, updatedAt = 10)
        val c = record("c", "file1", createdAt = 2, updatedAt = 30)
        val all = listOf(a, b, c)
        fun order(mode: TmuxSessionSortMode, manual: List<String> = emptyList()) =
            orderTmuxSessionRecords(all, mode, { it.id == "b" }, { it.updatedAt }, manual).map { it.id }

        assertEquals(listOf("b", "a", "c"), order(TmuxSessionSortMode.OPEN_ACTIVITY))
        assertEquals(listOf("a", "c", "b"), order(TmuxSessionSortMode.ACTIVITY))
        assertEquals(listOf("b", "c", "a"), order(TmuxSessionSortMode.CREATED))
        // Natural names: digit runs compare as numbers, letters ignore case.
        assertEquals(listOf("c", "b", "a"), order(TmuxSessionSortMode.NAME))
        // Ids missing from the manual order go last, in input order.
        assertEquals(listOf("c", "a", "b"), order(TmuxSessionSortMode.MANUAL, listOf("c", "gone", "a")))
        assertTrue(shouldSeedManualOrder(all, listOf("gone")))
        assertFalse(shouldSeedManualOrder(all, listOf("b")))
        assertEquals(TmuxSessionSortMode.MANUAL, TmuxSessionSortMode.fromStorage("manual"))
    }

    @Test
    fun recordsSyncThroughTheSettingsBlob() {
        val extras = JsonObject(mapOf("color" to JsonPrimitive("red")))
        val local = listOf(record("a", updatedAt = 20, gencode = true, extras = extras), record("only-local", updatedAt = 5))
        val blob = TmuxSessionsSync.mergeIntoBlob("""{"theme":"dark","vault_meta":{"v":1},"tmux_sessions":[]}""", local)!!
        val root = Json.parseToJsonElement(blob) as JsonObject
        assertEquals(JsonPrimitive("dark"), root["theme"])
        assertNull(root["vault_meta"])
        // Every field, the launch flags of all agents and unknown extras included, survives the round trip.
        assertEquals(local, TmuxSessionsSync.recordsFromBlob(blob))

        // Per record, the strictly newer copy wins; a tie goes to the cloud.
        val cloud = listOf(record("a", "cloud-name", updatedAt = 20), record("b", updatedAt = 1))
        val tie = TmuxSessionsSync.applyCloud(cloud, local, pushPending = false)
        assertEquals(listOf("cloud-name", "b"), tie.records.map { it.name })
        assertFalse(tie.keptLocal)
        val newer = TmuxSessionsSync.applyCloud(cloud, listOf(record("a", "mine", updatedAt = 21)) + local.drop(1), pushPending = true)
        assertEquals(listOf("mine", "b", "only-local"), newer.records.map { it.name })
        assertTrue(newer.keptLocal)

        // A blob that cannot be read is left alone rather than overwritten.
        assertNull(TmuxSessionsSync.mergeIntoBlob("{not json", local))
        assertNull(TmuxSessionsSync.recordsFromBlob("[1,2]"))
    }
}
