/*
 * Recomposes one of two composables with the captured action and stored flags: kind 0 calls
 * SyncSettingsCard.Content, and every other kind calls SyncActions.ErrorState.
 */
package app.terminal.ui;

import sync.SyncSettingsCard;

public final class ErrorStateLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags before kind, unlike the field order.
     */
    public ErrorStateLambda(int changedFlags, int kind, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // The stored flags get their lowest bit set before passing through v0.d_2.d0, for
                // example 6 becomes 7. The incoming int argument is unboxed but not used.
                int flags = v0.d_2.d0(this.changedFlags | 1);
                SyncSettingsCard.Content(this.action, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int flags = v0.d_2.d0(this.changedFlags | 1);
                SyncActions.ErrorState(this.action, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
