/*
 * Compares two values in one of two modes picked by kind. With kind 0, target holds an array of
 * c_2 selectors that are tried in turn. With any other kind, target holds a Collator, and both
 * values are TmuxSessionRecords compared by name, each name split into runs of digits and runs of
 * non-digits. Both fields are final and set only in the constructor, so an instance keeps its mode
 * for its whole life.
 */
package sorting;

import D4.o_2;

import f5.d_2;

import java.text.Collator;
import java.util.Comparator;

import tmux.TmuxSessionRecord;

import func.types.c_2;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeComparator implements Comparator {
    /**
     * 0 selects the selector array; every other value selects the name comparison.
     */
    public final int kind;
    /**
     * Cast at compare time to c_2[] or to Collator, depending on kind; a target that does not fit
     * the kind fails there with ClassCastException.
     */
    public final Cloneable target;

    public CompositeComparator(Cloneable target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object a, Object b) {
        int intValue;
        switch (this.kind) {
            case 0:
                // Compare by each key selector in turn until one of them differs.
                for (c_2 function1 : (c_2[]) this.target) {
                    // The f result of each selector for both values is passed to d_2.A, and a
                    // result of 0 lets the next selector decide.
                    intValue = d_2.A((Comparable) function1.f(a), (Comparable) function1.f(b));
                    if (intValue != 0) {
                        return intValue;
                    }
                }
                // Reached when the array is empty or when no selector gave a nonzero result.
                return 0;
            default:
                // Natural order of names: digit runs compare by numeric value, other runs by the collator.
                TmuxSessionRecord left = (TmuxSessionRecord) a;
                TmuxSessionRecord right = (TmuxSessionRecord) b;
                Collator collator = (Collator) this.target;
                // A null collator fails here, before any name is read.
                Intrinsics.checkNotNull(collator);
                String leftName = left.name;
                String rightName = right.name;
                int result;
                int leftPos = 0;
                int rightPos = 0;
                while (leftPos < leftName.length() && rightPos < rightName.length()) {
                    boolean leftDigit = Character.isDigit(leftName.charAt(leftPos));
                    boolean rightDigit = Character.isDigit(rightName.charAt(rightPos));
                    // A digit run sorts before a non-digit run, so "1a" against "a1" returns -1 at
                    // the first step.
                    if (leftDigit != rightDigit) {
                        return leftDigit ? -1 : 1;
                    }
                    int leftEnd = leftPos;
                    // Extend each run while its characters keep the digit-ness of its first
                    // character; since the loop guard holds, each run is at least one character
                    // long.
                    while (leftEnd < leftName.length() && Character.isDigit(leftName.charAt(leftEnd)) == leftDigit) {
                        leftEnd++;
                    }
                    int rightEnd = rightPos;
                    while (rightEnd < rightName.length() && Character.isDigit(rightName.charAt(rightEnd)) == rightDigit) {
                        rightEnd++;
                    }
                    if (leftDigit) {
                        String leftNumber = o_2.q1(leftName.substring(leftPos, leftEnd), '0');
                        String rightNumber = o_2.q1(rightName.substring(rightPos, rightEnd), '0');
                        // The shorter string ranks first and equal lengths fall back to compareTo;
                        // e.g. leftNumber "2" and rightNumber "10" give 1 - 2 = -1 before any
                        // character is compared.
                        result = leftNumber.length() != rightNumber.length() ? leftNumber.length() - rightNumber.length() : leftNumber.compareTo(rightNumber);
                    } else {
                        // Runs that the collator treats as equal count as equal here, and the next
                        // pair of runs decides.
                        result = collator.compare(leftName.substring(leftPos, leftEnd), rightName.substring(rightPos, rightEnd));
                    }
                    if (result != 0) {
                        return result;
                    }
                    leftPos = leftEnd;
                    rightPos = rightEnd;
                }
                // One name has run out, and a name whose runs all matched the start of the other
                // sorts first; e.g. "a" against "a1" gives -1.
                return leftPos < leftName.length() ? 1 : rightPos < rightName.length() ? -1 : 0;
        }
    }
}
