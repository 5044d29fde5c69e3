/*
 * Only when screen.n() is true, calls screen.y twice at one point with code 0, flag true then
 * false, and reports through a Boolean whether it did. $top and $bottom fill the two coordinate
 * slots that ImageFlush fills with column and row plus one. Here they are passed unchanged. m
 * copies both values and the adapter onto a new instance, and e runs it.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class RegionToggle extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ int $bottom;
    public final /* synthetic */ int $top;
    public final /* synthetic */ TerminalAdapter Z$0;

    public RegionToggle(TerminalAdapter terminalAdapter, int top, int bottom, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
        this.$top = top;
        this.$bottom = bottom;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RegionToggle(this.Z$0, this.$top, this.$bottom, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        TerminalAdapter terminalAdapter = this.Z$0;
        boolean handled = false;
        if (terminalAdapter.screen.n()) {
            f4.f_2 screenBuffer = terminalAdapter.screen;
            int top = this.$top;
            int bottom = this.$bottom;
            // Press and release at the same cell.
            screenBuffer.y(0, top, bottom, true);
            terminalAdapter.screen.y(0, top, bottom, false);
            handled = true;
        }
        // false means no call was made because n() returned false.
        return Boolean.valueOf(handled);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((RegionToggle) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }
}
