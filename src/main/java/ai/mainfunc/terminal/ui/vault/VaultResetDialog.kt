/*
 * A Compose dialog that resets a vault through CloudMetaSource.resetVault after the user enters a
 * new password twice and then confirms a second time. Local remembered state drives three views.
 * While confirming is true, a confirmation alert is shown. Otherwise the main form is shown, and
 * once clearedCount is set it switches to a result view. The reset runs in a coroutine. Its
 * callback supplies a pairing code, which is displayed, and a URL, which is opened in the browser.
 * The outcome fills either clearedCount or errorMessage, and resetting and pairingCode are cleared
 * afterwards.
 */
package ai.mainfunc.terminal.ui.vault

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sync.CloudMetaSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@Composable
fun VaultResetDialog(
    syncRepository: CloudMetaSource,
    onResetDone: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Both password fields stay in memory across recompositions and are sent to resetVault only
    // from the confirmation button.
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // The confirming flag routes rendering to the second-step alert instead of the form.
    var confirming by remember { mutableStateOf(false) }
    // The resetting flag is true from the confirm click until the coroutine finishes, and it
    // disables input, both buttons and outside dismissal.
    var resetting by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // The value resetVault returns on success; a non-null value replaces the form with the result
    // text and a Close button.
    var clearedCount by remember { mutableStateOf<Int?>(null) }
    // The pairing code of the browser approval, shown while the reset waits for it.
    var pairingCode by remember { mutableStateOf<String?>(null) }
    val uriHandler = LocalUriHandler.current
    val scope = rememberCoroutineScope()
    // The form can be submitted only with a non-empty, matching pair, so "abc"/"abc" passes while
    // ""/"" and "abc"/"abd" do not.
    val inputValid = password.isNotEmpty() && password == confirmPassword

    // The confirmation alert replaces the main dialog, and the early return keeps both from
    // rendering at once.
    if (confirming) {
        AlertDialog(
            onDismissRequest = { confirming = false },
            title = { Text(stringResource(R.string.vault_reset_title)) },
            text = { Text(stringResource(R.string.vault_reset_confirm_message)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirming = false
                        resetting = true
                        errorMessage = null
                        scope.launch {
                            // runCatching turns anything resetVault throws into a failure result.
                            // The lambda records the pairing code for display and opens the URL
                            // through the platform URI handler.
                            runCatching { syncRepository.resetVault(password, true) { code, url -> pairingCode = code; uriHandler.openUri(url) } }
                                .onSuccess {
                                    // Storing the returned number moves the dialog to its result
                                    // view, and onResetDone lets the caller react while the dialog
                                    // stays open until Close.
                                    clearedCount = it
                                    onResetDone()
                                }
                                .onFailure { errorMessage = it.message ?: it.javaClass.simpleName }
                            // Both success and failure reach these lines, so the spinner and
                            // pairing code are cleared either way and the form becomes editable
                            // again after an error.
                            resetting = false
                            pairingCode = null
                        }
                    },
                ) {
                    Text(stringResource(R.string.vault_reset_confirm_title))
                }
            },
            dismissButton = {
                TextButton(onClick = { confirming = false }) {
                    Text(stringResource(R.string.vault_cancel))
                }
            },
        )
        return
    }

    // Tapping outside or pressing back is ignored while a reset is running, so the coroutine's
    // state updates still have a dialog to land in.
    AlertDialog(
        onDismissRequest = { if (!resetting) onDismiss() },
        title = { Text(stringResource(R.string.vault_reset_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Copying the delegated state into a local val lets the null check smart-cast it
                // to Int.
                val cleared = clearedCount
                if (cleared != null) {
                    Text(stringResource(R.string.vault_reset_done, cleared))
                } else {
                    Text(
                        stringResource(R.string.vault_reset_warning),
                        style = MaterialTheme.typography.bodySmall,
                    )

                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it },
                        enabled = !resetting,
                        label = { Text(stringResource(R.string.vault_reset_password_hint)) },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The mismatch error appears only once the second field has text, for example
                    // password "ab" with confirm "a" shows it, but an empty confirm field does
                    // not.
                    val mismatch = confirmPassword.isNotEmpty() && password != confirmPassword
                    OutlinedTextField(
                        value = confirmPassword,
                        onValueChange = { confirmPassword = it },
                        enabled = !resetting,
                        label = { Text(stringResource(R.string.vault_reset_password_confirm_hint)) },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                        singleLine = true,
                        isError = mismatch,
                        supportingText = {
                            if (mismatch) Text(stringResource(R.string.vault_reset_mismatch))
                        },
                        modifier = Modifier.fillMaxWidth(),
                    )

                    if (resetting) {
                        Spacer(Modifier.height(2.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                strokeWidth = 2.dp,
                            )
                            Spacer(Modifier.size(10.dp))
                            // Before the callback delivers a pairing code, the generic in-progress
                            // text is shown, and after it arrives the detailed text is shown.
                            Text(
                                stringResource(if (pairingCode == null) R.string.vault_reset_in_progress else R.string.vault_reset_in_progress_detail),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        pairingCode?.let { Text(stringResource(R.string.vault_reset_progress_line, it)) }
                    }
                    // Holds the failure's message, or the exception's simple class name when it
                    // has no message, and is cleared at the start of each new attempt.
                    errorMessage?.let {
                        Text(
                            stringResource(R.string.vault_reset_failed, it),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        },
        confirmButton = {
            when {
                // After success, the only action left is Close, which calls onDismiss; otherwise
                // the reset button opens the confirmation step only when input is valid and no
                // reset is running.
                clearedCount != null -> TextButton(onClick = onDismiss) {
                    Text(stringResource(R.string.vault_reset_close))
                }
                else -> TextButton(
                    enabled = inputValid && !resetting,
                    onClick = { confirming = true },
                ) {
                    Text(stringResource(R.string.vault_reset_cta))
                }
            }
        },
        dismissButton = {
            if (clearedCount == null) {
                // Cancel is hidden once a result exists and disabled while the reset runs.
                TextButton(enabled = !resetting, onClick = onDismiss) {
                    Text(stringResource(R.string.vault_cancel))
                }
            }
        },
    )
}
