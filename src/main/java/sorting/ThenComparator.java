/*
 * Chains two comparators: the SessionComparator decides first, and the second comparator is asked
 * only when the first returns 0, so it breaks ties.
 */
package sorting;

import java.util.Comparator;

import tmux.SessionComparator;

public final class ThenComparator implements Comparator {
    public final SessionComparator first;
    public final Comparator second;

    public ThenComparator(SessionComparator sessionComparator, Comparator comparator) {
        this.first = sessionComparator;
        this.second = comparator;
    }

    @Override
    public final int compare(Object a, Object b) {
        int iCompare = this.first.compare(a, b);
        return iCompare == 0 ? this.second.compare(a, b) : iCompare;
    }
}
