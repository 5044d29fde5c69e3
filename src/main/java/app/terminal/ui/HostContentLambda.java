/*
 * Redraws a transfer row by passing the tracker, timestamp and click action to
 * ActivationCell.transferRow, along with the composer and the stored flags. The two branches of e
 * are identical, so kind does not change the result.
 */
package app.terminal.ui;

import app.downloads.TransferTracker;

public final class HostContentLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final int flags;
    public final TransferTracker model;
    public final long timestamp;
    public final int kind;

    public HostContentLambda(TransferTracker model, long timestamp, kotlin.jvm.functions.Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.model = model;
        this.timestamp = timestamp;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return e(composer, changed);
    }

    public final Object e(Object composer, Object changed) {
        switch (this.kind) {
        case 0: {
            ((Integer) changed).intValue();
            // Bit 0 is always set on the stored flags before they pass through v0.d_2.d0. The
            // changed argument is only unboxed, so anything other than an Integer throws.
            int recomposed = v0.d_2.d0(flags | 1);
            ActivationCell.transferRow(model, timestamp, onClick, (androidx.compose.runtime.Composer) composer, recomposed);

            return kotlin.Unit.INSTANCE;
        }
        default: {
            ((Integer) changed).intValue();
            int recomposed = v0.d_2.d0(flags | 1);
            ActivationCell.transferRow(model, timestamp, onClick, (androidx.compose.runtime.Composer) composer, recomposed);

            return kotlin.Unit.INSTANCE;
        }

        }
    }
}
