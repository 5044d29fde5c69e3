/*
 * Handles picking a string for the note in source: it clears selectedState, and when the string
 * differs from note.color it counts later entries in items with the same text and passes note,
 * that count minus one, and the string to onSelect.
 */
package terminal.keys;

import app.terminal.ui.CommandNote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectItemCallback implements kotlin.jvm.functions.Function1 {
    public final CommandNote source;
    public final ArrayList items;
    public final int index;
    public final kotlin.jvm.functions.Function3 onSelect;
    public final v0.V_2 selectedState;

    public SelectItemCallback(CommandNote source, ArrayList items, int index, kotlin.jvm.functions.Function3 onSelect, v0.V_2 selectedState) {
        this.source = source;
        this.items = items;
        this.index = index;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
    }

    @Override
    public final Object f(Object obj) {
        String item = (String) obj;
        // The state is cleared even when the picked string equals the current color and nothing
        // else happens.
        this.selectedState.setValue(null);

        CommandNote note = this.source;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(item, note.color)) {
            List drop = h4.m_2.O0(this.items, this.index + 1);
            boolean isEmpty = drop.isEmpty();
            int i = 0;
            if (!isEmpty) {
                // counts the following entries that carry the same text
                Iterator it = drop.iterator();
                while (it.hasNext()) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((CommandNote) it.next()).text, note.text) && ++i < 0) {
                        h4.n_2.o0();
                        throw null;
                    }
                }
            }
            // The decrement leaves one less than the number of matches: no matches give -1, three
            // give 2.
            i--;

            this.onSelect.d(note, Integer.valueOf(i), item);
        }
        return kotlin.Unit.INSTANCE;
    }
}
