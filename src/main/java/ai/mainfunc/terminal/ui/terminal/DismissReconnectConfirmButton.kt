/*
 * Text button that closes the reconnect confirmation by clearing the shared flag, without
 * reconnecting.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
private fun DismissReconnectConfirmButton(
    showReconnectConfirm: MutableState<Boolean>,
    label: @Composable RowScope.() -> Unit,
) {
    // Keyed on the state holder, so recompositions reuse one lambda.
    val onClick = remember(showReconnectConfirm) {
        { showReconnectConfirm.value = false }
    }
    TextButton(onClick = onClick, content = label)
}
