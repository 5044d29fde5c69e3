/*
 * Reads composer drafts stored as JSON strings in the app-private "line_drafts" preferences file,
 * decoding each into a DraftRecord with TerminalJson.json. loadDraft gives null for an absent,
 * blank or undecodable value, so callers need only one missing-draft check; clear wipes the whole
 * file.
 */
package app.terminal.storage;

import kotlin.text.StringsKt;

import ai.mainfunc.terminal.data.DraftRecord;
import ai.mainfunc.terminal.data.TerminalJson;

import A1.RememberValue;

import kotlinx.serialization.SerializationException;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class DraftStore {
    /**
     * Instance of PrefKeys, whose static draftKey builds keys from a host id and an optional
     * second id.
     */
    public static final PrefKeys Companion = new PrefKeys();
    public final SharedPreferences prefs;

    public DraftStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can open the file.
        this.prefs = context.getSharedPreferences("line_drafts", 0);
    }

    public final void clear() {
        // Drops every draft in the file, not just one; apply() updates the in-memory copy at once
        // and writes to disk in the background.
        this.prefs.edit().clear().apply();
        Log.i("Terminal.LineDrafts", "Cleared composer drafts");
    }

    public final DraftRecord loadDraft(String key) {
        DraftRecord draftRecord;
        Intrinsics.checkNotNullParameter(key, "key");
        String stringValue = this.prefs.getString(key, null);
        TerminalJson.json.getClass();
        if (stringValue == null || StringsKt.isBlank(stringValue)) {
            draftRecord = null;
        } else {
            try {
                draftRecord = (DraftRecord) TerminalJson.json.decodeFromString(DraftRecord.Companion.serializer(), stringValue);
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
