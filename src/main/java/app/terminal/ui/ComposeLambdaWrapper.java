package app.terminal.ui;

import app.forms.AppUtilsKt;

public final class ComposeLambdaWrapper implements u4.e_2 {
    public final int flags;
    public final u4.a_2 content;
    public final int changedBits;

    public ComposeLambdaWrapper(int i, int i2, u4.a_2 function0) {
        this.flags = i;
        this.content = function0;
        this.changedBits = i2;
    }

    /**
     * Calls ErrorState again with the stored flags and content. Bit 1 is always ORed into
     * changedBits, whatever value was captured.
     */
    @Override
    public final Object e(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        AppUtilsKt.ErrorState(flags, content, (v0.o_2) obj, v0.d_2.d0(changedBits | 1));
        return g4.z_2.a;
    }
}
