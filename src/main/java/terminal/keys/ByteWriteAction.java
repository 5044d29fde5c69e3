package terminal.keys;

public final class ByteWriteAction implements u4.a_2 {
    public final int kind;
    public final LabeledItem source;
    public final u4.c_2 callback;

    public ByteWriteAction(u4.c_2 callback, LabeledItem source, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.source = source;
    }

    @Override // u4.a_2
    public final Object a() {
        // Kind 0 requires source to be a KeyItem and forwards its bytes. Any other kind requires
        // an ActionItem and forwards its action. A mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                this.callback.f(((KeyItem) this.source).bytes);
                return g4.z_2.a;
            default:
                this.callback.f(((ActionItem) this.source).action);
                return g4.z_2.a;
        }
    }
}
