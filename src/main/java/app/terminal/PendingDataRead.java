/*
 * Returns the adapter's current label. That is the last OSC payload InputDecoder completed since
 * ImageFlush armed a handler, or null if none has completed or ResetBufferState cleared it. m
 * rebinds the adapter to a new continuation, and e runs that copy with Unit.INSTANCE.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class PendingDataRead extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ TerminalAdapter Z$0;

    public PendingDataRead(TerminalAdapter terminalAdapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        return this.Z$0.label;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PendingDataRead(this.Z$0, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((PendingDataRead) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }
}
