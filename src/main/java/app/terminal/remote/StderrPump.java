package app.terminal.remote;

import app.sync.SyncHolder;
import java.io.InputStream;
import net.schmizz.sshj.connection.channel.direct.Session;

public final class StderrPump extends n4.i_2 implements u4.e_2 {
    public final Session.Command $command;
    public final SyncHolder $outputSink;

    public StderrPump(SyncHolder outputSink, Session.Command command, l4.c_2 continuation) {
        super(2, continuation);
        this.$outputSink = outputSink;
        this.$command = command;
    }

    @Override
    public final l4.c_2 m(Object value, l4.c_2 continuation) {
        return new StderrPump(this.$outputSink, this.$command, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((StderrPump) this.m(scope, (l4.c_2) continuation)).p(g4.z_2.a);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        InputStream errorStream = this.$command.getErrorStream();
        v4.j_2.d(errorStream, "getErrorStream(...)");
        this.$outputSink.readStreamIntoBuffer(errorStream);
        return g4.z_2.a;
    }
}
