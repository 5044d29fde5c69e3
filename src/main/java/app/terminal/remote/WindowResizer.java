package app.terminal.remote;

import net.schmizz.sshj.transport.TransportException;

public final class WindowResizer extends n4.i_2 implements u4.e_2 {
    public final int columns;
    public final int rows;
    public final ShellSession session;

    public WindowResizer(ShellSession session, int columns, int rows, l4.c_2 continuation) {
        super(2, continuation);
        this.session = session;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public final l4.c_2 m(Object value, l4.c_2 continuation) {
        return new WindowResizer(this.session, this.columns, this.rows, continuation);
    }

    @Override
    public final Object e(Object o, Object continuation) {
        return ((WindowResizer) this.m(o, (l4.c_2) continuation)).p(g4.z_2.a);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        try {
            this.session.shell.changeWindowDimensions(this.columns, this.rows, 0, 0);
        } catch (TransportException e) {
            throw sneakyThrow(e);
        }
        return g4.z_2.a;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
