package app.terminal;

import G4.C_2;

import g4.z_2;

public final class PendingDataRead extends n4.i_2 implements u4.e_2 {
    public final /* synthetic */ TerminalAdapter Z$0;

    public PendingDataRead(TerminalAdapter terminalAdapter, l4.c_2 continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        return this.Z$0.label;
    }

    @Override
    public final l4.c_2 m(Object obj, l4.c_2 continuation) {
        return new PendingDataRead(this.Z$0, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((PendingDataRead) m((C_2) obj, (l4.c_2) obj2)).p(z_2.a);
    }
}
