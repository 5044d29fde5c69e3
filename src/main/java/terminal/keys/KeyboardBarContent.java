/*
 * Calls TerminalComposablesKt.ToolbarSection again when invoked with a Composer, passing the
 * toolbar state, three callbacks, modifier, items and dismiss action captured at construction. The
 * Integer second argument is only cast, and the flag value passed on is derived from padding
 * instead. Every captured field is final, so repeated calls pass identical arguments apart from
 * the composer.
 */
package terminal.keys;

import java.util.List;

public final class KeyboardBarContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ToolbarState barState;
    public final kotlin.jvm.functions.Function1 onKey;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final androidx.compose.ui.Modifier modifier;
    public final List items;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int padding;

    public KeyboardBarContent(ToolbarState barState, kotlin.jvm.functions.Function1 onKey, kotlin.jvm.functions.Function1 onToggle, androidx.compose.ui.Modifier modifier, List items, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onDismiss, int padding, int kind) {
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
    public final Object invoke(Object p0, Object p1) {
        // The Function2 entry point only forwards to e, so both ways of calling give the same
        // result.
        return e(p0, p1);
    }

    /**
     * p0 must be a Composer and p1 an Integer: any other type makes a cast throw
     * ClassCastException, and a null p1 throws from the getClass call.
     */
    public final Object e(Object p0, Object p1) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                // The value of p1 is never read; the flags come from the padding field.
                int changed = this.padding;
                // The lowest bit is set before the d0 call, so padding 6 is passed on as 7 while
                // padding 7 stays 7.
                int updateChangedFlags = v0.d_2.d0(changed | 1);
                ToolbarState toolbarState = this.barState;
                kotlin.jvm.functions.Function1 onKey = this.onKey;
                kotlin.jvm.functions.Function1 onToggle = this.onToggle;
                androidx.compose.ui.Modifier modifier = this.modifier;
                List list = this.items;
                kotlin.jvm.functions.Function1 onAction = this.onAction;
                kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
                // ToolbarSection takes the captured values positionally, followed by the composer
                // and the flags, so swapping two of the same-typed Function1 callbacks here would
                // still compile.
                TerminalComposablesKt.ToolbarSection(toolbarState, onKey, onToggle, modifier, list, onAction, onDismiss, composer, updateChangedFlags);
                // Returning Unit fills Function2's Object result; callers get no value.
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                ((Integer) p1).getClass();
                int changed = this.padding;
                int updateChangedFlags = v0.d_2.d0(changed | 1);
                ToolbarState toolbarState = this.barState;
                kotlin.jvm.functions.Function1 onKey = this.onKey;
                kotlin.jvm.functions.Function1 onToggle = this.onToggle;
                androidx.compose.ui.Modifier modifier = this.modifier;
                List list = this.items;
                kotlin.jvm.functions.Function1 onAction = this.onAction;
                kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
                TerminalComposablesKt.ToolbarSection(toolbarState, onKey, onToggle, modifier, list, onAction, onDismiss, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
