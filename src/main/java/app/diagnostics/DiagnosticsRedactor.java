/*
 * Scrubs secrets from parsed crash JSON, which BuildBundleJob applies before zipping. redact walks
 * the tree recursively. Values in objects under listed key names are replaced outright, and arrays
 * are rebuilt element by element. Every string primitive runs through each regex in redactionRules
 * in list order. Numbers, booleans and null pass through unchanged. The rules are compiled once in
 * the static initializer and shared by all calls.
 */
package app.diagnostics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class DiagnosticsRedactor {

    /**
     * Each rule runs on the output of the previous one, so text that an earlier rule has already
     * turned into <redacted> is not seen again by later rules.
     */
    public static final ArrayList redactionRules;

    static {
        // The whole match of a pattern is replaced, capture groups included. For example, in
        // "login failed: token=abc" the key=value rule leaves "login failed: <redacted>". The
        // key=value rule and the error/detail/reason rule consume everything up to the end of the
        // line.
        Iterable patterns = CollectionsKt.listOf(new String[]{
                "(?s)-----BEGIN [^-]*PRIVATE KEY-----.*?(?:-----END [^-]*PRIVATE KEY-----|$)",
                "(?i)SHA256:[A-Za-z0-9+/=_-]+",
                "(?i)\\b(?:ssh-ed25519|ssh-rsa|ecdsa-sha2-\\S+)\\s+[A-Za-z0-9+/=]+",
                "(?i)\\bv2\\|[^|\\s]+\\|[A-Za-z0-9+/=]+",
                "(?i)\\b(?:vault:(?:AES256|v2):)[A-Za-z0-9+/=]+",
                "(?is)\"(?:password|passphrase|private_key|privateKey|secret|grant|token|access_token|session_id|authorization|cookie|dek|vault_key_b64)\"\\s*:\\s*\"(?:\\\\.|[^\"\\\\])*\"",
                "(?im)\\b(?:error|detail|reason)\\s*[:=]\\s*[^\\r\\n]+",
                "(?im)\\b(?:request_body|response_body|body|payload|password|passphrase|private_key|privateKey|secret|grant|token|access_token|session_id|authorization|cookie|key_fp\\w*|salt_b64|pub_preview|pubkey_prefix)\\s*[:=]\\s*[^\\r\\n]+",
                "(?i)(https?://[^\\s?#]+)[?#][^\\s]*",
                "(?m)(HTTP \\d+ \\(request_id=[^)]+\\)):.*$"
        });
        // collectionSizeOrDefault returns the list's size, so the initial capacity equals the
        // pattern count.
        ArrayList rules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(patterns, 10));
        for (String pattern : (Iterable<String>) patterns) {
            rules.add(new Regex(pattern));
        }
        redactionRules = rules;
    }

    /**
     * Returns a copy of [element] in which values under sensitive keys are replaced and every
     * string value has the redaction rules applied.
     */
    public static JsonElement redact(JsonElement element) {
        if (element instanceof JsonObject) {
            Map map = (Map) element;
            LinkedHashMap linkedHashMap = new LinkedHashMap<Object, JsonElement>(MapsKt.mapCapacity(map.size()));
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Matching is case-insensitive because of the lower-casing below, so "Token" and
                // "TOKEN" are both redacted. The value is replaced whatever its type, even when it
                // is an object or an array.
                Set sensitiveKeys = SetsKt.setOf(new String[]{"password", "passphrase", "private_key", "secret", "grant", "token", "access_token", "session_id", "authorization", "cookie", "body", "response_body", "request_body"});
                String key = ((String) entry.getKey()).toLowerCase(Locale.ROOT);
                // The output keeps the original key spelling, and the LinkedHashMap keeps the
                // input's key order.
                linkedHashMap.put(entry.getKey(), sensitiveKeys.contains(key) ? JsonElementKt.JsonPrimitive("<redacted>") : redact((JsonElement) entry.getValue()));
            }
            return new JsonObject(linkedHashMap);
        }
        if (element instanceof JsonArray) {
            Iterable items = (Iterable) element;
            ArrayList redactedItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (JsonElement item : (Iterable<JsonElement>) items) {
                redactedItems.add(redact(item));
            }
            return new JsonArray(redactedItems);
        }
        if (!(element instanceof JsonPrimitive)) {
            throw new NoWhenBranchMatchedException();
        }
        JsonPrimitive primitive = (JsonPrimitive) element;
        // Non-string primitives, JsonNull included, are returned as they are.
        if (!primitive.isString()) {
            return primitive;
        }
        String content = primitive.getContent();
        for (Regex rule : (ArrayList<Regex>) redactionRules) {
            content = rule.replace(content, "<redacted>");
        }
        // The result is always a string primitive, even when the redaction rules changed or
        // emptied the content.
        return JsonElementKt.JsonPrimitive(content);
    }
}
