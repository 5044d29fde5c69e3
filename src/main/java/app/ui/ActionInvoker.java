/*
 * Draws one action button by replaying a call to DownloadScreens.actionButton with the values
 * captured at construction. invoke only forwards to e, which takes the Composer from the first
 * argument, ignores the second and passes the icon, text, color, click handler and enabled flag
 * through unchanged.
 */
package app.ui;

public final class ActionInvoker implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector $icon;
    public final String $text;
    public final long $color;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$default;

    public ActionInvoker(androidx.compose.ui.graphics.vector.ImageVector imageVector, String str, long j, kotlin.jvm.functions.Function0 onClick, boolean z, int i, int i2) {
        this.$icon = imageVector;
        this.$text = str;
        this.$color = j;
        this.$onClick = onClick;
        this.$enabled = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        // $$changed is sent with bit 0 forced on, so a stored 4 becomes 5 before v0.d_2.d0 sees
        // it, while $$default goes through untouched.
        DownloadScreens.actionButton(this.$icon, this.$text, this.$color, this.$onClick, this.$enabled, $composer, v0.d_2.d0(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
