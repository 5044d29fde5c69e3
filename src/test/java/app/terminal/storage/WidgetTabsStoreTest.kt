/*
 * Checks that the widget tab snapshot written to WidgetTabsStore's preferences can be read
 * straight from the "widget_tabs" file. It also checks that WidgetTabDeepLink builds and parses
 * the open-tab link. A negative or non-numeric index is rejected, and so is another scheme.
 */
package app.terminal.storage

import ai.mainfunc.terminal.data.WidgetTabDeepLink
import ai.mainfunc.terminal.data.WidgetTabEntry
import ai.mainfunc.terminal.data.WidgetTabsJson
import ai.mainfunc.terminal.data.WidgetTabsSnapshot
import android.content.Context
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WidgetTabsStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun widgetSnapshotIsKeptAndItsLinkOpensTheTab() {
        val snapshot = WidgetTabsSnapshot(1, listOf(WidgetTabEntry("prod", "ssh"), WidgetTabEntry("files", "sftp")))
        val store = WidgetTabsStore(context)
        // Encoded with WidgetTabsJson's own serializer so the raw read below decodes the same
        // format.
        store.prefs.edit().putString("snapshot_json", WidgetTabsJson.json.encodeToString(WidgetTabsSnapshot.serializer(), snapshot)).apply()
        // The widget reads the file by name.
        val raw = context.getSharedPreferences("widget_tabs", Context.MODE_PRIVATE).getString("snapshot_json", null)!!
        val read = WidgetTabsJson.json.decodeFromString(WidgetTabsSnapshot.serializer(), raw)
        assertEquals(snapshot, read)

        // A row's link is the one MainActivity's manifest entry takes.
        val link = WidgetTabDeepLink.uriString(read.activeIndex)
        assertEquals("exampleapp://open-tab?index=1", link)
        assertEquals(1, WidgetTabDeepLink.tabIndex(Uri.parse(link)))
        // -1 is not a tab index and gives null.
        assertNull(WidgetTabDeepLink.tabIndex(Uri.parse("exampleapp://open-tab?index=-1")))
        assertNull(WidgetTabDeepLink.tabIndex(Uri.parse("exampleapp://open-tab?index=x")))
        // Only the exampleapp scheme is accepted, even with a valid index.
        assertNull(WidgetTabDeepLink.tabIndex(Uri.parse("other://open-tab?index=1")))
    }
}
