/*
 * Passes a captured byte array straight to the adapter's channel, with no screen call and no empty
 * check, so even a zero-length array is passed on. m rebinds the same adapter and array to a new
 * continuation, and e runs that copy with Unit.INSTANCE.
 */
package app.terminal;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class RawWriter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ byte[] $bytes;
    public final /* synthetic */ TerminalAdapter Z$0;

    public RawWriter(TerminalAdapter terminalAdapter, byte[] bytes, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.Z$0 = terminalAdapter;
        this.$bytes = bytes;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        this.Z$0.channel.f(this.$bytes);
        return Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RawWriter(this.Z$0, this.$bytes, continuation);
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((RawWriter) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(Unit.INSTANCE);
    }
}
