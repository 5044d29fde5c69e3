/*
 * Provides Compose helpers for a cell-grid text view and general UI: text selection handles shown
 * in non-focusable popups, a pair of draggable range thumbs, an email dialog, a small
 * Markdown-to-AnnotatedString converter and lazily built Material icons. Selection handles pass
 * from TextSelectionHandle through showOverlay into HandleIcon, which draws a bitmap that
 * renderHandleBitmap paints into storage shared through HandleBitmapCache. RangeSlider computes an
 * anchor below each end of the range, draws a marker there with drawArrow, and places one
 * drawRangeThumb box per side; each thumb's drag math reverses the anchor math to get back a cell.
 * Non-UI helpers locate a system emoji font provider, rebuild parcelables from bytes, keep a
 * broadcast alive while a coroutine runs, and name integer modes. The icon getters and
 * renderHandleBitmap keep their results in global mutable fields that outlive any single
 * composition.
 */
package app.support

import ai.mainfunc.terminal.diagnostics.CrashRecord
import ai.mainfunc.terminal.diagnostics.CrashReporter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.foundation.text.selection.HandleHeight
import androidx.compose.foundation.text.selection.HandlePositionProvider
import androidx.compose.foundation.text.selection.HandleWidth
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.glance.Applier
import androidx.glance.GlanceModifier
import androidx.glance.layout.EmittableSpacer
import app.diagnostics.BuildInfo
import app.emoji.SignatureReader
import app.grid.CellSize
import app.selection.CellPosition
import app.selection.EdgeSide
import app.ellerio.SelectionRange
import app.terminal.TerminalSnapshot
import app.theme.LocalTerminalColors
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Canvas as GraphicsCanvas
import com.google.android.gms.common.internal.Preconditions as GmsPreconditions

// Lazily built vector icons, shared across the app.
var firstIconCache: ImageVector? = null
/**
 * Stays null until the first getAddIcon call builds the icon, which later calls return as-is.
 */
var addIconCache: ImageVector? = null
var thirdIconCache: ImageVector? = null
var downloadIconCache: ImageVector? = null
var fifthIconCache: ImageVector? = null
var insertDriveFileIconCache: ImageVector? = null
var seventhIconCache: ImageVector? = null
var eighthIconCache: ImageVector? = null

/**
 * Hosts the content in a popup placed by HandlePositionProvider. Because the popup is not
 * focusable, it does not take focus from whatever the user is editing, and with clipping off it
 * may extend past the window edges.
 */
@Composable
fun showOverlay(
    positionProvider: OffsetProvider,
    handleReferencePoint: Alignment,
    content: @Composable () -> Unit,
) {
    // Keyed on both inputs, so the positioner is rebuilt only when the alignment or the offset
    // source changes, not on every recomposition.
    val popupPositioner = remember(handleReferencePoint, positionProvider) {
        HandlePositionProvider(handleReferencePoint, positionProvider)
    }
    Popup(
        popupPositionProvider = popupPositioner,
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            excludeFromSystemGesture = true,
            clippingEnabled = false,
        ),
        content = content,
    )
}

/**
 * Places one touch box of touchSize beside an anchor and turns drags inside it into new range
 * endpoints. The pointerInput block is keyed only on side, so it is not restarted when other
 * arguments change; the rememberUpdatedState values let the running gesture read the latest
 * anchor, cell size, endpoints and callback instead.
 */
