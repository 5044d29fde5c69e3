package app.terminal.ui;

/**
 * No-argument callbacks: toggling a flag or submitting trimmed text, selected by {@code kind}.
 */
public final class ValueActionFunction implements u4.a_2 {

    public final int kind;
    /**
     * enabled is fixed at construction, so calling one instance repeatedly sends the same value
     * every time.
     */
    public final boolean enabled;
    public final u4.c_2 sink;
    public final v0.V_2 source;

    public ValueActionFunction(boolean enabled, u4.c_2 sink, v0.V_2 source, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.sink = sink;
        this.source = source;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: { // toggle and clear the state when switching on
                boolean v = !enabled;
                sink.f(v);
                if (!enabled) {
                    source.setValue(Boolean.FALSE);
                }
                return g4.z_2.a;
            }
            default: { // submit the trimmed text when enabled
                // When disabled the call does nothing and the text is left in place.
                if (enabled) {
                    String g = D4.o_2.l1((String) source.getValue()).toString();
                    sink.f(g);
                }
                return g4.z_2.a;
            }
        }
    }
}
