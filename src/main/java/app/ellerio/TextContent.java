/*
 * Stored arguments for one k1.c_2.a call. Invoking it with a Composer forwards the text, the
 * Function0, the Modifier, the boolean and defaultFlags unchanged, and ignores the second
 * argument.
 */
package app.ellerio;

public final class TextContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function0 modifier;
    public final androidx.compose.ui.Modifier style;
    public final boolean singleLine;
    public final int changed;
    public final int defaultFlags;

    public TextContent(String text, kotlin.jvm.functions.Function0 modifier, androidx.compose.ui.Modifier style, boolean singleLine, int changed, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.singleLine = singleLine;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // changed is ORed with 1 before v0.d_2.d0, so a stored changed of 0 reaches d0 as 1.
        k1.c_2.a(this.text, this.modifier, this.style, this.singleLine, composer, v0.d_2.d0(this.changed | 1), this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
