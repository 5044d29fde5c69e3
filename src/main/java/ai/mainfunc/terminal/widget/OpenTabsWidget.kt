/*
 * Renders a home screen widget with Glance that lists the open tabs kept in WidgetTabsStore.
 * provideGlance loads the stored snapshot once, then collects the store's flow, so the composed
 * WidgetContent follows later changes. WidgetContent shows either an empty message or TabList,
 * which sizes the list from the widget's exact height. Tapping the panel launches MainActivity,
 * and tapping a row also passes a deep link carrying that row's index. requestUpdate lets other
 * code ask every placed instance to refresh, from a background scope.
 */
package ai.mainfunc.terminal.widget

import ai.mainfunc.terminal.data.WidgetTabsSnapshot
import ai.mainfunc.terminal.data.WidgetTabsStore
import android.content.Context
import android.util.Log
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.updateAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.MainActivity
import ai.mainfunc.terminal.data.WidgetTabDeepLink
import ai.mainfunc.terminal.data.WidgetTabEntry
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import kotlin.math.max

class OpenTabsWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the widget's actual size, which TabList needs to count how
     * many rows fit.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // When nothing is stored, an empty snapshot is shown instead. update() does not rerun
        // provideGlance while the session runs, so the content follows the store.
        val store = WidgetTabsStore(context)
        // The snapshot is loaded before provideContent, so the first composition already has data
        // and does not wait for the flow's first emission.
        val first = store.load()
        provideContent {
            // remember keeps one flow across recompositions, and collectAsState starts from the
            // value loaded above.
            val snapshot by remember { store.snapshots() }.collectAsState(first)
            // The fallback has an empty tab list, so WidgetContent routes it to EmptyState.
            WidgetContent(snapshot ?: WidgetTabsSnapshot(-1, emptyList<WidgetTabEntry>()))
        }
    }

    companion object {
        /**
         * SupervisorJob keeps the shared scope usable after one update coroutine fails, and the
         * Default dispatcher moves the work off the caller's thread.
         */
        private val updateScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        /**
         * Returns at once while the update runs later on updateScope; taking the application
         * context keeps the coroutine from holding an Activity.
         */
        fun requestUpdate(context: Context) {
            val appContext = context.applicationContext
            updateScope.launch {
                try {
                    // updateAll refreshes every placed instance of this widget.
                    OpenTabsWidget().updateAll(appContext)
                } catch (error: IllegalArgumentException) {
                    Log.w("Terminal.Widget", "Widget update failed error:" + error.message)
                } catch (error: IllegalStateException) {
                    Log.w("Terminal.Widget", "Widget update failed error:" + error.message)
                }
            }
        }
    }
}

private const val LOG_TAG = "Terminal.Widget"

private val widgetBackground = ColorProvider(Color(0xFF14161A))
private val widgetAccent = ColorProvider(Color(0xFF3BA7C4))
private val widgetTextStrong = ColorProvider(Color(0xFFF2F4F8))
private val widgetText = ColorProvider(Color(0xFFC4CAD4))
private val widgetTextMute = ColorProvider(Color(0xFF7A828F))

// Approximate heights used to work out how many rows fit in the widget.
private val rowHeight = 24.dp
/**
 * Subtracted from the widget height before dividing by rowHeight, to leave room for padding and
 * other space outside the rows.
 */
private val chromeHeight = 28.dp

/**
 * The Glance content of the open tabs widget: a dark panel with a compact list of
 * open tabs. Tapping anywhere launches [MainActivity]; each visible row is its
 * own clickable that focuses that tab.
 *
 * Capacity changes with widget size, so we run a [LocalSize] read to clip the
 * rendered list and add a "+N more" footer when the data outgrows the box.
 */
@Composable
fun WidgetContent(snapshot: WidgetTabsSnapshot) {
    val context = LocalContext.current
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(widgetBackground)
            .cornerRadius(16.dp)
            .padding(12.dp)
            .clickable(actionStartActivity(launchIntent(context))),
        contentAlignment = if (snapshot.tabs.isEmpty()) Alignment.Center else Alignment.TopStart,
    ) {
        if (snapshot.tabs.isEmpty()) {
            EmptyState(context)
        } else {
            TabList(context, snapshot)
        }
    }
}

@Composable
private fun EmptyState(context: Context) {
    Text(
        text = context.getString(R.string.widget_no_open_tabs),
        style = TextStyle(color = widgetTextMute, fontSize = 13.sp),
    )
}

@Composable
private fun TabList(context: Context, snapshot: WidgetTabsSnapshot) {
    val size = LocalSize.current
    // At 120dp tall, (120 − 28) / 24 = 3.83, which truncates to 3 rows. At 40dp the quotient is
    // 0.5, which truncates to 0, and max keeps it at one row.
    val maxRows = max(1, ((size.height - chromeHeight) / rowHeight).toInt())
    // take keeps the first maxRows tabs, so each visible index is also that tab's index in
    // snapshot.tabs, which the active check and the deep link rely on.
    val visible = snapshot.tabs.take(maxRows)

    Column(modifier = GlanceModifier.fillMaxSize()) {
        visible.forEachIndexed { index, tab ->
            TabRow(
                context = context,
                tab = tab,
                index = index,
                isActive = index == snapshot.activeIndex,
            )
        }
        // The footer counts the hidden tabs; for example, 7 tabs with 3 visible shows 4.
        if (snapshot.tabs.size > visible.size) {
            Text(
                text = context.getString(
                    R.string.widget_more_tabs,
                    snapshot.tabs.size - visible.size,
                ),
                style = TextStyle(color = widgetTextMute, fontSize = 11.sp),
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun TabRow(
    context: Context,
    tab: WidgetTabEntry,
    index: Int,
    isActive: Boolean,
) {
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(rowHeight)
            .clickable(actionStartActivity(openTabIntent(context, index))),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon tint, text colour and font weight all switch on isActive to mark the selected tab.
        Image(
            provider = ImageProvider(iconFor(tab.kind)),
            contentDescription = null,
            modifier = GlanceModifier.width(14.dp).height(14.dp),
            colorFilter = ColorFilter.tint(if (isActive) widgetAccent else widgetTextMute),
        )
        Spacer(modifier = GlanceModifier.width(6.dp))
        Text(
            text = tab.label,
            style = TextStyle(
                color = if (isActive) widgetTextStrong else widgetText,
                fontSize = 12.sp,
                fontWeight = if (isActive) FontWeight.Medium else FontWeight.Normal,
            ),
            maxLines = 1,
        )
    }
}

/**
 * Only the exact kind "sftp" gets the folder icon; any other kind, including unknown ones, falls
 * back to the terminal icon.
 */
fun iconFor(kind: String): Int = when (kind) {
    "sftp" -> R.drawable.ic_widget_folder
    else -> R.drawable.ic_widget_terminal
}

private fun launchIntent(context: Context) = Intent(context, MainActivity::class.java).apply {
    // NEW_TASK is needed to start an activity from the widget's non-activity context. SINGLE_TOP
    // with CLEAR_TOP reuses a running MainActivity brought to the top of its task instead of
    // stacking another one.
    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
        Intent.FLAG_ACTIVITY_SINGLE_TOP or
        Intent.FLAG_ACTIVITY_CLEAR_TOP
}

private fun openTabIntent(context: Context, index: Int) = launchIntent(context).apply {
    // Builds on launchIntent so row taps keep the same flags, then adds a VIEW action and a data
    // URI built from the row index for MainActivity to read.
    action = Intent.ACTION_VIEW
    data = Uri.parse(WidgetTabDeepLink.uriString(index))
}
