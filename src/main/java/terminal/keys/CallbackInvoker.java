package terminal.keys;

import java.util.List;

/**
 * Holds one composable call's arguments so they can be replayed later. The first constructor sets
 * kind 0 for ExtraKeysPanel, and the second sets kind 1 for k1.c_2.e.
 */
public final class CallbackInvoker implements u4.e_2 {
    public final int kind;
    public final g4.e_2 onStart;
    public final Object owner;
    public final g4.e_2 onEnd;
    public final boolean enabled;
    public final u4.a_2 leading;
    public final boolean visible;
    public final int changed;
    public final u4.a_2 trailing;
    public final int defaultBits;
    public final boolean expanded;
    public final boolean animated;
    public final H0.q_2 modifier;
    public final boolean focused;
    public final u4.a_2 action;
    public final Object items;

    public CallbackInvoker(ToolbarState owner, u4.c_2 onStart, u4.c_2 onEnd, boolean enabled, u4.a_2 leading, boolean visible, u4.a_2 trailing, boolean expanded, boolean animated, boolean focused, u4.a_2 action, List items, H0.q_2 modifier, int changed, int defaultBits) {
        this.kind = 0;
        this.owner = owner;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.enabled = enabled;
        this.leading = leading;
        this.visible = visible;
        this.trailing = trailing;
        this.expanded = expanded;
        this.animated = animated;
        this.focused = focused;
        this.action = action;
        this.items = items;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    /**
     * owner, onStart, onEnd and items are stored here as u4.a_2, and branch 1 casts them back to
     * that type.
     */
    public CallbackInvoker(boolean enabled, boolean visible, boolean expanded, u4.a_2 leading, u4.a_2 trailing, u4.a_2 action, u4.a_2 owner, u4.a_2 onStart, H0.q_2 modifier, boolean animated, u4.a_2 onEnd, boolean focused, u4.a_2 items, int changed, int defaultBits) {
        this.kind = 1;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.leading = leading;
        this.trailing = trailing;
        this.action = action;
        this.owner = owner;
        this.onStart = onStart;
        this.modifier = modifier;
        this.animated = animated;
        this.onEnd = onEnd;
        this.focused = focused;
        this.items = items;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override // u4.e_2
    public final Object e(Object composer, Object flags) {
        // Each branch casts the shared fields back to the types its constructor stored. Mixing the
        // constructors and kinds would throw ClassCastException.
        switch (this.kind) {
            case 0:
                ((Number) flags).intValue();
                // changed is passed with bit 0 forced on (6 becomes 7, 7 stays 7). defaultBits is
                // passed as stored.
                TerminalComposablesKt.ExtraKeysPanel((ToolbarState) this.owner, (u4.c_2) this.onStart, (u4.c_2) this.onEnd, this.enabled, this.leading, this.visible, this.trailing, this.expanded, this.animated, this.focused, this.action, (List) this.items, this.modifier, (v0.o_2) composer, v0.d_2.d0(this.changed | 1), v0.d_2.d0(this.defaultBits));
                return g4.z_2.a;
            default:
                ((Number) flags).intValue();
                // Same bit 0 rule for changed as in branch 0.
                k1.c_2.e(this.enabled, this.visible, this.expanded, this.leading, this.trailing, this.action, (u4.a_2) this.owner, (u4.a_2) this.onStart, this.modifier, this.animated, (u4.a_2) this.onEnd, this.focused, (u4.a_2) this.items, (v0.o_2) composer, v0.d_2.d0(this.changed | 1), v0.d_2.d0(this.defaultBits));
                return g4.z_2.a;
        }
    }
}
