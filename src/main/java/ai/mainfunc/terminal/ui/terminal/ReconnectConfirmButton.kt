/*
 * Text button that confirms a forced reconnect from the confirmation prompt.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Hides the reconnect confirmation, then forces the reconnect.
@Composable
internal fun ReconnectConfirmButton(
    showReconnectConfirm: MutableState<Boolean>,
    onForceReconnect: () -> Unit,
    label: @Composable RowScope.() -> Unit,
) {
    // Rebuilt when either key changes, so the latest onForceReconnect runs.
    val onClick = remember(showReconnectConfirm, onForceReconnect) {
        {
            // Closed first, so the prompt is gone even if the callback throws.
            showReconnectConfirm.value = false
            onForceReconnect()
        }
    }
    TextButton(onClick = onClick, content = label)
}
