/*
 * Defers one call of a stored one-argument callback: a() passes the source item's bytes when kind
 * is 0, or its action for any other kind, then returns kotlin.Unit.
 */
package terminal.keys;

public final class ByteWriteAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final LabeledItem source;
    public final kotlin.jvm.functions.Function1 callback;

    public ByteWriteAction(kotlin.jvm.functions.Function1 callback, LabeledItem source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.callback.f(((KeyItem) this.source).bytes);
                return kotlin.Unit.INSTANCE;
            // Every kind except 0 lands here, so source must then be an ActionItem or the cast
            // throws.
            default:
                this.callback.f(((ActionItem) this.source).action);
                return kotlin.Unit.INSTANCE;
        }
    }
}
