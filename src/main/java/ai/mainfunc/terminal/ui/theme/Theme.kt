package ai.mainfunc.terminal.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * TerminalMobile theme.
 *
 * The actively selected [AppColors] (default [AppColorPresets.Graphite]) is
 * exposed globally via [LocalAppColors]; [MaterialTheme] is the secondary
 * surface for Material3 components.
 */
@Composable
fun TerminalMobileTheme(
    colors: AppColors = AppColorPresets.Graphite,
    content: @Composable () -> Unit,
) {
    // Map the palette onto Material3's scheme so default M3 components pick
    // up matching surfaces.
    val materialColors = darkColorScheme(
        primary = colors.accent,
        onPrimary = colors.onAccent,
        primaryContainer = colors.accent,
        onPrimaryContainer = colors.onAccent,
        secondary = colors.accent2,
        onSecondary = colors.onAccent,
        background = colors.bgBase,
        onBackground = colors.textStrong,
        surface = colors.bgSurface,
        onSurface = colors.textStrong,
        surfaceVariant = colors.bgSurfaceHi,
        onSurfaceVariant = colors.text,
        outline = colors.hairlineStrong,
        outlineVariant = colors.hairline,
        error = colors.statusErr,
        onError = colors.textStrong,
    )

    // Providing the palette outside MaterialTheme means everything in content, including Material3
    // components, reads this palette through LocalAppColors.current. Content outside the provider
    // would get the local's default, which can differ from the scheme built above.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(
            colorScheme = materialColors,
            content = content,
        )
    }
}
