package app.terminal;

import G4.C_2;

import g4.z_2;

public final class RawWriter extends n4.i_2 implements u4.e_2 {
    public final /* synthetic */ byte[] $bytes;
    public final /* synthetic */ TerminalAdapter Z$0;

    public RawWriter(TerminalAdapter terminalAdapter, byte[] bytes, l4.c_2 continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
        this.$bytes = bytes;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        this.Z$0.channel.f(this.$bytes);
        return z_2.a;
    }

    @Override
    public final l4.c_2 m(Object obj, l4.c_2 continuation) {
        return new RawWriter(this.Z$0, this.$bytes, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((RawWriter) m((C_2) obj, (l4.c_2) obj2)).p(z_2.a);
    }
}
