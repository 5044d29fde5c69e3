package app.terminal.storage;

import D4.o_2;

import T4.Z_2;

import A1.RememberValue;

import P4.SerializationException;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.collections.EmptyList;

import f5.d_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LineBacklogStore {
    public final SharedPreferences prefs;

    public LineBacklogStore(Context context) {
        this.prefs = context.getSharedPreferences("line_backlog", 0);
    }

    public final List loadLines(String hostId) {
        List list;
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        String stringValue = this.prefs.getString(hostId, null);
        StoreJson.json.getClass();
        if (stringValue == null || o_2.R0(stringValue)) {
            list = EmptyList.INSTANCE;
        } else {
            try {
                list = (List) StoreJson.json.b(stringValue, d_2.k(Z_2.a));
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
        this.prefs.edit().putString(hostId, StoreJson.json.d(d_2.k(Z_2.a), lines)).apply();
        Log.d("Terminal.LineBacklog", "Saved line backlog host_id:" + hostId + " count:" + lines.size());
    }
}
