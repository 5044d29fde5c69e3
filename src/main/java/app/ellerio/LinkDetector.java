/*
 * Finds the grid extent of a word or web link under a tapped terminal cell, and reads the text of
 * a selection from a snapshot of the character grid. wordAt widens one cell to a whole wide
 * character or surrogate pair. textIn reads characters between two grid points and joins
 * soft-wrapped rows. urlAt scans a single row with the platform WEB_URL pattern. findLinkMatch
 * builds candidates in three ways: URLs opened by a parenthesis and running over several rows,
 * URLs in soft-wrapped text joined across rows, and URLs inside table-like column spans. It
 * returns the first candidate that covers the tapped cell, or falls back to the supplied
 * single-row finder plus textIn. Every method only reads the snapshot's chars list, rows, cols and
 * wrapped flags.
 */
package app.ellerio;

import android.util.Patterns;

import app.lines.LineCache;
import app.mapping.MappedText;
import app.terminal.TerminalSnapshot;
import app.terminal.ui.MixedActionLambda;

import app.collections.C_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

/**
 * Holds only static members, so it is never instantiated; the methods share no mutable state, and
 * each call builds its own buffers and caches.
 */
public abstract class LinkDetector {
    /**
     * Tested against the fallback text at the end of findLinkMatch.
     */
    public static final kotlin.text.Regex httpPattern = new kotlin.text.Regex("https?://", 0);
    public static final Set<Character> trailingPunctuation = C_2.L0(new Character[]{'.', ',', ';', ':', '!', '?', ')', ']', '}', '>', '"', '\''});

