package ai.mainfunc.terminal.data.sync.dto

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Lenient deserializer for a JSON object field. An object is kept as is; a string whose
 * content parses as a JSON object is replaced by that object; anything else becomes an
 * empty object.
 */
object ExtraTolerantSerializer : JsonTransformingSerializer<JsonObject>(JsonObject.serializer()) {
    private val EMPTY = JsonObject(emptyMap())
    override fun transformDeserialize(element: JsonElement): JsonElement = when (element) {
        is JsonObject -> element
        is JsonPrimitive -> {
            // JSON null, numbers and booleans become an empty object rather than failing.
            if (!element.isString) EMPTY
            else {
                val raw = element.content
                // A blank string, unparsable text, or text that parses to a non-object all yield
                // an empty object.
                if (raw.isBlank()) EMPTY
                else runCatching { Json.parseToJsonElement(raw) as? JsonObject }.getOrNull() ?: EMPTY
            }
        }
        else -> EMPTY
    }
}
