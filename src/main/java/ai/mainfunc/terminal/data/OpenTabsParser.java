/*
 * Turns a stored open-tabs JSON record into an OpenTabsState using a shared Json instance. It
 * returns null instead of throwing when the record is absent or blank, or when decoding fails with
 * a serialization or argument error.
 */
package ai.mainfunc.terminal.data;

import kotlinx.serialization.json.JsonKt;
import app.ui.ResultMapper;
import util.RememberValue;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import kotlin.text.StringsKt;

public abstract class OpenTabsParser {

    public static final Json json = JsonKt.Json(Json.Default, new ResultMapper(26));

    public static final OpenTabsState parseOpenTabsState(String record) {
        OpenTabsState openTabsState = null;
        // Whitespace-only input counts as blank, so it skips decoding and yields null.
        if (record != null && !StringsKt.isBlank(record)) {
            try {
                openTabsState = (OpenTabsState) json.decodeFromString(OpenTabsState.Companion.serializer(), record);
            } catch (SerializationException e) {
                // SerializationException extends IllegalArgumentException, so this catch must come
                // first, and the second catch gets only the other argument errors. Both pass the
                // message to RememberValue.logWarning and leave the result null.
                RememberValue.logWarning("Discarding malformed open-tabs record error:", e.getMessage(), "Terminal.OpenTabs");
            } catch (IllegalArgumentException e2) {
                RememberValue.logWarning("Discarding invalid open-tabs record error:", e2.getMessage(), "Terminal.OpenTabs");
            }
        }
        return openTabsState;
    }
}
