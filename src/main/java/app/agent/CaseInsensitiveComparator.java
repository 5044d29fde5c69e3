/*
 * Orders ColorSchemeHolder objects by their names lowercased with Locale.ROOT, so names that
 * differ only in letter case compare the same; f5.d_2.A makes the final comparison.
 */
package app.agent;

import app.terminal.remote.ColorSchemeHolder;

import java.util.Comparator;
import java.util.Locale;

public final class CaseInsensitiveComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to ColorSchemeHolder, so any other element type throws
        // ClassCastException.
        String lowerCase = ((ColorSchemeHolder) obj).name.toLowerCase(Locale.ROOT);
        String lowerCase2 = ((ColorSchemeHolder) obj2).name.toLowerCase(Locale.ROOT);
        return f5.d_2.A(lowerCase, lowerCase2);
    }
}
