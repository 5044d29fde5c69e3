/*
 * Renders the dialog's close glyph at 20 dp, using colors supplied when the class is constructed,
 * and is called like a function inside composition.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Close icon of the port forward dialog, tinted with the muted text color. */
private class PortForwardCloseIcon(private val colors: AppColors) {
    /**
     * As the invoke operator, an instance is called as icon() from composable code, and
     * stringResource requires it to run during composition.
     */
    @Composable
    operator fun invoke() {
        // The content description gives screen readers the localized close label.
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.action_close),
            modifier = Modifier.size(20.dp),
            tint = colors.textMute,
        )
    }
}
