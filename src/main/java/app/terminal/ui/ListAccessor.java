/*
 * Wraps a list as a Function0 whose result depends on mode: mode 0 yields the list's size as an
 * Integer, and any other mode yields a new iterator over the list.
 */
package app.terminal.ui;

import java.util.List;

public final class ListAccessor implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final List source;

    public ListAccessor(int i, List list) {
        this.mode = i;
        this.source = list;
    }

    @Override
    public final Object invoke() {
        return a();
    }

    public final Object a() {
        switch (this.mode) {
            case 0:
                return Integer.valueOf(this.source.size());
            default:
                return this.source.iterator();
        }
    }
}
