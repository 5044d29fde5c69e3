package app.terminal;

import G4.C_2;

import g4.z_2;

import java.io.ByteArrayOutputStream;

public final class TextSender extends n4.i_2 implements u4.e_2 {
    public final /* synthetic */ String $text;
    public final /* synthetic */ TerminalAdapter Z$0;

    public TextSender(String text, TerminalAdapter terminalAdapter, l4.c_2 continuation) {
        super(2, continuation);
        this.$text = text;
        this.Z$0 = terminalAdapter;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        if (this.$text.length() == 0) {
            return z_2.a;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        TerminalAdapter terminalAdapter = this.Z$0;
        terminalAdapter.buffer = stream;
        try {
            f4.f_2 screenBuffer = terminalAdapter.screen;
            String text = this.$text;
            String cleaned = text.replaceAll("", "").replaceAll("", "\r");
            boolean bracketed = screenBuffer.m(1024);
            B3.f_2 output = screenBuffer.l;
            if (bracketed) {
                output.m("");
            }
            output.m(cleaned);
            if (bracketed) {
                output.m("");
            }
        } finally {
            this.Z$0.buffer = null;
        }
        if (stream.size() > 0) {
            this.Z$0.channel.f(stream.toByteArray());
        }
        return z_2.a;
    }

    @Override
    public final l4.c_2 m(Object obj, l4.c_2 continuation) {
        return new TextSender(this.$text, this.Z$0, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((TextSender) m((C_2) obj, (l4.c_2) obj2)).p(z_2.a);
    }
}
