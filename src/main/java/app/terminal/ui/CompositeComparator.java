/*
 * Chains a delegate comparator with a tie-breaker chosen by mode: the delegate decides first, and
 * only a zero result falls through to a field comparison. Modes 0 and 1 break ties on Snippet
 * position and timestamp, mode 2 compares map entries by key alone, and mode 3 and any other mode
 * break ties on NodeInfo fields.
 */
package app.terminal.ui;

import E3.KeyComparator;
import f1.LayoutTreeNode;
import f5.BottomSheetComponents;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import m1.NodeInfo;

public final class CompositeComparator implements Comparator {

    public final Comparator delegate;
    public final int mode;

    /**
     * The single-argument form selects mode 3, which accepts any delegate comparator.
     */
    public CompositeComparator(Comparator comparator) {
        this.mode = 3;
        this.delegate = comparator;
    }

    public CompositeComparator(Comparator comparator, int i) {
        this.mode = i;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int iA;
        // Modes 0 and 1, mode 2 and the default mode cast the delegate to a specific type, so a
        // delegate of another type fails with ClassCastException on the first compare.
        switch (this.mode) {
            case 0:
                iA = ((CompositeComparator) this.delegate).compare(obj, obj2);
                if (iA == 0) {
                    Integer num = ((Snippet) obj).position;
                    // A null position is replaced with Integer.MAX_VALUE before the tie-break, so
                    // two null positions compare as the same value.
                    if (num == null) {
                        num = Integer.MAX_VALUE;
                    }
                    Integer num2 = ((Snippet) obj2).position;
                    if (num2 == null) {
                        num2 = Integer.MAX_VALUE;
                    }
                    iA = BottomSheetComponents.A(num, num2);
                }
                break;
            case 1:
                iA = ((SnippetComparator) this.delegate).compare(obj, obj2);
                if (iA == 0) {
                    // The arguments are swapped here: obj2's timestamp goes first, the reverse of
                    // mode 0. A null timestamp becomes Long.MIN_VALUE.
                    Long lB = ((Snippet) obj2).timestamp();
                    if (lB == null) {
                        lB = Long.MIN_VALUE;
                    }
                    Long lB2 = ((Snippet) obj).timestamp();
                    if (lB2 == null) {
                        lB2 = Long.MIN_VALUE;
                    }
                    iA = BottomSheetComponents.A(lB, lB2);
                }
                break;
            case 2:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // A null entry throws NullPointerException before the key comparator runs; this
                // mode has no tie-break after the key comparison.
                Objects.requireNonNull(entry);
                Objects.requireNonNull(entry2);
                return ((KeyComparator) this.delegate).compare(entry.getKey(), entry2.getKey());
            case 3:
                Comparator comparator = this.delegate;
                iA = comparator.compare(obj, obj2);
                if (iA == 0) {
                    LayoutTreeNode firstNode = ((NodeInfo) obj).c;
                    LayoutTreeNode secondNode = ((NodeInfo) obj2).c;
                    iA = LayoutTreeNode.P.compare(firstNode, secondNode);
                }
                break;
            default:
                iA = ((CompositeComparator) this.delegate).compare(obj, obj2);
                if (iA == 0) {
                    iA = BottomSheetComponents.A(Integer.valueOf(((NodeInfo) obj).g), Integer.valueOf(((NodeInfo) obj2).g));
                }
                break;
        }
        return iA;
    }
}
