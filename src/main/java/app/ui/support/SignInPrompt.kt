@file:JvmName("SignInPrompt")

package app.ui.support

import ai.mainfunc.terminal.R
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The prompt the main screen shows while a fresh sign-in is asked for (the GSK key needs a new
 * login): sign in again, or dismiss and stay as is.
 */
@Composable
fun ActionSheet(onSignIn: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onSignIn) { Text(stringResource(R.string.account_sign_in)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
        text = { Text(stringResource(R.string.login_error_account_needs_reauth)) },
    )
}
