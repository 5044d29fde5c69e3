package ai.mainfunc.terminal.widget

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.MainActivity
import ai.mainfunc.terminal.data.WidgetTabEntry
import ai.mainfunc.terminal.data.WidgetTabsSnapshot
import ai.mainfunc.terminal.data.WidgetTabsStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.view.allViews
import androidx.glance.appwidget.compose
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenTabsWidgetTest {

    @Test
    fun showsTheStoredTabsWithKindIconsAndEachRowOpensItsTab() {
        val context = RuntimeEnvironment.getApplication()
        WidgetTabsStore(context).save(WidgetTabsSnapshot(1, listOf(WidgetTabEntry("build@ci", "ssh"), WidgetTabEntry("logs", "sftp"))))

        // The RemoteViews the widget host would get, laid out as the host does.
        val views = runBlocking { OpenTabsWidget().compose(context, size = DpSize(250.dp, 110.dp)) }
        val labels = views.apply(context, FrameLayout(context)).allViews.filterIsInstance<TextView>().toList()
        assertEquals(listOf("build@ci", "logs"), labels.map { it.text.toString() })

        val rows = labels.map { label -> generateSequence(label as View) { it.parent as? View }.first { it.hasOnClickListeners() } }
        val icons = rows.map { row -> row.allViews.filterIsInstance<ImageView>().map { shadowOf(it.drawable).createdFromResId }.toList() }
        assertTrue(icons.toString(), R.drawable.ic_widget_terminal in icons[0] && R.drawable.ic_widget_folder in icons[1])

        rows[1].performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("exampleapp://open-tab?index=1", started.dataString)
    }
}
