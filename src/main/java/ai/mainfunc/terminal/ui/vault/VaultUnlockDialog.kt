/*
 * Shows a modal dialog that collects a vault password and a remember choice, passes them to
 * VaultUnlockState.unlock in a coroutine, and reflects that object's state flow back into the UI.
 * While the state is Unlocking, the text field, checkbox and both buttons are disabled and a
 * spinner is shown. A Failed state shows its message, and reaching Unlocked calls onUnlocked. The
 * password and checkbox values live only in local remembered state, so they are cleared whenever
 * the dialog leaves composition.
 */
package ai.mainfunc.terminal.ui.vault

import ai.mainfunc.terminal.vault.VaultUnlockState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import ai.mainfunc.genspark.terminal_mobile.R
import kotlinx.coroutines.launch

@Composable
fun VaultUnlockDialog(
    vaultUnlockState: VaultUnlockState,
    onDismiss: () -> Unit,
    onUnlocked: () -> Unit,
) {
    // collectAsState recomposes the dialog on each new value, so every enabled flag and the status
    // area below track the unlock progress without extra wiring.
    val state by vaultUnlockState.state.collectAsState()
    // This flag is observed separately from state, so the reset warning can appear alongside any
    // unlock state, including Failed.
    val invalidated by vaultUnlockState.generationInvalidated.collectAsState()
    var password by remember { mutableStateOf("") }
    // This local Boolean is named remember and shadows the remember function for the rest of the
    // body. It starts as true, so the option is on unless the user unchecks it.
    var remember by remember { mutableStateOf(true) }
    // This scope is cancelled when the dialog leaves composition, which also cancels an unlock
    // that is still running.
    val scope = rememberCoroutineScope()

    // When the unlock completes, signal the caller.
    LaunchedEffect(state) {
        // The effect is keyed on state, so it restarts on each change and fires once per
        // transition into Unlocked rather than on every recomposition.
        if (state is VaultUnlockState.State.Unlocked) onUnlocked()
    }

    // Confirm is enabled only with a non-empty password and when not Unlocking, so a blank
    // password is never submitted and the button is disabled while the state reports Unlocking.
    AlertDialog(
        // Don't dismiss while a derivation is in flight.
        onDismissRequest = {
            if (state !is VaultUnlockState.State.Unlocking) onDismiss()
        },
        confirmButton = {
            TextButton(
                onClick = { scope.launch { vaultUnlockState.unlock(password, remember) } },
                enabled = password.isNotEmpty() && state !is VaultUnlockState.State.Unlocking,
            ) { Text(androidx.compose.ui.res.stringResource(R.string.vault_unlock_confirm)) }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                enabled = state !is VaultUnlockState.State.Unlocking,
            ) { Text(androidx.compose.ui.res.stringResource(R.string.vault_unlock_cancel)) }
        },
        title = { Text(androidx.compose.ui.res.stringResource(R.string.vault_unlock_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    androidx.compose.ui.res.stringResource(R.string.vault_unlock_subtitle),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The warning is shown whenever the invalidated flag is true, whatever the unlock
                // state.
                if (invalidated) {
                    Text(
                        androidx.compose.ui.res.stringResource(R.string.vault_unlock_reset_elsewhere),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The input is masked and requests a password keyboard, and it is locked while a
                // derivation runs so the value cannot change mid-unlock.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    label = { Text(androidx.compose.ui.res.stringResource(R.string.vault_unlock_password_label)) },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    enabled = state !is VaultUnlockState.State.Unlocking,
                    modifier = Modifier.fillMaxWidth(),
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = remember,
                        onCheckedChange = { remember = it },
                        enabled = state !is VaultUnlockState.State.Unlocking,
                    )
                    Text(
                        androidx.compose.ui.res.stringResource(R.string.vault_unlock_remember),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                // Binding the value to s gives a stable local. A delegated property cannot be
                // smart-cast, so without this binding s.message in the Failed branch would not
                // compile.
                when (val s = state) {
                    // Locked adds nothing, so only the subtitle, field and checkbox are shown.
                    VaultUnlockState.State.Locked -> Unit
                    VaultUnlockState.State.Unlocking -> {
                        Spacer(Modifier.height(4.dp))
                        CircularProgressIndicator()
                        Text(
                            androidx.compose.ui.res.stringResource(R.string.vault_unlock_deriving),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    // Unlocked adds nothing here, because the LaunchedEffect above handles it by
                    // calling onUnlocked.
                    VaultUnlockState.State.Unlocked -> Unit
                    is VaultUnlockState.State.Failed -> {
                        // The failure message is passed as a format argument to the string
                        // resource, which keeps the surrounding wording localized.
                        Text(
                            androidx.compose.ui.res.stringResource(
                                R.string.vault_unlock_failed,
                                s.message,
                            ),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        },
    )
}
