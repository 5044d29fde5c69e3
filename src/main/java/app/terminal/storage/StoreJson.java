/*
 * One shared Json instance: Json.Default's settings, changed by the builder action
 * ResultMapper(23).
 */
package app.terminal.storage;

import app.ui.ResultMapper;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class StoreJson {
    public static final Json json = JsonKt.Json(Json.Default, new ResultMapper(23));
}
