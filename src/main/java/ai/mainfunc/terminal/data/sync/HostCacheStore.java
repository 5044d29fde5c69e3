/*
 * Persists a snapshot of synced hosts, identities, groups, snippets and command notes as one JSON
 * string under the preference key blob_v1, and restores it. save turns each note into a JSON
 * object, wraps the lists in a blob and writes it. load parses the blob, rebuilds the notes and
 * returns a Ready state, or null. Both share the json instance and the SharedPreferences reached
 * through prefs.getValue().
 */
package ai.mainfunc.terminal.data.sync;

import C.t0_2;

import U4.m_2;
import U4.r_2;
import U4.y;
import U4.z_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.draberel.DrabeRelLambda;

import app.sync.Ready;

import cloud.dratavia.CloudCommandNote;
import cloud.dratavia.CloudNoteUtils;

import g4.k_2;
import g4.l_2;
import g4.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class HostCacheStore {
    public final U4.c_2 json;
    public final n_2 prefs;

    public HostCacheStore(final Context context) {
        r_2 jsonInstance = x4.a_2.j(new DrabeRelLambda(19));
        this.json = jsonInstance;
        // prefs wraps a factory built from the context, and each use reaches the SharedPreferences
        // through getValue().
        this.prefs = g4.a_2.d(new t0_2(context, 6));
    }

    /**
     * Removes blob_v1. apply() updates the in-memory preferences at once and writes to disk in the
     * background, so a later load here finds no blob.
     */
    public final void clear() {
        ((SharedPreferences) this.prefs.getValue()).edit().remove("blob_v1").apply();
        Log.i("Terminal.HostCache", "Cache cleared");
    }

    public final Ready load() {
        Object result;
        String string = ((SharedPreferences) this.prefs.getValue()).getString("blob_v1", null);
        // With no saved blob there is no cache, and callers get null rather than an empty state.
        if (string == null) {
            return null;
        }
        try {
            HostCacheStore$Blob blob = (HostCacheStore$Blob) this.json.b(string, HostCacheStore$Blob.Companion.serializer());
            Log.i("Terminal.HostCache", "Cache loaded hosts:" + blob.hosts.size() + " identities:" + blob.identities.size() + " groups:" + blob.groups.size() + " snippets:" + blob.snippets.size() + " saved_at:" + blob.savedAt);
            List hosts = blob.hosts;
            List identities = blob.identities;
            List groups = blob.groups;
            List snippets = blob.snippets;
            Iterable rawNotes = blob.notes;
            ArrayList notes = new ArrayList();
            // Notes are kept as raw JSON objects in the blob. Any that parseNote turns into null
            // are dropped instead of failing the whole load.
            for (Object obj : rawNotes) {
                CloudCommandNote note = CloudNoteUtils.parseNote((y) obj);
                if (note != null) {
                    notes.add(note);
                }
            }
            result = new Ready(hosts, identities, groups, snippets, notes, blob.commandNotesSupported, 64);
        } catch (Throwable th) {
            result = g4.a_2.b(th);
        }
        Throwable error = l_2.a(result);
        if (error != null) {
            Log.w("Terminal.HostCache", "Cache load failed error:" + error.getMessage() + "; clearing");
            // A blob that fails to load is removed, so the next load finds no key and returns null
            // instead of failing again.
            clear();
        }
        return (Ready) (!(result instanceof k_2) ? result : null);
    }

    public final void save(Ready state) {
        HostCacheStore$Blob.Companion companion = HostCacheStore$Blob.Companion;
        List<CloudCommandNote> notes = state.commandNotes;
        int size = h4.o_2.q0(notes, 10);
        ArrayList arrayList = new ArrayList(size);
        // Each note is rebuilt as a JSON object: extras go in first, then the named fields, so a
        // named field is written after any extra with the same key.
        for (CloudCommandNote note : notes) {
            Set<String> knownFields = CloudNoteUtils.KNOWN_FIELDS;
            Intrinsics.checkNotNullParameter(note, "note");
            z_2 builder = new z_2(0);
            y extras = note.extras;
            if (extras != null) {
                for (Map.Entry<String, m_2> entry : extras.a.entrySet()) {
                    builder.c(entry.getValue(), entry.getKey());
                }
            }
            builder.c(kotlinx.serialization.json.JsonElementKt.c(note.id), "id");
            builder.c(kotlinx.serialization.json.JsonElementKt.c(note.hostId), "host_id");
            builder.c(kotlinx.serialization.json.JsonElementKt.c(note.commandId), "command_id");
            builder.c(kotlinx.serialization.json.JsonElementKt.c(note.text), "text");
            String color = note.color;
            // color is left out when it is null or when D4.o_2.R0 returns true for it.
            if (color != null && !D4.o_2.R0(color)) {
                builder.c(kotlinx.serialization.json.JsonElementKt.c(color), "color");
            }
            builder.c(kotlinx.serialization.json.JsonElementKt.c(note.sortKey), "sort_key");
            builder.c(kotlinx.serialization.json.JsonElementKt.b(note.updatedAt), "updated_at");
            arrayList.add(builder.a());
        }
        // The whole snapshot is encoded and replaces the previous blob under the same key that
        // load reads.
        String encoded = this.json.d(HostCacheStore$Blob.Companion.serializer(), new HostCacheStore$Blob(state.hosts, state.identities, state.groups, state.snippets, arrayList, state.commandNotesSupported));
        ((SharedPreferences) this.prefs.getValue()).edit().putString("blob_v1", encoded).apply();
        Log.i("Terminal.HostCache", "Cache saved hosts:" + state.hosts.size() + " bytes:" + encoded.length());
    }
}
