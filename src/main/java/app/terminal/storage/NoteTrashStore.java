/*
 * Keeps trashed notes as one JSON array under "state_json" in the app-private "note_trash"
 * preferences file. Every read goes through loadTrash, which decodes the array and passes it with
 * the current time to TrashedNotes.keepRecent. add and removeEntry take that result, change it and
 * write the whole list back through saveTrash, so each write replaces the stored array with
 * keepRecent's output plus the change.
 */
package app.terminal.storage;

import kotlin.text.StringsKt;

import ai.mainfunc.terminal.data.TrashedNote;
import ai.mainfunc.terminal.data.TrashedNotes;

import A1.RememberValue;

import kotlinx.serialization.SerializationException;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NoteTrashStore {
    public static final NoteTrashStoreCompanion Companion = new NoteTrashStoreCompanion();
    /**
     * Per-instance counter mixed into ids; it starts at 0 for each new store and isn't saved.
     */
    public long lastTrashedAt;
    public final SharedPreferences prefs;

    public NoteTrashStore(Context context) {
        this.prefs = context.getSharedPreferences("note_trash", 0);
    }

    public final void saveTrash(List entries) {
        // Replaces the whole stored array; apply() writes in the background.
        this.prefs.edit().putString("state_json", TrashedNotes.json.encodeToString(BuiltinSerializersKt.ListSerializer(TrashedNote.Companion.serializer()), entries)).apply();
    }

    /** Trashes a note's text and color under its host and command; ids join the time with a per-store sequence. */
    public final TrashedNote add(String hostId, String commandId, String text, String color) {
        long now = System.currentTimeMillis();
        // Example: at now = 5000 ms with lastTrashedAt = 1002, the id is 5000 * 1000 + 1002 % 1000
        // = 5000002 and the counter becomes 1003, so two notes trashed by one store in the same
        // millisecond still get different ids.
        TrashedNote note = new TrashedNote(now * 1000 + this.lastTrashedAt++ % 1000, hostId, commandId, text, color, now);
        // The new note goes first, ahead of the stored entries.
        saveTrash(TrashedNotes.keepRecent(now, CollectionsKt.plus(CollectionsKt.listOf(note), loadTrash())));
        Log.d("Terminal.NoteTrash", "Trashed note host_id:" + hostId + " command_id:" + commandId + " length:" + text.length());
        return note;
    }

    public final void clear() {
        this.prefs.edit().remove("state_json").apply();
        Log.i("Terminal.NoteTrash", "Cleared note trash");
    }

    public final List loadTrash() {
        List list;
        List emptyList;
        String stringValue = this.prefs.getString("state_json", null);
        TrashedNotes.json.getClass();
        if (stringValue == null || StringsKt.isBlank(stringValue)) {
            emptyList = EmptyList.INSTANCE;
        } else {
            try {
                list = (List) TrashedNotes.json.decodeFromString(BuiltinSerializersKt.ListSerializer(TrashedNote.Companion.serializer()), stringValue);
            } catch (SerializationException e) {
                RememberValue.logError("Discarding malformed note-trash record error:", e.getMessage(), "Terminal.NoteTrash");
                list = EmptyList.INSTANCE;
            } catch (IllegalArgumentException e2) {
                RememberValue.logError("Discarding invalid note-trash record error:", e2.getMessage(), "Terminal.NoteTrash");
                list = EmptyList.INSTANCE;
            }
            emptyList = list;
        }
        // Every result, the empty list included, passes through keepRecent with the current time.
        return TrashedNotes.keepRecent(System.currentTimeMillis(), emptyList);
    }

    /**
     * Drops every entry whose id equals j and saves the rest, writing even when nothing matched.
     */
    public final void removeEntry(long j) {
        Iterable iterable = (Iterable) loadTrash();
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            TrashedNote obj = (TrashedNote) it.next();
            if (obj.id != j) {
                arrayList.add(obj);
            }
        }
        saveTrash(arrayList);
        Log.d("Terminal.NoteTrash", "Removed trash entry id:" + j);
    }
}
