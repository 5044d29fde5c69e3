/*
 * Stores the arguments of one TerminalComposablesKt.ToolbarItem call (item, toolbar state, two
 * callbacks, style, modifier and size) and replays that call for a given composer. Each replay
 * returns kotlin.Unit.
 */
package terminal.keys;

public final class ModifierInvoker implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final float height;
    public final PreviewStore style;
    public final float width;
    public final int defaultBits;
    public final kotlin.jvm.functions.Function1 onSubmit;
    public final kotlin.jvm.functions.Function1 onCancel;
    public final androidx.compose.ui.Modifier modifier;
    public final LabeledItem state;
    public final ToolbarState scope;

    public ModifierInvoker(LabeledItem state, ToolbarState scope, kotlin.jvm.functions.Function1 onSubmit, kotlin.jvm.functions.Function1 onCancel, PreviewStore style, androidx.compose.ui.Modifier modifier, float width, float height, int changed, int defaultBits) {
        this.state = state;
        this.scope = scope;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.style = style;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        return e(composer, flags);
    }

    public final Object e(Object composer, Object flags) {
        ((Number) flags).intValue();
        // The flags argument is unboxed above and otherwise ignored; changed gets its lowest bit
        // set through v0.d_2.d0, while defaultBits, width and height go in as stored.
        TerminalComposablesKt.ToolbarItem(this.state, this.scope, this.onSubmit, this.onCancel, this.style, this.modifier, this.width, this.height, (androidx.compose.runtime.Composer) composer, v0.d_2.d0(this.changed | 1), this.defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
