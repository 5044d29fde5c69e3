package app.vault.crypto

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Rejects pending entries when the coverage floor requires every field; otherwise passes one
 * "store/entity_id path" description per entry to [entryWriter]. */
internal suspend fun VaultRotator.coverageRotationCheck(
    pendingEntries: List<JsonObject>,
    entryWriter: suspend (List<String>) -> Unit,
) {
    // An empty pending list always passes, even when the floor requires every field.
    if (store.coverageFloor().supportsE2ee() && pendingEntries.isNotEmpty()) {
        error("Coverage rotation requires every encrypted field")
    }
    // A missing store or entity_id is written as "null"; path is the element's JSON text.
    val requestEntries = pendingEntries.map { entry ->
        val store = entry["store"]?.jsonPrimitive?.content
        val entityId = entry["entity_id"]?.jsonPrimitive?.content
        "$store/$entityId ${entry["path"]}"
    }
    entryWriter(requestEntries)
}
