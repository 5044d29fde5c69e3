/*
 * Moves a note to the trash and starts its dismissal. A call does nothing while another trash is
 * in flight or when the note is already hidden. Otherwise it sets in-flight, hides the note,
 * records the note's position, stores a trash entry when the text is non-blank, and launches
 * DismissNotificationTask with the position, text, color, trash id and both states.
 */
package app.terminal.ui;

import ai.mainfunc.terminal.data.TrashedNote;
import ai.mainfunc.terminal.data.TrashedNotes;

import android.util.Log;

import app.collections.CollectionsKt;
import app.terminal.storage.NoteTrashStore;
import app.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import launch.BuildersKt;
import tasks.TaskScope;
import ui.components.BottomSheetComponents;
import ui.runtime.MutableState;
import ui.snapshots.StateList;

import java.util.ListIterator;

public final class TrashNoteAction implements Function0 {
    public final StateList hiddenIds;
    public final DelayedTextState note;
    public final StateList notes;
    public final NoteTrashStore trashStore;
    public final String hostId;
    public final String commandId;
    public final TaskScope scope;
    public final MutableState inFlight;
    public final StateList trashedNotes;
    public final MutableState result;

    public TrashNoteAction(StateList hiddenIds, DelayedTextState note, StateList notes, NoteTrashStore trashStore, String hostId, String commandId, TaskScope scope, MutableState inFlight, StateList trashedNotes, MutableState result) {
        this.hiddenIds = hiddenIds;
        this.note = note;
        this.notes = notes;
        this.trashStore = trashStore;
        this.hostId = hostId;
        this.commandId = commandId;
        this.scope = scope;
        this.inFlight = inFlight;
        this.trashedNotes = trashedNotes;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        float size = NoteListMetrics.size;
        // A repeated call for the same note, or any call while inFlight is true, returns without
        // change.
        if (!((Boolean) this.inFlight.getValue()).booleanValue() && !this.hiddenIds.contains(Long.valueOf(this.note.id))) {
            this.inFlight.setValue(Boolean.TRUE);
            this.hiddenIds.add(Long.valueOf(this.note.id));
            // The note's position is found by id in the current list, or -1 when absent, and
            // captured before the task runs.
            ListIterator iterator = this.notes.listIterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (((DelayedTextState) iterator.next()).id == this.note.id) {
                    break;
                }
                index += 1;
            }
            int previousIndex = index;
            String text = this.note.getText();
            String color = (String) this.note.otherText.getValue();
            // Blank text gets no trash entry, so the task receives a null id.
            Long id = null;
            if (!StringsKt.isBlank(text)) {
                // With trashMs 2000 and lastTrashedAt 1234 the id is 2000234, and the counter then
                // becomes 1235.
                long trashMs = System.currentTimeMillis();
                // ids combine the trash time with a per-store sequence so notes trashed in the same millisecond stay distinct
                long trashId = trashMs * 1000 + (this.trashStore.lastTrashedAt++ % 1000);
                TrashedNote entry = new TrashedNote(trashId, this.hostId, this.commandId, text, color, trashMs);
                // The new entry goes before the stored ones and keepRecent is applied with the
                // trash time before saving.
                this.trashStore.saveTrash(TrashedNotes.keepRecent(trashMs, CollectionsKt.plus(BottomSheetComponents.singletonListOf(entry), this.trashStore.loadTrash())));
                Log.d("Terminal.NoteTrash", "Trashed note host_id:" + this.hostId + " command_id:" + this.commandId + " length:" + text.length());
                this.trashedNotes.add(entry);
                id = trashId;
            }
            // The task runs on the scope without being awaited.
            BuildersKt.launch(this.scope, null, null, new DismissNotificationTask(this.notes, this.hiddenIds, this.note, text, color, previousIndex, id, this.result, this.inFlight, null), 3);
        }
        return Unit.INSTANCE;
    }
}
