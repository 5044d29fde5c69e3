/*
 * Packs many small one-argument functions into one Function1 and picks which one runs by the kind
 * number fixed at construction. Some kinds configure a kotlinx.serialization JsonBuilder. Others
 * return a timestamp, id or sort key field from cloud DTOs, build a security event label,
 * URL-encode a key/value pair, test or strip a statestore- prefix, test for a ----- prefix, or
 * print a byte as two hex digits. Each branch casts its argument to the type that kind expects, so
 * a wrong kind/argument pairing fails with ClassCastException.
 */
package app.draberel;

import ai.mainfunc.terminal.data.mesh.MeshSecurityEvent;
import ai.mainfunc.terminal.data.sync.dto.CloudHost;
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet;

import app.auth.MiscUtils;
import app.compose.RememberValue;
import kotlinx.serialization.json.JsonBuilder;
import kotlin.text.StringsKt;

import cloud.dratavia.CloudCommandNote;

import kotlin.jvm.functions.Function1;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DrabeRelLambda implements Function1 {

    /**
     * Values outside 0..28 fall to the default branch, which expects a byte[].
     */
    public final int kind;

    public DrabeRelLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                // Kinds 0, 6 and 23 only tolerate unknown keys, so extra fields in the input do
                // not fail decoding.
                Json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            case 1: {
                MeshSecurityEvent it = (MeshSecurityEvent) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Starts the text as label followed by " (", then hands it to joinParts with the
                // platform and a closing ")".
                return RememberValue.joinParts(new StringBuilder().append(it.label).append(" ("), it.platform, ")");
            }
            case 2: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                // encodeDefaults also writes properties that hold their default values, so the
                // output carries every field.
                Json.setEncodeDefaults(true);
                return Unit.INSTANCE;
            }
            case 3: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                // Kinds 3, 4 and 5 are identical: unknown keys are ignored, invalid values are not
                // coerced, and null properties are left out of the output.
                Json.setCoerceInputValues(false);
                Json.setExplicitNulls(false);
                return Unit.INSTANCE;
            }
            case 4: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                Json.setCoerceInputValues(false);
                Json.setExplicitNulls(false);
                return Unit.INSTANCE;
            }
            case 5: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                Json.setCoerceInputValues(false);
                Json.setExplicitNulls(false);
                return Unit.INSTANCE;
            }
            case 6: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            case 7: {
                // Kinds 7 to 14 are key selectors for the cloud DTOs and return the named field as
                // stored.
                CloudHost it = (CloudHost) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.updatedAt;
            }
            case 8: {
                CloudHost it = (CloudHost) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.id;
            }
            case 9: {
                CloudSnippet it = (CloudSnippet) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.updatedAt;
            }
            case 10: {
                CloudSnippet it = (CloudSnippet) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.snippetId;
            }
            case 11: {
                CloudCommandNote it = (CloudCommandNote) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.updatedAt;
            }
            case 12: {
                CloudCommandNote it = (CloudCommandNote) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.id;
            }
            case 13: {
                CloudCommandNote it = (CloudCommandNote) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.sortKey;
            }
            case 14: {
                CloudCommandNote it = (CloudCommandNote) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.id;
            }
            case 15: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                Json.setEncodeDefaults(true);
                return Unit.INSTANCE;
            }
            case 16: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setPrettyPrint(true);
                // Kind 16 is the only one with pretty printing. coerceInputValues replaces an
                // invalid or null value for a non-null property that has a default with that
                // default.
                Json.setCoerceInputValues(true);
                Json.setExplicitNulls(false);
                return Unit.INSTANCE;
            }
            case 17: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                Json.setEncodeDefaults(true);
                return Unit.INSTANCE;
            }
            case 18: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                // The entry is treated as a String-to-String pair, so a non-String key or value
                // fails the cast.
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                try {
                    // Key and value are form-encoded separately: the key a b becomes a+b and the
                    // value x&y becomes x%26y before concatThree joins them around =.
                    return RememberValue.concatThree(
                        URLEncoder.encode(key, "UTF-8"), "=", URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every JVM must support, so this branch is not expected to
                    // run.
                    throw sneakyThrow(e);
                }
            }
            case 19: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                Json.setCoerceInputValues(true);
                Json.setExplicitNulls(false);
                // Kind 19 combines all four lenient settings: unknown keys, coercion, omitted
                // nulls and default encoding.
                Json.setEncodeDefaults(true);
                return Unit.INSTANCE;
            }
            case 20: {
                String it = (String) obj;
                Intrinsics.checkNotNull(it);
                // The test is case-sensitive because ignoreCase is false; kind 21 is the matching
                // strip step.
                return StringsKt.startsWith(it, "statestore-", false);
            }
            case 21: {
                String it = (String) obj;
                Intrinsics.checkNotNull(it);
                // removePrefix returns the string unchanged when the prefix is absent;
                // statestore-main gives main.
                return StringsKt.removePrefix(it, (CharSequence) "statestore-");
            }
            case 22: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setCoerceInputValues(true);
                return Unit.INSTANCE;
            }
            case 23: {
                JsonBuilder Json = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(Json, "$this$Json");
                Json.setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            }
            case 24: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns false for lines such as -----BEGIN and true for every other line.
                return Boolean.valueOf(!StringsKt.startsWith(it, "-----", false));
            }
            case 25: {
                Byte b = (Byte) obj;
                Object[] arr = new Object[1];
                // Masking with 0xff maps a negative byte into 0..255, so -1 prints as ff.
                arr[0] = Integer.valueOf(b.byteValue() & 0xff);
                return String.format("%02x", Arrays.copyOf(arr, 1));
            }
            case 26: {
                MeshSecurityEvent it = (MeshSecurityEvent) obj;
                // Works like kind 1, but the event is not null-checked first, so a null argument
                // fails on the field read.
                return RememberValue.joinParts(
                    MiscUtils.newBuilderWith(it.label, " ("), it.platform, ")");
            }
            case 27: {
                Object[] arr = new Object[1];
                Byte byteValue = (Byte) obj;
                arr[0] = byteValue;
                // Unlike kind 25, the byte is not masked. %x on a Byte formats it as unsigned, so
                // -1 still prints as ff.
                return String.format("%02x", Arrays.copyOf(arr, 1));
            }
            case 28:
                // Kind 28 and the default branch only null-check their argument and return Unit.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((byte[]) obj, "it");
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
