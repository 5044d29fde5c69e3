package ai.mainfunc.terminal.term.input

import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

const val KEY_PREVIEW_BALLOON_TEST_TAG = "key_preview_balloon"

/** Remembers a [KeyPreviewState] bound to the composition's coroutine scope. */
@Composable
fun rememberKeyPreviewState(): KeyPreviewState {
    val scope = rememberCoroutineScope()
    return remember { KeyPreviewState(scope) }
}

/**
 * Overlay host: draws the balloon on top of [content] and reports its own
 * coordinates to [KeyPreviewState.containerCoordinates].
 */
@Composable
fun KeyPressPreviewHost(
    state: KeyPreviewState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.onGloballyPositioned { state.containerCoordinates = it },
    ) {
        content()
        // Composed after content so the balloon is drawn above it.
        KeyPreviewOverlay(state)
    }
}

/**
 * Paints the balloon above the pressed key. Draws nothing while no key is
 * shown or before the host has been positioned.
 */
@Composable
private fun KeyPreviewOverlay(state: KeyPreviewState) {
    val shown = state.shown ?: return
    val container = state.containerCoordinates ?: return
    val density = LocalDensity.current.density
    val containerWidthPx = container.size.width.toFloat()
    val balloon = KeyPreviewGeometry.bubbleRect(shown.keyRect, containerWidthPx, density)
    val bounds = KeyPreviewGeometry.balloonBounds(shown.keyRect, balloon, density)
    // Recompute the path only when the geometry or density changes.
    val shape = remember(shown.keyRect, balloon, bounds, density) {
        GenericShape { _, _ ->
            buildBalloonPath(this, shown.keyRect, balloon, bounds, density)
        }
    }
    val colors = AppTheme.colors
    val textMeasurer = rememberTextMeasurer()
    // Measure the label on one line so it can be scaled down to fit the balloon.
    val labelStyle = TextStyle(
        fontFamily = FontFamily.Monospace,
        fontWeight = FontWeight.Medium,
        fontSize = 24.sp,
    )
    // Measured with the same family, weight and size as the Text below, so the scale matches what
    // is drawn; keep the two in step.
    val measured = textMeasurer.measure(shown.label, labelStyle, maxLines = 1, softWrap = false)
    val maxWidthPx = balloon.width - 8f * density // 4dp padding on each side
    // Example at density 2 with a 120px balloon: maxWidthPx is 104; a 160px label gives 0.65, a
    // 208px label gives 0.5, and a 300px label stays at 0.5.
    val scale = when {
        measured.size.width <= maxWidthPx -> 1f
        else -> maxOf(0.5f, maxWidthPx / measured.size.width)
    }
    // Zero-size layout: measures the balloon unconstrained and places it at
    // the origin of its bounds.
    val offsetLayout = remember(bounds) {
        MeasurePolicy { measurables, _ ->
            val placeable = measurables.first().measure(Constraints())
            // Reports a zero size so the overlay adds nothing to the host Box's size; only the
            // balloon's placement at the bounds' left and top is visible.
            layout(0, 0) {
                placeable.place(bounds.left.roundToInt(), bounds.top.roundToInt())
            }
        }
    }
    Layout(
        measurePolicy = offsetLayout,
        content = {
            // Balloon body: shadow, fill and border all follow the balloon shape.
            Box(
                modifier = Modifier
                    .testTag(KEY_PREVIEW_BALLOON_TEST_TAG)
                    .size(
                        width = (bounds.width / density).dp,
                        height = (bounds.height / density).dp,
                    )
                    .shadow(elevation = 4.dp, shape = shape, clip = false)
                    .background(colors.bgRaised, shape)
                    .border(1.dp, colors.hairlineStrong, shape),
                contentAlignment = Alignment.TopStart,
            ) {
                // The label is centered in a box covering the bubble part of
                // the balloon; an armed key tints it with the accent colour.
                Box(
                    modifier = Modifier
                        .offset { IntOffset((balloon.left - bounds.left).roundToInt(), 0) }
                        .size(
                            width = (balloon.width / density).dp,
                            height = (balloon.height / density).dp,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = shown.label,
                        color = if (shown.armed) colors.accent else colors.text,
                        // Scaled down (never below half size) when wider than
                        // the balloon.
                        fontFamily = FontFamily.Monospace,
                        fontWeight = FontWeight.Medium,
                        fontSize = 24.sp * scale,
                        maxLines = 1,
                    )
                }
            }
        },
    )
}

