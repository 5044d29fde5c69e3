/*
 * Chooses one of four composables by kind and calls it with two captured objects, a callback, an
 * action and a changed value built from flags. Kind 0 shows AppUtilsKt.showEditDialog, kind 1
 * HostUtils.renderHostCard, kind 2 AppUtilsKt.AgentPickerSheet, and any other kind
 * TerminalComposablesKt.ReorderDialog. The untyped first and second fields are cast in e to the
 * types the chosen call needs, so each constructor must put them in the slots that its kind reads.
 */
package app.terminal.ui;

import app.context.HostUtils;
import app.forms.AppUtilsKt;
import app.thumbnail.ThumbnailCache;
import java.util.List;
import terminal.keys.TerminalComposablesKt;

public final class ComposeEntryAdapter implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final int flags;
    public final Object first;
    public final Object second;
    /**
     * Kinds 0 and 2 and the default branch cast this to Function0; kind 1 casts it to Function1.
     */
    public final g4.e_2 action;

    /**
     * Takes kind from the caller. Kind 0 needs two Strings in first and second, and kind 1 needs a
     * RecentEntry and a ThumbnailCache; otherwise the cast in e throws ClassCastException.
     */
    public ComposeEntryAdapter(Object obj, Object obj2, kotlin.jvm.functions.Function1 function1, g4.e_2 action, int flags, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.callback = function1;
        this.action = action;
        this.flags = flags;
    }

    /**
     * Fixes kind 2 and stores the list in second and the string in first, the reverse of the
     * argument order, which matches the casts in the kind 2 branch.
     */
    public ComposeEntryAdapter(List list, String str, kotlin.jvm.functions.Function1 onEntry, kotlin.jvm.functions.Function0 onDismiss, int i) {
        this.kind = 2;
        this.second = list;
        this.first = str;
        this.callback = onEntry;
        this.action = onDismiss;
        this.flags = i;
    }

    /**
     * Fixes kind 3, which falls to the default branch: the list goes in first and the second
     * Function0 goes in second.
     */
    public ComposeEntryAdapter(List list, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.kind = 3;
        this.first = list;
        this.callback = function1;
        this.action = function0;
        this.second = function02;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // In every branch the integer argument is only cast, so a non-Number throws but
                // its value is never used; flags gets its low bit set before v0.d_2.d0.
                int changed = v0.d_2.d0(this.flags | 1);
                AppUtilsKt.showEditDialog((String) this.first, (String) this.second, this.callback, (kotlin.jvm.functions.Function0) this.action, composer, changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = v0.d_2.d0(this.flags | 1);
                HostUtils.renderHostCard((RecentEntry) this.first, (ThumbnailCache) this.second, this.callback, (kotlin.jvm.functions.Function1) this.action, composer2, changed2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = v0.d_2.d0(this.flags | 1);
                AppUtilsKt.AgentPickerSheet((List) this.second, (String) this.first, this.callback, (kotlin.jvm.functions.Function0) this.action, composer3, changed3);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = v0.d_2.d0(this.flags | 1);
                TerminalComposablesKt.ReorderDialog((List) this.first, this.callback, (kotlin.jvm.functions.Function0) this.action, (kotlin.jvm.functions.Function0) this.second, composer4, changed4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