@Composable
fun drawRangeThumb(
    side: EdgeSide,
    position: Offset,
    touchSize: Dp,
    touchSizePx: Float,
    gapPx: Float,
    snapshot: TerminalSnapshot,
    cellSize: CellSize,
    start: CellPosition,
    end: CellPosition,
    onDragUpdate: (CellPosition, CellPosition) -> Unit,
) {
    val currentPosition by rememberUpdatedState(position)
    val currentSnapshot by rememberUpdatedState(snapshot)
    val currentCellSize by rememberUpdatedState(cellSize)
    val currentStart by rememberUpdatedState(start)
    val currentEnd by rememberUpdatedState(end)
    val currentOnDragUpdate by rememberUpdatedState(onDragUpdate)
    // the left thumb hangs to the left of its anchor, the right one to the right
    val thumbX = when (side) {
        EdgeSide.LEFT -> position.x - touchSizePx
        EdgeSide.RIGHT -> position.x
    }
    val thumbY = position.y
    Box(
        modifier = Modifier
            .offset { IntOffset(thumbX.roundToInt(), thumbY.roundToInt()) }
            .size(touchSize)
            .pointerInput(side) {
                // Drag positions are local to the offset box, so they are shifted back into grid
                // coordinates before being divided by the cell size.
                detectDragGestures { change, _ ->
                    change.consume()
                    val cells = currentCellSize
                    val thumbLeft = if (side == EdgeSide.LEFT) currentPosition.x - touchSizePx else currentPosition.x
                    val pointerX = thumbLeft + change.position.x
                    val pointerY = currentPosition.y - gapPx + change.position.y
                    // The anchor sits one row below the selected cell plus gapPx, so one row is
                    // subtracted. Example: cellHeight 20, anchor y = (3+1)*20 + gap; a touch at
                    // the box's top edge gives pointerY 80, 80/20 = 4, minus 1 is row 3.
                    val row = ((pointerY / cells.height).toInt() - 1).coerceAtLeast(0)
                    if (side == EdgeSide.LEFT) {
                        // The left box ends at the anchor, so a touch at its right edge gives
                        // pointerX = start.column*cellWidth, which maps back to the same column.
                        val column = (pointerX / cells.width).toInt().coerceAtLeast(0)
                        currentOnDragUpdate(CellPosition(row, column), currentEnd)
                    } else {
                        // The right box starts at (end.column+1)*cellWidth, so a touch at its left
                        // edge yields end.column+1 and the subtraction brings it back to
                        // end.column. The coercion keeps drags above or left of the grid at 0.
                        val column = ((pointerX / cells.width).toInt() - 1).coerceAtLeast(0)
                        currentOnDragUpdate(currentStart, CellPosition(row, column))
                    }
                }
            },
    )
}

/**
 * Chooses the handle's direction, publishes handle semantics, and shows the icon in a popup
 * anchored at offsetProvider's position.
 */
@Composable
fun TextSelectionHandle(
    offsetProvider: OffsetProvider,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
    minTouchTargetSize: DpSize = DpSize.Unspecified,
    modifier: Modifier,
) {
    // a handle points left when it sits at the visual start of the selection
    val isLeft = if (isStartHandle) {
        // Truth table: a start handle in left-to-right text with no crossing points left, and so
        // does a start handle in right-to-left text whose handles have crossed. An end handle
        // takes the opposite result.
        direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
            direction == ResolvedTextDirection.Rtl && handlesCrossed
    } else {
        !(direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
            direction == ResolvedTextDirection.Rtl && handlesCrossed)
    }
    // A left-pointing handle uses the popup's top-right corner as its reference point, so the
    // shape hangs to the left of the anchor; a right-pointing one hangs to the right.
    val alignment = if (isLeft) AbsoluteAlignment.TopRight else AbsoluteAlignment.TopLeft
    val semanticsModifier = modifier.semantics(mergeDescendants = false) {
        // The offset is read inside the semantics block, so the reported position and visibility
        // follow the provider each time semantics are computed. An unspecified offset is reported
        // as not visible.
        val position = offsetProvider.provideOffset()
        this[SelectionHandleInfoKey] = SelectionHandleInfo(
            handle = if (isStartHandle) Handle.SelectionStart else Handle.SelectionEnd,
            position = position,
            anchor = if (isLeft) SelectionHandleAnchor.Left else SelectionHandleAnchor.Right,
            visible = position.isSpecified,
        )
    }
    // Captured here and provided again inside the popup, so the handle content uses the caller's
    // view configuration explicitly.
    val viewConfiguration = LocalViewConfiguration.current
    showOverlay(offsetProvider, alignment) {
        CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
            HandleIcon(
                modifier = if (minTouchTargetSize.isSpecified) {
                    semanticsModifier.requiredSizeIn(
                        minWidth = minTouchTargetSize.width,
                        minHeight = minTouchTargetSize.height,
                    )
                } else {
                    semanticsModifier
                },
                iconVisible = { offsetProvider.provideOffset().isSpecified },
                isLeft = isLeft,
            )
        }
    }
}

