package app.terminal;

import G4.C_2;

import g4.z_2;

public final class MouseEventSender extends n4.i_2 implements u4.e_2 {
    public final /* synthetic */ int $col;
    public final /* synthetic */ int $row;
    public final /* synthetic */ boolean $up;
    public final /* synthetic */ TerminalAdapter Z$0;

    public MouseEventSender(TerminalAdapter terminalAdapter, boolean up, int col, int row, l4.c_2 continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
        this.$up = up;
        this.$col = col;
        this.$row = row;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        if (this.Z$0.screen.n()) {
            this.Z$0.screen.y(this.$up ? 64 : 65, this.$col, this.$row, true);
        } else {
            // Without mouse tracking the wheel is sent as cursor keys.
            f4.f_2 screenBuffer = this.Z$0.screen;
            if (screenBuffer.k == screenBuffer.j) {
                boolean appCursorKeys = screenBuffer.m(1);
                u4.c_2 channel = this.Z$0.channel;
                byte[] sequence = this.$up ? appCursorKeys ? TerminalAdapter.APP_UP_ARROW : TerminalAdapter.UP_ARROW : appCursorKeys ? TerminalAdapter.APP_DOWN_ARROW : TerminalAdapter.DOWN_ARROW;
                channel.f(sequence);
            }
        }
        return z_2.a;
    }

    @Override
    public final l4.c_2 m(Object obj, l4.c_2 continuation) {
        return new MouseEventSender(this.Z$0, this.$up, this.$col, this.$row, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((MouseEventSender) m((C_2) obj, (l4.c_2) obj2)).p(z_2.a);
    }
}
