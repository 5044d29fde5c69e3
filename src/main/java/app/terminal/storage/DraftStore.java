package app.terminal.storage;

import D4.o_2;

import ai.mainfunc.terminal.data.DraftRecord;
import ai.mainfunc.terminal.data.TerminalJson;

import A1.RememberValue;

import P4.SerializationException;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class DraftStore {
    public static final PrefKeys Companion = new PrefKeys();
    public final SharedPreferences prefs;

    public DraftStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getSharedPreferences("line_drafts", 0);
    }

    public final void clear() {
        this.prefs.edit().clear().apply();
        Log.i("Terminal.LineDrafts", "Cleared composer drafts");
    }

    public final DraftRecord loadDraft(String key) {
        DraftRecord draftRecord;
        Intrinsics.checkNotNullParameter(key, "key");
        String stringValue = this.prefs.getString(key, null);
        TerminalJson.json.getClass();
        if (stringValue == null || o_2.R0(stringValue)) {
            draftRecord = null;
        } else {
            try {
                draftRecord = (DraftRecord) TerminalJson.json.b(stringValue, DraftRecord.Companion.serializer());
            } catch (SerializationException e) {
                RememberValue.logError("Discarding malformed draft record error:", e.getMessage(), "Terminal.LineDrafts");
                draftRecord = null;
            } catch (IllegalArgumentException e2) {
                RememberValue.logError("Discarding invalid draft record error:", e2.getMessage(), "Terminal.LineDrafts");
                draftRecord = null;
            }
        }
        return draftRecord;
    }
}
