/*
 * Prepares a JSON array of cloud snippets for normal list deserialization. Each entry gets a
 * rawBaseline snapshot of its own server fields, and its command is forced to be non-null.
 */
package app.sync

import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

class SnippetSerializer(
    tSerializer: KSerializer<List<CloudSnippet>>,
) : JsonTransformingSerializer<List<CloudSnippet>>(tSerializer) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        // The baseline is nested before the command default below, so rawBaseline keeps a missing
        // or null command exactly as received.
        val withBaseline = SyncMerger.nestRawBaseline(element)
        return JsonArray(withBaseline.map { el ->
            val obj = el as JsonObject
            // A missing key and an explicit JsonNull both become an empty string. For example,
            // {"id":"a"} decodes with command "", while its rawBaseline has no command.
            if (obj["command"] == null || obj["command"] is JsonNull) {
                JsonObject(obj + ("command" to JsonPrimitive("")))
            } else {
                obj
            }
        })
    }

    companion object {
        @JvmField val INSTANCE = SnippetSerializer(ListSerializer(CloudSnippet.serializer()))
    }
}
