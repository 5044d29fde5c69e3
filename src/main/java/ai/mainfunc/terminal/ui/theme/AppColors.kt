/*
 * Lists every colour role a palette must fill, as an immutable data class, so a preset can be
 * varied with copy(). accentGradient() turns the two gradient roles into a Brush on demand.
 */
package ai.mainfunc.terminal.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class AppColors(
    val bgBase: Color,
    val bgSurface: Color,
    val bgSurfaceHi: Color,
    val bgInput: Color,
    val bgModal: Color,
    val bgRaised: Color,
    val bgTabbar: Color,
    val accent: Color,
    val accent2: Color,
    val accentGradStart: Color,
    val accentGradEnd: Color,
    val textStrong: Color,
    val text: Color,
    val textMute: Color,
    val textDisabled: Color,
    val statusOk: Color,
    val statusPending: Color,
    val statusErr: Color,
    val statusOff: Color,
    val hairline: Color,
    val hairlineStrong: Color,
    val focus: Color,
    val tagBg: Color,
    val tagText: Color,
    val vaultChipBg: Color,
    val vaultChipText: Color,
    val onAccent: Color,
) {
  /**
   * Offset.Infinite is resolved by Compose to the drawn area's size, so the gradient spans the
   * area diagonally from its top-left corner to its bottom-right corner.
   */
  fun accentGradient(): Brush =
      Brush.linearGradient(
          colors = listOf(accentGradStart, accentGradEnd),
          start = Offset.Zero,
          end = Offset.Infinite,
      )
}
