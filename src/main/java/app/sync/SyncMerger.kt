/*
 * Rebuilds host and snippet JSON with a three-way merge of three inputs: the raw baseline from the
 * server, that baseline round-tripped through the DTO serializer, and the current DTO encoded.
 * Where the current value matches the round-tripped baseline, the raw baseline is kept, along with
 * fields the DTO does not model. Elsewhere current values win: objects merge key by key, and
 * arrays match by id or by position. Without a baseline, the current encoding is returned
 * unchanged.
 */
package app.sync

import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import ai.mainfunc.terminal.data.sync.dto.copy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object SyncMerger {

    /**
     * ignoreUnknownKeys lets a baseline with extra raw fields decode. Those fields can then
     * survive only through the merge base.
     */
    private val json: Json = Json { ignoreUnknownKeys = true }

    /** Copies each entry's own fields, without rawBaseline, into a nested rawBaseline object. */
    fun nestRawBaseline(data: JsonElement): JsonArray = JsonArray(
        (data as JsonArray).map { entry ->
            val obj = entry as JsonObject
            // Removing rawBaseline from the copy keeps baselines from nesting inside each other. A
            // non-array input or non-object entry throws ClassCastException.
            val payload = obj.toMutableMap().apply { remove("rawBaseline") }
            JsonObject(obj + ("rawBaseline" to JsonObject(payload)))
        },
    )

    fun mergeHost(host: CloudHost): JsonObject {
        // rawBaseline is cleared so it is not encoded into the current-side JSON.
        val remote = host.copy(rawBaseline = null)
        val serverJson = json.encodeToJsonElement(CloudHost.serializer(), remote) as JsonObject
        val baselineJson = host.rawBaseline ?: return serverJson
        // This round trip keeps only what the DTO models, so it differs from the raw baseline just
        // by that normalization.
        val base = json.decodeFromJsonElement(CloudHost.serializer(), baselineJson).copy(rawBaseline = null)
        val baseJson = json.encodeToJsonElement(CloudHost.serializer(), base)
        return threeWayMerge(baselineJson, baseJson, serverJson) as JsonObject
    }

    fun mergeSnippet(snippet: CloudSnippet): JsonObject {
        val remote = snippet.copy(rawBaseline = null)
        val serverJson = json.encodeToJsonElement(CloudSnippet.serializer(), remote) as JsonObject
        val baselineJson = snippet.rawBaseline ?: return serverJson
        // A missing or null command is filled only so decoding succeeds, as in SnippetSerializer.
        // The unfilled baselineJson remains the merge base.
        val baselineWithCommand = if (baselineJson["command"] == null || baselineJson["command"] is JsonNull) {
            JsonObject(baselineJson + ("command" to JsonPrimitive("")))
        } else {
            baselineJson
        }
        val base = json.decodeFromJsonElement(CloudSnippet.serializer(), baselineWithCommand).copy(rawBaseline = null)
        val baseJson = json.encodeToJsonElement(CloudSnippet.serializer(), base)
        return threeWayMerge(baselineJson, baseJson, serverJson) as JsonObject
    }

    private fun threeWayMerge(base: JsonElement?, ours: JsonElement?, theirs: JsonElement?): JsonElement? {
        // Equal values mean nothing changed, so the raw base is returned. For example, base
        // {"id":"h","x":1} with ours and theirs both {"id":"h"} yields the base unchanged.
        if (ours == theirs) return base

        return when {
            ours is JsonObject && theirs is JsonObject && base is JsonObject -> {
                val result = base.toMutableMap()
                val allKeys = ours.keys + theirs.keys
                for (key in allKeys) {
                    // rawBaseline is never merged, so the result carries it only if base already
                    // does.
                    if (key == "rawBaseline") continue
                    val merged = threeWayMerge(base[key], ours[key], theirs[key])
                    // A key in ours but absent from theirs merges to null and is dropped. A key
                    // only in theirs takes its value from theirs.
                    if (merged == null) result.remove(key) else result[key] = merged
                }
                JsonObject(result)
            }
            ours is JsonArray && theirs is JsonArray && base is JsonArray -> {
                val ids = ours.map { extractId(it) }
                // Id matching needs distinct ids on every element of ours. Base is then indexed by
                // the positions in ours, since ours was decoded from base.
                if (ids.none { it == null } && ids.distinct().size == ids.size) {
                    if (theirs.all { extractId(it) != null }) {
                        JsonArray(theirs.map { theirsItem ->
                            val index = ids.indexOf(extractId(theirsItem))
                            if (index < 0) {
                                theirsItem
                            } else {
                                // A null merge result falls back to theirsItem. This happens, for
                                // example, when base is shorter and ours equals the item.
                                threeWayMerge(base.getOrNull(index), ours[index], theirsItem) ?: theirsItem
                            }
                        })
                    } else {
                        theirs
                    }
                } else if (ids.any { it != null }) {
                    theirs
                } else if (ours.size == theirs.size && base.size == ours.size) {
                    JsonArray(theirs.indices.map { i ->
                        threeWayMerge(base[i], ours[i], theirs[i]) ?: theirs[i]
                    })
                } else {
                    theirs
                }
            }
            else -> theirs
        }
    }

    /**
     * Takes a primitive's content, so numeric and string ids with the same text compare equal.
     * Non-object elements yield null.
     */
    private fun extractId(element: JsonElement?): String? =
        ((element as? JsonObject)?.get("id") as? JsonPrimitive)?.content
}
