/*
 * Draws the Cancel action of the sign-out confirmation; tapping it only clears the shared flag
 * that keeps the confirmation on screen.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun TerminalScreenSignOutConfirmButton(showSignOutConfirm: MutableState<Boolean>) {
    TextButton(
        onClick = { showSignOutConfirm.value = false },
        content = { Text("Cancel") },
    )
}
