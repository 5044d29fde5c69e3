/*
 * Normalises the extras value during deserialization before the standard JsonObject serializer
 * decodes it. INSTANCE wraps that serializer and EMPTY is the shared fallback result. Only
 * transformDeserialize is overridden, so on serialization the object passes through unchanged.
 */
package cloud.dratavia;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonTransformingSerializer;

// Reads extras either as an inline JSON object or as a string holding one. Anything else,
// including a string that does not parse to an object, becomes the empty object.
public final class ExtrasJsonSerializer extends JsonTransformingSerializer<JsonObject> {
    public static final ExtrasJsonSerializer INSTANCE = new ExtrasJsonSerializer(JsonObject.Companion.serializer());
    public static final JsonObject EMPTY = new JsonObject(MapsKt.emptyMap());

    public ExtrasJsonSerializer(KSerializer<JsonObject> serializer) {
        super(serializer);
    }


    @Override
    public final JsonElement transformDeserialize(JsonElement element) {
        if (element instanceof JsonObject) {
            return element;
        } else if (element instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (!primitive.isString()) {
                return EMPTY;
            }

            String raw = primitive.getContent();
            // A blank string such as "   " returns EMPTY without attempting a parse.
            if (StringsKt.isBlank(raw)) {
                return EMPTY;
            }

            JsonObject obj;
            // A parse failure is caught, and a string holding an array or number such as "[1]"
            // gives null here, so both fall back to EMPTY.
            try {
                JsonElement parsed = Json.Default.parseToJsonElement(raw);
                obj = parsed instanceof JsonObject ? (JsonObject) parsed : null;
            } catch (Throwable e) {
                obj = null;
            }

            return obj != null ? obj : EMPTY;
        } else {
            return EMPTY;
        }
    }
}
