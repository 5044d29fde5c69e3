package app.terminal.ui;

import kotlin.jvm.functions.Function0;

/**
 * Returns a new kotlin.Pair array with every slot null and the length of elements. Both kinds do the
 * same, and only the length of elements is read.
 */
public final class NullableArrayFactory implements Function0 {
    public final int kind;

    public final J4.f_2[] elements;

    public NullableArrayFactory(J4.f_2[] elements, int i) {
        this.kind = i;
        this.elements = elements;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new kotlin.Pair[this.elements.length];
            default:
                return new kotlin.Pair[this.elements.length];
        }
    }
}
