package app.terminal.remote;

import app.sync.SyncHolder;
import java.io.InputStream;
import net.schmizz.sshj.connection.channel.direct.Session;

public final class StdoutPump extends n4.i_2 implements u4.e_2 {
    public final Session.Command command;
    public final SyncHolder sink;

    public StdoutPump(SyncHolder sink, Session.Command command, l4.c_2 continuation) {
        super(2, continuation);
        this.sink = sink;
        this.command = command;
    }

    @Override
    public final l4.c_2 m(Object value, l4.c_2 continuation) {
        return new StdoutPump(this.sink, this.command, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        return ((StdoutPump) this.m(scope, (l4.c_2) continuation)).p(g4.z_2.a);
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        InputStream inputStream = this.command.getInputStream();
        v4.j_2.d(inputStream, "getInputStream(...)");
        this.sink.readStreamIntoBuffer(inputStream);
        return g4.z_2.a;
    }
}
