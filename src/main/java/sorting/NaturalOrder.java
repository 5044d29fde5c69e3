/*
 * Orders Comparable values by compareTo, either in natural order (NATURAL) or in reverse
 * (REVERSE). Its reversed() switches between these two shared instances instead of wrapping them
 * in a new comparator.
 */
package sorting;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder NATURAL = new NaturalOrder(0);
    public static final NaturalOrder REVERSE = new NaturalOrder(1);
    public final int kind;

    public NaturalOrder(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Kind 0 compares a to b; every other kind swaps the operands, so REVERSE ranks larger
        // values first.
        switch (this.kind) {
            case 0:
                {
                    Comparable a2 = (Comparable) a;
                    Comparable b2 = (Comparable) b;
                    // A null operand fails these checks instead of being ordered.
                    Intrinsics.checkNotNullParameter(a2, "a");
                    Intrinsics.checkNotNullParameter(b2, "b");
                    return a2.compareTo(b2);
                }
            default:
                {
                    Comparable a3 = (Comparable) a;
                    Comparable b3 = (Comparable) b;
                    Intrinsics.checkNotNullParameter(a3, "a");
                    Intrinsics.checkNotNullParameter(b3, "b");
                    return b3.compareTo(a3);
                }
        }
    }

    @Override
    public final Comparator reversed() {
        // Returning the other singleton keeps reversed().reversed() the very same instance.
        switch (this.kind) {
            case 0:
                return REVERSE;
            default:
                return NATURAL;
        }
    }
}
