/*
 * Shared helpers: a lenient Json instance, the byte form of the '9999;' marker, and a lookup that
 * reads a JSON string value from an object by key.
 */
package app.tmux;

import D4.Charsets;

import U4.Json;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import terminal.keys.MessageMapper;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.AppUiUtils;

public abstract class Osc9999Utils {

    public static final Json lenientJson = AppUiUtils.buildJsonConfig(new MessageMapper(17));

    /**
     * Filled once in the static block below; every caller sees this same array instance.
     */
    public static final byte[] payloadBytes;

    static {
        byte[] bytes = "9999;".getBytes(Charsets.b);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        payloadBytes = bytes;
    }

    /**
     * Returns the content of {@code key} when it holds a JSON string primitive, else {@code null}.
     */
    public static final String getStringValue(JsonObject obj, String key) {
        JsonPrimitive prim;
        // A missing key, or a value that is an object or array, yields null.
        java.lang.Object value = obj.get(key);
        if (value instanceof JsonPrimitive) {
            prim = (JsonPrimitive) value;
        } else {
            prim = null;
        }
        if (prim == null) return null;
        if (!prim.h()) {
            prim = null;
        }
        return prim != null ? prim.c() : null;
    }
}