/**
 * The balloon outline in bounds-local coordinates: a rounded bubble whose
 * bottom edge curves down into a stem wrapping the key, with rounded bottom
 * corners around the key.
 */
@Suppress("LongParameterList")
private fun buildBalloonPath(
    path: Path,
    keyRect: BalloonRect,
    balloonRect: BalloonRect,
    bounds: BalloonRect,
    density: Float,
) {
    // Bounds-local: shifted by -bounds.left/-bounds.top.
    val k = keyRect.translated(-bounds.left, -bounds.top)
    val b = balloonRect.translated(-bounds.left, -bounds.top)
    val aside = density * 8f // stem overhang beside the key and key corner radius
    val arrowDepth = 15f * density
    val corner = 10f * density // bubble corner radius
    val tipY = k.top + arrowDepth // where the stem curves meet the key sides
    // Room between the stem and the bubble sides limits the bottom corner radii.
    val leftShoulder = maxOf(0f, k.left - aside - b.left)
    val rightShoulder = maxOf(0f, b.right - (k.right + aside))
    val bl = minOf(corner, leftShoulder)
    val br = minOf(corner, rightShoulder)
    // The outline runs clockwise on screen: the bubble top, its right side, down the right stem,
    // around the key's bottom, up the left stem, then back along the bubble bottom.
    path.moveTo(b.left, b.top + corner)
    path.arcTo(Rect(b.left, b.top, b.left + 2 * corner, b.top + 2 * corner), 180f, 90f, false)
    path.lineTo(b.right - corner, b.top)
    path.arcTo(Rect(b.right - 2 * corner, b.top, b.right, b.top + 2 * corner), 270f, 90f, false)
    path.lineTo(b.right, b.bottom - br)
    // A shoulder of 0 skips the arc, and the edge runs straight into the stem.
    if (br > 0f) path.arcTo(Rect(b.right - 2 * br, b.bottom - 2 * br, b.right, b.bottom), 0f, 90f, false)
    // The stem starts aside past the key's right edge, on the bubble's bottom line.
    path.lineTo(k.right + aside, b.bottom)
    val halfDepth = arrowDepth / 2
    // Both control points sit on the key's side halfway down arrowDepth, so the curve bends inward
    // and meets the side vertically at tipY.
    path.cubicTo(k.right, k.top + halfDepth, k.right, k.top + halfDepth, k.right, tipY)
    path.lineTo(k.right, k.bottom - aside)
    // The key's bottom corners use aside as their radius.
    path.arcTo(Rect(k.right - 2 * aside, k.bottom - 2 * aside, k.right, k.bottom), 0f, 90f, false)
    path.lineTo(k.left + aside, k.bottom)
    path.arcTo(Rect(k.left, k.bottom - 2 * aside, k.left + 2 * aside, k.bottom), 90f, 90f, false)
    path.lineTo(k.left, tipY)
    // Mirrors the right stem and ends aside to the left of the key, on the bubble's bottom line.
    path.cubicTo(k.left, k.top + halfDepth, k.left, k.top + halfDepth, k.left - aside, b.bottom)
    path.lineTo(b.left + bl, b.bottom)
    if (bl > 0f) path.arcTo(Rect(b.left, b.bottom - 2 * bl, b.left + 2 * bl, b.bottom), 90f, 90f, false)
    path.close()
}

/**
 * Only the origin moves; width and height are kept.
 */
private fun BalloonRect.translated(dx: Float, dy: Float): BalloonRect =
    BalloonRect(left + dx, top + dy, width, height)
