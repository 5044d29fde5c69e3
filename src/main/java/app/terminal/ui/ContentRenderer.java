/*
 * Wraps a call to HostViewsKt.TrashedNotesList as a two-argument function. The constructor
 * captures the note store, title, subtitle, item list, click handler and flags, and invoke passes
 * them on together with the Composer it receives as its first argument.
 */
package app.terminal.ui;

import app.terminal.storage.NoteTrashStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ContentRenderer implements Function2 {

    public final int kind;

    public final NoteTrashStore state;

    public final String title;

    public final String subtitle;

    public final List items;

    public final Function1 onClick;

    public final int flags;


    /**
     * The second-to-last int becomes flags and the last one becomes kind, which is the reverse of
     * their field order.
     */
    public ContentRenderer(NoteTrashStore noteState, String str, String str2, List list, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.state = noteState;
        this.title = str;
        this.subtitle = str2;
        this.items = list;
        this.onClick = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // The call is the same whatever kind holds. Bit 0 of flags is set before v0.d_2.d0
                // turns the value into the last argument, and obj2 is never read.
                int changedFlags = v0.d_2.d0(this.flags | 1);
                HostViewsKt.TrashedNotesList(this.state, this.title, this.subtitle, this.items, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changedFlags2 = v0.d_2.d0(this.flags | 1);
                HostViewsKt.TrashedNotesList(this.state, this.title, this.subtitle, this.items, this.onClick, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
