package ai.mainfunc.terminal.term.selection

import app.ellerio.GridPoint
import ai.mainfunc.terminal.term.adapter.TerminalSnapshot
import android.util.Patterns

/** Order two grid points so the returned range satisfies start <= end. */
fun normalizedRange(anchor: GridPoint, focus: GridPoint): SelectionRange =
    if (anchor <= focus) SelectionRange(anchor, focus) else SelectionRange(focus, anchor)

/**
 * Extract selected text from a snapshot using grid coordinates — NOT line.chars offsets.
 * line.chars[col] is read as the glyph for screen column col; '\u0000' cells are skipped.
 * Each row is clipped to [startCol..endCol] on the boundary rows. Trailing spaces are trimmed
 * per row; rows joined by '\n'.
 */
fun extractSelectedText(snapshot: TerminalSnapshot, range: SelectionRange): String {
    // Without this guard, coerceIn(0, -1) below would throw, because an empty range is invalid.
    if (snapshot.rows == 0 || snapshot.cols == 0) return ""
    // A selection wholly above or below the snapshot has no visible text.
    if (range.end.row < 0 || range.start.row >= snapshot.rows) return ""

    // Clamp row indices to valid bounds
    val startRow = range.start.row.coerceIn(0, snapshot.rows - 1)
    val endRow = range.end.row.coerceIn(0, snapshot.rows - 1)

    val sb = StringBuilder()
    for (row in startRow..endRow) {
        // A missing row adds neither text nor a newline, so it leaves no blank line in the output.
        val chars = snapshot.chars.getOrNull(row) ?: continue
        val colStart = if (row == range.start.row) range.start.col else 0
        val colEnd = if (row == range.end.row) range.end.col else snapshot.cols - 1
        // Clamp col indices to valid bounds
        val clampedColStart = colStart.coerceIn(0, snapshot.cols - 1)
        // If clamping puts both ends on one row with the end column left of the start column, this
        // still yields one column.
        val clampedColEnd = colEnd.coerceIn(clampedColStart, snapshot.cols - 1)
        val rowText = buildString {
            // colEnd already clamped to >= clampedColStart and <= snapshot.cols-1, so range is valid.
            for (col in clampedColStart..clampedColEnd) {
                val c = chars[col]
                if (c != '\u0000') append(c)
                // '\u0000' cells: continuation of wide glyph — skip silently
            }
        }
        // Only trailing padding is dropped; interior spaces stay.
        sb.append(rowText.trimEnd())
        if (row != endRow) sb.append('\n')
    }
    return sb.toString()
}

/**
 * Find a URL spanning [row] at screen column [col], or null.
 * Builds a synthetic row string char-by-char (skipping '\u0000' continuation cells) along with an
 * offset map colOfStringIndex[gridCol] = string index at which grid column gridCol starts; the
 * trailing slot colOfStringIndex[snapshot.cols] = s.length. This is needed because WEB_URL
 * matching runs on the compacted string, and viewport-relative (row, col) must be mapped back.
 * Right trailing punctuation (".,;:!?)]}>'" and quotes) is stripped from the match. On match,
 * returns SelectionRange spanning from the glyph that started the match to the glyph at (end-1).
 */
fun findUrlAt(snapshot: TerminalSnapshot, row: Int, col: Int): SelectionRange? {
    if (row < 0 || row >= snapshot.rows) return null
    val chars = snapshot.chars.getOrNull(row) ?: return null

    val sb = StringBuilder(snapshot.cols)
    val colOfStringIndex = IntArray(snapshot.cols + 1) // extra slot at index = snapshot.cols
    for (gridCol in 0 until snapshot.cols) {
        colOfStringIndex[gridCol] = sb.length
        val c = chars[gridCol]
        if (c != '\u0000') sb.append(c)
    }
    colOfStringIndex[snapshot.cols] = sb.length // end-of-glyphs sentinel
    val s = sb.toString()

    val matcher = Patterns.WEB_URL.matcher(s)
    while (matcher.find()) {
        val start = matcher.start()
        var end = matcher.end()
        while (end > start && s[end - 1] in TRAILING_PUNCT) end--
        if (end <= start) continue
        val startCol = stringIndexToCol(colOfStringIndex, start, snapshot.cols)
        // end is exclusive, so end-1 is the last kept char.
        val endCol = stringIndexToCol(colOfStringIndex, end - 1, snapshot.cols) // last char of match
        // Extend endCol through any '\u0000' continuation cells so a wide last char spans its
        // full width and a tap on its continuation cell also hits.
        var extEnd = endCol
        while (extEnd + 1 < snapshot.cols && chars[extEnd + 1] == '\u0000') {
            extEnd++
        }
        // The first match covering col wins.
        if (col in startCol..extEnd) {
            return SelectionRange(GridPoint(row, startCol), GridPoint(row, extEnd))
        }
    }
    return null
}

