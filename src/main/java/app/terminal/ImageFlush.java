/*
 * Runs only when screen.n() is true. It makes three screen.y calls spanning a SelectionRange and
 * sends the bytes gathered in a fresh stream to the adapter's channel in one write. First it
 * clears label and installs a new DecoderState as handler. That arms the OSC scan in InputDecoder,
 * so a later PendingDataRead can return what it captures. The body returns Boolean true when the
 * calls ran and false otherwise. m rebinds the adapter and selection to a new continuation, and e
 * runs that copy.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import app.ellerio.GridPoint;
import app.ellerio.SelectionRange;

import app.parser.DecoderState;

import java.io.ByteArrayOutputStream;

public final class ImageFlush extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ SelectionRange $selection;
    public final /* synthetic */ TerminalAdapter Z$0;

    public ImageFlush(TerminalAdapter terminalAdapter, SelectionRange selection, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
        this.$selection = selection;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        boolean handled = false;
        if (this.Z$0.screen.n()) {
            TerminalAdapter terminalAdapter = this.Z$0;
            terminalAdapter.label = null;
            // Replacing the handler drops any scan state the previous one held, including a partly
            // read payload.
            terminalAdapter.handler = new DecoderState(5);
            // Press at the selection start, drag to its end and release, capturing what the emulator writes back.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            TerminalAdapter terminalAdapter2 = this.Z$0;
            terminalAdapter2.buffer = stream;
            f4.f_2 screenBuffer = terminalAdapter2.screen;
            GridPoint start = this.$selection.start;
            // GridPoint fields are zero-based and the calls receive one-based values, so col_zero
            // 4 and row_zero 0 become 5 and 1.
            screenBuffer.y(0, start.col_zero + 1, start.row_zero + 1, true);
            f4.f_2 screenBuffer2 = this.Z$0.screen;
            GridPoint end = this.$selection.end;
            // The end point is passed twice, first with code 32 and flag true, then with code 0
            // and flag false.
            screenBuffer2.y(32, end.col_zero + 1, end.row_zero + 1, true);
            f4.f_2 screenBuffer3 = this.Z$0.screen;
            GridPoint end2 = this.$selection.end;
            screenBuffer3.y(0, end2.col_zero + 1, end2.row_zero + 1, false);
            TerminalAdapter terminalAdapter3 = this.Z$0;
            // buffer is cleared before the bytes are sent, so the adapter no longer points at this
            // stream once its contents go out.
            terminalAdapter3.buffer = null;
            terminalAdapter3.channel.f(stream.toByteArray());
            handled = true;
        }
        return Boolean.valueOf(handled);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ImageFlush(this.Z$0, this.$selection, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((ImageFlush) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }
}