    /**
     * Returns a range on cell's row covering the whole character at the cell; start and end always
     * share cell.row. If no char array is obtained for the row, the tapped cell alone is returned.
     */
    public static final SelectionRange wordAt(TerminalSnapshot snapshot, GridPoint cell) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cell, "cell");
        int row = cell.row;
        // snapshot.chars is a list with one char array per grid row.
        char[] chars = (char[]) h4.m_2.B0(row, (List) snapshot.chars);
        if (chars == null) {
            return new SelectionRange(cell, cell);
        }
        int cols = snapshot.cols;
        int start = q5.h_2.Y(cell.column, 0, cols - 1);
        // previous is null at column 0, which keeps isLowHalf false there, so the first column is
        // never treated as a second surrogate half.
        char c = chars[start];
        Character previous;
        if (start > 0) {
            previous = chars[start - 1];
        } else {
            previous = null;
        }
        // A '\0' cell is padding that follows a wide character, so tapping it must select the
        // character to its left.
        boolean isPadding = c == '\0';
        boolean isLowHalf = Character.isLowSurrogate(c) && previous != null
                && Character.isHighSurrogate(previous.charValue());
        // Step back onto the first cell of a wide character or surrogate pair
        if ((isPadding || isLowHalf) && start > 0) {
            // Only one step back is taken; with a row "A中\0B" a tap on column 2 moves start to
            // column 1.
            start--;
        }
        // end grows rightward while the next cell is padding or completes a surrogate pair; for
        // "A中\0B" starting at 1, column 2 is padding so end becomes 2, then 'B' stops the walk,
        // giving the range 1..2.
        int end = start;
        while (true) {
            int next = end + 1;
            // Bounding next by cols keeps the lookahead inside the row array.
            if (next < cols) {
                char current = chars[end];
                char following = chars[next];
                boolean followingIsPadding = following == '\0';
                boolean isPair = Character.isHighSurrogate(current) && Character.isLowSurrogate(following);
                if (followingIsPadding || isPair) {
                    end = next;
                    continue;
                }
            }
            return new SelectionRange(new GridPoint(row, start), new GridPoint(row, end));
        }
    }

    /**
     * Concatenates the selected characters row by row from selectionRange.start to
     * selectionRange.end, skipping '\0' padding so a wide character appears once. An empty grid
     * (zero rows or zero cols) gives "".
     */
    public static final String textIn(TerminalSnapshot snapshot, SelectionRange selectionRange) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        int rows = snapshot.rows;
        if (rows != 0) {
            int cols = snapshot.cols;
            if (cols != 0) {
                GridPoint start = selectionRange.start;
                int startRow = start.row;
                int lastRowIndex = rows - 1;
                // The first and last rows are derived from the selection rows with the bounds 0
                // and rows - 1; the walk then goes from firstRow through lastRow inclusive.
                int firstRow = q5.h_2.Y(startRow, 0, lastRowIndex);
                GridPoint end = selectionRange.end;
                int lastRow = q5.h_2.Y(end.row, 0, lastRowIndex);
                StringBuilder builder = new StringBuilder();
                if (firstRow <= lastRow) {
                    int lineRow = firstRow;
                    while (true) {
                        Object lines = snapshot.chars;
                        // chars may hold fewer arrays than rows; the walk stops at the end of the
                        // list rather than reading past it.
                        if (lineRow >= ((List) lines).size()) {
                            break;
                        }
                        char[] chars = (char[]) ((List) lines).get(lineRow);
                        // Only the first row starts at the selection's start column and only the
                        // last row ends at its end column; middle rows take the full width. With
                        // start (2,5), end (4,3) and 80 cols: row 2 gives 5..79, row 3 gives
                        // 0..79, row 4 gives 0..3.
                        int from = lineRow == firstRow ? start.column : 0;
                        int to = lineRow == lastRow ? end.column : cols - 1;
                        int lastCol = cols - 1;
                        int col = q5.h_2.Y(from, 0, lastCol);
                        int toCol = q5.h_2.Y(to, col, lastCol);
                        StringBuilder rowBuilder = new StringBuilder();
                        CharSequence rowText = rowBuilder;
                        // The inner loop is inclusive of toCol and advances until it reaches it.
                        if (col <= toCol) {
                            while (true) {
                                char c = chars[col];
                                // Padding cells add nothing, so the output length can be shorter
                                // than the column count.
                                if (c != '\0') {
                                    rowBuilder.append(c);
                                }
                                if (col == toCol) {
                                    break;
                                }
                                col++;
                            }
                        }
                        // A row whose next row is a soft-wrapped continuation is joined without trimming
                        boolean continues = lineRow != lastRow
                                && kotlin.jvm.internal.Intrinsics.areEqual(h4.m_2.B0(lineRow + 1, snapshot.wrapped), Boolean.TRUE);
                        // The last row never counts as continuing, because continues requires
                        // lineRow != lastRow.
                        if (!continues) {
                            String s = rowBuilder.toString();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
                            rowText = D4.o_2.n1(s).toString();
                        }
                        builder.append(rowText);
                        // Newlines go only between rows and never after the last; when the
                        // following row's wrapped flag is TRUE, "abc" and "def" are joined as
                        // "abcdef" with no separator.
                        if (lineRow != lastRow && !continues) {
                            builder.append('\n');
                        }
                        if (lineRow == lastRow) {
                            break;
                        }
                        lineRow++;
                    }
                }
                String s = builder.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
                return s;
            }
        }
        return "";
    }

    /**
     * Finds the WEB_URL match on one row that contains column and returns its cell range after
     * trailing punctuation is stripped, or null when the row is outside the grid, has no char
     * array, or no match covers the column.
     */
    public static final SelectionRange urlAt(TerminalSnapshot snapshot, int row, int column) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (row >= 0 && row < snapshot.rows) {
            Object lines = snapshot.chars;
            if (row < ((List) lines).size()) {
                char[] chars = (char[]) ((List) lines).get(row);
                int cols = snapshot.cols;
                // Padding cells are left out of the text so the pattern sees contiguous
                // characters.
                StringBuilder builder = new StringBuilder(cols);
                // offsets[col] is the position in the text where that column begins
                int[] offsets = new int[cols + 1];
                for (int col = 0; col < cols; col++) {
                    offsets[col] = builder.length();
                    char c = chars[col];
                    if (c != '\0') {
                        builder.append(c);
                    }
                }
                // The sentinel offsets[cols] equals the text length, so offsets[next] with next ==
                // cols is always valid. For chars "a中\0b" with 4 cols: offsets = [0,1,2,2,3] and
                // text = "a中b".
                offsets[cols] = builder.length();
                String text = builder.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                Matcher matcher = Patterns.WEB_URL.matcher(text);
                // Matches are tried left to right, and the first one whose columns contain column
                // is returned.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end;
                    for (end = matcher.end(); end > start; end--) {
                        Character character = text.charAt(end - 1);
                        if (!trailingPunctuation.contains(character)) {
                            break;
                        }
                    }
                    // A match made only of punctuation ends with end == start and is skipped.
                    if (end > start) {
                        // startCol is the first column c with start < offsets[c + 1], i.e. the
                        // column where the text index begins. In the "a中b" example, text index 2
                        // ('b') fails at columns 0, 1 and 2 (2 < 1, 2 < 2, 2 < 2) and succeeds at
                        // column 3.
                        int startCol = 0;
                        while (true) {
                            if (startCol >= cols) {
                                // If no column is found the result falls back to the last column.
                                startCol = cols - 1;
                                break;
                            }
                            int next = startCol + 1;
                            if (start < offsets[next]) {
                                break;
                            }
                            startCol = next;
                        }
                        // end becomes the inclusive index of the last kept character before it is
                        // mapped to a column.
                        end--;
                        // Same search for the end; in the "a中b" example, text index 1 ('中') gives
                        // endCol 1 because 1 < offsets[2] = 2.
                        int endCol = 0;
                        while (true) {
                            if (endCol >= cols) {
                                endCol = cols - 1;
                                break;
                            }
                            int next = endCol + 1;
                            if (end < offsets[next]) {
                                break;
                            }
                            endCol = next;
                        }
                        // Include the padding cells of a trailing wide character
                        while (true) {
                            int next = endCol + 1;
                            if (next >= cols || chars[next] != '\0') {
                                break;
                            }
                            endCol = next;
                        }
                        // column is compared against visual columns, so a tap on the padding half
                        // of a wide character still counts as inside.
                        if (startCol <= column && column <= endCol) {
                            return new SelectionRange(new GridPoint(row, startCol), new GridPoint(row, endCol));
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the URL and selection range for the link covering (row, column). Candidates are
     * gathered in phases that all read the same LineCache: parenthesized multi-row URLs, URLs in
     * wrapped text joined around the row, and URLs in table-like column spans, followed by overlap
     * filtering and a hit test on the tapped cell. When none hits, singleRowUrlAt supplies a range
     * and textIn supplies its text.
     */
    public static final UrlMatch findLinkMatch(TerminalSnapshot snapshot, int row, int column, kotlin.jvm.functions.Function3 singleRowUrlAt) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(singleRowUrlAt, "singleRowUrlAt");
        // matchUrl is used for both the joined-text phase and the column-span phase.
        kotlin.text.Regex matchUrl = UrlPatterns.urlPattern;
        UrlMatch linkMatch;
        if (row >= 0) {
            Object lines = snapshot.chars;
            int size = ((List) lines).size();
            int rows = snapshot.rows;
            // row must be below both the grid row count and the number of char arrays; any other
            // row skips straight to the fallback.
            if (row < Math.min(rows, size)) {
                int cols = snapshot.cols;
                if (cols != 0) {
                    int lineCount = Math.min(rows, ((List) lines).size());
                    MixedActionLambda lineSource = new MixedActionLambda(20, snapshot);
                    // The LineCache is built over lineCount rows of cols columns, and every
                    // lineAt, wrapLine and cachedLine call below goes through it.
                    LineCache lineCache = new LineCache(cols, lineCount, lineSource);
                    CellLine cellLine = lineCache.lineAt(row);
                    // Without a CellLine for the row there is nothing to match, and control goes
                    // to the fallback.
                    if (cellLine != null) {
                        int clampedColumn = q5.h_2.Y(column, 0, cols - 1);
                        int cellWidth;
                        // cellWidth defaults to 1 when the column falls outside the widths array,
                        // so targetColumn stays on the column itself.
                        if (clampedColumn >= 0) {
                            int[] widths = cellLine.widths;
                            if (clampedColumn < widths.length) {
                                cellWidth = widths[clampedColumn];
                            } else {
                                cellWidth = 1;
                            }
                        } else {
                            cellWidth = 1;
                        }
                        // A zero-width cell is the trailing half of a wide character
                        int targetColumn = cellWidth == 0 && clampedColumn > 0 ? clampedColumn - 1 : clampedColumn;
                        // quads collects URLs that open after a parenthesis; their cells later
                        // mark where joined-text matches may not overlap.
                        ArrayList quads = new ArrayList<>();
                        // URLs opened inside parentheses up to 63 rows above
                        int startRow = Math.max(0, row - 63);
                        if (startRow <= row) {
                            while (true) {
                                ParsedLine parsed = UrlPatterns.wrapLine(lineCache, startRow);
                                // Lines the parser marks ignored cannot start a parenthesized URL.
                                if (parsed != null && !parsed.ignored) {
                                    kotlin.text.Regex parenUrlStartPattern = UrlPatterns.parenUrlStartPattern;
                                    String text = parsed.text;
                                    D4.j_2 parenMatch = parenUrlStartPattern.b(text, 0);
                                    if (parenMatch != null) {
                                        kotlin.text.Regex bulletPattern = UrlPatterns.bulletPattern;
                                        D4.j_2 bulletMatch = bulletPattern.b(text, 0);
                                        int indent;
                                        // The indent is the bullet marker's length when the line
                                        // is a bullet item, otherwise the line's prefix length;
                                        // every later row must have exactly this prefix length to
                                        // join.
                                        if (bulletMatch != null) {
                                            String group = bulletMatch.a.group();
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                                            indent = group.length();
                                        } else {
                                            indent = parsed.prefixLength;
                                        }
                                        ArrayList points = new ArrayList<>();
                                        StringBuilder builder = new StringBuilder();
                                        // Collection covers at most 64 rows from startRow and
                                        // never passes the cache's row count.
                                        int endRow = Math.min(lineCache.rows, startRow + 64);
                                        int lineRow = startRow;
                                        boolean closed = false;
                                        // Each row adds characters to builder until ')' sets
                                        // closed, a rejected character ends the scan, or the line
                                        // ends, which moves on to the next row.
                                        rowLoop:
                                        while (lineRow < endRow) {
                                            ParsedLine current = UrlPatterns.wrapLine(lineCache, lineRow);
                                            if (current == null || current.ignored) {
                                                break;
                                            }
                                            int index = current.prefixLength;
                                            // A continuation row with a different prefix length
                                            // belongs to another paragraph, so the scan stops.
                                            if (lineRow != startRow && index != indent) {
                                                break;
                                            }
                                            // On the first row, reading begins one character after
                                            // the start of the parenthesis match, skipping the '('
                                            // itself.
                                            if (lineRow == startRow) {
                                                index = parenMatch.b().a + 1;
                                            }
                                            String lineText = current.text;
                                            String rest = lineText.substring(index);
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                                            // A row with nothing after its prefix ends the scan
                                            // without a closing ')', so no candidate results.
                                            if (rest.length() == 0) {
                                                break;
                                            }
                                            if (lineRow != startRow) {
                                                // A later row that is a new bullet item, or whose
                                                // text starts with an http prefix, begins a new item
                                                // and ends the scan.
                                                if (bulletPattern.a(lineText)) {
                                                    break;
                                                }
                                                if (UrlPatterns.httpPrefixPattern.a(rest)) {
                                                    break;
                                                }
                                            }
                                            int lineLength = lineText.length();
                                            while (true) {
                                                boolean stopped;
                                                if (index < lineLength) {
                                                    char charAt = lineText.charAt(index);
                                                    // A ')' ends the URL: closed makes the following
                                                    // checks break out of both loops.
                                                    if (charAt == ')') {
                                                        stopped = false;
                                                        closed = true;
                                                    } else {
                                                        // A character is kept only if isPlainChar holds, s0
                                                        // is false for it, and builder is below 2048
                                                        // characters; anything else sets stopped.
                                                        if (UrlPatterns.isPlainChar(charAt) && !q5.h_2.s0(charAt)
                                                                && builder.length() < 2048) {
                                                            builder.append(charAt);
                                                            Integer pointRow = lineRow;
                                                            // charOffsets maps the text index back to its grid
                                                            // column, so each kept character records its own
                                                            // cell.
                                                            Integer pointColumn = current.charOffsets[index];
                                                            points.add(new kotlin.Pair(pointRow, pointColumn));
                                                            index++;
                                                            continue;
                                                        }
                                                        stopped = true;
                                                    }
                                                } else {
                                                    stopped = false;
                                                }
                                                // Reaching the end of the line without stopping or
                                                // closing continues on the next row.
                                                if (!stopped && !closed) {
                                                    lineRow++;
                                                    continue rowLoop;
                                                }
                                                break;
                                            }
                                            break;
                                        }
                                        // Only text closed by ')' becomes a candidate.
                                        if (closed) {
                                            boolean touchesRow = false;
                                            if (!points.isEmpty()) {
                                                Iterator iterator = points.iterator();
                                                while (iterator.hasNext()) {
                                                    // The candidate must put at least one character on
                                                    // the tapped row; a parenthesized URL entirely above
                                                    // it is ignored.
                                                    if (((Number) ((kotlin.Pair) iterator.next()).a).intValue() == row) {
                                                        touchesRow = true;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (touchesRow) {
                                                String candidate = builder.toString();
                                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(candidate, "toString(...)");
                                                // The collected text must satisfy urlPattern.d and
                                                // isHttpUrl before it is stored.
                                                if (UrlPatterns.urlPattern.d(candidate) && UrlPatterns.isHttpUrl(candidate)) {
                                                    String url = builder.toString();
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                                                    int rowCapacity = h4.o_2.q0(points, 10);
                                                    ArrayList pointRows = new ArrayList<>(rowCapacity);
                                                    // The (row, column) points are split into two
                                                    // parallel int arrays with one entry per URL
                                                    // character.
                                                    for (kotlin.Pair point : (ArrayList<kotlin.Pair>) points) {
                                                        pointRows.add(Integer.valueOf(((Number) point.a).intValue()));
                                                    }
                                                    int[] rowArray = h4.m_2.S0(pointRows);
                                                    int columnCapacity = h4.o_2.q0(points, 10);
                                                    ArrayList pointColumns = new ArrayList<>(columnCapacity);
                                                    for (kotlin.Pair point : (ArrayList<kotlin.Pair>) points) {
                                                        pointColumns.add(Integer.valueOf(((Number) point.b).intValue()));
                                                    }
                                                    int[] columnArray = h4.m_2.S0(pointColumns);
                                                    int firstRow = ((Number) ((kotlin.Pair) h4.m_2.z0(points)).a).intValue();
                                                    int firstColumn = ((Number) ((kotlin.Pair) h4.m_2.z0(points)).b).intValue();
                                                    int lastRow = ((Number) ((kotlin.Pair) h4.m_2.F0(points)).a).intValue();
                                                    int lastColumn = ((Number) ((kotlin.Pair) h4.m_2.F0(points)).b).intValue();
                                                    // LinkCandidate holds the text, the parallel row and
                                                    // column arrays, and the start and end cells taken
                                                    // from the first and last points.
                                                    quads.add(new LinkCandidate(url, rowArray, columnArray, firstRow,
                                                            firstColumn, lastRow, lastColumn));
                                                }
                                            }
                                        }
                                    }
                                }
                                // The outer loop ends after trying the tapped row itself as a
                                // start row.
                                if (startRow == row) {
                                    break;
                                }
                                startRow++;
                            }
                        }
                        // Cells already taken by parenthesized URLs
                        ArrayList coveredPairs = new ArrayList<>();
                        for (LinkCandidate quad : (ArrayList<LinkCandidate>) quads) {
                            A4.b_2 indices = h4.l_2.L0(quad.rows);
                            int capacity = h4.o_2.q0(indices, 10);
                            ArrayList pairs = new ArrayList<>(capacity);
                            Iterator iterator = indices.iterator();
                            while (((A4.c_2) iterator).c) {
                                int index = ((A4.c_2) iterator).a();
                                Integer pairRow = quad.rows[index];
                                Integer pairColumn = quad.columns[index];
                                pairs.add(new kotlin.Pair(pairRow, pairColumn));
                            }
                            h4.s_2.s0(coveredPairs, pairs);
                        }
                        Set covered = h4.m_2.X0(coveredPairs);
                        // When the tapped row cannot be parsed, mappedText stays null and the
                        // joined-text phase adds no candidates.
                        ParsedLine centerLine = UrlPatterns.wrapLine(lineCache, row);
                        int cacheCols = lineCache.cols;
                        MappedText mappedText;
                        if (centerLine != null) {
                            // Join soft-wrapped lines around the row into one text
                            h4.k_2 deque = new h4.k_2();
                            // The deque keeps lines in row order: the backward walk adds at the
                            // front and the forward walk at the back.
                            deque.addLast(centerLine);
                            CellLine belowCells = lineCache.lineAt(row);
                            String joined = centerLine.text;
                            boolean indented = false;
                            kotlin.text.Regex urlEndPattern;
                            while (true) {
                                urlEndPattern = UrlPatterns.urlEndPattern;
                                // The backward walk stops once the joined text reaches 2048
                                // characters or the lower row has no cells.
                                if (belowCells == null || joined.length() >= 2048) {
                                    break;
                                }
                                // The row examined is always the one directly above the deque's
                                // current first line.
                                int previousRow = ((ParsedLine) deque.first()).lineIndex - 1;
                                ParsedLine previous = UrlPatterns.wrapLine(lineCache, previousRow);
                                CellLine previousCells = lineCache.lineAt(previousRow);
                                if (previous == null || previousCells == null) {
                                    break;
                                }
                                String previousText = previous.text;
                                if (previousText.length() == 0) {
                                    break;
                                }
                                ParsedLine first = (ParsedLine) deque.first();
                                // A row above that looks like a URL end is offered whole as a
                                // continuation; otherwise only its text after the prefix is
                                // offered, and only when it is a single word.
                                boolean previousIsUrlEnd = urlEndPattern.a(previousText);
                                int previousPrefix = previous.prefixLength;
                                String continuation;
                                if (previousIsUrlEnd) {
                                    continuation = previousText;
                                } else {
                                    continuation = previousText.substring(previousPrefix);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(continuation, "substring(...)");
                                    if (!UrlPatterns.singleWordPattern.a(continuation)) {
                                        continuation = null;
                                    }
                                }
                                // An accepted continuation drops the first line's prefix so
                                // indentation does not enter the URL, and joined loses the same
                                // number of leading characters to stay aligned.
                                if (continuation != null && UrlPatterns.isUrlContinuation(continuation, previous, first)) {
                                    deque.set(0, first.dropPrefix());
                                    joined = joined.substring(first.prefixLength);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(joined, "substring(...)");
                                } else if (indented || !belowCells.wrapped && !UrlPatterns.endsAtWordBreak(previousCells)
                                        && (!UrlPatterns.canContinueLink(previous, first, cacheCols)
                                        || previousText.length() == 0 || joined.length() == 0
                                        || !UrlPatterns.isPlainChar(previousText.charAt(previousText.length() - 1))
                                        || !UrlPatterns.isPlainChar(joined.charAt(0)))) {
                                    break;
                                }
                                deque.addFirst(previous);
                                // The upper line's full text is prepended even though its prefix
                                // was tested separately.
                                joined = previousText.concat(joined);
                                String previousRest = previousText.substring(previousPrefix);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(previousRest, "substring(...)");
                                if (D4.o_2.J0(previousRest, ' ')) {
                                    break;
                                }
                                // Recording whether this line was indented makes the next
                                // iteration stop unless the line above passes the continuation
                                // test.
                                indented = previousPrefix > 0;
                                belowCells = previousCells;
                            }
                            CellLine nextCells;
                            // The forward walk extends below the deque's last line under the same
                            // 2048-character limit.
                            for (CellLine currentCells = lineCache.lineAt(((ParsedLine) deque.last()).lineIndex);
                                    currentCells != null && joined.length() < 2048; currentCells = nextCells) {
                                int nextRow = ((ParsedLine) deque.last()).lineIndex + 1;
                                ParsedLine next = UrlPatterns.wrapLine(lineCache, nextRow);
                                nextCells = lineCache.lineAt(nextRow);
                                if (next == null || nextCells == null) {
                                    break;
                                }
                                String nextText = next.text;
                                if (nextText.length() == 0) {
                                    break;
                                }
                                ParsedLine last = (ParsedLine) deque.last();
                                // When joined ends like a URL and the next line is a continuation
                                // of the last one, the next line's prefix is dropped before
                                // appending.
                                if (urlEndPattern.a(joined) && UrlPatterns.isUrlContinuation(joined, last, next)) {
                                    next = next.dropPrefix();
                                } else if (!nextCells.wrapped && !UrlPatterns.endsAtWordBreak(currentCells)) {
                                    if (!UrlPatterns.canContinueLink(last, next, cacheCols)) {
                                        break;
                                    }
                                    String lastText = last.text;
                                    if (lastText.length() == 0 || nextText.length() == 0
                                            || !UrlPatterns.isPlainChar(lastText.charAt(lastText.length() - 1))
                                            || !UrlPatterns.isPlainChar(nextText.charAt(0)) || !urlEndPattern.a(joined)) {
                                        break;
                                    }
                                }
                                deque.addLast(next);
                                String appended = next.text;
                                joined = joined.concat(appended);
                                if (D4.o_2.J0(appended, ' ')) {
                                    break;
                                }
                            }
                            // The text is cut to 2048 characters because the walks test the limit
                            // before appending and can overshoot it.
                            if (joined.length() > 2048) {
                                joined = joined.substring(0, 2048);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(joined, "substring(...)");
                            }
                            int[] rowMap = new int[joined.length()];
                            int[] columnMap = new int[joined.length()];
                            // Each character index is mapped to its line and to that line's
                            // charOffsets entry; count stops at the joined length, and the maps
                            // are trimmed to count when the lines supply fewer offsets.
                            Iterator iterator = deque.iterator();
                            int count = 0;
                            while (iterator.hasNext()) {
                                ParsedLine line = (ParsedLine) iterator.next();
                                for (int offset : line.charOffsets) {
                                    if (count >= joined.length()) {
                                        break;
                                    }
                                    rowMap[count] = line.lineIndex;
                                    columnMap[count] = offset;
                                    count++;
                                }
                            }
                            int[] copyOf = Arrays.copyOf(rowMap, count);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
                            int[] copyOf2 = Arrays.copyOf(columnMap, count);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(copyOf2, "copyOf(...)");
                            mappedText = new MappedText(joined, copyOf, copyOf2);
                        } else {
                            mappedText = null;
                        }
                        // gridQuads starts as h4.u_2.a and is replaced by the span candidates when
                        // the row parses as a grid row; it also serves as joinedQuads when there
                        // is no mapped text.
                        List gridQuads = h4.u_2.a;
                        Iterable joinedQuads;
                        if (mappedText == null) {
                            joinedQuads = gridQuads;
                        } else {
                            ArrayList found = new ArrayList<>();
                            joinedQuads = found;
                            C4.h_2 matches = kotlin.text.Regex.c(matchUrl, (String) mappedText.text);
                            B0.c_2 matchIterator = new B0.c_2(matches);
                            while (matchIterator.hasNext()) {
                                D4.j_2 match = (D4.j_2) matchIterator.next();
                                String group = match.a.group();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                                // Only matches that pass isHttpUrl and are not a bare host become
                                // candidates.
                                if (UrlPatterns.isHttpUrl(group) && !UrlPatterns.httpHostOnlyPattern.a(group)) {
                                    int from = match.b().a;
                                    int to = match.b().b;
                                    int[] rowMap = (int[]) mappedText.rows;
                                    // to is treated as the inclusive last index; a match running
                                    // past the mapped characters has no cells for its tail and is
                                    // skipped.
                                    if (to >= rowMap.length) {
                                        continue;
                                    }
                                    int toExclusive = to + 1;
                                    int[] copyOfRange = h4.l_2.D0(rowMap, from, toExclusive);
                                    int[] columnMap = (int[]) mappedText.columns;
                                    int[] copyOfRange2 = h4.l_2.D0(columnMap, from, toExclusive);
                                    int firstRow = rowMap[from];
                                    int firstColumn = columnMap[from];
                                    int lastRow = rowMap[to];
                                    int lastColumn = columnMap[to];
                                    found.add(new LinkCandidate(group, copyOfRange, copyOfRange2, firstRow, firstColumn,
                                            lastRow, lastColumn));
                                }
                            }
                        }
                        // Keep joined matches that share no cell with a parenthesized URL
                        ArrayList uncovered = new ArrayList<>();
                        for (Object candidate : joinedQuads) {
                            LinkCandidate quad = (LinkCandidate) candidate;
                            A4.b_2 indices = h4.l_2.L0(quad.rows);
                            boolean free = true;
                            // The instanceof test only short-cuts the empty case; otherwise every
                            // index is checked against covered.
                            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                                Iterator iterator = indices.iterator();
                                while (((A4.c_2) iterator).c) {
                                    int index = ((A4.c_2) iterator).a();
                                    Integer pairRow = quad.rows[index];
                                    Integer pairColumn = quad.columns[index];
                                    kotlin.Pair key = new kotlin.Pair(pairRow, pairColumn);
                                    if (covered.contains(key)) {
                                        free = false;
                                        break;
                                    }
                                }
                            }
                            if (free) {
                                uncovered.add(candidate);
                            }
                        }
                        // candidates combines the surviving joined-text matches with the
                        // parenthesized ones.
                        ArrayList candidates = h4.m_2.I0(uncovered, quads);
                        // rowCache is passed to every cachedLine call in the span phase.
                        HashMap rowCache = new HashMap<>();
                        GridRow gridRow = UrlPatterns.cachedLine(rowCache, lineCache, row);
                        if (gridRow != null) {
                            // Table-like rows: join each column span across neighbouring rows
                            ArrayList spanQuads = new ArrayList<>();
                            ArrayList spans = new ArrayList<>();
                            int spanStart = 0;
                            // Markers split the row into spans that exclude the marker cells:
                            // markers 10 and 25 give spans 0..9 and 11..24, adjacent markers such
                            // as 10 and 11 give no span, and cells after the last marker form
                            // none.
                            for (Number number : (List<Number>) h4.m_2.M0(gridRow.markers)) {
                                int marker = number.intValue();
                                if (marker > spanStart) {
                                    spans.add(new Span(spanStart, marker - 1));
                                }
                                spanStart = marker + 1;
                            }
                            for (Span span : (ArrayList<Span>) spans) {
                                int top;
                                // top moves up while the row above has a marked range for this
                                // span and the two rows can be joined within it, capped at 64 rows
                                // from the tapped row.
                                for (top = row; row - top < 64; top--) {
                                    GridRow above = UrlPatterns.cachedLine(rowCache, lineCache, top - 1);
                                    if (above == null) {
                                        break;
                                    }
                                    GridRow current = UrlPatterns.cachedLine(rowCache, lineCache, top);
                                    if (current == null || !UrlPatterns.hasMarkedRange(above, span)
                                            || !UrlPatterns.isJoinableRange(above, current, span)) {
                                        break;
                                    }
                                }
                                int nextRow;
                                int bottom;
                                // bottom moves down while each next row can be joined to the
                                // current one, capped so the span stays under 64 rows.
                                for (bottom = row; bottom - top < 64; bottom = nextRow) {
                                    nextRow = bottom + 1;
                                    GridRow below = UrlPatterns.cachedLine(rowCache, lineCache, nextRow);
                                    if (below == null) {
                                        break;
                                    }
                                    GridRow current = UrlPatterns.cachedLine(rowCache, lineCache, bottom);
                                    if (current == null || !UrlPatterns.isJoinableRange(current, below, span)) {
                                        break;
                                    }
                                }
                                // A span that joins no neighbouring row is skipped here, since a
                                // single-row URL in it is handled by the other phases.
                                if (top == bottom) {
                                    continue;
                                }
                                StringBuilder builder = new StringBuilder();
                                ArrayList rowList = new ArrayList<>();
                                ArrayList columnList = new ArrayList<>();
                                // Text is taken from span.start on the top row, after leading
                                // blanks on later rows, and up to the last non-blank cell on each
                                // row, stopping once 2048 characters are collected.
                                for (int lineRow = top; lineRow <= bottom && builder.length() < 2048; lineRow++) {
                                    GridRow current = UrlPatterns.cachedLine(rowCache, lineCache, lineRow);
                                    if (current == null) {
                                        break;
                                    }
                                    int cell;
                                    if (lineRow == top) {
                                        cell = span.start;
                                    } else {
                                        cell = span.start + UrlPatterns.countLeadingBlanks(current, span);
                                    }
                                    int lastCell = UrlPatterns.findLastNonBlank(current, span);
                                    if (cell <= lastCell) {
                                        while (true) {
                                            // Only cells with nonzero flags contribute; an empty
                                            // cell text becomes a single space, and each character
                                            // of the cell text records that cell's row and column.
                                            if (current.flags[cell] != 0) {
                                                String cellText = current.texts[cell];
                                                if (cellText.length() == 0) {
                                                    cellText = " ";
                                                }
                                                builder.append(cellText);
                                                int cellLength = cellText.length();
                                                for (int k = 0; k < cellLength; k++) {
                                                    rowList.add(Integer.valueOf(lineRow));
                                                    columnList.add(Integer.valueOf(cell));
                                                }
                                            }
                                            if (cell == lastCell) {
                                                break;
                                            }
                                            cell++;
                                        }
                                    }
                                }
                                C4.h_2 matches = kotlin.text.Regex.c(matchUrl, builder);
                                B0.c_2 matchIterator = new B0.c_2(matches);
                                while (matchIterator.hasNext()) {
                                    D4.j_2 match = (D4.j_2) matchIterator.next();
                                    String group = match.a.group();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(group, "group(...)");
                                    int from = match.b().a;
                                    int to = match.b().b;
                                    // A span match is kept only if it crosses rows, includes the
                                    // tapped row between its first and last characters, is an http
                                    // URL and is not a bare host.
                                    if (!kotlin.jvm.internal.Intrinsics.areEqual(rowList.get(from), rowList.get(to))
                                            && ((Number) rowList.get(from)).intValue() <= row
                                            && ((Number) rowList.get(to)).intValue() >= row && UrlPatterns.isHttpUrl(group)
                                            && !UrlPatterns.httpHostOnlyPattern.a(group)) {
                                        int lastColumn;
                                        int firstColumn;
                                        // firstColumn and lastColumn become the leftmost and
                                        // rightmost cells of the match on the tapped row, and stay
                                        // -1 if it has none there.
                                        if (from <= to) {
                                            int index = from;
                                            firstColumn = -1;
                                            lastColumn = -1;
                                            while (true) {
                                                Integer lineNumber = (Integer) rowList.get(index);
                                                if (lineNumber != null && lineNumber.intValue() == row) {
                                                    if (firstColumn == -1) {
                                                        firstColumn = ((Number) columnList.get(index)).intValue();
                                                    }
                                                    lastColumn = ((Number) columnList.get(index)).intValue();
                                                }
                                                if (index == to) {
                                                    break;
                                                }
                                                index++;
                                            }
                                        } else {
                                            firstColumn = -1;
                                            lastColumn = -1;
                                        }
                                        int length = to - from + 1;
                                        int[] rowSlice = new int[length];
                                        for (int k = 0; k < length; k++) {
                                            Object value = rowList.get(from + k);
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                                            rowSlice[k] = ((Number) value).intValue();
                                        }
                                        int[] columnSlice = new int[length];
                                        for (int k = 0; k < length; k++) {
                                            Object value = columnList.get(from + k);
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                                            columnSlice[k] = ((Number) value).intValue();
                                        }
                                        // Span candidates record the tapped row as both start and
                                        // end row, so the overlap filter compares only their
                                        // columns on this row.
                                        spanQuads.add(new LinkCandidate(group, rowSlice, columnSlice, row, firstColumn, row,
                                                lastColumn));
                                    }
                                }
                            }
                            gridQuads = spanQuads;
                        }
                        // Any other candidate that reaches the tapped row is compared by column
                        // interval on that row against every span candidate. One covering columns
                        // 4..20 and a span match at 15..30 overlap (15 <= 20 and 4 <= 30) and is
                        // dropped; candidates not reaching the row are dropped too.
                        if (!gridQuads.isEmpty()) {
                            // Drop candidates on this row that overlap a span match
                            CellLine current = lineCache.lineAt(row);
                            // lineWidth supplies the right edge for candidates that continue past
                            // the tapped row.
                            int lineWidth = current != null ? current.cells.length : cacheCols;
                            ArrayList kept = new ArrayList<>();
                            for (Object candidate : candidates) {
                                LinkCandidate quad = (LinkCandidate) candidate;
                                int quadStartRow = quad.startRow;
                                boolean keep;
                                int quadEndRow;
                                if (quadStartRow <= row && (quadEndRow = quad.endRow) >= row) {
                                    int from = quadStartRow == row ? quad.startColumn : 0;
                                    int to = quadEndRow == row ? quad.endColumn : lineWidth - 1;
                                    keep = true;
                                    if (!gridQuads.isEmpty()) {
                                        Iterator iterator = gridQuads.iterator();
                                        while (iterator.hasNext()) {
                                            LinkCandidate other = (LinkCandidate) iterator.next();
                                            if (other.startColumn <= to && from <= other.endColumn) {
                                                keep = false;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    keep = false;
                                }
                                if (keep) {
                                    kept.add(candidate);
                                }
                            }
                            // After filtering, the span candidates are appended to the kept ones.
                            candidates = h4.m_2.I0(kept, gridQuads);
                        }
                        // The first candidate in list order with a character at (row,
                        // targetColumn) wins.
                        LinkCandidate found = null;
                        Iterator candidateIterator = candidates.iterator();
                        while (candidateIterator.hasNext()) {
                            LinkCandidate quad = (LinkCandidate) candidateIterator.next();
                            A4.b_2 indices = h4.l_2.L0(quad.rows);
                            boolean hit = false;
                            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                                Iterator iterator = indices.iterator();
                                while (((A4.c_2) iterator).c) {
                                    int index = ((A4.c_2) iterator).a();
                                    if (quad.rows[index] == row && quad.columns[index] == targetColumn) {
                                        hit = true;
                                        break;
                                    }
                                }
                            }
                            if (hit) {
                                found = quad;
                                break;
                            }
                        }
                        if (found != null) {
                            int[] rowMap = found.rows;
                            // The range runs from the first character's cell to the last
                            // character's cell, which may be on different rows.
                            int firstRow = rowMap[0];
                            int[] columnMap = found.columns;
                            int firstColumn = columnMap[0];
                            GridPoint start = new GridPoint(firstRow, firstColumn);
                            int lastRow = rowMap[rowMap.length - 1];
                            int lastColumn = columnMap[columnMap.length - 1];
                            GridPoint end = new GridPoint(lastRow, lastColumn);
                            // Count the visible cells between start and end
                            int cellCount = 0;
                            int lineRow = firstRow;
                            if (lineRow <= lastRow) {
                                while (true) {
                                    CellLine line = lineCache.lineAt(lineRow);
                                    if (line != null) {
                                        int from;
                                        if (lineRow == start.row) {
                                            from = start.column;
                                        } else {
                                            from = 0;
                                        }
                                        int to;
                                        if (lineRow == end.row) {
                                            to = end.column;
                                        } else {
                                            to = line.cells.length - 1;
                                        }
                                        if (from <= to) {
                                            while (true) {
                                                // Width-zero cells are padding and are not counted,
                                                // so a wide character counts once.
                                                if (line.widths[from] != 0) {
                                                    cellCount++;
                                                }
                                                if (from == to) {
                                                    break;
                                                }
                                                from++;
                                            }
                                        }
                                    }
                                    if (lineRow == lastRow) {
                                        break;
                                    }
                                    lineRow++;
                                }
                            }
                            String url = found.text;
                            SelectionRange range;
                            if (cellCount == url.length()) {
                                range = new SelectionRange(start, end);
                            } else {
                                // Otherwise select only the part on this row
                                int length = rowMap.length;
                                // The chosen candidate has at least one character on the tapped
                                // row, since the hit test required one, so minColumn and maxColumn
                                // are always set.
                                int minColumn = Integer.MAX_VALUE;
                                int maxColumn = -1;
                                for (int k = 0; k < length; k++) {
                                    if (rowMap[k] == row) {
                                        minColumn = Math.min(minColumn, columnMap[k]);
                                        maxColumn = Math.max(maxColumn, columnMap[k]);
                                    }
                                }
                                range = new SelectionRange(new GridPoint(row, minColumn), new GridPoint(row, maxColumn));
                            }
                            linkMatch = new UrlMatch(range, url);
                        } else {
                            linkMatch = null;
                        }
                    } else {
                        linkMatch = null;
                    }
                } else {
                    linkMatch = null;
                }
            } else {
                linkMatch = null;
            }
        } else {
            linkMatch = null;
        }
        if (linkMatch != null) {
            return linkMatch;
        }
        // singleRowUrlAt receives the snapshot, row and column, and its result is cast to
        // SelectionRange; null means no link.
        SelectionRange selectionRange = (SelectionRange) singleRowUrlAt.d(snapshot, row, column);
        if (selectionRange == null) {
            return null;
        }
        // The fallback text is read with textIn over the returned range and tested with
        // httpPattern before the match is built.
        String text = textIn(snapshot, selectionRange);
        if (httpPattern.a(text)) {
            return null;
        }
        return new UrlMatch(selectionRange, text);
    }
}
