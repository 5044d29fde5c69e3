/*
 * Copies a remote command's stderr into a SyncHolder. p fetches the command's error stream and
 * hands it to readStreamIntoBuffer, finishing only when that call returns. m ignores its value and
 * builds a fresh copy bound to the new continuation, reusing the same sink and command.
 */
package app.terminal.remote;

import app.sync.SyncHolder;
import java.io.InputStream;
import net.schmizz.sshj.connection.channel.direct.Session;

public final class StderrPump extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final Session.Command $command;
    public final SyncHolder $outputSink;

    public StderrPump(SyncHolder outputSink, Session.Command command, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$outputSink = outputSink;
        this.$command = command;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation continuation) {
        return new StderrPump(this.$outputSink, this.$command, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((StderrPump) this.m(scope, (kotlin.coroutines.Continuation) continuation)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        // The checkNotNull below fails fast if sshj returns no error stream, before the sink is
        // touched.
        InputStream errorStream = this.$command.getErrorStream();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorStream, "getErrorStream(...)");
        // Every byte read goes to this one sink, and the task ends when readStreamIntoBuffer
        // returns.
        this.$outputSink.readStreamIntoBuffer(errorStream);
        return kotlin.Unit.INSTANCE;
    }
}