@Suppress("MagicNumber")
/** Map a string index back to the grid column it came from (handles '\u0000' skip-gaps and the sentinel). */
private fun stringIndexToCol(colOfStringIndex: IntArray, stringIdx: Int, cols: Int): Int {
    // The first column whose following column starts past stringIdx holds that char; a string
    // index past the last char falls back to the last column.
    for (i in 0 until cols) {
        // With [0,1,2,2,3], index 2 ('b') returns column 3, skipping the continuation cell.
        if (stringIdx < colOfStringIndex[i + 1]) return i
    }
    return cols - 1
}

/**
 * Snap a tapped cell to its whole glyph. Wide glyphs occupy adjacent cells: the rendered char sits
 * at its LEFT column and the following cell holds the continuation '\u0000'. Surrogate pairs are
 * kept together too. The scan never goes past the last visible column [cols-1].
 */
fun expandToWideGlyph(snapshot: TerminalSnapshot, cell: GridPoint): SelectionRange {
    val chars = snapshot.chars.getOrNull(cell.row) ?: return SelectionRange(cell, cell)
    var col = cell.col.coerceIn(0, snapshot.cols - 1)
    // If this cell is a continuation/padding cell, the wide glyph's left column is to the left.
    val cur = chars[col]
    val left = if (col > 0) chars[col - 1] else null
    // Steps back at most one column.
    val start =
        if ((cur == '\u0000' || (cur.isLowSurrogate() && left != null && left.isHighSurrogate())) &&
            col > 0
        ) col - 1 else col
    // Extend end rightward over the wide glyph's continuation ('\u0000') cells, but never past
    // the last visible column.
    var end = start
    // Example: 漢,\0,x tapped at column 0 yields 0..1.
    while (end + 1 < snapshot.cols) {
        val a = chars[end]
        val b = chars[end + 1]
        if (b == '\u0000' || (a.isHighSurrogate() && b.isLowSurrogate())) {
            end++
        } else {
            break
        }
    }
    return SelectionRange(GridPoint(cell.row, start), GridPoint(cell.row, end))
}

@Suppress("ReturnCount")
/** Double-tap word select: expand around [cell] to the nearest space-delimited run. */
fun expandToWord(snapshot: TerminalSnapshot, cell: GridPoint): SelectionRange {
    val chars = snapshot.chars.getOrNull(cell.row) ?: return SelectionRange(cell, cell)
    var col = cell.col.coerceIn(0, snapshot.cols - 1)
    val cur  = chars[col]
    val left = if (col > 0) chars[col - 1] else null
    // If the tap landed on a continuation cell hop back to the wide glyph start.
    if ((cur == '\u0000' || (cur.isLowSurrogate() && left != null && left.isHighSurrogate())) && col > 0) {
        col--
    }
    // Passes the original cell, so a tap on a space selects only that cell.
    if (chars[col] == ' ') return expandToWideGlyph(snapshot, cell)
    // Scan left to word start (space or row start).
    var s = col
    while (s > 0 && chars[s - 1] != ' ') s--
    // Scan right to word end (space or row end).
    var e = col
    while (e + 1 < snapshot.cols && chars[e + 1] != ' ') e++
    return SelectionRange(GridPoint(cell.row, s), GridPoint(cell.row, e))
}

/** True when [text] (trimmed) matches the URL heuristic. */
fun textIsUrl(text: String): Boolean {
    val t = text.trim()
    // matches() needs the whole trimmed text to be a URL, unlike find() in findUrlAt.
    return t.isNotEmpty() && Patterns.WEB_URL.matcher(t).matches()
}

/** True when [text] (trimmed) is an absolute path (`/...`): no whitespace, length > 1. */
fun textIsFilePath(text: String): Boolean {
    val t = text.trim()
    // A bare "/" is rejected.
    return t.length > 1 && t.startsWith("/") && t.none { it.isWhitespace() }
}

private val TRAILING_PUNCT: Set<Char> = setOf('.', ',', ';', ':', '!', '?', ')', ']', '}', '>', '"', '\'')
