/*
 * Glance widget that renders a saved tabs snapshot. provideGlance reads the JSON string stored
 * under snapshot_json in the widget_tabs preferences and decodes it. If decoding fails it logs the
 * error and drops the record, and a missing or dropped record is replaced by
 * WidgetTabsSnapshot(-1, emptyList()) before the content is provided.
 */
package app.widget

import ai.mainfunc.terminal.data.WidgetTabsJson
import ai.mainfunc.terminal.data.WidgetTabsSnapshot
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import app.ui.ComposableContent
import app.ui.ComposableLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.SerializationException

class WidgetTabsStore : GlanceAppWidget() {
    val dataStore = FileDataStore.DEFAULT

    companion object {
        /**
         * Shared by every instance through the companion object. With SupervisorJob, a failing
         * child does not cancel the scope's other children.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val sharedPreferences = context.getSharedPreferences("widget_tabs", 0)
        var snapshot: WidgetTabsSnapshot? = null
        val value = sharedPreferences.getString("snapshot_json", null)
        // A null or blank string skips decoding and leaves snapshot null, so the empty fallback is
        // shown.
        if (value != null && !value.isBlank()) {
            // Both caught exceptions only log, and rendering still goes ahead with the fallback.
            try {
                snapshot = WidgetTabsJson.json.decodeFromString(
                    WidgetTabsSnapshot.serializer(),
                    value
                )
            } catch (error: SerializationException) {
                UpdateChecker.v("Discarding malformed widget tabs record error:", error.message, "Terminal.WidgetTabs")
            } catch (error: IllegalArgumentException) {
                UpdateChecker.v("Discarding invalid widget tabs record error:", error.message, "Terminal.WidgetTabs")
            }
        }
        provideContent(
            ComposableLambda(
                -1513467037,
                ComposableContent(
                    7,
                    snapshot ?: WidgetTabsSnapshot(-1, emptyList())
                ),
                true
            )
        )
    }
}
