/*
 * Clears the adapter's label and handler together, undoing what ImageFlush sets up. Afterwards
 * InputDecoder skips OSC scanning and PendingDataRead returns null until ImageFlush installs a new
 * handler. m rebinds the adapter to a new continuation, and e runs it.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ResetBufferState extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ TerminalAdapter Z$0;

    public ResetBufferState(TerminalAdapter terminalAdapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        TerminalAdapter terminalAdapter = this.Z$0;
        terminalAdapter.label = null;
        // Dropping the handler also discards any partly read payload held in its buffer.
        terminalAdapter.handler = null;
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResetBufferState(this.Z$0, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((ResetBufferState) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }
}
