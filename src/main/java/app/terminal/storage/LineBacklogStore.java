/*
 * Keeps one list of strings per host id in the app-private "line_backlog" preferences file, each
 * stored as a JSON array encoded with StoreJson.json. saveLines replaces a host's whole list and
 * loadLines reads it back, returning an empty list rather than null when nothing usable is stored.
 */
package app.terminal.storage;

import kotlin.text.StringsKt;

import kotlinx.serialization.internal.StringSerializer;

import A1.RememberValue;

import kotlinx.serialization.SerializationException;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.collections.EmptyList;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LineBacklogStore {
    public final SharedPreferences prefs;

    public LineBacklogStore(Context context) {
        this.prefs = context.getSharedPreferences("line_backlog", 0);
    }

    /**
     * Example: a stored ["ls","pwd"] returns those two strings in order; a stored "{}" fails the
     * list decoder, is logged and gives an empty list, and the bad value stays stored until the
     * next saveLines for that host.
     */
    public final List loadLines(String hostId) {
        List list;
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        String stringValue = this.prefs.getString(hostId, null);
        StoreJson.json.getClass();
        if (stringValue == null || StringsKt.isBlank(stringValue)) {
            list = EmptyList.INSTANCE;
        } else {
            try {
                list = (List) StoreJson.json.decodeFromString(BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), stringValue);
            } catch (SerializationException e) {
                RememberValue.logError("Discarding malformed line-backlog record error:", e.getMessage(), "Terminal.LineBacklog");
                list = EmptyList.INSTANCE;
            } catch (IllegalArgumentException e2) {
                RememberValue.logError("Discarding invalid line-backlog record error:", e2.getMessage(), "Terminal.LineBacklog");
                list = EmptyList.INSTANCE;
            }
        }
        return list;
    }

    public final void saveLines(String hostId, List lines) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        Intrinsics.checkNotNullParameter(lines, "lines");
        // Overwrites the previous list; an empty list is stored as "[]", which loads back as
        // empty. Only the count is logged, never the lines.
        this.prefs.edit().putString(hostId, StoreJson.json.encodeToString(BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE), (List<String>) lines)).apply();
        Log.d("Terminal.LineBacklog", "Saved line backlog host_id:" + hostId + " count:" + lines.size());
    }
}
