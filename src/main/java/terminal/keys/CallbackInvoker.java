/*
 * Captures every argument of one composable call so that it can be replayed later with only a
 * composer. e replays either TerminalComposablesKt.ExtraKeysPanel or k1.c_2.e with the stored
 * values. Each constructor fixes kind, which decides the branch e takes. The Object-typed fields
 * are cast back to the types that constructor received.
 */
package terminal.keys;

import java.util.List;

public final class CallbackInvoker implements kotlin.jvm.functions.Function2 {
    /**
     * Set only by the constructors, 0 by the ToolbarState one and 1 by the other; e switches on
     * it.
     */
    public final int kind;
    public final g4.e_2 onStart;
    public final Object owner;
    public final g4.e_2 onEnd;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 leading;
    public final boolean visible;
    /**
     * Kept as received; on each replay e sets its lowest bit before passing it through v0.d_2.d0.
     */
    public final int changed;
    public final kotlin.jvm.functions.Function0 trailing;
    /**
     * Passed through v0.d_2.d0 on each replay, without the extra bit that changed gets.
     */
    public final int defaultBits;
    public final boolean expanded;
    public final boolean animated;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean focused;
    public final kotlin.jvm.functions.Function0 action;
    public final Object items;

    /**
     * Builds the kind-0 instance, whose fields match the parameters of ExtraKeysPanel one to one,
     * except the composer that e supplies later.
     */
    public CallbackInvoker(ToolbarState owner, kotlin.jvm.functions.Function1 onStart, kotlin.jvm.functions.Function1 onEnd, boolean enabled, kotlin.jvm.functions.Function0 leading, boolean visible, kotlin.jvm.functions.Function0 trailing, boolean expanded, boolean animated, boolean focused, kotlin.jvm.functions.Function0 action, List items, androidx.compose.ui.Modifier modifier, int changed, int defaultBits) {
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
     * owner, onStart, onEnd and items are stored here as kotlin.jvm.functions.Function0, and branch 1 casts them back to
     * that type.
     */
    public CallbackInvoker(boolean enabled, boolean visible, boolean expanded, kotlin.jvm.functions.Function0 leading, kotlin.jvm.functions.Function0 trailing, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 owner, kotlin.jvm.functions.Function0 onStart, androidx.compose.ui.Modifier modifier, boolean animated, kotlin.jvm.functions.Function0 onEnd, boolean focused, kotlin.jvm.functions.Function0 items, int changed, int defaultBits) {
        // Marks this instance for the default branch of e, which calls k1.c_2.e.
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

    @Override // kotlin.jvm.functions.Function2
    public final Object e(Object composer, Object flags) {
        // The flags argument is only unboxed and its value is ignored; a value that is not a
        // Number makes that cast throw.
        switch (this.kind) {
            case 0:
                ((Number) flags).intValue();
                // Casts owner, onStart, onEnd and items back to the parameter types of the kind-0
                // constructor.
                TerminalComposablesKt.ExtraKeysPanel((ToolbarState) this.owner, (kotlin.jvm.functions.Function1) this.onStart, (kotlin.jvm.functions.Function1) this.onEnd, this.enabled, this.leading, this.visible, this.trailing, this.expanded, this.animated, this.focused, this.action, (List) this.items, this.modifier, (androidx.compose.runtime.Composer) composer, v0.d_2.d0(this.changed | 1), v0.d_2.d0(this.defaultBits));
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) flags).intValue();
                // Same replay for kind 1, with the arguments in the order the second constructor
                // took them, which is also the order k1.c_2.e receives them.
                k1.c_2.e(this.enabled, this.visible, this.expanded, this.leading, this.trailing, this.action, (kotlin.jvm.functions.Function0) this.owner, (kotlin.jvm.functions.Function0) this.onStart, this.modifier, this.animated, (kotlin.jvm.functions.Function0) this.onEnd, this.focused, (kotlin.jvm.functions.Function0) this.items, (androidx.compose.runtime.Composer) composer, v0.d_2.d0(this.changed | 1), v0.d_2.d0(this.defaultBits));
                return kotlin.Unit.INSTANCE;
        }
    }
}
