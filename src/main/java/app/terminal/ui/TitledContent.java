/*
 * Redraws a titled card by passing the captured title, subtitle, colour, hint, dismiss callback
 * and content straight to AppUiUtils.renderTitledCard, along with the composer it receives. It
 * keeps only the flags it needs to repeat that call.
 */
package app.terminal.ui;

import app.ui2.AppUiUtils;

public final class TitledContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.graphics.Color icon;
    public final String hint;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function2 content;
    public final int defaultsFlags;
    public final int changedFlags;

    public TitledContent(String str, String str2, androidx.compose.ui.graphics.Color icon, String str3, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function2 function2, int i6, int i7) {
        this.title = str;
        this.subtitle = str2;
        this.icon = icon;
        this.hint = str3;
        this.onDismiss = function0;
        this.content = function2;
        this.defaultsFlags = i6;
        this.changedFlags = i7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is set on the stored flags before they pass through v0.d_2.d0. For
        // example, a stored value of 4 goes in as 5.
        int iD0 = v0.d_2.d0(this.defaultsFlags | 1);
        kotlin.jvm.functions.Function2 function2 = this.content;
        int i6 = this.changedFlags;
        // changedFlags is forwarded unchanged, while only the first flag value is adjusted.
        AppUiUtils.renderTitledCard(this.title, this.subtitle, this.icon, this.hint, this.onDismiss, function2, composer, iD0, i6);
        return kotlin.Unit.INSTANCE;
    }
}
