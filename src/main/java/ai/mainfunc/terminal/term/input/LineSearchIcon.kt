/*
 * Draws the outlined history icon for line search at 20 dp, tinted with the theme's text colour.
 * It uses the line-search string as its accessibility description.
 */
package ai.mainfunc.terminal.term.input

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
internal fun LineSearchIcon(
    colors: AppColors,
) {
    Icon(
        imageVector = Icons.Outlined.History,
        contentDescription = stringResource(R.string.terminal_line_search),
        modifier = Modifier.Companion.size(20.dp),
        tint = colors.text,
    )
}
