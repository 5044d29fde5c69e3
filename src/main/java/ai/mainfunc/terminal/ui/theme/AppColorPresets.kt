/*
 * Holds four ready-made AppColors palettes as values on a singleton object, each filling every
 * role the AppColors constructor asks for. Graphite is also the palette LocalAppColors falls back
 * to when none has been provided to the composition. All four presets follow the same patterns:
 * bgModal repeats bgSurface, bgRaised repeats bgSurfaceHi, statusOff repeats textDisabled,
 * accentGradStart repeats accent, and focus is the accent RGB with a 0x8C alpha byte. Literals use
 * Compose's 0xAARRGGBB form. Entries starting 0xFF are opaque, while hairlines, tag backgrounds
 * and chip backgrounds are translucent overlays on whatever lies beneath them.
 */
package ai.mainfunc.terminal.ui.theme

import androidx.compose.ui.graphics.Color

object AppColorPresets {
  /**
   * Graphite sets accentGradStart and accentGradEnd to the same value, so accentGradient() draws a
   * flat fill rather than a visible blend. Its tagText reuses accent and its statusOk reuses
   * accent2.
   */
  val Graphite =
      AppColors(
          bgBase = Color(0xFF14161A),
          bgSurface = Color(0xFF1E2128),
          bgSurfaceHi = Color(0xFF262A33),
          bgInput = Color(0xFF0F1115),
          bgModal = Color(0xFF1E2128),
          bgRaised = Color(0xFF262A33),
          bgTabbar = Color(0xFF0F1115),
          accent = Color(0xFF3BA7C4),
          accent2 = Color(0xFF57C98A),
          accentGradStart = Color(0xFF3BA7C4),
          accentGradEnd = Color(0xFF3BA7C4),
          textStrong = Color(0xFFF2F4F8),
          text = Color(0xFFC4CAD4),
          textMute = Color(0xFF7A828F),
          textDisabled = Color(0xFF4A515C),
          statusOk = Color(0xFF57C98A),
          statusPending = Color(0xFFE3B341),
          statusErr = Color(0xFFE5697B),
          statusOff = Color(0xFF4A515C),
          hairline = Color(0x0FFFFFFF),
          hairlineStrong = Color(0x1FFFFFFF),
          focus = Color(0x8C3BA7C4),
          tagBg = Color(0x243BA7C4),
          tagText = Color(0xFF3BA7C4),
          vaultChipBg = Color(0x24E3B341),
          vaultChipText = Color(0xFFE3B341),
          onAccent = Color(0xFF06151B))

  /**
   * Dracula's gradient runs between two different hues. As in every preset, vaultChipBg has the
   * same RGB as vaultChipText with a low alpha, so a chip's background is a faint tint of its own
   * text colour.
   */
  val Dracula =
      AppColors(
          bgBase = Color(0xFF1A1B26),
          bgSurface = Color(0xFF22243A),
          bgSurfaceHi = Color(0xFF2A2D43),
          bgInput = Color(0xFF1A1B26),
          bgModal = Color(0xFF22243A),
          bgRaised = Color(0xFF2A2D43),
          bgTabbar = Color(0xFF16172A),
          accent = Color(0xFFBD93F9),
          accent2 = Color(0xFF8BE9FD),
          accentGradStart = Color(0xFFBD93F9),
          accentGradEnd = Color(0xFFFF79C6),
          textStrong = Color(0xFFF8F8F2),
          text = Color(0xFFD4D4E0),
          textMute = Color(0xFF7B7E96),
          textDisabled = Color(0xFF54566F),
          statusOk = Color(0xFF50FA7B),
          statusPending = Color(0xFFF1FA8C),
          statusErr = Color(0xFFFF5555),
          statusOff = Color(0xFF54566F),
          hairline = Color(0x0FFFFFFF),
          hairlineStrong = Color(0x1FFFFFFF),
          focus = Color(0x8CBD93F9),
          tagBg = Color(0x1FBD93F9),
          tagText = Color(0xFFBD93F9),
          vaultChipBg = Color(0x24FFB86C),
          vaultChipText = Color(0xFFFFB86C),
          onAccent = Color(0xFF0F1117))

  /**
   * Nord uses lower hairline alphas (0x0D and 0x1A) than Graphite and Dracula (0x0F and 0x1F), so
   * its white dividers are slightly more transparent.
   */
  val Nord =
      AppColors(
          bgBase = Color(0xFF2E3440),
          bgSurface = Color(0xFF3B4252),
          bgSurfaceHi = Color(0xFF434C5E),
          bgInput = Color(0xFF272C36),
          bgModal = Color(0xFF3B4252),
          bgRaised = Color(0xFF434C5E),
          bgTabbar = Color(0xFF272C36),
          accent = Color(0xFF88C0D0),
          accent2 = Color(0xFFA3BE8C),
          accentGradStart = Color(0xFF88C0D0),
          accentGradEnd = Color(0xFF81A1C1),
          textStrong = Color(0xFFECEFF4),
          text = Color(0xFFD8DEE9),
          textMute = Color(0xFF9099A8),
          textDisabled = Color(0xFF616E88),
          statusOk = Color(0xFFA3BE8C),
          statusPending = Color(0xFFEBCB8B),
          statusErr = Color(0xFFBF616A),
          statusOff = Color(0xFF616E88),
          hairline = Color(0x0DFFFFFF),
          hairlineStrong = Color(0x1AFFFFFF),
          focus = Color(0x8C88C0D0),
          tagBg = Color(0x2488C0D0),
          tagText = Color(0xFF88C0D0),
          vaultChipBg = Color(0x24EBCB8B),
          vaultChipText = Color(0xFFEBCB8B),
          onAccent = Color(0xFF0F1117))

  /**
   * Solarized breaks three patterns the other presets share. Its hairlines are tinted with the
   * text RGB instead of white, and tagText follows accent2 rather than accent. Its onAccent equals
   * textStrong, a light colour, so content drawn on accent fills is light rather than near-black.
   */
  val Solarized =
      AppColors(
          bgBase = Color(0xFF002B36),
          bgSurface = Color(0xFF073642),
          bgSurfaceHi = Color(0xFF0A4050),
          bgInput = Color(0xFF001F27),
          bgModal = Color(0xFF073642),
          bgRaised = Color(0xFF0A4050),
          bgTabbar = Color(0xFF001F27),
          accent = Color(0xFF268BD2),
          accent2 = Color(0xFF2AA198),
          accentGradStart = Color(0xFF268BD2),
          accentGradEnd = Color(0xFF6C71C4),
          textStrong = Color(0xFFFDF6E3),
          text = Color(0xFF93A1A1),
          textMute = Color(0xFF586E75),
          textDisabled = Color(0xFF405158),
          statusOk = Color(0xFF859900),
          statusPending = Color(0xFFB58900),
          statusErr = Color(0xFFDC322F),
          statusOff = Color(0xFF405158),
          hairline = Color(0x1A93A1A1),
          hairlineStrong = Color(0x3393A1A1),
          focus = Color(0x8C268BD2),
          tagBg = Color(0x242AA198),
          tagText = Color(0xFF2AA198),
          vaultChipBg = Color(0x29B58900),
          vaultChipText = Color(0xFFB58900),
          onAccent = Color(0xFFFDF6E3))
}
