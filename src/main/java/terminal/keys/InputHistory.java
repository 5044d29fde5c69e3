/*
 * Keeps up to 20 locally entered lines in front of a saved list from source and lets callers
 * browse both with one index: 0 is the newest local line, values from entries.size() on continue
 * into source's list, and -1 means not browsing. update writes the current text back to whatever
 * is being browsed, copying an edited saved line into a new local entry instead of changing
 * source. position and entryAt read the same index scheme, and commit and load reset index,
 * savedInput and editedEntry together.
 */
package terminal.keys;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InputHistory {
    public static final InputHistoryCompanion Companion = new InputHistoryCompanion();

    // Supplies the saved history, browsed after the local entries.
    public final C.E1_2 source;

    // Locally entered lines, newest last, at most 20.
    public final ArrayList entries;

    // Line that was being typed when browsing started.
    public String savedInput;

    // Local slot holding an edited copy of a saved line, or null.
    public Integer editedEntry;

    // Browsing position; -1 while not browsing.
    public int index;

    public InputHistory(C.E1_2 source) {
        this.source = source;
        this.entries = new ArrayList<>();
        this.index = -1;
        this.savedInput = "";
    }

    public final void add(String line) {
        ArrayList arrayList = this.entries;
        arrayList.add(line);
        // Trimming keeps index - entries.size() in step: with 20 entries and index 22, adding
        // trims back to 20 and index becomes 21, which update's later index++ returns to 22,
        // leaving the saved offset at 2.
        while (arrayList.size() > 20) {
            arrayList.remove(0);
            if (this.index >= arrayList.size()) {
                this.index--;
            }
        }
    }

    public final void update(String current) {
        Intrinsics.checkNotNullParameter(current, "current");
        int position = this.index;
        if (position < 0) {
            this.savedInput = current;
            return;
        }
        ArrayList arrayList = this.entries;
        if (position < arrayList.size()) {
            // Local slots count from the newest, so with 3 entries index 0 overwrites element 2.
            arrayList.set((arrayList.size() - 1) - this.index, current);
            return;
        }
        List list = (List) this.source.a();
        String saved = (String) h4.m_2.B0(this.index - arrayList.size(), list);
        if (saved == null) {
            return;
        }
        Integer edited = this.editedEntry;
        // Typing back the original saved text removes the local copy made for it, and index drops
        // by one so that index - entries.size() still names the same saved line.
        if (current.equals(saved)) {
            if (edited != null) {
                arrayList.remove((arrayList.size() - 1) - edited.intValue());
                this.index--;
                this.editedEntry = null;
                return;
            }
            return;
        }
        if (edited != null) {
            arrayList.set((arrayList.size() - 1) - edited.intValue(), current);
        } else {
            if (D4.o_2.R0(current)) {
                return;
            }
            // The first differing edit of a saved line appends a copy as the newest local entry
            // and marks slot 0 as that copy; index++ undoes the shift that add caused, so browsing
            // stays on the same saved line. Text for which D4.o_2.R0 is true makes no copy.
            add(current);
            this.index++;
            this.editedEntry = 0;
        }
    }

    public final String commit(String current) {
        Intrinsics.checkNotNullParameter(current, "current");
        update(current);
        String result = this.index >= 0 ? this.savedInput : current;
        // Drop blank entries.
        h4.s_2.t0(this.entries, new MessageMapper(0));
        this.index = -1;
        this.savedInput = "";
        this.editedEntry = null;
        return result;
    }

    /**
     * Counts entries for which D4.o_2.R0 is false; an empty list gives 0.
     */
    public final int countNonBlank() {
        ArrayList arrayList = this.entries;
        int count = 0;
        if (arrayList == null || !arrayList.isEmpty()) {
            for (String line : (ArrayList<String>) arrayList) {
                if (!D4.o_2.R0(line) && ++count < 0) {
                    h4.n_2.o0();
                    throw null;
                }
            }
        }
        return count;
    }

    public final Position position() {
        Position position;
        int current = this.index;
        if (current < 0) {
            return null;
        }
        ArrayList arrayList = this.entries;
        if (current < arrayList.size()) {
            position = new Position(this.index + 1, arrayList.size(), true);
        } else {
            // Saved positions restart at 1: with 3 local entries and index 4 the result is ordinal
            // 2 out of the saved list's size, flagged false.
            position = new Position((this.index - arrayList.size()) + 1, ((List) this.source.a()).size(), false);
        }
        return position;
    }

    public final void load(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList arrayList = this.entries;
        arrayList.clear();
        ArrayList nonBlank = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object line = iterator.next();
            if (!D4.o_2.R0((String) line)) {
                nonBlank.add(line);
            }
        }
        // Replaces all local entries with the lines for which R0 is false, limited by h4.m_2.P0
        // with 20, and ends any browsing.
        arrayList.addAll(h4.m_2.P0(20, nonBlank));
        this.index = -1;
        this.savedInput = "";
        this.editedEntry = null;
    }

    public final ArrayList nonBlankEntries() {
        ArrayList arrayList = this.entries;
        ArrayList result = new ArrayList<>();
        for (Object line : arrayList) {
            if (!D4.o_2.R0((String) line)) {
                result.add(line);
            }
        }
        return result;
    }

    public final String entryAt(int position) {
        ArrayList arrayList = this.entries;
        String line;
        if (position < arrayList.size()) {
            // Position 0 reads the newest local line; past the local entries it reads source's
            // list at position - size, or "" when B0 yields null.
            line = (String) arrayList.get(arrayList.size() - 1 - position);
        } else {
            List list = (List) this.source.a();
            line = (String) h4.m_2.B0(position - arrayList.size(), list);
            if (line == null) {
                line = "";
            }
        }
        return line;
    }
}
