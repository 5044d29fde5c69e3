/*
 * Reads and writes the open_tmux_tabs entry of a settings JSON object: a record_ids array of
 * strings and a numeric updated_at. serializeOpenTabs writes the entry alone, and
 * mergeSettingsJson splices it into a whole settings object. parseOpenTabs reads it back through
 * parseJsonObject, which turns unparseable or non-object text into null.
 */
package tmux

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The open tmux tabs inside the settings blob (`open_tmux_tabs`: record_ids + updated_at), moved
 * here from the R8-merged app.vault.AbstractDecoder bag (which stays out of the build).
 */
object OpenTmuxTabsJson {

    /**
     * Writes ids in list order, then updated_at; ids [a, b] at 5 give
     * {"record_ids":["a","b"],"updated_at":5}.
     */
    @JvmStatic
    fun serializeOpenTabs(tabs: OpenTmuxTabs): String {
        val map = LinkedHashMap<String, JsonElement>()
        val ids = ArrayList<JsonElement>()
        for (id in tabs.recordIds) {
            ids.add(JsonPrimitive(id))
        }
        map.put("record_ids", JsonArray(ids))
        map.put("updated_at", JsonPrimitive(tabs.updatedAt))
        return JsonObject(map).toString()
    }

    /**
     * Rewrites a settings JSON object without "vault_meta", replacing "open_tmux_tabs" with [tabs] when
     * [includeTabs] is set, or else with [rawTabs]. Returns null when [existing] is not a JSON object.
     */
    @JvmStatic
    fun mergeSettingsJson(existing: String?, tabs: OpenTmuxTabs?, includeTabs: Boolean, rawTabs: String?): String? {
        val source: Map<String, JsonElement>
        // Null or blank text starts from an empty object. Non-blank text that is not a JSON object
        // returns null instead of being overwritten.
        if (existing != null && !existing.isBlank()) {
            source = parseJsonObject(existing) ?: return null
        } else {
            source = emptyMap()
        }
        val merged = source.toMutableMap()
        // vault_meta is dropped on every merge, whatever the other arguments.
        merged.remove("vault_meta")
        if (includeTabs && tabs != null) {
            // Keys of the previous entry other than record_ids and updated_at carry over, so extra
            // fields survive a rewrite.
            val previous = source.get("open_tmux_tabs") as? JsonObject
            val tabsMap = LinkedHashMap<String, JsonElement>()
            if (previous != null) {
                for ((key, value) in previous.entries) {
                    if (key != "record_ids" && key != "updated_at") {
                        tabsMap.put(key, value)
                    }
                }
            }
            val ids = ArrayList<JsonElement>()
            for (id in tabs.recordIds) {
                ids.add(JsonPrimitive(id))
            }
            tabsMap.put("record_ids", JsonArray(ids))
            tabsMap.put("updated_at", JsonPrimitive(tabs.updatedAt))
            merged.put("open_tmux_tabs", JsonObject(tabsMap))
        } else if (rawTabs != null) {
            merged.put("open_tmux_tabs", Json.parseToJsonElement(rawTabs))
        }
        // Keys are quoted through JsonPrimitive so they are escaped like the values. Replaced keys
        // keep their place and new keys go last.
        return merged.entries.joinToString(",", "{", "}") { (key, value) -> JsonPrimitive(key).toString() + ":" + value }
    }

    @JvmStatic
    fun parseJsonObject(text: String?): JsonObject? {
        var result: JsonObject? = null
        if (text == null) {
            return null
        }
        // Parse errors are swallowed, and a valid non-object such as an array is also dropped;
        // both give null.
        try {
            val element = Json.parseToJsonElement(text)
            if (element is JsonObject) {
                result = element
            }
        } catch (e: IllegalArgumentException) {
        }
        return result
    }

    @JvmStatic
    fun parseOpenTabs(text: String?): OpenTmuxTabs? {
        val obj = parseJsonObject(text) ?: return null
        var result: OpenTmuxTabs? = null
        val ids = obj.get("record_ids") as? JsonArray ?: return null
        val updated = obj.get("updated_at") as? JsonPrimitive ?: return null
        // A quoted updated_at such as "5" is rejected; only a JSON number is read.
        if (updated.isString) {
            return null
        }
        val number = updated.content.toDoubleOrNull()
        if (number != null) {
            // The value must be finite, non-negative, whole and within the bound shown. For
            // example, 12.0 becomes 12, while 12.5 or -1 gives null, as does an unquoted true.
            if (!number.isInfinite() && !number.isNaN() && !(number < 0.0) &&
                !(number > 9.007199254740991E15) && number % 1.0 == 0.0
            ) {
                val list = ArrayList<String>()
                for (element in ids) {
                    val primitive = element as? JsonPrimitive ?: return null
                    // One empty or non-string id nulls the whole result; bad ids are not skipped.
                    if (primitive.isString && primitive.content.length != 0) {
                        list.add(primitive.content)
                        continue
                    }
                    return null
                }
                // Duplicate ids collapse, keeping the order of first appearance: [a, b, a] becomes
                // [a, b].
                result = OpenTmuxTabs(number.toLong(), list.toSet().toList())
            }
        }
        return result
    }
}
