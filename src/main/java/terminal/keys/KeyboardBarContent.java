package terminal.keys;

import java.util.List;

/**
 * Composable lambda that renders ToolbarSection with the captured arguments. Both kind branches do
 * exactly the same thing.
 */
public final class KeyboardBarContent implements u4.e_2 {
    public final int kind;
    public final ToolbarState barState;
    public final u4.c_2 onKey;
    public final u4.c_2 onToggle;
    public final H0.q_2 modifier;
    public final List items;
    public final u4.c_2 onAction;
    public final u4.a_2 onDismiss;
    public final int padding;

    public KeyboardBarContent(ToolbarState barState, u4.c_2 onKey, u4.c_2 onToggle, H0.q_2 modifier, List items, u4.c_2 onAction, u4.a_2 onDismiss, int padding, int kind) {
        this.kind = kind;
        this.barState = barState;
        this.onKey = onKey;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.items = items;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.padding = padding;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                v0.o_2 composer = (v0.o_2) p0;
                ((Integer) p1).getClass();
                int changed = this.padding;
                // The stored padding field, with bit 1 set, is what gets passed as the changed
                // flags, not the incoming argument.
                int updateChangedFlags = v0.d_2.d0(changed | 1);
                ToolbarState toolbarState = this.barState;
                u4.c_2 onKey = this.onKey;
                u4.c_2 onToggle = this.onToggle;
                H0.q_2 modifier = this.modifier;
                List list = this.items;
                u4.c_2 onAction = this.onAction;
                u4.a_2 onDismiss = this.onDismiss;
                TerminalComposablesKt.ToolbarSection(toolbarState, onKey, onToggle, modifier, list, onAction, onDismiss, composer, updateChangedFlags);
                return g4.z_2.a;
            }
            default: {
                v0.o_2 composer = (v0.o_2) p0;
                ((Integer) p1).getClass();
                int changed = this.padding;
                int updateChangedFlags = v0.d_2.d0(changed | 1);
                ToolbarState toolbarState = this.barState;
                u4.c_2 onKey = this.onKey;
                u4.c_2 onToggle = this.onToggle;
                H0.q_2 modifier = this.modifier;
                List list = this.items;
                u4.c_2 onAction = this.onAction;
                u4.a_2 onDismiss = this.onDismiss;
                TerminalComposablesKt.ToolbarSection(toolbarState, onKey, onToggle, modifier, list, onAction, onDismiss, composer, updateChangedFlags);
                return g4.z_2.a;
            }
        }
    }
}
