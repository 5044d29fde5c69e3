/*
 * Reconciles edited notes with the trash and the current section items when invoked. It first
 * calls removeEntry for every pending id, then turns the notes that are not live and have
 * non-empty text into RecentNoteRow entries. Trash entries that match notes placed at or past the
 * end of sectionItems are passed to removeEntry, and sessionTrash is cleared. When the resulting
 * notes differ from the non-empty section items, a change callback receives the new list.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.TrashedNote;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import app.terminal.storage.NoteTrashStore;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class SyncTrashAction implements Function0 {
    public final SnapshotStateList pendingIds;
    public final SnapshotStateList notes;
    public final SnapshotStateList sessionTrash;
    public final List sectionItems;
    public final Function1 onChanged;
    public final Function1 onReplaced;
    public final NoteTrashStore deleter;
    public final SnapshotStateList liveIds;
    public final SnapshotStateList liveTrash;

    public SyncTrashAction(SnapshotStateList pendingIds, SnapshotStateList notes, SnapshotStateList sessionTrash,
            List sectionItems, Function1 onChanged, Function1 onReplaced, NoteTrashStore deleter,
            SnapshotStateList liveIds, SnapshotStateList liveTrash) {
        this.pendingIds = pendingIds;
        this.notes = notes;
        this.sessionTrash = sessionTrash;
        this.sectionItems = sectionItems;
        this.onChanged = onChanged;
        this.onReplaced = onReplaced;
        this.deleter = deleter;
        this.liveIds = liveIds;
        this.liveTrash = liveTrash;
    }

    @Override
    public final Object invoke() {
        SnapshotStateList pendingIds = this.pendingIds;
        // pendingSet is taken before pendingIds.clear() and is read again below, where trash
        // entries whose id it contains are skipped so removeEntry is not called for them a second
        // time.
        Set pendingSet = h4.m_2.X0(pendingIds);
        Iterator pendingIterator = pendingSet.iterator();
        while (pendingIterator.hasNext()) {
            Number id = (Number) pendingIterator.next();
            this.deleter.removeEntry(id.longValue());
        }

        pendingIds.clear();

        // Notes whose id is not live
        ArrayList visibleNotes = new ArrayList<>();
        ListIterator noteIterator = this.notes.listIterator();
        while (noteIterator.hasNext()) {
            Object note = noteIterator.next();
            Long id = ((DelayedTextState) note).delayMillis;
            if (!this.liveIds.contains(id)) {
                visibleNotes.add(note);
            }
        }

        // Each remaining note is paired with a CommandNote built from its text passed through
        // D4.o_2.l1 and its otherText value; pairs whose CommandNote text is empty are dropped
        // next.
        ArrayList notePairs = new ArrayList<>(h4.o_2.q0(visibleNotes, 10));
        for (Object element : visibleNotes) {
            DelayedTextState note = (DelayedTextState) element;
            CommandNote commandNote = new CommandNote(D4.o_2.l1(note.getText()).toString(),
                    (String) note.otherText.getValue());
            notePairs.add(new Pair(note, commandNote));
        }

        ArrayList nonEmptyPairs = new ArrayList<>();
        for (Object element : notePairs) {
            if (((CommandNote) ((Pair) element).getSecond()).text.length() > 0) {
                nonEmptyPairs.add(element);
            }
        }

        List sectionItems = this.sectionItems;
        ArrayList rows = new ArrayList<>(h4.o_2.q0(nonEmptyPairs, 10));
        Iterator pairIterator = nonEmptyPairs.iterator();
        while (pairIterator.hasNext()) {
            Pair pair = (Pair) pairIterator.next();
            DelayedTextState note = (DelayedTextState) pair.getFirst();
            CommandNote commandNote = (CommandNote) pair.getSecond();
            // delayMillis is used as a position in sectionItems: with 3 section items, a note at 1
            // gets row number 1 and a note at 5 gets null.
            Integer num = (int) note.delayMillis;
            long size = (long) sectionItems.size();
            if (note.delayMillis >= size) {
                num = null;
            }

            rows.add(new RecentNoteRow(num, commandNote));
        }

        // nextNotes holds the same CommandNotes as rows, in the same order, and is the list
        // compared with the section items at the end.
        ArrayList nextNotes = new ArrayList<>(h4.o_2.q0(rows, 10));
        for (Object row : rows) {
            nextNotes.add(((RecentNoteRow) row).note);
        }

        // Notes past the section items that are not in the live trash
        ArrayList addedPairs = new ArrayList<>();
        for (Object element : nonEmptyPairs) {
            DelayedTextState note = (DelayedTextState) ((Pair) element).getFirst();
            if (note.delayMillis >= sectionItems.size()) {
                Long id = note.delayMillis;
                // Only notes at or beyond sectionItems.size() and absent from liveTrash count as
                // added; with 3 section items, a note at 2 is never added.
                if (!this.liveTrash.contains(id)) {
                    addedPairs.add(element);
                }
            }
        }

        ArrayList addedNotes = new ArrayList<>(h4.o_2.q0(addedPairs, 10));
        for (Object element : addedPairs) {
            addedNotes.add((CommandNote) ((Pair) element).getSecond());
        }

        SnapshotStateList sessionTrash = this.sessionTrash;
        ArrayList addedKeys = new ArrayList<>();
        for (Object element : addedNotes) {
            CommandNote note = (CommandNote) element;
            String text = note.text;
            addedKeys.add(new Pair(text, note.otherText));
        }

        // Trash entries that match one of the added notes are removed from the store
        ArrayList idsToClear = new ArrayList<>();
        ListIterator trashIterator = sessionTrash.listIterator();
        while (trashIterator.hasNext()) {
            TrashedNote note = (TrashedNote) trashIterator.next();
            long noteId = note.id;
            Long id = noteId;
            if (pendingSet.contains(noteId)) {
                id = null;
            }

            if (id != null) {
                String text = D4.o_2.l1(note.text).toString();
                // remove consumes one equal text and otherText key per match, so duplicates pair
                // one to one: two added notes and three matching trash entries clear only the
                // first two entries.
                if (!addedKeys.remove(new Pair(text, note.otherText))) {
                    id = null;
                }
            } else {
                id = null;
            }

            if (id != null) {
                idsToClear.add(id);
            }
        }

        for (Object id : idsToClear) {
            this.deleter.removeEntry(((Number) id).longValue());
        }

        // sessionTrash is emptied whether or not any entry matched, after the matched ids have
        // been passed to removeEntry.
        sessionTrash.clear();
        // The section items get the same text treatment and empty-text filter as the notes, so
        // both lists are compared on equal terms.
        ArrayList currentNotes = new ArrayList<>(h4.o_2.q0(sectionItems, 10));
        for (Object element : sectionItems) {
            CommandNote note = (CommandNote) element;
            currentNotes.add(new CommandNote(D4.o_2.l1(note.text).toString(), note.otherText));
        }

        ArrayList newNotes = new ArrayList<>();
        for (Object element : currentNotes) {
            if (((CommandNote) element).text.length() > 0) {
                newNotes.add(element);
            }
        }

        // A callback runs only when the lists differ: onChanged receives the rows with their
        // positions, and onReplaced, used only when onChanged is null, receives the plain notes.
        if (!nextNotes.equals(newNotes)) {
            Function1 onChanged = this.onChanged;
            if (onChanged != null) {
                onChanged.invoke(rows);
            } else {
                this.onReplaced.invoke(nextNotes);
            }
        }

        return Unit.INSTANCE;
    }
}
