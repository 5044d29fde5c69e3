@file:JvmName("ProgressIndicators")

package ui.widgets

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

/**
 * Java-callable adapter for material3's indeterminate CircularProgressIndicator, whose JVM name is
 * mangled: the same parameters in the same order and with the same defaults (Color as its Long
 * bits, Dp as its Float, StrokeCap as its Int, as the JVM passes them), so the `$changed`/`$default`
 * ints the Java computes still hold.
 */
@JvmName("CircularProgressIndicator")
@Composable
fun CircularProgressIndicatorAdapter(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap)
