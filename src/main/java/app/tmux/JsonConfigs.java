/*
 * Parses, deep-copies and rewrites JSON configuration text. parseSettingsMap reads raw settings
 * text with the lenient parser and turns it into an editable map. copyJson rebuilds a JSON tree
 * level by level, reordering object entries with a comparator. formatForAgent parses a skeleton
 * with jsonMapper, picks a branch by SubagentKind ordinal, and writes the chosen entries back out
 * as a compact object string. Both Json instances are created once at class load and shared by all
 * callers.
 */
package app.tmux;

import app.terminal.storage.FieldComparator;
import app.ui.ResultMapper;
import D4.v_2;

import G4.NoWhenBranchMatchedException;

import U4.Json;
import U4.JsonArray;
import kotlinx.serialization.json.JsonElement;
import U4.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import app.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.collections.MapsKt;
import app.collections.o_2;

import terminal.keys.MessageMapper;
import kotlin.jvm.internal.Intrinsics;
import app.ui2.AppUiUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class JsonConfigs {

    /**
     * Used by formatForAgent to parse the skeleton; it is built from a different MessageMapper
     * argument than the lenient parser below.
     */
    public static final Json jsonMapper = AppUiUtils.buildJsonConfig(new MessageMapper(15));

    /**
     * Used only by parseSettingsMap in this class.
     */
    public static final Json lenientJsonParser = AppUiUtils.buildJsonConfig(new MessageMapper(16));

    /**
     * Parse a settings JSON string into a mutable map. Returns an empty map when
     * the input is null/blank or a JSON array, and {@code null} when the input is
     * neither a JSON object nor an array (e.g. corrupt or scalar JSON).
     */
    public static LinkedHashMap<String, JsonElement> parseSettingsMap(String json) {
        // Null or blank input counts as having no settings, so callers get an empty editable map
        // rather than null.
        if (json == null || D4.o_2.R0(json)) {
            return new LinkedHashMap<>();
        }
        JsonElement parsed;
        try {
            // Malformed text throws IllegalArgumentException, which is caught and becomes null, so
            // corrupt settings show up in the return value instead of as an exception.
            parsed = lenientJsonParser.e(json);
        } catch (IllegalArgumentException ignored) {
            parsed = null;
        }
        // Scalars and null literals are also folded into null, leaving only objects and arrays.
        // Examples: '42' returns null, '[1,2]' returns an empty map, and '{"a":1}' returns a
        // one-entry map.
        if (!(parsed instanceof JsonObject) && !(parsed instanceof JsonArray)) {
            parsed = null;
        }
        if (parsed == null) return null;
        return (parsed instanceof JsonObject) ? MapsKt.S0((JsonObject) parsed) : new LinkedHashMap<>();
    }


    /**
     * Returns a structural copy in which objects and arrays are rebuilt at every level, while
     * primitives and other leaves are returned as the same instance. Object entries are inserted
     * in comparator order, so the copy's key order may differ from the source's.
     */
    public static JsonElement copyJson(JsonElement el) {
        if (el instanceof JsonObject) {
            var iterable = CollectionsKt.N0(
                    (Iterable<? extends Map.Entry<String, JsonElement>>) ((JsonObject) el).a.entrySet(),
            (Comparator<? super Map.Entry<String, JsonElement>>) new FieldComparator(3));
            // LinkedHashMap keeps the sorted order produced above once it is wrapped in the new
            // JsonObject.
            Map map = new LinkedHashMap<>();
            for (java.lang.Object item : iterable) {
                var entry = (Map.Entry<String, JsonElement>) item;
                map.put(entry.getKey(), copyJson(entry.getValue()));
            }
            return new JsonObject(map);
        }
        if (el instanceof JsonArray) {
            Iterable elements = (Iterable) el;
            // Presized from the source array; each element is copied recursively and index order
            // is preserved.
            var copies = new ArrayList(o_2.q0(elements, 10));
            for (java.lang.Object item : elements) {
                JsonElement it = (JsonElement) item;
                copies.add(copyJson(it));
            }
            return new JsonArray(copies);
        }
        return el;
    }


    /**
     * Returns a JSON object string built from the given skeleton. Opencode keeps just
     * {@code provider}; gencode keeps the whole skeleton and additionally injects an
     * {@code enabled_providers} array listing every provider id with the expected prefix.
     */
    public static String formatForAgent(String skeleton, SubagentKind agent) {
        // A null agent throws here, before any parsing.
        Intrinsics.checkNotNullParameter(agent, "agent");
        // The skeleton must be JSON that jsonMapper accepts, and its root is then read as an
        // object.
        var root = JsonElementKt.k(jsonMapper.e(skeleton));
        // Ordinal 0 is OPENCODE and 1 is GENCODE, so reordering SubagentKind changes which branch
        // runs.
        switch (agent.ordinal()) {
            case 0: {
                var result = new LinkedHashMap<String, JsonElement>();
                // A skeleton without a provider key produces just '{}', because joining an empty
                // entry set leaves only the braces.
                var nullableProvider = (JsonElement) root.get("provider");
                if (nullableProvider != null) {
                    result.put("provider", nullableProvider);
                }
                // Entries are joined with commas inside braces, and ResultMapper(21) turns each
                // entry into its text.
                return CollectionsKt.E0(result.entrySet(), ",", "{", "}", new ResultMapper(21), 24);
            }
            case 1: {
            var providerObj = root.get("provider");
            // A missing provider, or one that is not an object, leaves the id list null, and it
            // becomes empty below.
            var providerId = (providerObj instanceof JsonObject) ? (JsonObject) providerObj : null;
            List enabledProviders = null;
            if (providerId != null) {
                var matching = new ArrayList<Object>();
                for (Object key : providerId.a.keySet()) {
                    // keep only provider ids carrying the prefix
                    if (v_2.E0(false, (String) key, "genspark-")) {
                        matching.add(key);
                    }
                }
                enabledProviders = CollectionsKt.M0(matching);
            }

            if (enabledProviders == null) {
                enabledProviders = EmptyList.INSTANCE;
            }

            // All skeleton entries are kept. Example: a provider object with keys '<prefix>a' and
            // 'local' gives an enabled_providers array holding only '<prefix>a'.
            var result = MapsKt.S0(root);
            // The array is written only when some id matched, and then it replaces any
            // enabled_providers already in the skeleton. With no matches, the skeleton's own
            // value, if any, is left as it was.
            if (!enabledProviders.isEmpty()) {
                var providerValues = new ArrayList(o_2.q0(enabledProviders, 10));
                for (var it : enabledProviders) {
                    // Each id is turned into a JSON element via JsonElementKt.c before it goes
                    // into the array.
                    providerValues.add(JsonElementKt.c((String) it));
                }
                result.put("enabled_providers", new JsonArray(providerValues));
            }
            return CollectionsKt.E0(result.entrySet(), ",", "{", "}", new ResultMapper(21), 24);
            }
        // Reached only if SubagentKind gains a constant without a matching case here.
        default:
            throw new NoWhenBranchMatchedException();
        }
    }
}
