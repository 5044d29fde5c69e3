/*
 * Supplies the palette through composition, defaulting to Graphite when none is provided.
 */
@file:JvmName("AppColorsKt")

package ai.mainfunc.terminal.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppColors =
    staticCompositionLocalOf<AppColors> { AppColorPresets.Graphite }
