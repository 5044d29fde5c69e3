/*
 * Re-invokes one of two composables with the captured content lambda. e takes the Composer and an
 * Integer, then calls AppUiUtils.renderContent for kind 0 or SyncHelpers.SyncContent for any other
 * kind.
 */
package app.terminal.ui;

import app.ui2.AppUiUtils;

import K3.SyncHelpers;

public final class RecomposeCallback implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final int $changed;
    public final D0.d_2 $content;

    public RecomposeCallback(D0.d_2 composableLambda, int i, int i2) {
        this.kind = i2;
        this.$content = composableLambda;
        this.$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int kind = this.kind;
        // The Integer argument is null-checked by getClass() on the next line and otherwise
        // ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // $changed is ORed with 1 before v0.d_2.d0, so a captured 0 goes in as 1.
                int changedFlags = v0.d_2.d0(this.$changed | 1);
                AppUiUtils.renderContent(this.$content, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags2 = v0.d_2.d0(this.$changed | 1);
                SyncHelpers.SyncContent(this.$content, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
