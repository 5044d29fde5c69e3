package app.ui;

import app.downloads.DownloadTask;
import app.keys.KeyFactory;
import app.terminal.remote.ColorSchemeHolder;
import app.terminal.storage.RecentConnection;
import app.terminal.ui.Candidate;
import app.terminal.ui.Command;
import app.terminal.ui.HostListItem;
import app.terminal.ui.ProviderFactory;
import app.terminal.ui.RecentEntry;
import app.vpn.VpnAppEntry;
import D4.o_2;
import R4.ClassSerialDescriptorBuilder;
import U4.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import U4.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;
import U4.p_2;
import V4.StringOpsKt;
import kotlin.jvm.functions.Function1;
import g4.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

/**
 * A single Function1 whose behaviour is picked by kind. Each case casts p0 to its own type, so a
 * mismatched argument throws ClassCastException, and any unlisted kind runs the default branch.
 */
public final class ResultMapper implements Function1 {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // kind is final, so one instance always takes the same branch.
        switch (this.kind) {
            case 0: {
                // The two prefixes keep the same task id from giving equal keys in both forms,
                // e.g. id 7 gives "active-7" and "terminal-7".
                DownloadTask it = (DownloadTask) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return "active-" + it.id;
            }
            case 1: {
                DownloadTask it = (DownloadTask) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return "terminal-" + it.id;
            }
            case 2: {
                ColorSchemeHolder it = (ColorSchemeHolder) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.scheme;
            }
            case 3: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.c = true;
                $this$Json.a = false;
                $this$Json.b = false;
                return Unit.INSTANCE;
            }
            case 4: {
                RecentEntry it = (RecentEntry) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                String hostId = it.item.entry.hostId;
                Command command = it.command;
                // A missing command or command id both produce the "default" suffix, e.g.
                // "recent-h1-default".
                String commandId = command != null ? command.id : null;
                return "recent-" + hostId + "-" + (commandId == null ? "default" : commandId);
            }
            case 5: {
                HostListItem it = (HostListItem) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.host.id;
            }
            case 6: {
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
                return KeyFactory.DEFAULT.newKey();
            }
            case 10:
                // Returns true only for a null argument.
                if (p0 == null) {
                    return true;
                }
                return false;
            case 11: {
                String it = (String) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                // When R0 holds, a string shorter than 2 becomes two spaces and a longer one is
                // returned unchanged. Otherwise two spaces are prepended.
                return o_2.R0(it) ? it.length() < 2 ? "  " : it : "  " + it;
            }
            case 12: {
                ColorSchemeHolder colorScheme = (ColorSchemeHolder) p0;
                Intrinsics.checkNotNullParameter(colorScheme, "it");
                return colorScheme.scheme;
            }
            case 13: {
                VpnAppEntry it = (VpnAppEntry) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.packageName;
            }
            case 14: {
                l4.f_2 element = (l4.f_2) p0;
                // Any other element, including null, yields null rather than throwing.
                if (element instanceof G4.y) {
                    return (G4.y) element;
                }
                return null;
            }
            case 15: {
                // Renders a path segment: quoted and escaped for string primitives
                JsonElement segment = (JsonElement) p0;
                Intrinsics.checkNotNullParameter(segment, "segment");
                if (segment.equals(JsonNull.INSTANCE)) {
                    return "null";
                }
                if (segment instanceof JsonPrimitive) {
                    JsonPrimitive jsonPrimitive = (JsonPrimitive) segment;
                    if (jsonPrimitive.isString()) {
                        String content = jsonPrimitive.getContent();
                        StringBuilder sb = new StringBuilder("\"");
                        int length = content.length();
                        for (int i = 0; i < length; i++) {
                            char ch = content.charAt(i);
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
                return segment instanceof JsonPrimitive ? "-1" : "null";
            }
            case 16: {
                Byte b = (Byte) p0;
                // Fails on a null byte before formatting
                b.byteValue();
                // Formatter adds 256 to a negative Byte for %x, so -1 gives "ff" and 10 gives
                // "0a", always two digits.
                String formatted = String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
                return formatted;
            }
            case 17: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.c = true;
                $this$Json.b = false;
                $this$Json.a = true;
                return Unit.INSTANCE;
            }
            case 18: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.c = true;
                $this$Json.b = false;
                return Unit.INSTANCE;
            }
            case 19: {
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) p0;
                Intrinsics.checkNotNullParameter(builder, "<this>");
                // Leaves the builder untouched.
                return Unit.INSTANCE;
            }
            case 20: {
                ClassSerialDescriptorBuilder $this$buildSerialDescriptor = (ClassSerialDescriptorBuilder) p0;
                Intrinsics.checkNotNullParameter($this$buildSerialDescriptor, "$this$buildSerialDescriptor");
                // Element indexes follow this registration order, so reordering these calls shifts
                // every index.
                ClassSerialDescriptorBuilder.a($this$buildSerialDescriptor, "JsonPrimitive", new p_2(new ProviderFactory(5)));
                ClassSerialDescriptorBuilder.a($this$buildSerialDescriptor, "JsonNull", new p_2(new ProviderFactory(6)));
                ClassSerialDescriptorBuilder.a($this$buildSerialDescriptor, "JsonLiteral", new p_2(new ProviderFactory(7)));
                ClassSerialDescriptorBuilder.a($this$buildSerialDescriptor, "JsonObject", new p_2(new ProviderFactory(8)));
                ClassSerialDescriptorBuilder.a($this$buildSerialDescriptor, "JsonArray", new p_2(new ProviderFactory(9)));
                return Unit.INSTANCE;
            }
            case 21: {
                Map.Entry<? extends String, ? extends JsonElement> entry = (Map.Entry) p0;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                StringOpsKt.printQuoted(sb, key);
                sb.append(':');
                // The value is appended through its toString. Only the key goes through
                // printQuoted.
                sb.append(value);
                String result = sb.toString();
                Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
                return result;
            }
            case 22: {
                Pair<String, ? extends String> pair = (Pair) p0;
                Intrinsics.checkNotNullParameter(pair, "<destruct>");
                String component1 = pair.a;
                String component2 = pair.b;
                StringBuilder sb = new StringBuilder();
                // Only the value is URL-encoded. The name is appended raw, e.g. ("q", "a b") gives
                // "q=a+b".
                sb.append(component1);
                sb.append("=");
                String encode;
                try {
                    encode = URLEncoder.encode(component2, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // rethrow never returns. The throw only tells the compiler that the branch
                    // ends here.
                    throw rethrow(e);
                }
                sb.append(encode);
                return sb.toString();
            }
            case 23: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                // Cases 23 to 26 and the default branch set only c and are interchangeable.
                $this$Json.c = true;
                return Unit.INSTANCE;
            }
            case 24: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.c = true;
                return Unit.INSTANCE;
            }
            case 25: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.c = true;
                return Unit.INSTANCE;
            }
            case 26: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.c = true;
                return Unit.INSTANCE;
            }
            case 27: {
                RecentConnection it = (RecentConnection) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                String hostId = it.hostId;
                String source = it.commandId;
                // A null command id, or one for which R0 holds, leaves the host id alone, e.g.
                // "h1" with "c2" and recordedAt 5 gives "h1:c2|5".
                if (source != null && !o_2.R0(source)) {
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
                // A null key or value is written as "null" by string concatenation.
                return key + ":" + value;
            }
            default: {
                JsonBuilder $this$Json = (JsonBuilder) p0;
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                $this$Json.c = true;
                return Unit.INSTANCE;
            }
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so no ClassCastException occurs and the checked exception escapes as
        // thrown.
        throw (T) thrown;
    }
}
