/*
 * Turns one wheel step into output. When screen.n() is true, it calls screen.y with code 64 for up
 * or 65 for down and the column and row as given. Otherwise it writes one of the adapter's four
 * arrow sequences to the channel. m copies the four captured values onto a new instance, and e
 * runs it.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class MouseEventSender extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $col;
    public final /* synthetic */ int $row;
    public final /* synthetic */ boolean $up;
    public final /* synthetic */ TerminalAdapter Z$0;

    public MouseEventSender(TerminalAdapter terminalAdapter, boolean up, int col, int row, kotlin.coroutines.Continuation continuation) {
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
            // Coordinates are forwarded unchanged, unlike ImageFlush, which adds one to zero-based
            // values.
            this.Z$0.screen.y(this.$up ? 64 : 65, this.$col, this.$row, true);
        } else {
            // Without mouse tracking the wheel is sent as cursor keys.
            f4.f_2 screenBuffer = this.Z$0.screen;
            // Arrow sequences are sent only when k equals j; otherwise the step produces nothing.
            if (screenBuffer.k == screenBuffer.j) {
                boolean appCursorKeys = screenBuffer.m(1);
                kotlin.jvm.functions.Function1 channel = this.Z$0.channel;
                // m(1) chooses between the APP_ and plain constants, so up with m(1) true sends
                // APP_UP_ARROW and down with it false sends DOWN_ARROW.
                byte[] sequence = this.$up ? appCursorKeys ? TerminalAdapter.APP_UP_ARROW : TerminalAdapter.UP_ARROW : appCursorKeys ? TerminalAdapter.APP_DOWN_ARROW : TerminalAdapter.DOWN_ARROW;
                channel.f(sequence);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MouseEventSender(this.Z$0, this.$up, this.$col, this.$row, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((MouseEventSender) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }
}
