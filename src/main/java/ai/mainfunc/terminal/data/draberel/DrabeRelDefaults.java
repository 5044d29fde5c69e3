/*
 * Holds one shared kotlinx.serialization Json instance, built by JsonKt.Json from Json.Default
 * with DrabeRelLambda(0) applied as its builder action.
 */
package ai.mainfunc.terminal.data.draberel;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import app.draberel.DrabeRelLambda;

public abstract class DrabeRelDefaults {
    public static final Json json = JsonKt.Json(Json.Default, new DrabeRelLambda(0));
}
