package app.terminal.storage;

import D4.o_2;

import ai.mainfunc.terminal.data.TrashedNote;
import ai.mainfunc.terminal.data.TrashedNotes;

import A1.RememberValue;

import P4.SerializationException;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.collections.EmptyList;

import f5.d_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NoteTrashStore {
    public static final NoteTrashStoreCompanion Companion = new NoteTrashStoreCompanion();
    public long lastTrashedAt;
    public final SharedPreferences prefs;

    public NoteTrashStore(Context context) {
        this.prefs = context.getSharedPreferences("note_trash", 0);
    }

    public final void saveTrash(List entries) {
        this.prefs.edit().putString("state_json", TrashedNotes.json.d(d_2.k(TrashedNote.Companion.serializer()), entries)).apply();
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
        if (stringValue == null || o_2.R0(stringValue)) {
            emptyList = EmptyList.INSTANCE;
        } else {
            try {
                list = (List) TrashedNotes.json.b(stringValue, d_2.k(TrashedNote.Companion.serializer()));
            } catch (SerializationException e) {
                RememberValue.logError("Discarding malformed note-trash record error:", e.getMessage(), "Terminal.NoteTrash");
                list = EmptyList.INSTANCE;
            } catch (IllegalArgumentException e2) {
                RememberValue.logError("Discarding invalid note-trash record error:", e2.getMessage(), "Terminal.NoteTrash");
                list = EmptyList.INSTANCE;
            }
            emptyList = list;
        }
        return TrashedNotes.keepRecent(System.currentTimeMillis(), emptyList);
    }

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
