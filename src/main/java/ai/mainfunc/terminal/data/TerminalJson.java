/*
 * Holds one shared Json instance, derived from Json.Default and configured through a ResultMapper
 * builder action.
 */
package ai.mainfunc.terminal.data;

import kotlinx.serialization.json.JsonKt;
import app.ui.ResultMapper;

import kotlinx.serialization.json.Json;

public abstract class TerminalJson {

    public static final Json json = JsonKt.Json(Json.Default, new ResultMapper(24));
}
