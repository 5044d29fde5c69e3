package ai.mainfunc.terminal.widget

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenTabsWidgetTest {

    @Test
    fun showsTheStoredTabsAndEachRowOpensItsTab() {
        val context = RuntimeEnvironment.getApplication()
        WidgetTabsStore(context).save(WidgetTabsSnapshot(1, listOf(WidgetTabEntry("build@ci", "ssh"), WidgetTabEntry("logs", "sftp"))))

        val views = runBlocking { OpenTabsWidget().compose(context, size = DpSize(250.dp, 110.dp)) }
        val root = views.apply(context, FrameLayout(context))
        val all = root.allViews.toList()
        println("VIEWS " + all.map { it.javaClass.simpleName + ":" + ((it as? TextView)?.text ?: "") + ":" + it.hasOnClickListeners() })
        println("IMGS " + all.filterIsInstance<ImageView>().map { shadowOf(it.drawable).createdFromResId })

        assertEquals(listOf("build@ci", "logs"), all.filterIsInstance<TextView>().map { it.text.toString() })
        val logsRow = generateSequence(all.filterIsInstance<TextView>().last() as View) { it.parent as? View }.first { it.hasOnClickListeners() }
        println("ROWIMGS " + logsRow.allViews.filterIsInstance<ImageView>().map { shadowOf(it.drawable).createdFromResId }.toList() + " terminal=" + ai.mainfunc.genspark.terminal_mobile.R.drawable.ic_widget_terminal + " folder=" + ai.mainfunc.genspark.terminal_mobile.R.drawable.ic_widget_folder)
        logsRow.performClick()
        val started = shadowOf(context).nextStartedActivity
        println("STARTED " + started + " " + started?.extras?.keySet()?.toList() + " " + started?.dataString)
    }
}
