/*
 * Looks up $key, boxed as a Long, in the captured F0.A_2 each time a() runs, and casts the entry
 * to N0.d_2.
 */
package app.terminal.ui;

public final class MapLookup implements kotlin.jvm.functions.Function0 {
    public final F0.A_2 $this_getValue;
    public final long $key;

    public MapLookup(F0.A_2 map, long j) {
        this.$this_getValue = map;
        this.$key = j;
    }

    @Override
    public final Object a() {
        return (N0.d_2) this.$this_getValue.get(Long.valueOf(this.$key));
    }
}
