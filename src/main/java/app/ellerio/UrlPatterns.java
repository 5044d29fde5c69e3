/*
 * Patterns and checks for http and https links in rows of screen cells, and rules for whether a
 * link broken across rows continues on the next. wrapLine turns a ScreenBuffer row into a
 * WrappedLine, which canJoinLines and isUrlContinuation compare pairwise. getParsedLine caches
 * ParsedLine rows and their border cells in a map the caller owns; hasMarkedRange and
 * isJoinableRange then test cell spans on them. isHttpUrl checks a candidate's scheme, host and
 * port, and the regexes and character sets are shared constants.
 */
package app.ellerio;

import app.screen.ScreenBuffer;
import app.collections.C_2;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class UrlPatterns {

    public static final kotlin.text.Regex urlRegex = new kotlin.text.Regex("(https?|HTTPS?):[/]{2}[^\\s\"'!*(){},|\\\\^<>`\\x{80}-\\x{10FFFF}]*[^\\s\"':,.!?{}|\\\\^~\\[\\]`()<>\\x{80}-\\x{10FFFF}]");

    /**
     * Same scheme and body as urlRegex but anchored at the end of the input, with no rule on the
     * last character, so a link running to the end keeps a trailing dot.
     */
    public static final kotlin.text.Regex trailingUrlRegex = new kotlin.text.Regex("(?:https?|HTTPS?)://[^\\s\"'!*(){},|\\\\^<>`\\x{80}-\\x{10FFFF}]*$");

    /**
     * A leading parameter name of letters, digits and _ . ~ % - followed by =, such as id= in
     * id=5&x.
     */
    public static final kotlin.text.Regex queryParamRegex = new kotlin.text.Regex("^[A-Za-z0-9_.~%-]+=");

    /**
     * Lower-case scheme and // at the very start only.
     */
    public static final kotlin.text.Regex schemeRegex = new kotlin.text.Regex("^https?://", 0);

    public static final kotlin.text.Regex bareHostRegex = new kotlin.text.Regex("https?://[A-Za-z0-9.-]+$", 0);

    public static final kotlin.text.Regex noWhitespaceRegex = new kotlin.text.Regex("^\\S+$");

    /**
     * A list marker after optional leading spaces: -, +, * or •, or digits with . or ), then a
     * space, as in "  12) "; the match includes the leading spaces.
     */
    public static final kotlin.text.Regex listMarkerRegex = new kotlin.text.Regex("^\\s*(?:[-+*•]|\\d+[.)]) ");

    /**
     * An open parenthesis and a link with no whitespace or parentheses running to the end.
     */
    public static final kotlin.text.Regex openParenUrlRegex = new kotlin.text.Regex("\\(https?://[^\\s()]*$", 0);

    public static final kotlin.text.Regex parenUrlRegex;

    public static final Set pathBreakChars;

    public static final Set queryBreakChars;

    public static final Set verticalBorders;

    public static final kotlin.text.Regex trailingJoinerRegex;

    static {
        parenUrlRegex = new kotlin.text.Regex("\\(https?://", 0);
        // Last characters after which isJoinableRange accepts a path split: '-' and '/'.
        pathBreakChars = C_2.L0(new Character[]{'-', '/'});
        // Last characters that need the next row to start with name=.
        queryBreakChars = C_2.L0(new Character[]{'?', '&'});
        // Exact cell texts getParsedLine records as vertical borders, for width-1 cells only.
        verticalBorders = C_2.L0(new String[]{"|", "│", "┃", "║", "\u254e", "\u254f", "┆", "┇", "┊", "┋"});
        // A final '-' or '&'.
        trailingJoinerRegex = new kotlin.text.Regex("[-&]$");
    }

    /**
     * Returns null when the buffer has no row at lineIndex. Otherwise it joins the texts of cells
     * with non-zero width, writing an empty cell as one space, so each visited cell adds at least
     * one character.
     */
    public static final WrappedLine wrapLine(ScreenBuffer screenBuffer, int lineIndex) {
        ScreenRow row = screenBuffer.getRow(lineIndex);
        if (row == null) {
            return null;
        }
        StringBuilder sb2 = new StringBuilder();
        String[] strArr = row.texts;
        int length = strArr.length;
        for (int i8 = 0; i8 < length; i8++) {
            if (row.widths[i8] != 0) {
                String str = strArr[i8];
                if (str.length() == 0) {
                    str = " ";
                }
                sb2.append(str);
            }
        }
        String string = sb2.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        String trimmed = D4.o_2.n1(string).toString();
        int length2 = trimmed.length();
        int[] iArr = new int[length2];
        int[] iArr2 = row.widths;
        int i10 = 0;
        int i11 = 0;
        // map every character back to the cell it came from
        while (i10 < strArr.length && i11 < length2) {
            // Each visited cell claims as many positions as its text length, at least 1 to match
            // the space substitution, and the scan then jumps by the cell's width. A width-2 cell
            // at index 4 maps its character to 4 and moves on to 6; zero-width cells are stepped
            // over one at a time.
            int i12 = iArr2[i10];
            if (i12 == 0) {
                i10++;
            } else {
                int length3 = strArr[i10].length();
                int charCount = length3 >= 1 ? length3 : 1;
                for (int i13 = 0; i13 < charCount && i11 < length2; i13++) {
                    iArr[i11] = i10;
                    i11++;
                }
                i10 += i12;
            }
        }
        // Positions left once the cells run out map to the last index reached minus one, never
        // below 0.
        while (i11 < length2) {
            iArr[i11] = Math.max(0, i10 - 1);
            i11++;
        }
        int length4 = trimmed.length();
        int i9;
        boolean leadingBorder;
        boolean paddedBorder;
        // skip leading border characters and the spaces between them
        if (length4 > 0 && isBorderChar(trimmed.charAt(0))) {
            i9 = 0;
            // The loop repeats while a space run is followed by another border. leadingBorder is
            // true whenever the text starts with a border, but paddedBorder only when spaces
            // follow the last border and text follows them. "│ │ x" starts content at x with both
            // true, while "│x" gives paddedBorder false.
            while (true) {
                if (i9 < length4) {
                    while (i9 < length4 && isBorderChar(trimmed.charAt(i9))) {
                        i9++;
                    }
                    if (i9 < length4 && trimmed.charAt(i9) == ' ') {
                        while (i9 < length4 && trimmed.charAt(i9) == ' ') {
                            i9++;
                        }
                        if (i9 < length4 && isBorderChar(trimmed.charAt(i9))) {
                            continue;
                        }
                        paddedBorder = true;
                    } else {
                        paddedBorder = false;
                    }
                } else {
                    paddedBorder = false;
                }
                leadingBorder = true;
                break;
            }
        } else {
            i9 = 0;
            leadingBorder = false;
            paddedBorder = false;
        }
        // Trailing borders and spaces are cut back, never past the content start. trailingSpace
        // records a space anywhere in that run, so "abc |" yields content abc with trailingSpace
        // true.
        int i15 = length4;
        boolean trailingSpace = false;
        for (; i15 > i9; i15--) {
            int i17 = i15 - 1;
            if (!isBorderChar(trimmed.charAt(i17)) && trimmed.charAt(i17) != ' ') {
                break;
            }
            if (trimmed.charAt(i17) == ' ') {
                trailingSpace = true;
            }
        }
        String content = trimmed.substring(i9, i15);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(content, "substring(...)");
        // columns comes from the cell map with the same bounds i9 and i15 used for content.
        int[] columns = h4.l_2.D0(iArr, i9, i15);
        int endColumn = 0;
        // endColumn is the last mapped cell plus that cell's width, using 1 when the width is 0 or
        // the index falls outside the widths. It counts trailing borders that content dropped and
        // stays 0 for an empty line; a last cell 7 of width 2 gives 9.
        if (length2 != 0) {
            int lastCell = iArr[length2 - 1];
            int lastWidth;
            if (lastCell >= 0 && lastCell < iArr2.length) {
                lastWidth = iArr2[lastCell];
            } else {
                lastWidth = 1;
            }
            endColumn = lastCell + (lastWidth > 0 ? lastWidth : 1);
        }
        // indent is how many characters shorter content becomes after D4.o_2.p1.
        int indent = content.length() - D4.o_2.p1(content).toString().length();
        return new WrappedLine(lineIndex, content, columns, endColumn, trailingSpace, leadingBorder, paddedBorder, indent);
    }

    /**
     * True when a link on the first row seems to wrap into the same span of the second. The second
     * row must bound that span with borders. The first row's last non-blank cell there and the
     * second row's first non-blank cell must each be a single-width plain character. Both rows
     * must also open the span with the same number of blank cells.
     */
    public static final boolean isJoinableRange(ParsedLine parsedLine, ParsedLine parsedLine2, Span span) {
        int i4;
        int i5;
        if (hasMarkedRange(parsedLine2, span)) {
            int lastNonBlank = findLastNonBlank(parsedLine, span);
            if (lastNonBlank == -1) {
                return false;
            }
            int[] iArr2 = parsedLine.widths;
            if (iArr2[lastNonBlank] != 1) {
                return false;
            }
            String[] strArr = parsedLine.texts;
            String str = strArr[lastNonBlank];
            if (str.length() == 1 && isPlainChar(str.charAt(0))) {
                int leadingBlanks = countLeadingBlanks(parsedLine, span);
                int i6 = span.start;
                int i7 = i6 + leadingBlanks;
                if (countLeadingBlanks(parsedLine2, span) != leadingBlanks || i7 > (i5 = span.end)) {
                    return false;
                }
                int[] iArr3 = parsedLine2.widths;
                if (iArr3[i7] != 1) {
                    return false;
                }
                String[] strArr2 = parsedLine2.texts;
                String str2 = strArr2[i7];
                if (str2.length() != 1 || !isPlainChar(str2.charAt(0))) {
                    return false;
                }
                // iMax is the room left after the first row's last character: end 39, 2 leading
                // blanks and last character in cell 30 give 39 - 2 - 30 = 7. A first row that
                // fills the span gives 0 and joins at once.
                int iMax = Math.max(0, (i5 - leadingBlanks) - lastNonBlank);
                if (iMax == 0) {
                    return true;
                }
                char lastChar = strArr[lastNonBlank].charAt(0);
                // With room left the break needs a reason: '-' or '/' always qualifies; '.' only
                // when the first row's span text up to it is a bare http host; '?' or '&' only
                // when the second row's span text begins with name=. Any other last character
                // refuses the join.
                if (!pathBreakChars.contains(Character.valueOf(lastChar))) {
                    if (lastChar != '.' || !bareHostRegex.a(textBetween(parsedLine, i6, lastNonBlank))) {
                        if (!queryBreakChars.contains(Character.valueOf(lastChar))) {
                            return false;
                        }
                        if (!queryParamRegex.a(textBetween(parsedLine2, i7, i5))) {
                            return false;
                        }
                    }
                }
                // width of the first word on the next line
                i4 = 0;
                // The sum stops at the first blank cell or at span.end, and counts a '-', '/' or
                // '.' cell before stopping there; zero-width cells add nothing.
                if (i7 <= i5) {
                    int i8 = i7;
                    while (true) {
                        if (iArr3[i8] != 0) {
                            if (isBlankAt(parsedLine2, i8)) {
                                break;
                            }
                            i4 += iArr3[i8];
                            String str3 = strArr2[i8];
                            if (str3.length() == 1 && (pathBreakChars.contains(Character.valueOf(str3.charAt(0))) || str3.charAt(0) == '.')) {
                                break;
                            }
                        }
                        if (i8 == i5) {
                            break;
                        }
                        i8++;
                    }
                }
                // The join holds only if that word was too wide for the room left. With 7 free
                // cells "segment/" (width 8) joins, but "abc/" (width 4) does not, as it would
                // have fit on the first row.
                return i4 > iMax;
            }
        }
        return false;
    }

    /**
     * Concatenates cells from `from` through `to`, clipped to the last cell, skipping zero-width
     * cells and writing empty ones as a space. Returns an empty string when from lies past the
     * clipped end; from must not be negative.
     */
    public static final String textBetween(ParsedLine parsedLine, int from, int to) {
        StringBuilder sb = new StringBuilder();
        String[] strArr = parsedLine.texts;
        int iMin = Math.min(to, strArr.length - 1);
        if (from <= iMin) {
            while (true) {
                if (parsedLine.widths[from] != 0) {
                    String str = strArr[from];
                    if (str.length() == 0) {
                        str = " ";
                    }
                    sb.append(str);
                }
                if (from == iMin) {
                    break;
                }
                from++;
            }
        }
        String string = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Keeps one result per line index in the caller's map, null included for rows the buffer
     * lacks; entries are not updated here once stored.
     */
    public static final ParsedLine getParsedLine(HashMap cache, ScreenBuffer screenBuffer, int lineIndex) {
        Integer numValueOf = Integer.valueOf(lineIndex);
        Object obj = cache.get(numValueOf);
        if (obj == null) {
            ScreenRow row = screenBuffer.getRow(lineIndex);
            if (row != null) {
                HashSet hashSet = new HashSet();
                String[] strArr = row.texts;
                int length = strArr.length;
                for (int i4 = 0; i4 < length; i4++) {
                    // Only width-1 cells whose whole text equals one of verticalBorders are
                    // recorded, so a border glyph in a wider cell or with extra text does not
                    // count.
                    if (row.widths[i4] == 1 && verticalBorders.contains(strArr[i4])) {
                        hashSet.add(Integer.valueOf(i4));
                    }
                }
                obj = new ParsedLine(row.texts, row.widths, hashSet);
            } else {
                obj = null;
            }
            cache.put(numValueOf, obj);
        }
        return (ParsedLine) obj;
    }

    /**
     * Counts blank cells from span.start, stopping at the first non-blank cell, at span.end or at
     * the row's end. For a span starting at 5, blank cells 5 and 6 and an x in 7 give 2.
     */
    public static final int countLeadingBlanks(ParsedLine parsedLine, Span span) {
        int i3 = span.start;
        while (i3 <= span.end && i3 < parsedLine.texts.length && isBlankAt(parsedLine, i3)) {
            i3++;
        }
        return i3 - span.start;
    }

    /**
     * Walks down from span.end, clipped to the last cell, to span.start and returns the first cell
     * with width and non-blank text, or -1 when there is none.
     */
    public static final int findLastNonBlank(ParsedLine parsedLine, Span span) {
        for (int index = Math.min(span.end, parsedLine.texts.length - 1); index >= span.start; index--) {
            if (parsedLine.widths[index] != 0 && !isBlankAt(parsedLine, index)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * False for a row with no cells or whose last cell is empty or a single space. True when the
     * last cell has zero width, and otherwise true unless that cell's text ends in a border
     * character.
     */
    public static final boolean endsAtWordBreak(ScreenRow row) {
        String[] strArr = row.texts;
        if (strArr.length == 0) {
            return false;
        }
        int length = strArr.length - 1;
        if (row.widths[length] == 0) {
            return true;
        }
        String str = strArr[length];
        if (str.length() != 0 && !str.equals(" ")) {
            return !isBorderChar(str.charAt(str.length() - 1));
        }
        return false;
    }

    /**
     * Requires a border at end + 1, one at start - 1 unless start is 0 or below, and none from
     * start through end. With borders at cells 0 and 41, span 1..40 passes but 0..40 fails because
     * cell 0 lies inside; a span with start past end passes once the outer borders are there.
     */
    public static final boolean hasMarkedRange(ParsedLine parsedLine, Span span) {
        HashSet hashSet = parsedLine.borders;
        if (hashSet.contains(Integer.valueOf(span.end + 1))) {
            int i3 = span.start;
            if (i3 <= 0 || hashSet.contains(Integer.valueOf(i3 - 1))) {
                int i4 = span.end;
                if (i3 <= i4) {
                    // no border may sit inside the range
                    for (int i5 = i3; !hashSet.contains(Integer.valueOf(i5)); i5++) {
                        if (i5 == i4) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Blank means an empty text or exactly one space; the index must lie within the row.
     */
    public static final boolean isBlankAt(ParsedLine parsedLine, int i3) {
        return parsedLine.texts[i3].length() == 0 || parsedLine.texts[i3].equals(" ");
    }

    /**
     * Matches '|' and the Box Drawing and Block Elements ranges, from U+2500 up to but not
     * including U+25A0.
     */
    public static final boolean isBorderChar(char c3) {
        return c3 == '|' || ('─' <= c3 && c3 < '■');
    }

    /**
     * The text before schemeEnd, lower-cased with Locale.ROOT, must be http or https, so mixed
     * case such as Http passes here though urlRegex rejects it.
     */
    public static final boolean isHttpUrl(String str) {
        int schemeEnd = D4.o_2.P0(str, "://", 0, false, 6);
        if (schemeEnd < 0) {
            return false;
        }
        String strSubstring = str.substring(0, schemeEnd);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        String lowerCase = strSubstring.toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        if (!lowerCase.equals("http") && !lowerCase.equals("https")) {
            return false;
        }
        String afterScheme = str.substring(schemeEnd + 3);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(afterScheme, "substring(...)");
        // The authority runs up to the first '/', '?' or '#' after the scheme, or to the end.
        int authorityEnd = -1;
        int i3 = 0;
        while (true) {
            if (i3 >= afterScheme.length()) {
                break;
            }
            char ch = afterScheme.charAt(i3);
            if (ch == '/' || ch == '?' || ch == '#') {
                authorityEnd = i3;
                break;
            }
            i3++;
        }
        String authority = afterScheme.substring(0, authorityEnd < 0 ? afterScheme.length() : authorityEnd);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(authority, "substring(...)");
        String hostPort = D4.o_2.g1(authority, '@', authority);
        String port;
        if (D4.v_2.E0(false, hostPort, "[")) {
            // bracketed IPv6 literal
            int closeIndex = D4.o_2.O0(hostPort, ']', 0, false, 6);
            // Inside the brackets only letters, digits, ':' and '.' are allowed and the literal
            // may not be empty; after ']' there must be nothing or a ':'.
            if (closeIndex < 0) {
                return false;
            }
            String address = hostPort.substring(1, closeIndex);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(address, "substring(...)");
            if (address.length() == 0) {
                return false;
            }
            for (int i4 = 0; i4 < address.length(); i4++) {
                char ch = address.charAt(i4);
                if (!Character.isLetterOrDigit(ch) && ch != ':' && ch != '.') {
                    return false;
                }
            }
            String rest = hostPort.substring(closeIndex + 1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            if (rest.length() > 0 && !D4.v_2.E0(false, rest, ":")) {
                return false;
            }
            port = D4.o_2.X0(rest, ":");
        } else {
            String host = D4.o_2.h1(hostPort, ':');
            port = D4.o_2.J0(hostPort, ':') ? D4.o_2.e1(hostPort, ':', hostPort) : "";
            // A host outside brackets must be non-empty and use only letters, digits and -._~%;
            // Character.isLetterOrDigit also accepts non-ASCII letters.
            if (host.length() == 0) {
                return false;
            }
            for (int i4 = 0; i4 < host.length(); i4++) {
                char ch = host.charAt(i4);
                if (!Character.isLetterOrDigit(ch) && !D4.o_2.J0("-._~%", ch)) {
                    return false;
                }
            }
        }
        // A port must be digits only and at most five long: 8080 passes, 123456 fails, and an
        // empty port passes.
        for (int i5 = 0; i5 < port.length(); i5++) {
            if (!Character.isDigit(port.charAt(i5))) {
                return false;
            }
        }
        return port.length() <= 5;
    }

    /**
     * Accepts code units from '!' to 126 except those D4.o_2.J0 finds in the quoted set, so space
     * (32) and any non-ASCII character fail.
     */
    public static final boolean isPlainChar(char c3) {
        return '!' <= c3 && c3 < 127 && !D4.o_2.J0("\"'!*(){},|\\^<>`", c3);
    }

    /**
     * Joins only when the first line has no trailing space and the column is at most 2 past its
     * endColumn, so endColumn 78 allows 80 but not 81. A second line with a padded leading border
     * also needs a padded border on the first.
     */
    public static final boolean canJoinLines(WrappedLine wrappedLine, WrappedLine wrappedLine2, int column) {
        return !wrappedLine.trailingSpace && column - wrappedLine.endColumn <= 2 && (!wrappedLine2.leadingBorder || !wrappedLine2.paddedBorder || wrappedLine.paddedBorder);
    }

    /**
     * str must be non-empty, since its last character picks the rule. Neither line may have a
     * leading border. The first line must be indented, and the second must share that indent or
     * match the first line's list marker width.
     */
    public static final boolean isUrlContinuation(String str, WrappedLine wrappedLine, WrappedLine wrappedLine2) {
        boolean markerIndent;
        String str2 = wrappedLine.text;
        kotlin.text.Regex markerRegex = listMarkerRegex;
        D4.j_2 match = markerRegex.b(str2, 0);
        // markerIndent holds when the first line's list marker match, leading spaces included, is
        // exactly as long as the second line's indent: "- " needs 2, "10. " needs 4.
        if (match != null) {
            int i3 = wrappedLine2.indent;
            String strGroup = match.a.group();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strGroup, "group(...)");
            markerIndent = i3 == strGroup.length();
        } else {
            markerIndent = false;
        }
        if (wrappedLine.leadingBorder || wrappedLine2.leadingBorder) {
            return false;
        }
        int i4 = wrappedLine.indent;
        if (i4 == 0 || (i4 != wrappedLine2.indent && !markerIndent)) {
            return false;
        }
        String nextText = wrappedLine2.text;
        String trimmedNext = D4.o_2.p1(nextText).toString();
        // The next line must start with a plain character and is refused when schemeRegex or
        // listMarkerRegex accepts it.
        if (trimmedNext.length() == 0 || !isPlainChar(trimmedNext.charAt(0)) || schemeRegex.a(trimmedNext) || markerRegex.a(nextText)) {
            return false;
        }
        char lastChar = str.charAt(str.length() - 1);
        // After '?' or '&', the next line must start with name=.
        if (queryBreakChars.contains(Character.valueOf(lastChar))) {
            return queryParamRegex.a(trimmedNext);
        }
        boolean hasCloseParen = D4.o_2.J0(D4.o_2.h1(trimmedNext, ' '), ')');
        // After '-' the line continues. After '/' it continues only with markerIndent, when
        // openParenUrlRegex accepts str and hasCloseParen is true. Any other last character ends
        // the link.
        if (lastChar != '-') {
            return lastChar == '/' && markerIndent && openParenUrlRegex.a(str) && hasCloseParen;
        }
        return true;
    }
}
