/*
 * Draws the header for one fixed host section inside a lazy list item, passing only its label to
 * HostSectionHeader. Invocation skips entirely when the change bits match the mask and the
 * composer is skipping; otherwise the header is drawn, wrapped in trace events while tracing runs.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class HostSectionHeaderItem(
    private val section: HostSection
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if (changed and 0b10001 == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(-232927335, changed, -1, "ai.mainfunc.terminal.ui.terminal.HostList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HostList.kt:337)")
        }

        HostSectionHeader(section.label, composer, 0b0000)

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
