package app.ui;

import app.ui2.AppUiUtils;

public final class ComposeRouteLambda implements u4.e_2 {
    public final int kind;
    public final int $$changed;

    /**
     * The constructor takes the changed mask first and the kind second.
     */
    public ComposeRouteLambda(int i, int i2) {
        this.kind = i2;
        this.$$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        v0.o_2 $composer = (v0.o_2) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Unlike the other dispatchers, these composables take the flags before the
                // composer.
                DownloadScreens.emptyState(v0.d_2.d0(this.$$changed | 1), $composer);
                return g4.z_2.a;
            case 1:
                SessionComponents.EmptyState(v0.d_2.d0(this.$$changed | 1), $composer);
                return g4.z_2.a;
            default:
                AppUiUtils.renderLabel(v0.d_2.d0(this.$$changed | 1), $composer);
                return g4.z_2.a;
        }
    }
}
