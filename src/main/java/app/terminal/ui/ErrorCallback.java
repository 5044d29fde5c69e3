/*
 * Failure callback for a transfer: whatever Throwable it receives, it calls release on its
 * TransferTask with the long value captured at construction, then returns Unit.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import transfer.TransferTask;

public final class ErrorCallback implements Function1 {
    public final TransferTask target;
    public final long value;

    public ErrorCallback(TransferTask target, long value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        this.target.release(this.value);
        return Unit.INSTANCE;
    }
}
