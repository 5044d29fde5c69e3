package ai.mainfunc.terminal.ui.terminal

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import kotlin.math.ceil
import kotlin.math.max

/**
 * Draws [text] from a cached bitmap rasterized with an Android [TextPaint].
 *
 * Ink that runs past the measured text box is padded so it isn't clipped, while the
 * layout box still matches the measured string.
 */
@Composable
fun RasterText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    letterSpacing: TextUnit,
    modifier: Modifier = Modifier,
) {
    // Blank text draws nothing and takes no layout space.
    if (text.isBlank()) return
    val density = LocalDensity.current
    // The bitmap is rebuilt only when one of these keys changes. Density is a key because every
    // pixel size depends on it.
    val raster = remember(text, color, fontSize, fontWeight, letterSpacing, density) {
        rasterizeLabel(text, color.toArgb(), fontSize, fontWeight, letterSpacing, density)
    }
    Canvas(
        modifier = modifier
            .size(
                width = with(density) { raster.layoutWidth.toDp() },
                height = with(density) { raster.layoutHeight.toDp() },
            )
            // Bitmap content is invisible to the accessibility tree, so restore the label.
            .semantics(mergeDescendants = false) { contentDescription = text },
    ) {
        // The negative offset shifts the padding out past the top-left edge, so the measured box
        // lines up with the canvas origin.
        drawImage(raster.image, Offset(-raster.padLeft.toFloat(), -raster.padTop.toFloat()))
    }
}

private fun rasterizeLabel(
    text: String,
    argb: Int,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    letterSpacing: TextUnit,
    density: Density,
): LabelRaster {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = argb
        textSize = with(density) { fontSize.toPx() }
        // The Android paint takes letter spacing in em, not pixels.
        this.letterSpacing = letterSpacingEm(letterSpacing, fontSize, density)
        typeface = typefaceFor(fontWeight)
    }
    // The baseline sits at -top so the whole font box fits in the bitmap.
    val metrics = paint.fontMetrics
    // coerceAtLeast(1) is needed because createBitmap rejects a zero width or height.
    val drawW = ceil(paint.measureText(text)).toInt().coerceAtLeast(1)
    val drawH = ceil(metrics.bottom - metrics.top).toInt().coerceAtLeast(1)
    val baseline = -metrics.top

    // Glyph ink may extend beyond the measured box; each side is padded by its own overhang.
    val bounds = Rect().also { paint.getTextBounds(text, 0, text.length, it) }

    // Example: bounds.left = -2.3 gives padX = 3 + 1 = 4. bounds.right = 101.2 with drawW = 100
    // gives padRight = 2 + 1 = 3.
    val (padX, padRight) = inkPadding(bounds.left.toFloat(), bounds.right.toFloat(), drawW.toFloat())
    // Text bounds are relative to the baseline, so baseline is added to get positions inside the
    // box.
    val (padY, padBottom) = inkPadding(baseline + bounds.top, baseline + bounds.bottom, drawH.toFloat())

    val bitmap = Bitmap.createBitmap(
        drawW + padX + padRight,
        drawH + padY + padBottom,
        Bitmap.Config.ARGB_8888,
    )
    android.graphics.Canvas(bitmap).drawText(text, padX.toFloat(), padY + baseline, paint)
    // The layout uses drawW and drawH rather than the bitmap size. Right and bottom padding only
    // extend the bitmap.
    return LabelRaster(bitmap.asImageBitmap(), drawW, drawH, padX, padY)
}

// Outward rounding plus one pixel, because erring small re-introduces the clip.
fun inkPadding(inkStart: Float, inkEnd: Float, boxEnd: Float): Pair<Int, Int> =
    ceil(max(0f, -inkStart)).toInt() + 1 to ceil(max(0f, inkEnd - boxEnd)).toInt() + 1

fun letterSpacingEm(letterSpacing: TextUnit, fontSize: TextUnit, density: Density): Float =
    when {
        // Em spacing passes straight through to the paint.
        letterSpacing.isEm -> letterSpacing.value
        letterSpacing.isSp -> {
            // Sp spacing becomes a fraction of the font size. Example: 1.6sp over 16sp gives
            // 0.1em.
            with(density) { letterSpacing.toPx() } / with(density) { fontSize.toPx() }
        }
        else -> 0f
    }

private fun typefaceFor(weight: FontWeight): Typeface =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // From API 28 the exact weight is used. Older APIs only offer bold, which SemiBold (600)
        // and heavier weights map to.
        Typeface.create(Typeface.DEFAULT, weight.weight, false)
    } else if (weight.weight >= FontWeight.SemiBold.weight) {
        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    } else {
        Typeface.DEFAULT
    }
