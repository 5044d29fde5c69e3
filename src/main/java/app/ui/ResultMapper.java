/*
 * One Function1 whose behaviour is chosen by the kind number fixed in its constructor. Most kinds
 * turn an item into a string key or pick a field from it. Other kinds set options on a JSON
 * builder, fill a serial descriptor, or render JSON fragments, query pairs and bytes as text. Each
 * case casts the argument to the type it expects, so the caller must pair a kind with the matching
 * argument type or get a ClassCastException. Most cases also reject a null argument.
 */
package app.ui;

import ai.mainfunc.terminal.data.sftp.DownloadTask;
import ai.mainfunc.terminal.ssh.SftpClient;
import ai.mainfunc.terminal.ui.terminal.HostListItem;
import ai.mainfunc.terminal.ui.terminal.RecentEntry;
import ai.mainfunc.terminal.ui.terminal.StartupCommand;
import app.terminal.storage.RecentConnection;
import app.terminal.ui.Candidate;
import app.terminal.ui.ProviderFactory;
import app.vpn.VpnAppEntry;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.internal.StringOpsKt;
import serialization.DeferredDescriptor;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

public final class ResultMapper implements Function1 {
    /**
     * Kinds 0 to 28 each have their own branch, and any other value, including a negative one,
     * falls to the default branch.
     */
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                DownloadTask it = (DownloadTask) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                // The prefix keeps the two key spaces apart for the same task, so an id of 7 gives
                // "active-7" here and "terminal-7" in case 1.
                return "active-" + it.getId();
            }
            case 1: {
                DownloadTask it = (DownloadTask) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return "terminal-" + it.getId();
            }
            case 2: {
                SftpClient.Entry it = (SftpClient.Entry) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getPath();
            }
            case 3: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                // Unknown input keys are ignored, properties that still hold their default value
                // are not written, and null properties are left out instead of written as null.
                $this$Json.setIgnoreUnknownKeys(true);
                $this$Json.setEncodeDefaults(false);
                $this$Json.setExplicitNulls(false);
                return Unit.INSTANCE;
            }
            case 4: {
                RecentEntry it = (RecentEntry) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                String hostId = it.getItem().getHost().id;
                StartupCommand command = it.getCommand();
                String commandId = command != null ? command.getId() : null;
                // A missing command, or a command with a null id, uses "default", so host "h1"
                // with no command gives "recent-h1-default".
                return "recent-" + hostId + "-" + (commandId == null ? "default" : commandId);
            }
            case 5: {
                HostListItem it = (HostListItem) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getHost().id;
            }
            case 6: {
                // Cases 6 to 8 each return one field of a Candidate unchanged.
                Candidate it = (Candidate) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.notes;
            }
            case 7: {
                Candidate it = (Candidate) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.stamp;
            }
            case 8: {
                Candidate it = (Candidate) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.index;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(p0, "it");
                // The argument is only checked for null. Each call returns a new, unlocked mutex,
                // so no state is shared between calls.
                return kotlinx.coroutines.sync.MutexKt.Mutex(false);
            }
            case 10:
                // No cast or null check here: the result is true only for a null argument and
                // false for any other value.
                if (p0 == null) {
                    return true;
                }
                return false;
            case 11: {
                // "" and " " both become "  ", "   " stays as it is, and "ab" becomes "  ab".
                String it = (String) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                // When the string is blank, one shorter than 2 becomes two spaces and a longer one is
                // returned unchanged. Otherwise two spaces are prepended.
                return StringsKt.isBlank(it) ? it.length() < 2 ? "  " : it : "  " + it;
            }
            case 12: {
                // Same mapping as case 2, from an SFTP entry to its path.
                SftpClient.Entry colorScheme = (SftpClient.Entry) p0;
                Intrinsics.checkNotNullParameter(colorScheme, "it");
                return colorScheme.getPath();
            }
            case 13: {
                VpnAppEntry it = (VpnAppEntry) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.packageName;
            }
            case 14: {
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) p0;
                // Returns the element only when it is a coroutine dispatcher, otherwise null. A
                // null element also yields null, because instanceof is false for null.
                if (element instanceof kotlinx.coroutines.CoroutineDispatcher) {
                    return (kotlinx.coroutines.CoroutineDispatcher) element;
                }
                return null;
            }
            case 15: {
                // Renders a path segment: quoted and escaped for string primitives
                JsonElement segment = (JsonElement) p0;
                Intrinsics.checkNotNullParameter(segment, "segment");
                // JsonNull is matched by equality and printed as the bare word null, without
                // quotes.
                if (segment.equals(JsonNull.INSTANCE)) {
                    return "null";
                }
                // Only string primitives get quoted here. Numbers, booleans, objects and arrays
                // fall through to their own toString.
                if (segment instanceof JsonPrimitive) {
                    JsonPrimitive jsonPrimitive = (JsonPrimitive) segment;
                    if (jsonPrimitive.isString()) {
                        String content = jsonPrimitive.getContent();
                        StringBuilder sb = new StringBuilder("\"");
                        int length = content.length();
                        for (int i = 0; i < length; i++) {
                            char ch = content.charAt(i);
                            // Quotes and backslashes get a backslash in front, so the content a"b
                            // is written as "a\"b" including the outer quotes.
                            if (ch == '\"') {
                                sb.append("\\\"");
                            } else if (ch == '\\') {
                                sb.append("\\\\");
                            } else if (ch < ' ') {
                                String format = String.format("\\u%04x", Arrays.copyOf(new Object[]{Integer.valueOf(ch)}, 1));
                                sb.append(format);
                            } else {
                                sb.append(ch);
                            }
                        }
                        sb.append('\"');
                        return sb.toString();
                    }
                }
                return segment.toString();
            }
            case 16: {
                Byte b = (Byte) p0;
                // Fails on a null byte before formatting
                b.byteValue();
                // Formats as two lowercase hex digits. A negative byte is shown as its unsigned
                // value, so -1 gives "ff" and 10 gives "0a".
                String formatted = String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
                return formatted;
            }
            case 17: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.setIgnoreUnknownKeys(true);
                $this$Json.setExplicitNulls(false);
                // Differs from case 3 only in that properties holding their default value are
                // written out.
                $this$Json.setEncodeDefaults(true);
                return Unit.INSTANCE;
            }
            case 18: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.setIgnoreUnknownKeys(true);
                $this$Json.setExplicitNulls(false);
                // The encodeDefaults setting is left at the builder's default.
                return Unit.INSTANCE;
            }
            case 19: {
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) p0;
                // Adds no elements, so the descriptor being built has none.
                Intrinsics.checkNotNullParameter(builder, "<this>");
                return Unit.INSTANCE;
            }
            case 20: {
                ClassSerialDescriptorBuilder $this$buildSerialDescriptor = (ClassSerialDescriptorBuilder) p0;
                Intrinsics.checkNotNullParameter($this$buildSerialDescriptor, "$this$buildSerialDescriptor");
                // Five elements are added in a fixed order, which gives them indices 0 to 4. None
                // is optional or annotated. Each is wrapped in a DeferredDescriptor built from a
                // ProviderFactory of a different kind, 5 to 9.
                $this$buildSerialDescriptor.element("JsonPrimitive", new DeferredDescriptor(new ProviderFactory(5)), CollectionsKt.emptyList(), false);
                $this$buildSerialDescriptor.element("JsonNull", new DeferredDescriptor(new ProviderFactory(6)), CollectionsKt.emptyList(), false);
                $this$buildSerialDescriptor.element("JsonLiteral", new DeferredDescriptor(new ProviderFactory(7)), CollectionsKt.emptyList(), false);
                $this$buildSerialDescriptor.element("JsonObject", new DeferredDescriptor(new ProviderFactory(8)), CollectionsKt.emptyList(), false);
                $this$buildSerialDescriptor.element("JsonArray", new DeferredDescriptor(new ProviderFactory(9)), CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            }
            case 21: {
                Map.Entry<? extends String, ? extends JsonElement> entry = (Map.Entry) p0;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // The key is written quoted and escaped, and the value is appended through its
                // toString, so key a with primitive 1 gives "a":1.
                StringOpsKt.printQuoted(sb, key);
                sb.append(':');
                sb.append(value);
                String result = sb.toString();
                Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
                return result;
            }
            case 22: {
                Pair<String, ? extends String> pair = (Pair) p0;
                Intrinsics.checkNotNullParameter(pair, "<destruct>");
                String component1 = pair.getFirst();
                String component2 = pair.getSecond();
                StringBuilder sb = new StringBuilder();
                // The key is appended as it is, while the value is URL-encoded as UTF-8, so ("q",
                // "a b") gives "q=a+b".
                sb.append(component1);
                sb.append("=");
                String encode;
                try {
                    encode = URLEncoder.encode(component2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // Java requires every platform to support UTF-8, so this branch is not
                    // expected to run. If it does, the checked exception is passed on without
                    // wrapping.
                    throw rethrow(e);
                }
                sb.append(encode);
                return sb.toString();
            }
            case 23: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                // Cases 23 to 26 and the default branch set only ignoreUnknownKeys and are interchangeable.
                $this$Json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            case 24: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            case 25: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            case 26: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            case 27: {
                RecentConnection it = (RecentConnection) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                // With no recordedAt the time suffix is dropped, so "h1" with "c2" gives "h1:c2".
                // A blank command id such as " " with recordedAt 5 gives "h1|5".
                String hostId = it.hostId;
                String source = it.commandId;
                // A null or blank command id leaves the host id alone, e.g.
                // "h1" with "c2" and recordedAt 5 gives "h1:c2|5".
                if (source != null && !StringsKt.isBlank(source)) {
                    hostId = hostId + ":" + source;
                }
                Long recordedAt = it.recordedAt;
                return recordedAt != null ? hostId + "|" + recordedAt : hostId;
            }
            case 28: {
                Map.Entry entry = (Map.Entry) p0;
                Intrinsics.checkNotNullParameter(entry, "it");
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Key and value go through string concatenation, so a null key or value shows up
                // as "null", for example "null:3".
                return key + ":" + value;
            }
            default: {
                // Reached by every kind not listed above. The argument must be a JsonBuilder.
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at run time and the
        // original exception propagates as it is. The RuntimeException return type lets callers
        // write throw rethrow(e), so the compiler sees that branch end.
        throw (T) thrown;
    }
}
