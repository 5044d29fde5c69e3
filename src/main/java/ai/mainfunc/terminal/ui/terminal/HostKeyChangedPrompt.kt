package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.terminal.remote.HostKeyMismatchException
import app.terminal.ui.ConnectKnownHostEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A tab whose dial failed because the server's host key changed: shows the key mismatch with both
 * fingerprints and a button that opens the confirm dialog. Accepting records the new key and
 * reconnects through [onReconnect].
 */
@Composable
internal fun HostKeyChangedPrompt(change: HostKeyMismatchException, modifier: Modifier = Modifier, onReconnect: () -> Unit) {
    val colors = AppTheme.colors
    // Both flags are keyed on the mismatch, so a new one resets the dialog and the progress flag.
    val showConfirm = remember(change) { mutableStateOf(false) }
    val reconnecting = remember(change) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(modifier = modifier.background(colors.bgModal).padding(8.dp)) {
        // The order host, port, old fingerprint, new fingerprint matches the string's placeholders.
        Text(
            stringResource(R.string.host_key_changed_message, change.host, change.port, change.expectedKey.fingerprint, change.actualKey.fingerprint),
            color = colors.statusErr,
            fontSize = 13.sp,
        )
        TextButton(onClick = { showConfirm.value = true }) { Text(stringResource(R.string.terminal_reconnect_description)) }
        if (reconnecting.value) Text(stringResource(R.string.host_key_reconnecting), color = colors.text, fontSize = 13.sp)
    }
    if (showConfirm.value) {
        AlertDialog(
            onDismissRequest = { showConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showConfirm.value = false
                    scope.launch { acceptHostKeyAndReconnect(change, reconnecting, onReconnect) }
                }) { Text(stringResource(R.string.common_ok)) }
            },
            dismissButton = { TextButton(onClick = { showConfirm.value = false }) { Text(stringResource(R.string.common_cancel)) } },
            title = { Text(stringResource(R.string.host_key_dialog_title)) },
            text = { Text(stringResource(R.string.host_key_dialog_text)) },
        )
    }
}

/** Records, in the mismatch's own store, the key the server presented (off the main thread), then reconnects. */
@Suppress("UNCHECKED_CAST")
private suspend fun acceptHostKeyAndReconnect(change: HostKeyMismatchException, reconnecting: MutableState<Boolean>, onReconnect: () -> Unit) {
    reconnecting.value = true
    withContext(Dispatchers.IO, ConnectKnownHostEffect(change, null) as suspend CoroutineScope.() -> Unit)
    onReconnect()
}
