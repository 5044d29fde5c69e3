/*
 * Reads the nearest provided palette, so callers write AppTheme.colors instead of
 * LocalAppColors.current.
 */
package ai.mainfunc.terminal.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
  val colors: AppColors
    @Composable @ReadOnlyComposable get() = LocalAppColors.current
}