/**
 * Draws the handle shape from renderHandleBitmap, mirrored for left handles, on top of any
 * content.
 */
@Composable
fun HandleIcon(modifier: Modifier, iconVisible: () -> Boolean, isLeft: Boolean) {
    Spacer(
        modifier
            .size(HandleWidth, HandleHeight)
            .drawWithCache {
                // drawWithCache reruns this block only when the size changes, so the bitmap is
                // produced once per size rather than on every frame.
                val radius = size.width / 2f
                val handleImage = renderHandleBitmap(radius)
                onDrawWithContent {
                    drawContent()
                    // Visibility is checked at draw time through the lambda, so an offset that
                    // becomes unspecified hides the icon without rebuilding the cache.
                    if (iconVisible()) {
                        if (isLeft) {
                            // The painted shape has its square corner at top-left; mirroring about
                            // the center moves that corner to top-right for left handles.
                            scale(scaleX = -1f, scaleY = 1f) {
                                drawImage(handleImage)
                            }
                        } else {
                            drawImage(handleImage)
                        }
                    }
                }
            },
    )
}

/**
 * Draws start and end markers under a selection range and adds a draggable thumb at each one. It
 * renders nothing while any required input is null.
 */
@Composable
fun RangeSlider(
    range: SelectionRange?,
    cellSize: CellSize?,
    snapshot: TerminalSnapshot,
    start: CellPosition?,
    end: CellPosition?,
    onDragUpdate: (CellPosition, CellPosition) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (range == null || cellSize == null) return
    val cellWidth = cellSize.width
    val cellHeight = cellSize.height
    // Non-positive cell sizes stop here, which also keeps the thumbs' drag math from dividing by
    // zero.
    if (cellWidth <= 0f || cellHeight <= 0f) return
    if (start == null || end == null) return
    val density = LocalDensity.current
    val touchSize = 48.dp
    val touchSizePx = with(density) { touchSize.toPx() }
    val thumbRadiusPx = with(density) { 7.dp.toPx() }
    val gapPx = with(density) { 2.dp.toPx() }
    // the start thumb sits below the first selected cell, the end thumb below the last one
    val rangeStart = range.start
    // Example: cells 10 by 20 px, gap 4 px, range start at row 3, column 5 gives anchor (50, 84),
    // the lower-left corner of that cell pushed down by the gap.
    val startAnchor = Offset(rangeStart.column * cellWidth, (rangeStart.row + 1) * cellHeight + gapPx)
    val rangeEnd = range.end
    // The end anchor uses column+1, the lower-right corner of the last cell. Example: row 3,
    // column 9 gives (100, 84).
    val endAnchor = Offset((rangeEnd.column + 1) * cellWidth, (rangeEnd.row + 1) * cellHeight + gapPx)
    val thumbColor = LocalTerminalColors.current.selectionHandle
    Box(modifier.fillMaxSize()) {
        // The markers are drawn before the thumbs, so the touch boxes sit on top of them and
        // receive the drags.
        Canvas(Modifier.fillMaxSize()) {
            drawArrow(startAnchor, thumbRadiusPx, thumbColor, EdgeSide.LEFT)
            drawArrow(endAnchor, thumbRadiusPx, thumbColor, EdgeSide.RIGHT)
        }
        drawRangeThumb(EdgeSide.LEFT, startAnchor, touchSize, touchSizePx, gapPx, snapshot, cellSize, start, end, onDragUpdate)
        drawRangeThumb(EdgeSide.RIGHT, endAnchor, touchSize, touchSizePx, gapPx, snapshot, cellSize, start, end, onDragUpdate)
    }
}

/**
 * Emits an EmittableSpacer node into a Glance tree; the update block writes the new modifier onto
 * the node when it changes.
 */
