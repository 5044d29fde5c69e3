/*
 * Copies a remote command's stderr into a SyncHolder. p takes the command's error stream and
 * passes it to the sink's readStreamIntoBuffer, returning Unit once that call finishes. m builds a
 * new instance with the same sink and command for each continuation and ignores its value.
 */
package app.terminal.remote;

import app.sync.SyncHolder;
import java.io.InputStream;
import net.schmizz.sshj.connection.channel.direct.Session;

public final class StderrReader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final Session.Command command;
    public final SyncHolder sink;

    public StderrReader(SyncHolder sink, Session.Command command, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sink = sink;
        this.command = command;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation continuation) {
        return new StderrReader(this.sink, this.command, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((StderrReader) this.m(scope, (kotlin.coroutines.Continuation) continuation)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        // The checkNotNull below rejects a null error stream before reading starts.
        InputStream errorStream = this.command.getErrorStream();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(errorStream, "getErrorStream(...)");
        // The task's whole run time is this call; it ends when readStreamIntoBuffer returns.
        this.sink.readStreamIntoBuffer(errorStream);
        return kotlin.Unit.INSTANCE;
    }
}
