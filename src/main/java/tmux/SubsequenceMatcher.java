/*
 * Finds where a query occurs in a text, ignoring case, and reports the char ranges it found. The
 * constructor trims the query and lower-cases it one code point at a time into queryCodePoints.
 * match lowers the text the same way, so both sides are compared as lists of code points. It then
 * maps code-point positions back to char positions, which keeps the ranges right for characters
 * stored as surrogate pairs. Each match is a contiguous run equal to the whole query.
 */
package tmux;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

public final class SubsequenceMatcher {

    /**
     * Lower-cased code points of the trimmed query; it is empty when the query is empty or all
     * whitespace, and then match returns nothing.
     */
    public final ArrayList queryCodePoints;

    public SubsequenceMatcher(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        IntStream codePoints = StringsKt.trim((CharSequence) query).toString().codePoints();
        int[] arrAsIntArray = codePoints.toArray();
        Intrinsics.checkNotNullExpressionValue(arrAsIntArray, "toArray(...)");
        ArrayList arrayList = new ArrayList(arrAsIntArray.length);
        for (int cp : arrAsIntArray) {
            arrayList.add(toLowerCodePoint(cp));
        }
        this.queryCodePoints = arrayList;
    }

    /** Lower-cases a code point, keeping it unchanged when lower-casing yields more than one code point. */
    public static int toLowerCodePoint(int codePoint) {
        char[] chars = Character.toChars(codePoint);
        Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
        String str = new String(chars);
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCase = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // E.g. U+0130 lower-cases under Locale.ROOT to two code points, so it is kept as U+0130
        // and matches only itself.
        return lowerCase.codePointCount(0, lowerCase.length()) == 1 ? lowerCase.codePointAt(0) : codePoint;
    }

    /** Returns the char ranges of each non-overlapping, case-insensitive occurrence of the query in [returnText]. */
    public final List match(String returnText) {
        ArrayList query = this.queryCodePoints;
        // An empty query, a null text and an empty text each give an empty list.
        if (query.isEmpty() || returnText == null || returnText.length() == 0) {
            return CollectionsKt.emptyList();
        }
        IntStream streamCodePoints = returnText.codePoints();
        int[] textCodePoints = streamCodePoints.toArray();
        Intrinsics.checkNotNull(textCodePoints);
        ArrayList lowered = new ArrayList(textCodePoints.length);
        for (int cp : textCodePoints) {
            lowered.add(toLowerCodePoint(cp));
        }
        // offsets[k] is the char index at which code point k starts
        int[] offsets = new int[textCodePoints.length + 1];
        int length = textCodePoints.length;
        for (int k = 0; k < length; k++) {
            // For a text of a, then U+1F600, then b, the offsets are [0, 1, 3, 4], because U+1F600
            // takes two chars.
            offsets[k + 1] = offsets[k] + Character.charCount(textCodePoints[k]);
        }
        List ranges = CollectionsKt.createListBuilder();
        int start = 0;
        search:
        while (query.size() + start <= textCodePoints.length) {
            Iterable indices = CollectionsKt.getIndices(query);
            // The query is not empty here, so the comparison loop always runs.
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator it = indices.iterator();
                while (it.hasNext()) {
                    int index = ((Number) it.next()).intValue();
                    if (((Number) query.get(index)).intValue() != ((Number) lowered.get(index + start)).intValue()) {
                        // A mismatch moves the start one code point to the right and restarts the
                        // comparison from the query's first code point.
                        start++;
                        continue search;
                    }
                }
            }
            // until makes the range end-exclusive, so offsets[start] until offsets[start + size]
            // covers exactly the matched chars.
            ranges.add(RangesKt.until(offsets[start], offsets[query.size() + start]));
            // Jump past the match so hits never overlap; e.g. query "aa" in "aaa" gives only the
            // range 0 until 2.
            start += query.size();
        }
        return CollectionsKt.build(ranges);
    }
}