@Composable
fun GlanceSpacerNode(modifier: GlanceModifier) {
    ComposeNode<EmittableSpacer, Applier>(
        factory = ::EmittableSpacer,
        update = {
            this.set(modifier) { this.modifier = it }
        },
    )
}

/**
 * Asks for an email address and passes the trimmed text to onContinue only when it passes a
 * minimal shape check.
 */
@Composable
fun EmailDialog(onContinue: (String) -> Unit, onDismiss: () -> Unit) {
    var email by remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val trimmed = email.trim()
    val isValid = trimmed.contains('@') && trimmed.substringAfter('@').contains('.')
    // Does nothing while the input is invalid, so both the disabled button and the keyboard Done
    // action are no-ops until it is fixed.
    val submit = { if (isValid) onContinue(email.trim()) }
    // Keyed on Unit, so focus is requested once when the dialog enters composition, not on every
    // keystroke.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = submit, enabled = isValid) {
                Text("Continue")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        title = { Text("Email") },
        text = {
            OutlinedTextField(
                value = email,
                onValueChange = { email = it },
                singleLine = true,
                keyboardActions = KeyboardActions(onDone = { submit() }),
                modifier = Modifier.focusRequester(focusRequester),
            )
        },
    )
}

// Waits for a pointer that has just gone down, optionally ignoring consumed ones.
suspend fun AwaitPointerEventScope.awaitNewPress(requireUnconsumed: Boolean): PointerInputChange {
    // Only the first change in each event that went from released to pressed is examined; a
    // consumed one is skipped when requireUnconsumed is set, and the wait continues with later
    // events.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val change = event.changes.firstOrNull { !it.previousPressed && it.pressed }
        if (change != null && (!requireUnconsumed || !change.isConsumed)) {
            return change
        }
    }
}

/**
 * Appends markdown as styled text supporting bold, inline code and italics; an unmatched or
 * malformed marker is appended as a literal character and scanning moves on by one.
 */
fun AnnotatedString.Builder.appendMarkdown(markdown: String) {
    // links keep only their visible label
    val normalized = Regex("\\[([^\\]]*)]\\(([^)]*)\\)").replace(markdown) { match: MatchResult -> match.groupValues[1] }
    // scan is the index of the next unprocessed character; each branch either jumps past a closed
    // span or appends one literal character.
    var scan = 0
    while (scan < normalized.length) {
        val slice = normalized.substring(scan)
        if (slice.startsWith("**")) {
            val bodyStart = scan + 2
            val closeAt = normalized.indexOf("**", bodyStart)
            // A closing marker must exist, the span must be non-empty, and neither edge may be
            // whitespace. Example: "**ok**" appends bold "ok" and jumps scan to 6, while "** ok**"
            // falls back to a literal '*'.
            if (closeAt > bodyStart &&
                !normalized[bodyStart].isWhitespace() &&
                !normalized[closeAt - 1].isWhitespace()
            ) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(normalized.substring(bodyStart, closeAt))
                }
                scan = closeAt + 2
                continue
            }
            // After a failed bold, one '*' is emitted and the second '*' is read on the next pass,
            // where it may open an italic span.
            append(normalized[scan])
        } else if (slice.startsWith("`")) {
            val bodyStart = scan + 1
            val closeAt = normalized.indexOf('`', bodyStart)
            // No whitespace or emptiness rules apply here, so "``" appends an empty monospace
            // span, while a backtick with no partner stays literal.
            if (closeAt > scan) {
                withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) {
                    append(normalized.substring(bodyStart, closeAt))
                }
                scan = closeAt + 1
                continue
            }
            append(normalized[scan])
            scan = bodyStart
            continue
        } else if (slice.startsWith("*") || slice.startsWith("_")) {
            val delim = normalized[scan]
            val bodyStart = scan + 1
            val closeAt = normalized.indexOf(delim, bodyStart)
            // an underscore inside a word is not emphasis
            val insideWord = if (delim == '_' && closeAt > bodyStart) {
                // Example: in "snake_case", the '_' at index 5 follows the letter 'e', so it stays
                // literal. An asterisk never counts as inside a word.
                scan > 0 && normalized[scan - 1].isLetterOrDigit() ||
                    closeAt + 1 < normalized.length && normalized[closeAt + 1].isLetterOrDigit()
            } else {
                false
            }
            // The same closing, non-empty and no-edge-whitespace rules as bold, plus the
            // word-boundary check for underscores.
            if (closeAt > bodyStart &&
                !normalized[bodyStart].isWhitespace() &&
                !normalized[closeAt - 1].isWhitespace() &&
                !insideWord
            ) {
                withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                    append(normalized.substring(bodyStart, closeAt))
                }
                scan = closeAt + 1
                continue
            }
            append(normalized[scan])
            scan = bodyStart
            continue
        } else {
            append(normalized[scan])
        }
        scan++
    }
}

