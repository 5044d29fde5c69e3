/*
 * Packages a deferred call to AppUtilsKt.ResetSyncDialog as a two-argument function. The
 * constructor captures the cloud source, two Function0 callbacks and the caller's flags. Later,
 * e() receives a Composer, replays the call with the captured values and returns Unit.
 */
package app.status;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;

import app.forms.AppUtilsKt;

import kotlin.Unit;

/** Restart lambda that re-invokes ResetSyncDialog with updated change flags. */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Picks the switch arm in e(). The 0 arm and the default arm make the identical call, so any
     * id gives the same result.
     */
    public final int id;
    public final CloudMetaSource source;
    public final kotlin.jvm.functions.Function0 primaryAction;
    public final kotlin.jvm.functions.Function0 secondaryAction;
    public final int changedFlags;

    public ScreenContentLambda(CloudMetaSource source, kotlin.jvm.functions.Function0 primaryAction, kotlin.jvm.functions.Function0 secondaryAction, int changedFlags, int id) {
        this.id = id;
        this.source = source;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int id = this.id;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (id) {
            case 0: {
                // Bit 0 is forced on before v0.d_2.d0 is applied, so stored flags of 6 become 7
                // and odd flags stay as they are.
                int changed = v0.d_2.d0(this.changedFlags | 1);
                AppUtilsKt.ResetSyncDialog(this.source, this.primaryAction, this.secondaryAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed2 = v0.d_2.d0(this.changedFlags | 1);
                AppUtilsKt.ResetSyncDialog(this.source, this.primaryAction, this.secondaryAction, composer, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
