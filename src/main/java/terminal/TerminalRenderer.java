/*
 * Draws a terminal screen snapshot either in Compose or into a downscaled bitmap. Terminal
 * measures the cell size from the glyph M at the requested font size. It remembers the text style,
 * metrics and draw lambda across recompositions. It launches effects keyed on the metrics and on
 * viewport size and keyboard state, and draws through a canvas modifier. drawTerminalSnapshot does
 * the painting in a fixed order: per-run backgrounds and styled text, then the selection
 * highlight, then an optional cursor outline. createSnapshotBitmap repeats the same measurement
 * and painting against an off-screen canvas scaled to a fixed maximum width.
 */
package terminal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.forms.AppUtilsKt;

import cells.CellPacking;

import app.collections.ArraysKt2;
import app.collections.CollectionsKtIndex;

import colorspace.ColorSpaces;

import drawing.DrawContext;

import drawscope.CanvasDrawScope;
import drawscope.DrawParams;
import drawscope.DrawScope;

import app.terminal.TerminalSnapshot;

import font.FontFamily;
import font.FontSpec;
import font.FontStyle;
import font.FontWeight;
import app.fonts.TextAlignment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui2.AppUiUtils;

import graphics.CanvasKt;
import graphics.CanvasWrapper;
import graphics.ColorPalette;
import graphics.ColorSpecs;
import graphics.DrawCanvas;

import insets.InsetsHolderKt;
import insets.WindowInsetsHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.WeakHashMap;

import app.status.StateSetter;

import modifier.Modifier2;

import platform.CompositionLocals;

import app.vault.AbstractDecoder;

import resources.StringResources;

import androidx.compose.runtime.Composer;
import runtime.ComposerKt;
import runtime.EffectsKt;
import runtime.EmptyMarker;
import androidx.compose.runtime.MutableState;
import runtime.ScopeUpdate;

import app.ellerio.GridPoint;
import app.ellerio.SelectionRange;
import selection.TerminalUpdate;

import style.TextDecoration;

import text.Option;
import text.TextLayoutHelper;
import text.TextMeasurer;
import text.TextStyleHolder;

import textdraw.TextDrawing;
import textdraw.TextMeasurers;

import transform.RenderTarget;

import unit.Density;
import unit.DensityImpl;
import unit.IntSize;
import unit.LayoutDirection;

public abstract class TerminalRenderer {

    /**
     * Single-entry family with a normal-weight spec; every text style built in this class uses it,
     * so the measured cell and the drawn text share one font.
     */
    public static final FontFamily defaultFontFamily;

    static {
        FontSpec[] fonts = new FontSpec[1];
        TextAlignment normal = TextAlignment.Normal;
        fonts[0] = new FontSpec(normal, 0, new FontWeight(), 0);
        defaultFontFamily = new FontFamily(ArraysKt2.toList(fonts));
    }

