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

class OpenTabsWidget : GlanceAppWidget() {

    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // When nothing is stored, an empty snapshot is shown instead.
        val snapshot = WidgetTabsStore(context).load() ?: WidgetTabsSnapshot()
        provideContent { WidgetContent(snapshot) }
    }

    companion object {
        /**
         * SupervisorJob keeps one failed update from cancelling the scope, so later requests can
         * still launch.
         */
        private val updateScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        fun requestUpdate(context: Context) {
            // Only the application context is captured, so the coroutine does not keep a calling
            // Activity alive.
            val appContext = context.applicationContext
            // Returns at once; the update runs on Dispatchers.Default.
            updateScope.launch {
                try {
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
