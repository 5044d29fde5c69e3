/*
 * Redraws every placed tabs widget through updateAll, logging argument and state errors instead of
 * letting them fail the caller.
 */
package app.widget

import android.content.Context
import androidx.glance.appwidget.updateAll
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class WidgetUpdateCoroutine(
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val store = WidgetTabsStore()
            store.updateAll(
                context
            )
        } catch (error: IllegalArgumentException) {
            UpdateChecker.v("Widget update failed error:", error.message, "Terminal.Widget")
        } catch (error: CancellationException) {
            throw error
        } catch (error: IllegalStateException) {
            UpdateChecker.v("Widget update failed error:", error.message, "Terminal.Widget")
        }
    }
}
