/*
 * Resizes the remote terminal. p sends the shell a window-change with the stored columns and rows
 * and 0 for both pixel sizes. A TransportException is rethrown through sneakyThrow, so it reaches
 * the caller unwrapped even though p does not declare it. m builds a new instance with the same
 * session and size.
 */
package app.terminal.remote;

import net.schmizz.sshj.transport.TransportException;

public final class WindowResizer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final int columns;
    public final int rows;
    public final ShellSession session;

    public WindowResizer(ShellSession session, int columns, int rows, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation continuation) {
        return new WindowResizer(this.session, this.columns, this.rows, continuation);
    }

    @Override
    public final Object e(Object o, Object continuation) {
        return ((WindowResizer) this.m(o, (kotlin.coroutines.Continuation) continuation)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        try {
            // Only character cells change; 0 is passed for both pixel sizes, so a 120 by 40 resize
            // sends 120, 40, 0, 0.
            this.session.shell.changeWindowDimensions(this.columns, this.rows, 0, 0);
        } catch (TransportException e) {
            // The checked exception leaves unchanged, not wrapped.
            throw sneakyThrow(e);
        }
        return kotlin.Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast rethrows the argument as is; the return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
