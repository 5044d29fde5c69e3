package app.terminal.ui;

/**
 * No-argument callbacks: toggling a flag or submitting trimmed text, selected by {@code kind}.
 */
public final class ValueActionFunction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    /**
     * enabled is fixed at construction, so calling one instance repeatedly sends the same value
     * every time.
     */
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 sink;
    public final v0.V_2 source;

    public ValueActionFunction(boolean enabled, kotlin.jvm.functions.Function1 sink, v0.V_2 source, int kind) {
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
                return kotlin.Unit.INSTANCE;
            }
            default: { // submit the trimmed text when enabled
                // When disabled the call does nothing and the text is left in place.
                if (enabled) {
                    String g = D4.o_2.l1((String) source.getValue()).toString();
                    sink.f(g);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
