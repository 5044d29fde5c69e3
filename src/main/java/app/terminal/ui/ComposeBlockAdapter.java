package app.terminal.ui;

import app.vault.crypto.SettingsState;
import java.util.List;

/**
 * Both kinds make the identical showList call, so kind has no effect on the output.
 */
public final class ComposeBlockAdapter implements u4.e_2 {
    public final int kind;
    public final List items;
    public final u4.c_2 onSelect;
    public final u4.c_2 onDismiss;
    public final u4.a_2 onAction;
    public final SettingsState theme;
    public final int flags;

    public ComposeBlockAdapter(List items, u4.c_2 onSelect, u4.c_2 onDismiss, u4.a_2 onAction, SettingsState theme, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                v0.o_2 composer = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int changed = v0.d_2.d0(this.flags | 1);
                SnippetPanels.showList(this.items, this.onSelect, this.onDismiss, this.onAction, this.theme, composer, changed);
                return g4.z_2.a;
            default:
                v0.o_2 composer2 = (v0.o_2) obj;
                ((Number) obj2).intValue();
                int changed2 = v0.d_2.d0(this.flags | 1);
                SnippetPanels.showList(this.items, this.onSelect, this.onDismiss, this.onAction, this.theme, composer2, changed2);
                return g4.z_2.a;
        }
    }
}
