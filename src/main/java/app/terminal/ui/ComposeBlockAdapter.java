/*
 * Packages a call to SnippetPanels.showList as a two-argument Compose function. It holds the
 * items, the select, dismiss and action callbacks, the theme and the flags, so the panel can be
 * emitted again with the same inputs. invoke hands both arguments to e, which casts the first to a
 * Composer and checks that the second is a Number without using its value. e then forwards the
 * captured fields with a changed value built from flags.
 */
package app.terminal.ui;

import app.vault.crypto.SettingsState;
import java.util.List;

public final class ComposeBlockAdapter implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final kotlin.jvm.functions.Function0 onAction;
    public final SettingsState theme;
    public final int flags;

    public ComposeBlockAdapter(List items, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function0 onAction, SettingsState theme, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return e(obj, obj2);
    }

    public final Object e(Object obj, Object obj2) {
        // Both branches run the same statements, so kind has no effect on what is shown.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The low bit of flags is forced on before v0.d_2.d0 is applied, e.g. flags 6 goes
                // in as 7.
                int changed = v0.d_2.d0(this.flags | 1);
                SnippetPanels.showList(this.items, this.onSelect, this.onDismiss, this.onAction, this.theme, composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = v0.d_2.d0(this.flags | 1);
                SnippetPanels.showList(this.items, this.onSelect, this.onDismiss, this.onAction, this.theme, composer2, changed2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
