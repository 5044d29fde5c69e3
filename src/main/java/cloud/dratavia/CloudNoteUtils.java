/*
 * Static helpers that turn raw JSON into CloudCommandNote values, pick out the notes for one
 * command on one host, and build sort keys for placing a note between neighbours. parseNote is
 * strict about the three id fields and lenient with the rest; notesForHost matches notes under
 * every id from hostIdsFor and orders them by sort key then update time; rankBetween builds a key
 * from the alphabet 0-9a-z by walking lo and hi one digit at a time.
 */
package cloud.dratavia;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class CloudNoteUtils {
    /**
     * JSON names that parseNote maps onto note properties; none of them is copied into extras.
     */
    public static final Set KNOWN_FIELDS = ArraysKt.toSet(new String[]{"id", "host_id", "command_id", "text", "color", "sort_key", "updated_at"});
    /**
     * JSON names that parseNote drops entirely: kept neither as note fields nor in extras.
     */
    public static final Set META_FIELDS = ArraysKt.toSet(new String[]{"cogen_id", "_rid", "_self", "_etag", "_attachments", "_ts", "base_updated_at"});

    // The host's own id, plus the alias "mesh-<mesh_device_id>" when the host's extras carry a non-blank one.
    public static final Set hostIdsFor(CloudHost host) {
        String meshId = null;
        JsonObject extra = host.extra;
        JsonElement element = extra != null ? extra.get("mesh_device_id") : null;
        JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;

        // A mesh_device_id that is a number, boolean or JSON null is ignored, as is a
        // non-primitive one.
        if (primitive != null && primitive.isString()) {
            meshId = primitive.getContent();
        }

        String id = host.id;
        // A blank id such as "   " adds no alias, so the set then holds host.id alone.
        if (meshId != null && !StringsKt.isBlank(meshId)) {
            Set set = ArraysKt.toSet(new String[]{id, "mesh-" + meshId});
            return set;
        } else {
            return Collections.singleton(id);
        }
    }

    // All notes for a command on the host, ordered by sort_key and then by updated_at.
    public static final List notesForHost(List<CloudCommandNote> all, CloudHost host, String commandId) {
        Set ids = hostIdsFor(host);
        List<CloudCommandNote> matches = new ArrayList<>();
        Iterator<CloudCommandNote> iterator = all.iterator();

        while (iterator.hasNext()) {
            CloudCommandNote note = iterator.next();
            // A note matches under either id, so notes stored under the mesh alias are returned
            // alongside those stored under host.id.
            if (ids.contains(note.hostId) && Intrinsics.areEqual(note.commandId, commandId)) {
                matches.add(note);
            }
        }

        // sortKey compares as a string, the order rankBetween keys are built for; equal keys fall
        // back to ascending updatedAt. sortedWith returns a new stable-sorted list and leaves the
        // input unchanged.
        return CollectionsKt.sortedWith(matches, ComparisonsKt.<CloudCommandNote>compareBy(
                (CloudCommandNote note) -> note.sortKey,
                (CloudCommandNote note) -> note.updatedAt));
    }

    public static final String stringValue(JsonPrimitive primitive) {
        // Returns null for numbers, booleans and JSON null, whose content would otherwise be their
        // text form.
        return primitive.isString() ? primitive.getContent() : null;
    }

    // Null when id, host_id or command_id is missing; fields that are neither known nor metadata go to extras.
    public static final CloudCommandNote parseNote(JsonObject obj) {
        // Each read accepts the element only when it is a primitive, so an array or object where a
        // string belongs counts as missing.
        JsonElement element = obj.get("id");
        JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
        String id = null;
        if (primitive != null) {
            id = stringValue(primitive);
        }

        if (id == null) {
            return null;
        } else {
            element = obj.get("host_id");
            primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
            String hostId = null;
            if (primitive != null) {
                hostId = stringValue(primitive);
            }

            if (hostId == null) {
                return null;
            } else {
                element = obj.get("command_id");
                primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                String commandId = null;
                if (primitive != null) {
                    commandId = stringValue(primitive);
                }

                if (commandId == null) {
                    return null;
                } else {
                    // LinkedHashMap keeps the unknown fields in the order the input object lists
                    // them.
                    LinkedHashMap<String, JsonElement> extras = new LinkedHashMap<>();
                    Iterator<Map.Entry<String, JsonElement>> entries = obj.entrySet().iterator();

                    while (entries.hasNext()) {
                        Map.Entry<String, JsonElement> entry = entries.next();
                        String key = entry.getKey();
                        if (!KNOWN_FIELDS.contains(key) && !META_FIELDS.contains(key)) {
                            extras.put(entry.getKey(), entry.getValue());
                        }
                    }

                    element = obj.get("text");
                    primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                    String text;
                    if (primitive != null) {
                        text = stringValue(primitive);
                    } else {
                        text = null;
                    }

                    // Missing or non-string text becomes "", unlike color, which stays null.
                    if (text == null) {
                        text = "";
                    }

                    element = obj.get("color");
                    primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                    String color = null;
                    if (primitive != null) {
                        color = stringValue(primitive);
                    }

                    element = obj.get("sort_key");
                    primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                    String sortKey = null;
                    if (primitive != null) {
                        sortKey = stringValue(primitive);
                    }

                    if (sortKey == null) {
                        sortKey = "";
                    }

                    element = obj.get("updated_at");
                    primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                    long updatedAt = 0L;
                    if (primitive != null) {
                        // Content that does not parse as a long, such as 1.5 or true, leaves
                        // updatedAt at 0.
                        Long longValue = JsonElementKt.getLongOrNull(primitive);
                        if (longValue != null) {
                            updatedAt = longValue;
                        }
                    }

                    // No leftover fields gives null rather than an empty object, so two notes
                    // without extras compare equal through null.
                    JsonObject extraJson = extras.isEmpty() ? null : new JsonObject(extras);
                    return new CloudCommandNote(id, hostId, commandId, text, color, sortKey, updatedAt, extraJson);
                }
            }
        }
    }

    // First note's host id, or the host in hand when the list is empty.
    public static final String primaryHostId(CloudHost host, List<CloudCommandNote> notes) {
        CloudCommandNote first = (CloudCommandNote) CollectionsKt.firstOrNull(notes);
        String hostId;
        if (first != null) {
            hostId = first.hostId;
            // The first note's hostId wins even if it is the mesh alias; host.id is used only for
            // an empty list or a null hostId.
            if (hostId != null) {
                return hostId;
            }
        }

        hostId = host.id;
        return hostId;
    }

    // A base-36 key that sorts after lo and before hi; a null lo means the start, a null hi means no upper bound.
    public static final String rankBetween(String lo, String hi) {
        String left = lo == null ? "" : lo;
        // Bounds must strictly increase: lo "b" with hi "a", or equal bounds, throw before any
        // work.
        if (hi != null && left.compareTo(hi) >= 0) {
            String message = "rankBetween: bounds out of order lo:" + left + " hi:" + hi;
            throw new IllegalArgumentException(message);
        }

        StringBuilder prefix = new StringBuilder();
        int digit = 0;

        while (true) {
            int loDigit;
            if (digit < left.length()) {
                loDigit = StringsKt.indexOf("0123456789abcdefghijklmnopqrstuvwxyz", left.charAt(digit), 0, false);
            } else {
                // Past the end of lo, lo reads as padded with '0', the smallest digit.
                loDigit = 0;
            }

            int hiDigit;
            if (hi != null && digit < hi.length()) {
                hiDigit = StringsKt.indexOf("0123456789abcdefghijklmnopqrstuvwxyz", hi.charAt(digit), 0, false);
            } else {
                // With hi null or exhausted, the bound is 36, one past 'z'.
                hiDigit = "0123456789abcdefghijklmnopqrstuvwxyz".length();
            }

            int gap = hiDigit - loDigit;
            if (gap > 1) {
                // Example: lo "a" (10), hi null gives hiDigit 36, gap 26, index 23, so the result
                // is "n"; lo "a", hi "b" has gap 1 at the first digit, copies "a", then pads lo to
                // 0 against 36 and returns "ai".
                char mid = "0123456789abcdefghijklmnopqrstuvwxyz".charAt((loDigit + hiDigit) / 2);
                return "" + prefix + mid;
            }

            // With a gap of 0 or 1 no digit fits between, so lo's digit is copied and the search
            // moves one position deeper.
            prefix.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(loDigit));
            // Once this digit is below hi's, any longer key is below hi.
            if (gap == 1) {
                hi = null;
            }
            ++digit;
        }
    }
}