    /**
     * Composable entry point; changed carries the caller's per-parameter change bits, and the
     * restart group lets Compose re-run this call alone through TerminalUpdate.
     */
    public static final void Terminal(TerminalSnapshot terminalSnapshot, Modifier2 modifier, TerminalColorScheme terminalColorScheme, int i, SelectionRange selectionRange, Object obj, Function2 function2, Function1 function1, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(terminalSnapshot, "snapshot");
        composer.startRestartGroup(835324520);
        int dirty;
        // Each block fills in, for parameters whose state the caller did not supply, whether the
        // value changed since the last composition; the combined dirty mask decides whether the
        // body can be skipped.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(terminalSnapshot) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changedInstance(modifier) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInt(i) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changedInstance(selectionRange) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.changed(obj) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composer.changed(function2) ? 1048576 : 524288;
        }
        if ((12582912 & changed) == 0) {
            dirty |= composer.changed(function1) ? 8388608 : 4194304;
        }
        TerminalColorScheme resolvedScheme;
        // When no tracked parameter changed and the composer allows skipping, nothing is rebuilt
        // and the passed scheme is kept for the restart block.
        if ((dirty & 4793491) == 4793490 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resolvedScheme = terminalColorScheme;
        } else {
            composer.startDefaults();
            EmptyMarker empty = ComposerKt.empty;
            int resolvedDirty;
            TerminalColorScheme scheme;
            // The scheme comes from the parameter only when the lowest changed bit is set and
            // defaults are still valid; in the other path the built-in default scheme is used.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedDirty = dirty & -897;
                scheme = terminalColorScheme;
            } else {
                scheme = TerminalSchemes.dracula;
                resolvedDirty = dirty & -897;
            }
            composer.endDefaults();
            TextMeasurer textMeasurer = TextMeasurers.rememberTextMeasurer(composer);
            composer.startReplaceGroup(1750472997);
            // The cached text style and the glyph measurement both test the same font-size bit, so
            // they are rebuilt together whenever the font size is marked changed or nothing was
            // remembered yet.
            int fontSizeBits = resolvedDirty & 7168;
            boolean fontSizeChanged = fontSizeBits == 2048;
            Object objRememberedValue = composer.rememberedValue();
            if (fontSizeChanged || objRememberedValue == empty) {
                long fontSize = AppUtilsKt.toPackedInt(i);
                long textColor = ColorSpecs.toColor(scheme.foreground);
                objRememberedValue = new TextStyleHolder(textColor, fontSize, null, null, defaultFontFamily, null, 0L, null, 0, 0L, 16777180);
                composer.updateRememberedValue(objRememberedValue);
            }
            TextStyleHolder textStyleHolder = (TextStyleHolder) objRememberedValue;
            composer.end(false);
            composer.startReplaceGroup(1750479646);
            boolean fontSizeChanged2 = fontSizeBits == 2048;
            Object objRememberedValue2 = composer.rememberedValue();
            if (fontSizeChanged2 || objRememberedValue2 == empty) {
                // Measuring a single M gives the cell box; every column is later placed at column
                // times this width and every row at row times this height.
                objRememberedValue2 = TextMeasurer.measure(textMeasurer, new Option("M", null, 6), textStyleHolder, 0, false, 0, 0L, null, null, null, false, 2044);
                composer.updateRememberedValue(objRememberedValue2);
            }
            TextLayoutHelper cellLayout = (TextLayoutHelper) objRememberedValue2;
            composer.end(false);
            long cellSize = cellLayout.size;
            // The measured size packs width in the high 32 bits and height in the low 32 bits; for
            // example (9L << 32) | 18 yields a 9 by 18 cell.
            float cellWidth = (int) (cellSize >> 32);
            float cellHeight = (int) (cellSize & 0xffffffffL);
            long backgroundColor = ColorSpecs.toColor(scheme.background);
            ColorSpecs.toColor(scheme.cursor);
            // Four density-independent units converted with the current density, e.g. 10 px at
            // density 2.5, stored as the metrics' bottom inset.
            float bottomInset = ((Density) composer.consume(CompositionLocals.localDensity)).toPx(4);
            composer.startReplaceGroup(1750509118);
            // The three changedFloat calls are joined with | rather than ||, so every slot is
            // compared and updated on each composition instead of stopping at the first change.
            boolean metricsChanged = composer.changedFloat(cellWidth) | composer.changedFloat(cellHeight) | composer.changedFloat(bottomInset);
            Object objRememberedValue3 = composer.rememberedValue();
            if (metricsChanged || objRememberedValue3 == empty) {
                objRememberedValue3 = new TerminalCellMetrics(cellWidth, cellHeight, bottomInset);
                composer.updateRememberedValue(objRememberedValue3);
            }
            TerminalCellMetrics terminalCellMetrics = (TerminalCellMetrics) objRememberedValue3;
            composer.end(false);
            composer.startReplaceGroup(1750513854);
            // The effect object is recreated when the callback is marked changed or a new metrics
            // instance was remembered; the launched effect keyed on the metrics restarts whenever
            // the metrics value differs.
            boolean zChangedInstance = (29360128 & resolvedDirty) == 8388608 | composer.changedInstance(terminalCellMetrics);
            Object objRememberedValue4 = composer.rememberedValue();
            if (zChangedInstance || objRememberedValue4 == empty) {
                objRememberedValue4 = new MetricsEffect(function1, terminalCellMetrics, null);
                composer.updateRememberedValue(objRememberedValue4);
            }
            Function2 metricsEffect = (Function2) objRememberedValue4;
            composer.end(false);
            EffectsKt.LaunchedEffect(terminalCellMetrics, metricsEffect, composer);
            WeakHashMap viewMap = WindowInsetsHolder.viewMap;
            boolean z;
            // z is true when the current keyboard bottom inset already equals its animation
            // target, so it is false while the keyboard is still animating; it is one of the
            // viewport effect's keys.
            if (InsetsHolderKt.current(composer).ime.getInsets().bottom == InsetsHolderKt.current(composer).imeAnimationTarget.getInsets().bottom) {
                z = true;
            } else {
                z = false;
            }
            composer.startReplaceGroup(1750563341);
            Object objRememberedValue5 = composer.rememberedValue();
            // Viewport size state starts at a zero size and is written by the size-change callback
            // below; structural equality means writing an equal size does not notify readers.
            if (objRememberedValue5 == empty) {
                objRememberedValue5 = EffectsKt.mutableStateOf(new IntSize(0L), EmptyMarker.structuralEqualityPolicy);
                composer.updateRememberedValue(objRememberedValue5);
            }
            // Key array for the viewport effect: obj, current viewport size, cell width and
            // height, bottom inset and the keyboard-settled flag; a change in any element restarts
            // the effect.
            Object[] objArr = new Object[6];
            objArr[0] = obj;
            MutableState mutableState = (MutableState) objRememberedValue5;
            composer.end(false);
            long viewportSize = ((IntSize) mutableState.getValue()).packedValue;
            IntSize boxedViewportSize = new IntSize(viewportSize);
            Float boxedCellWidth = cellWidth;
            Float boxedCellHeight = cellHeight;
            Float boxedBottomInset = bottomInset;
            Boolean boxedZ = z;
            objArr[1] = boxedViewportSize;
            objArr[2] = boxedCellWidth;
            objArr[3] = boxedCellHeight;
            objArr[4] = boxedBottomInset;
            objArr[5] = boxedZ;
            composer.startReplaceGroup(1750568074);
            boolean zChanged = composer.changed(z) | composer.changedFloat(cellWidth) | composer.changedFloat(cellHeight) | composer.changedFloat(bottomInset) | (3670016 & resolvedDirty) == 1048576;
            Object objRememberedValue6 = composer.rememberedValue();
            if (zChanged || objRememberedValue6 == empty) {
                // The effect receives the size state itself rather than its current value, along
                // with the callback and cell dimensions.
                objRememberedValue6 = new ViewportEffect(z, cellWidth, cellHeight, bottomInset, function2, mutableState, null);
                composer.updateRememberedValue(objRememberedValue6);
            }
            Function2 viewportEffect = (Function2) objRememberedValue6;
            composer.end(false);
            EffectsKt.LaunchedEffect(objArr, viewportEffect, composer);
            Modifier2 backgroundModifier = androidx.compose.foundation.a_2.b(modifier.then(androidx.compose.foundation.layout.c_2.c), backgroundColor, ColorSpecs.rectangleShape);
            composer.startReplaceGroup(1750586391);
            Object objRememberedValue7 = composer.rememberedValue();
            if (objRememberedValue7 == empty) {
                // Remembered once with no keys, so the same callback instance is reused and always
                // writes into the same size state.
                objRememberedValue7 = new StateSetter(8, mutableState);
                composer.updateRememberedValue(objRememberedValue7);
            }
            Function1 onSizeChanged = (Function1) objRememberedValue7;
            composer.end(false);
            Modifier2 sizedModifier = androidx.compose.ui.layout.a_2.e(backgroundModifier, onSizeChanged);
            composer.startReplaceGroup(1750587536);
            // The draw lambda is rebuilt when anything it captures changes: snapshot, measurer,
            // text style, cell size, scheme, or the selection per its change bit. Otherwise the
            // remembered lambda is reused, with resolvedScheme still set for the restart block.
            boolean zChanged2 = composer.changed(terminalSnapshot) | composer.changedInstance(textMeasurer) | composer.changedInstance(textStyleHolder) | composer.changedFloat(cellWidth) | composer.changedFloat(cellHeight) | composer.changed(scheme) | (57344 & resolvedDirty) == 16384;
            Object objRememberedValue8 = composer.rememberedValue();
            if (!zChanged2 && objRememberedValue8 != empty) {
                resolvedScheme = scheme;
            } else {
                TerminalDrawLambda drawLambda = new TerminalDrawLambda(terminalSnapshot, textMeasurer, textStyleHolder, cellWidth, cellHeight, resolvedScheme = scheme, selectionRange);
                composer.updateRememberedValue(drawLambda);
                objRememberedValue8 = drawLambda;
            }
            Function1 onDraw = (Function1) objRememberedValue8;
            composer.end(false);
            AppUtilsKt.drawCanvas(sizedModifier, onDraw, composer, 0);
        }
        // When Compose returns a scope, its update block re-runs this call with the original
        // arguments, substituting the scheme resolved above.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new TerminalUpdate(terminalSnapshot, modifier, resolvedScheme, i, selectionRange, obj, function2, function1, changed);
        }
    }

    /**
     * Paints the snapshot from the origin, with each cell at column*cellWidth by row*cellHeight,
     * and does nothing when rows or cellWidth is zero; fontSize is the packed size used for every
     * run's style, and drawCursor lets the bitmap path omit the cursor.
     */
    public static final void drawTerminalSnapshot(DrawScope drawScope, TerminalSnapshot snapshot, TextMeasurer textMeasurer, long fontSize, float cellWidth, float cellHeight, TerminalColorScheme scheme, SelectionRange selectionRange, boolean drawCursor) {
        Intrinsics.checkNotNullParameter(drawScope, "$this$drawTerminalSnapshot");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(textMeasurer, "textMeasurer");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        int rows = snapshot.rows;
        if (rows != 0 && cellWidth != 0.0F) {
            Object lines = snapshot.lines;
            // Only rows present in both the row count and the lines list are painted, e.g. 24 rows
            // with 20 lines paints 20.
            int size = ((List) lines).size();
            if (rows <= size) {
                size = rows;
            }
            int row = 0;
            int columns;
            while (true) {
                // Read on each pass so that after the loop exits, columns holds the snapshot
                // column count used by the selection pass.
                columns = snapshot.columns;
                if (row >= size) {
                    break;
                }
                char[] chars = (char[]) ((List) lines).get(row);
                long[] attrs = (long[]) ((List) snapshot.attributes).get(row);
                float y = row * cellHeight;
                int runEnd;
                for (int col = 0; col < columns; col = runEnd) {
                    long attr = attrs[col];
                    int foreground = CellPacking.foreground(attr);
                    int background = CellPacking.background(attr);
                    // The low 11 bits hold the style flags that are tested below.
                    int flags = (int) (attr & 0x7ffL);
                    // a run is a stretch of cells sharing the same attributes
                    for (runEnd = col; runEnd < columns && attrs[runEnd] == attr; runEnd++) {}
                    boolean inverse = (flags & 0x10) != 0;
                    boolean hidden = (flags & 0x20) != 0;
                    boolean bold = (flags & 1) != 0;
                    int italic = (flags & 2) != 0 ? 1 : 0;
                    boolean dim = (flags & 0x100) != 0;
                    boolean underline = (flags & 4) != 0;
                    boolean strike = (flags & 0x40) != 0;
                    // Inverse swaps the two indices: backgroundIndex starts as the foreground
                    // index and takes the background index only when not inverse, while foreground
                    // takes the background index only when inverse.
                    int backgroundIndex = foreground;
                    if (inverse) {
                        foreground = background;
                    }
                    // Passing true for text and false for fill makes out-of-range indices fall
                    // back to the scheme foreground and background respectively.
                    int foregroundColor = scheme.resolveColor(foreground, true);
                    if (!inverse) {
                        backgroundIndex = background;
                    }
                    int backgroundColor = scheme.resolveColor(backgroundIndex, false);
                    long textColor;
                    // Dim halves red, green and blue in sRGB while keeping alpha, e.g. a channel
                    // of 1.0 becomes 0.5.
                    if (dim) {
                        long color = ColorSpecs.toColor(foregroundColor);
                        textColor = ColorSpecs.fromComponents(ColorPalette.red(color) * 0.5F, ColorPalette.green(color) * 0.5F, 0.5F * ColorPalette.blue(color), ColorPalette.alpha(color), ColorSpaces.srgb);
                    } else {
                        textColor = ColorSpecs.toColor(foregroundColor);
                    }
                    float x = col * cellWidth;
                    int runLength = runEnd - col;
                    float runWidth = runLength * cellWidth;
                    // Runs whose resolved fill equals the scheme background draw no rectangle; an
                    // inverse cell with default colors gets a fill because the swap resolves its
                    // fill from the foreground index.
                    if (backgroundColor != scheme.background) {
                        DrawScope.drawRect(drawScope, ColorSpecs.toColor(backgroundColor), AppUiUtils.packFloats(x, y), AppUtilsKt.packFloats(runWidth, cellHeight), 0.0F, 120);
                    }
                    // Hidden runs keep their background fill but draw no text.
                    if (!hidden) {
                        StringBuilder sb = new StringBuilder(runLength);
                        for (; col < runEnd; col++) {
                            char c = chars[col];
                            // NUL characters are left out of the run's text.
                            if (c != '\0') {
                                sb.append(c);
                            }
                        }
                        String string = sb.toString();
                        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                        TextDecoration lineThrough = TextDecoration.LineThrough;
                        TextDecoration textDecoration = TextDecoration.Underline;
                        // With both flags, the two decoration masks are OR-ed into one decoration;
                        // underline alone keeps Underline, strike alone uses LineThrough, and
                        // neither yields null for no decoration.
                        if (underline && strike) {
                            List list = CollectionsKtIndex.listOf(new TextDecoration[]{textDecoration, lineThrough});
                            Number number = 0;
                            int count = list.size();
                            for (int k = 0; k < count; k++) {
                                TextDecoration decoration = (TextDecoration) list.get(k);
                                number = number.intValue() | decoration.mask;
                            }
                            int intValue = number.intValue();
                            textDecoration = new TextDecoration(intValue);
                        } else if (!underline) {
                            textDecoration = strike ? lineThrough : null;
                        }
                        TextAlignment weight = bold ? TextAlignment.Bold : TextAlignment.Normal;
                        // A new style and a fresh measurement are built for each run, carrying
                        // color, size, weight, italic flag and decoration; the text's top-left
                        // sits at the run's first cell.
                        TextStyleHolder textStyleHolder = new TextStyleHolder(textColor, fontSize, weight, new FontStyle(italic), defaultFontFamily, null, 0L, textDecoration, 0, 0L, 16773072);
                        TextDrawing.drawText(drawScope,
                                TextMeasurer.measure(textMeasurer, new Option(string, null, 6), textStyleHolder, 0, false, 0, 0L, null, null, null,
                                false, 2044), AppUiUtils.packFloats(x, y));
                    }
                }
                row++;
            }
            int cursorColor = scheme.cursor;
            if (selectionRange != null) {
                // Selection uses the cursor color at 30% alpha and is drawn after the text, so the
                // text stays visible beneath it.
                long selectionColor = ColorPalette.withAlpha(0.3F, ColorSpecs.toColor(cursorColor));
                if (columns != 0 && cellWidth != 0.0F) {
                    GridPoint start = selectionRange.start;
                    int startRowRaw = start.row;
                    int lastRow = rows - 1;
                    // Both selection rows are clamped into 0..rows-1, so a selection running past
                    // either edge is trimmed rather than dropped; columns are not clamped.
                    int startRow = AbstractDecoder.coerceInInt(startRowRaw, 0, lastRow);
                    GridPoint end = selectionRange.end;
                    int endRow = AbstractDecoder.coerceInInt(end.row, 0, lastRow);
                    if (startRow <= endRow) {
                        int selectedRow = startRow;
                        while (true) {
                            int fromColumn;
                            // Example with 80 columns, start (2,5) and end (4,3): row 2 covers
                            // columns 5 to 79, row 3 covers 0 to 79, and row 4 covers 0 to 3; a
                            // single-row selection uses both start and end columns on that row.
                            if (selectedRow == startRow) {
                                fromColumn = start.column;
                            } else {
                                fromColumn = 0;
                            }
                            int toColumn;
                            if (selectedRow == endRow) {
                                toColumn = end.column;
                            } else {
                                toColumn = columns - 1;
                            }
                            // Rows whose end column comes before the start column are skipped,
                            // such as a one-row selection made backwards; the width is inclusive,
                            // so columns 5 to 79 span 75 cells.
                            if (toColumn >= fromColumn) {
                                DrawScope.drawRect(drawScope, selectionColor, AppUiUtils.packFloats(fromColumn * cellWidth, selectedRow * cellHeight),
                                        AppUtilsKt.packFloats((toColumn - fromColumn + 1) * cellWidth, cellHeight), 0.0F, 120);
                            }
                            if (selectedRow == endRow) {
                                break;
                            }
                            selectedRow++;
                        }
                    }
                }
            }
            // The cursor is a 2-pixel stroked outline of its cell drawn on the native canvas, so
            // the glyph beneath stays visible; an out-of-range row or column draws nothing.
            if (drawCursor && snapshot.cursorVisible) {
                int cursorRow = snapshot.cursorRow;
                if (cursorRow >= 0 && cursorRow < rows) {
                    int cursorColumn = snapshot.cursorColumn;
                    if (cursorColumn >= 0 && cursorColumn < columns) {
                        DrawCanvas drawCanvas = drawScope.getDrawContext().getCanvas();
                        Paint paint = new Paint();
                        paint.setColor(cursorColor);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(2.0F);
                        Canvas canvas = CanvasKt.nativeCanvas(drawCanvas);
                        float left = cursorColumn * cellWidth;
                        float top = cursorRow * cellHeight;
                        canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint);
                    }
                    return;
                }
            }
            return;
        }
    }

    public static final FontFamily getDefaultFontFamily() {
        return defaultFontFamily;
    }

    /**
     * Renders the snapshot into an ARGB bitmap at most 320 pixels wide, or returns null when rows,
     * columns or the measured grid size are zero; i is the font size, measured with the same M
     * glyph as Terminal.
     */
    public static final Bitmap createSnapshotBitmap(Context context, TerminalSnapshot snapshot, TerminalColorScheme scheme, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        int rows = snapshot.rows;
        if (rows != 0) {
            int columns = snapshot.columns;
            if (columns != 0) {
                float density = context.getResources().getDisplayMetrics().density;
                float fontScale = context.getResources().getConfiguration().fontScale;
                DensityImpl density2 = new DensityImpl(density, fontScale);
                LayoutDirection layoutDirection;
                TextMeasurer textMeasurer = new TextMeasurer(StringResources.fromContext(context), density2, layoutDirection = LayoutDirection.Ltr, 8);
                long fontSize = AppUtilsKt.toPackedInt(i);
                // This style serves only to measure the cell and supply the font size;
                // drawTerminalSnapshot builds its own colored style for each run.
                TextStyleHolder textStyleHolder = new TextStyleHolder(0L, fontSize, null, null, defaultFontFamily, null, 0L, null, 0, 0L, 16777181);
                long cellSize = TextMeasurer.measure(textMeasurer, new Option("M", null, 6), textStyleHolder, 0, false, 0, 0L, null, null, null, false, 2044).size;
                float cellWidth = (int) (cellSize >> 32);
                float cellHeight = (int) (cellSize & 0xffffffffL);
                float width = columns * cellWidth;
                float height = rows * cellHeight;
                if (!(width <= 0.0F) && !(height <= 0.0F)) {
                    // scale down so the bitmap is at most 320 px wide
                    float scale = AbstractDecoder.minFloat(320 / width, 1.0F);
                    int bitmapWidth = (int) (width * scale);
                    // Each dimension is truncated and then raised to at least 1, because
                    // Bitmap.createBitmap rejects zero sizes.
                    int bitmapHeight = 1;
                    if (bitmapWidth < 1) {
                        bitmapWidth = 1;
                    }
                    int scaledHeight = (int) (height * scale);
                    if (scaledHeight >= 1) {
                        bitmapHeight = scaledHeight;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    Canvas emptyCanvas = CanvasKt.emptyCanvas;
                    CanvasWrapper canvasWrapper = new CanvasWrapper();
                    canvasWrapper.canvas = new Canvas(bitmap);
                    long canvasSize = AppUtilsKt.packFloats(bitmapWidth, bitmapHeight);
                    CanvasDrawScope canvasDrawScope = new CanvasDrawScope();
                    // The scope's density, direction, canvas and size are saved, pointed at the
                    // bitmap canvas, and restored after drawing, leaving the scope as it was
                    // found.
                    DrawParams drawParams = canvasDrawScope.drawParams;
                    Density previousDensity = drawParams.density;
                    LayoutDirection previousLayoutDirection = drawParams.layoutDirection;
                    DrawCanvas previousCanvas = drawParams.canvas;
                    long previousSize = drawParams.size;
                    drawParams.density = density2;
                    drawParams.layoutDirection = layoutDirection;
                    drawParams.canvas = canvasWrapper;
                    drawParams.size = canvasSize;
                    canvasWrapper.save();
                    // The whole bitmap is filled with the scheme background first, which is why
                    // drawTerminalSnapshot can skip runs whose fill equals that background.
                    DrawScope.drawRect(canvasDrawScope, ColorSpecs.toColor(scheme.background), 0L, canvasSize, 0.0F, 122);
                    DrawContext drawContext = canvasDrawScope.drawContext;
                    long savedSize = drawContext.getSize();
                    drawContext.getCanvas().save();
                    try {
                        ((RenderTarget) drawContext.transform).scale(scale, scale, 0L);
                        drawTerminalSnapshot(canvasDrawScope, snapshot, textMeasurer, textStyleHolder.spanStyle.fontSize, cellWidth, cellHeight, scheme, null, false);
                    } catch (Throwable th) {
                        org.bouncycastle.math.ec.a_2.u(drawContext, savedSize);
                        throw th;
                    }
                    // Restores run in reverse order of the saves: first the scaled canvas state
                    // and size, then the outer save made before the background fill.
                    drawContext.getCanvas().restore();
                    drawContext.setSize(savedSize);
                    canvasWrapper.restore();
                    drawParams.density = previousDensity;
                    drawParams.layoutDirection = previousLayoutDirection;
                    drawParams.canvas = previousCanvas;
                    drawParams.size = previousSize;
                    return bitmap;
                }
            }
        }
        return null;
    }
}