/**
 * Finds the first content provider that answers the emoji font action and belongs to a system app,
 * then builds a font request from its authority, package and signing certificates. Returns null if
 * there is no such provider or its package lookup fails.
 */
fun resolveEmojiFontConfig(context: Context): EmojiFontConfig? {
    // Picks a reader implementation by platform version: level 28 and above uses the Api28 type.
    val signatureReader = if (Build.VERSION.SDK_INT >= 28) SignatureReaderApi28(10) else SignatureReader(10)
    val pm = context.packageManager
    Preconditions.checkNotNull(pm, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var provider: ProviderInfo? = null
    // only a font provider shipped with the system image is trusted
    for (info in pm.queryIntentContentProviders(intent, 0)) {
        val candidate = info.providerInfo ?: continue
        val applicationInfo = candidate.applicationInfo
        if (applicationInfo != null &&
            (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
        ) {
            provider = candidate
            break
        }
    }
    val fontRequest = if (provider != null) {
        try {
            val authority = provider.authority
            val packageName = provider.packageName
            val signatures = signatureReader.getSigningSignatures(pm, packageName)
            // Every signing signature goes into one certificate set, wrapped as the single entry
            // of the list FontRequest expects.
            val certs = ArrayList<ByteArray>()
            for (signature in signatures) {
                certs.add(signature.toByteArray())
            }
            FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList<List<ByteArray>>(certs))
        } catch (e: PackageManager.NameNotFoundException) {
            // A package that disappears between the query and the signature lookup is logged and
            // leads to a null result instead of an exception.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        null
    }
    return if (fontRequest != null) EmojiFontConfig(EmojiFontLoader(context, fontRequest)) else null
}

// Draws the selection handle shape into a shared Alpha8 bitmap, reusing it while it is large enough.
fun CacheDrawScope.renderHandleBitmap(radius: Float): ImageBitmap {
    // The edge is rounded up to whole pixels. Example: radius 12.5 gives ceil 13, doubled to 26.
    val edge = ceil(radius).toInt() * 2
    var imageBitmap = HandleBitmapCache.imageBitmap
    var canvas = HandleBitmapCache.canvas
    var drawScope = HandleBitmapCache.canvasDrawScope
    // The shared bitmap is kept while it is at least edge in both directions; only a larger
    // request replaces it along with its canvas. A smaller radius reuses the bigger bitmap.
    if (imageBitmap == null || canvas == null || edge > imageBitmap.width || edge > imageBitmap.height) {
        imageBitmap = ImageBitmap(edge, edge, ImageBitmapConfig.Alpha8)
        HandleBitmapCache.imageBitmap = imageBitmap
        canvas = GraphicsCanvas(imageBitmap)
        HandleBitmapCache.canvas = canvas
    }
    if (drawScope == null) {
        drawScope = CanvasDrawScope()
        HandleBitmapCache.canvasDrawScope = drawScope
    }
    // Drawing covers the whole shared bitmap, which may be larger than edge.
    drawScope.draw(
        this,
        layoutDirection,
        canvas,
        Size(imageBitmap.width.toFloat(), imageBitmap.height.toFloat()),
    ) {
        // Clears earlier pixels first, since the same bitmap is repainted for each call.
        drawRect(color = Color.Black, size = size, blendMode = BlendMode.Clear)
        // A radius-sized square in the top-left quadrant merged with a full circle gives a round
        // shape with one square corner. In Alpha8 only the alpha of these colors is stored.
        drawRect(color = Color(0xFF000000), topLeft = Offset.Zero, size = Size(radius, radius))
        drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
    }
    // Every call returns the same shared instance while it is large enough, not a new bitmap.
    return imageBitmap
}

/**
 * Rebuilds a parcelable from bytes produced by marshalling a Parcel, using the given creator to
 * read the fields.
 */
fun <T : SafeParcelable> unmarshallParcelable(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
    GmsPreconditions.checkNotNull(creator)
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    // unmarshall leaves the read position at the end of the data, so it is rewound before the
    // creator reads.
    parcel.setDataPosition(0)
    val result = creator.createFromParcel(parcel)
    // Returns the Parcel to the platform pool after the object has been read.
    parcel.recycle()
    return result
}

// A round knob below the anchor with a square corner pointing at it.
fun DrawScope.drawArrow(center: Offset, cellHeight: Float, previewColor: Color, side: EdgeSide) {
    // The circle's center is moved one radius down and one radius outward. Example: anchor (50,
    // 84), radius 14, left side gives center (36, 98).
    val step = Offset(
        if (side == EdgeSide.LEFT) -cellHeight else cellHeight,
        cellHeight,
    )
    val anchorLine: Offset = center.plus(step)
    drawCircle(color = previewColor, radius = cellHeight, center = anchorLine)
    val path = Path()
    val top = center.y
    // The path is the radius-by-radius square between the anchor and the circle's center, so one
    // of its corners lies exactly on the anchor: top-right for the left side, top-left for the
    // right side.
    when (side) {
        EdgeSide.LEFT -> {
            path.moveTo(anchorLine.x, top)
            path.lineTo(center.x, top)
            path.lineTo(center.x, anchorLine.y)
            path.lineTo(anchorLine.x, anchorLine.y)
            path.close()
        }
        EdgeSide.RIGHT -> {
            path.moveTo(center.x, top)
            path.lineTo(anchorLine.x, top)
            path.lineTo(anchorLine.x, anchorLine.y)
            path.lineTo(center.x, anchorLine.y)
            path.close()
        }
    }
    drawPath(path, previewColor)
}

fun isSameMode(mode: Int, other: Int): Boolean = mode == other

fun isSameValue(value: Int, other: Int): Boolean = value == other

/**
 * Returns a MinLinesConstrainer for these inputs, reusing the given instance or the shared last
 * one when they match, or else building a new one and storing it as last.
 */
fun cachedTextStyle(
    minMaxUtil: MinLinesConstrainer?,
    layoutDirection: LayoutDirection,
    paramStyle: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
): MinLinesConstrainer {
    // Matches compare layout direction, style by equality, only the density value and not
    // fontScale, and the font resolver by identity.
    if (minMaxUtil != null &&
        layoutDirection == minMaxUtil.layoutDirection &&
        paramStyle == minMaxUtil.inputTextStyle &&
        density.density == minMaxUtil.density.density &&
        fontFamilyResolver === minMaxUtil.fontFamilyResolver
    ) {
        return minMaxUtil
    }
    val last = MinLinesConstrainer.last
    if (last != null &&
        layoutDirection == last.layoutDirection &&
        paramStyle == last.inputTextStyle &&
        density.density == last.density.density &&
        fontFamilyResolver === last.fontFamilyResolver
    ) {
        return last
    }
    // The new instance keeps the style with defaults resolved for the layout direction, while the
    // comparisons above use the caller's raw style against inputTextStyle.
    val resolvedStyle = resolveDefaults(paramStyle, layoutDirection)
    // A new Density is built from the current density and fontScale values, so the stored instance
    // does not hold the caller's Density object.
    val frozenDensity = Density(density.density, density.fontScale)
    return MinLinesConstrainer(layoutDirection, resolvedStyle, frozenDensity, fontFamilyResolver).also {
        MinLinesConstrainer.last = it
    }
}

/**
 * Builds the outlined plus icon on first use and caches it. The path traces a cross whose arms are
 * 2 units wide and run from 5 to 19 on the icon's 24-unit grid.
 */
fun getAddIcon(): ImageVector {
    val cached = addIconCache
    if (cached != null) return cached
    return materialIcon(name = "Outlined.Add") {
        materialPath {
            moveTo(19f, 13f)
            horizontalLineToRelative(-6f)
            verticalLineToRelative(6f)
            horizontalLineToRelative(-2f)
            verticalLineToRelative(-6f)
            horizontalLineTo(5f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(6f)
            verticalLineTo(5f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(6f)
            horizontalLineToRelative(6f)
            verticalLineToRelative(2f)
            close()
        }
    }.also { addIconCache = it }
}

/**
 * Builds the outlined download icon on first use: an outer arrow, an inner cut-out that leaves it
 * outlined, and a bar from y 18 to 20.
 */
fun getDownloadIcon(): ImageVector {
    val cached = downloadIconCache
    if (cached != null) return cached
    return materialIcon(name = "Outlined.Download") {
        materialPath {
            moveTo(19f, 9f)
            horizontalLineToRelative(-4f)
            lineTo(15f, 3f)
            lineTo(9f, 3f)
            verticalLineToRelative(6f)
            lineTo(5f, 9f)
            lineToRelative(7f, 7f)
            lineToRelative(7f, -7f)
            close()
            moveTo(11f, 11f)
            lineTo(11f, 5f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(6f)
            horizontalLineToRelative(1.17f)
            lineTo(12f, 13.17f)
            lineTo(9.83f, 11f)
            lineTo(11f, 11f)
            close()
            moveTo(5f, 18f)
            horizontalLineToRelative(14f)
            verticalLineToRelative(2f)
            lineTo(5f, 20f)
            close()
        }
    }.also { downloadIconCache = it }
}

/**
 * Builds the outlined file icon on first use: an outer page with rounded corners and a cut corner,
 * and an inner outline that makes the page hollow.
 */
fun getInsertDriveFileIcon(): ImageVector {
    val cached = insertDriveFileIconCache
    if (cached != null) return cached
    return materialIcon(name = "Outlined.InsertDriveFile") {
        materialPath {
            moveTo(14f, 2f)
            horizontalLineTo(6f)
            curveToRelative(-1.1f, 0f, -1.99f, 0.9f, -1.99f, 2f)
            lineTo(4f, 20f)
            curveToRelative(0f, 1.1f, 0.89f, 2f, 1.99f, 2f)
            horizontalLineTo(18f)
            curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            verticalLineTo(8f)
            lineToRelative(-6f, -6f)
            close()
            moveTo(6f, 20f)
            verticalLineTo(4f)
            horizontalLineToRelative(7f)
            verticalLineToRelative(5f)
            horizontalLineToRelative(5f)
            verticalLineToRelative(11f)
            horizontalLineTo(6f)
            close()
        }
    }.also { insertDriveFileIconCache = it }
}

// Runs [block] off the receiver's callback and keeps the broadcast alive until it finishes.
fun launchFromReceiver(receiver: BroadcastReceiver, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
    // SupervisorJob keeps one failing child from cancelling its siblings. The given context
    // supplies the dispatcher and other elements.
    val scope = CoroutineScope(SupervisorJob() + context)
    // goAsync must be called while the receiver callback is still running; the broadcast then
    // stays open until finish is called.
    val pendingResult = receiver.goAsync()
    scope.launch {
        // The finally block runs whether block completes, throws or is cancelled, so the broadcast
        // is always finished. The scope is cancelled first to stop any children that block
        // launched.
        try {
            block()
        } finally {
            scope.cancel()
            pendingResult.finish()
        }
    }
}

/**
 * Maps 0, 1 and 2 to names; any other value is reported with its number. Example: 5 gives
 * "Invalid(value=5)".
 */
fun describeMode(mode: Int): String = when {
    isSameMode(mode, 0) -> "Blocking"
    isSameMode(mode, 1) -> "Optional"
    isSameMode(mode, 2) -> "Async"
    else -> "Invalid(value=$mode)"
}
