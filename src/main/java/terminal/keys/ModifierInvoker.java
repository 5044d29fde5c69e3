package terminal.keys;

/**
 * Replays one ToolbarItem call with the arguments captured at construction.
 */
public final class ModifierInvoker implements u4.e_2 {
    public final int changed;
    public final float height;
    public final PreviewStore style;
    public final float width;
    public final int defaultBits;
    public final u4.c_2 onSubmit;
    public final u4.c_2 onCancel;
    public final H0.q_2 modifier;
    public final LabeledItem state;
    public final ToolbarState scope;

    public ModifierInvoker(LabeledItem state, ToolbarState scope, u4.c_2 onSubmit, u4.c_2 onCancel, PreviewStore style, H0.q_2 modifier, float width, float height, int changed, int defaultBits) {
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

    @Override // u4.e_2
    public final Object e(Object composer, Object flags) {
        ((Number) flags).intValue();
        // changed goes with bit 0 set (4 becomes 5). defaultBits is passed untouched, without the
        // wrapping the other invokers apply.
        TerminalComposablesKt.ToolbarItem(this.state, this.scope, this.onSubmit, this.onCancel, this.style, this.modifier, this.width, this.height, (v0.o_2) composer, v0.d_2.d0(this.changed | 1), this.defaultBits);
        return g4.z_2.a;
    }
}
