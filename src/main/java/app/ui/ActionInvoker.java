package app.ui;

/**
 * Draws the action button with the captured icon, text, colour, click handler and enabled flag.
 * Only the changed mask gets bit 0 set; the default mask is passed on unchanged.
 */
public final class ActionInvoker implements u4.e_2 {
    public final U0.e_2 $icon;
    public final String $text;
    public final long $color;
    public final u4.a_2 $onClick;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$default;

    public ActionInvoker(U0.e_2 imageVector, String str, long j, u4.a_2 onClick, boolean z, int i, int i2) {
        this.$icon = imageVector;
        this.$text = str;
        this.$color = j;
        this.$onClick = onClick;
        this.$enabled = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        v0.o_2 $composer = (v0.o_2) obj;
        DownloadScreens.actionButton(this.$icon, this.$text, this.$color, this.$onClick, this.$enabled, $composer, v0.d_2.d0(this.$$changed | 1), this.$$default);
        return g4.z_2.a;
    }
}
