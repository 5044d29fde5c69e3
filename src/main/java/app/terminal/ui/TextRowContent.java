/*
 * Composable content wrapper that stores a header's text, style, enabled and visible flags, click
 * callback and flags. When invoked, it passes them unchanged to HostViewsKt.GroupHeader together
 * with the supplied composer.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import v0.d_2;
import androidx.compose.runtime.Composer;

public final class TextRowContent implements Function2 {
    public final /* synthetic */ String text;
    public final /* synthetic */ int style;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ boolean visible;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ int flags;

    public /* synthetic */ TextRowContent(String text, int style, boolean enabled, boolean visible, Function0 onClick, int flags) {
        this.text = text;
        this.style = style;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        String text = this.text;
        int style = this.style;
        boolean enabled = this.enabled;
        boolean visible = this.visible;
        Function0 onClick = this.onClick;
        // As in PairRowContent, bit 0 is ORed into the stored flags before d_2.d0 converts them.
        int updatedFlags = d_2.d0(this.flags | 1);
        HostViewsKt.GroupHeader(text, style, enabled, visible, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
