/*
 * Static helpers that protect the command fields of synced host and snippet entities and guard the
 * vault format. sealEntity walks an entity to its command fields and passes each to
 * encryptCommand, which encrypts plaintext through VaultSecret.encrypt under that field's
 * VaultCoord and checks size limits. encryptEntity walks the same fields and passes each to
 * encryptField, which turns vault-prefixed strings back into plaintext through
 * VaultSecret.decrypt. encrypt builds a key verifier that verifierMatches checks through
 * decryptBase64. enforceMetaVersion keeps a store from accepting an older format, while
 * isRotateUrl and sha256Hex are standalone checks.
 */
package app.vault.crypto;

import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta;

import android.util.Base64;
import android.util.Log;

import app.auth.MiscUtils;
import app.session.VaultStore;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class VaultCrypto {
    // Fixed Argon2 salt used when deriving the version 1 vault key.
    public static final byte[] SALT = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /** Derives the version 1 vault key from the passphrase; blocking, so callers run it off the main thread. */
    public static byte[] deriveKey(String passphrase) {
        // Runs the lambda body directly with no continuation; DeriveVaultKey.invokeSuspend never
        // suspends, so it returns the key bytes themselves and the cast holds.
        return (byte[]) new DeriveVaultKey(passphrase, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Accepts a vault meta only if its format version is not below the store's floor; the version
     * is 2 when meta.needsUpgrade() is true and 1 otherwise. With a floor of 2, a meta giving 1 is
     * logged and rejected with VaultDowngradeException. Otherwise the version is passed to
     * raiseVaultFormatFloor, including when it equals the floor.
     */
    public static final void enforceMetaVersion(VaultStore vaultStore, CloudVaultMeta meta) {
        Intrinsics.checkNotNullParameter(vaultStore, "<this>");
        Intrinsics.checkNotNullParameter(meta, "meta");
        int version = meta.needsUpgrade() ? 2 : 1;
        VaultStore vaultSessionStore = vaultStore;
        if (version < vaultSessionStore.vaultFormatFloor()) {
            Log.w("Terminal.Vault", "vault meta downgrade rejected floor:2 got:1 vault_id:" + meta.vaultId);
            throw new VaultDowngradeException();
        }
        vaultSessionStore.raiseVaultFormatFloor(version);
    }

    /**
     * Opens a "vault:AES256:" envelope. The key must be 32 bytes and the rest of the string is
     * Base64 with Android DEFAULT flags. The first 12 decoded bytes are the IV and the remainder
     * is the ciphertext for VaultCipher.decrypt. Checks run in the order prefix, key size, payload
     * length, so a wrong key size is reported before the payload is decoded.
     */
    public static byte[] decryptEnvelope(String str, byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "key");
        if (StringsKt.startsWith(str, "vault:AES256:", false)) {
            if (bArr.length == 32) {
                byte[] decode = Base64.decode(StringsKt.removePrefix(str, "vault:AES256:"), 0);
                // A payload of exactly 12 bytes is refused as well: at least one ciphertext byte
                // must follow the IV.
                if (decode.length <= 12) {
                    throw new IllegalArgumentException("payload too short");
                }
                byte[] copyOfRange = ArraysKt.copyOfRange(decode, 0, 12);
                byte[] copyOfRange2 = ArraysKt.copyOfRange(decode, 12, decode.length);
                return VaultCipher.decrypt(bArr, copyOfRange, copyOfRange2);
            }
            throw new IllegalArgumentException(MiscUtils.joinWithInt(bArr.length, "key size:", " expected:32").toString());
        }
        throw new IllegalArgumentException("envelope is not vault-wrapped");
    }

    /**
     * Builds a key verifier by encrypting the fixed verifier text under key with a fresh random
     * 12-byte IV from SecureRandom, so each call gives a different string for the same key;
     * verifierMatches is its inverse.
     */
    public static String encrypt(byte[] key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (key.length != 32) {
            String message = MiscUtils.joinWithInt(key.length, "key size:", " expected:32");
            throw new IllegalArgumentException(message.toString());
        }
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        int version = VaultCipher.$stable;
        byte[] bytes = "OpenTerminal-Vault-v1".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        byte[] ciphertext = VaultCipher.encrypt(key, iv, bytes);
        // The verifier is the IV followed by the ciphertext, Base64 encoded.
        String encoded = java.util.Base64.getEncoder().encodeToString(ArraysKt.plus(iv, ciphertext));
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
        return encoded;
    }

    /**
     * Returns a copy of the entity with its vault-prefixed command fields replaced by decrypted
     * text: "command" for a snippet, and for a host "startup_command" plus the "command" of each
     * object in extra.startup_commands. Fields that are absent, not strings, or not vault-prefixed
     * stay as they are.
     */
    public static JsonObject encryptEntity(JsonObject jsonObject, String str, VaultSecret vaultSecret) {
        Intrinsics.checkNotNullParameter(jsonObject, "value");
        Intrinsics.checkNotNullParameter(str, "type");
        JsonElement jsonElement = (JsonElement) jsonObject.get("id");
        JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
        String asString = jsonPrimitive != null ? jsonPrimitive.getContent() : null;
        // The id becomes part of each field's VaultCoord, so an entity without one fails with
        // IllegalStateException before any field is touched.
        if (asString != null) {
            Map mutableMap = MapsKt.toMutableMap(jsonObject);
            if (str.equals("snippet")) {
                // The path list mirrors the field's place in the JSON; sealEntity builds the
                // identical path for the same field.
                JsonElement encryptField = encryptField(vaultSecret, (JsonElement) jsonObject.get("command"), str, asString, CollectionsKt.listOf(JsonElementKt.JsonPrimitive("command")));
                // encryptField returns null only when the field is absent; the key is then left
                // out rather than set to null.
                if (encryptField != null) {
                    mutableMap.put("command", encryptField);
                }
            }
            if (str.equals("host")) {
                JsonElement encryptField2 = encryptField(vaultSecret, (JsonElement) jsonObject.get("startup_command"), str, asString, CollectionsKt.listOf(JsonElementKt.JsonPrimitive("startup_command")));
                if (encryptField2 != null) {
                    mutableMap.put("startup_command", encryptField2);
                }
                JsonElement extraElement = (JsonElement) jsonObject.get("extra");
                JsonObject jsonObject2 = extraElement instanceof JsonObject ? (JsonObject) extraElement : null;
                JsonElement jsonElement2 = jsonObject2 != null ? (JsonElement) jsonObject2.get("startup_commands") : null;
                JsonArray jsonArray = jsonElement2 instanceof JsonArray ? (JsonArray) jsonElement2 : null;
                // If extra is not an object, or startup_commands is not an array, extra is copied
                // over unchanged.
                if (jsonArray != null) {
                    Iterable<JsonElement> iterable = jsonArray;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    int i = 0;
                    for (JsonElement jsonElement3 : iterable) {
                        int i2 = i + 1;
                        // The i >= 0 check trips only if the index counter overflows past
                        // Integer.MAX_VALUE.
                        if (i >= 0) {
                            // Each entry must be an object; a string or number entry fails the
                            // whole entity with IllegalArgumentException rather than being
                            // skipped.
                            if (jsonElement3 instanceof JsonObject) {
                                Map mutableMap2 = MapsKt.toMutableMap((Map) jsonElement3);
                                JsonObject jsonObject3 = (JsonObject) jsonElement3;
                                // For entry 2 the path is
                                // ["extra","startup_commands",2,"command"], matching what
                                // sealEntity used, so each entry's ciphertext has its own
                                // coordinate.
                                JsonElement encryptField3 = encryptField(vaultSecret, (JsonElement) jsonObject3.get("command"), str, asString, CollectionsKt.listOf(new JsonPrimitive[]{JsonElementKt.JsonPrimitive("extra"), JsonElementKt.JsonPrimitive("startup_commands"), JsonElementKt.JsonPrimitive(i), JsonElementKt.JsonPrimitive("command")}));
                                if (encryptField3 != null) {
                                    mutableMap2.put("command", encryptField3);
                                }
                                arrayList.add(new JsonObject(mutableMap2));
                                i = i2;
                            } else {
                                throw new IllegalArgumentException("Invalid startup command shape");
                            }
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    JsonArray jsonArray2 = new JsonArray(arrayList);
                    // plus replaces startup_commands while keeping every other key of extra.
                    mutableMap.put("extra", new JsonObject(MapsKt.plus(jsonObject2, new Pair("startup_commands", jsonArray2))));
                }
            }
            return new JsonObject(mutableMap);
        }
        throw new IllegalStateException("Missing entity id".toString());
    }

    /**
     * Opens one field: a JSON string starting with "vault:" is decrypted by the secret at the
     * coordinate built from type, id and path. The bytes are then decoded as strict UTF-8, so
     * invalid UTF-8 throws instead of being replaced. Anything else, including null for an absent
     * field, is returned unchanged.
     */
    public static final JsonElement encryptField(VaultSecret vaultSecret, JsonElement jsonElement, String str, String str2, List<JsonPrimitive> list) {
        try {
            if (jsonElement instanceof JsonPrimitive) {
                JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
                if (jsonPrimitive.isString()) {
                    String asString = jsonPrimitive.getContent();
                    if (StringsKt.startsWith(asString, "vault:", false)) {
                        // Type "host" maps to the "hosts" store and every other type to
                        // "snippets"; encryptCommand uses the same mapping.
                        byte[] bytes = vaultSecret.decrypt(jsonPrimitive.getContent(), new VaultCoord(Intrinsics.areEqual((Object) str, (Object) "host") ? "hosts" : "snippets", str2, list));
                        return JsonElementKt.JsonPrimitive(Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString());
                    }
                }
            }
            return jsonElement;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Checks that key opens a verifier made by encrypt and yields exactly the fixed verifier text.
     * Any failure along the way gives false instead of an exception: bad Base64, a key that is not
     * 32 bytes, a short payload or a failed decryption.
     */
    public static boolean verifierMatches(String verifier, byte[] key) {
        Object _result;
        Intrinsics.checkNotNullParameter(verifier, "verifier");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            _result = decryptBase64(verifier, key);
        } catch (Throwable th) {
            _result = ResultKt.createFailure(th);
        }
        // A Result.Failure marker stands for a caught exception and maps to null, hence false.
        byte[] bArr = (byte[]) (_result instanceof Result.Failure ? null : _result);
        if (bArr == null) {
            return false;
        }
        return new String(bArr, Charsets.UTF_8).equals("OpenTerminal-Vault-v1");
    }

    public static boolean isRotateUrl(String value, String origin) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(origin, "origin");
        URI uri = null;
        try {
            uri = new URI(value);
        } catch (URISyntaxException unused) {
        }
        boolean z = false;
        // Raw (undecoded) authority and path are compared, so percent-encoded characters never
        // match the pattern.
        if (uri != null && Intrinsics.areEqual(uri.getScheme(), "https") && Intrinsics.areEqual("https://" + uri.getRawAuthority(), origin) && uri.getRawQuery() == null && uri.getRawFragment() == null) {
            Pattern compile = Pattern.compile("/terminal/vault/rotate/[0-9a-f]{32}");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            String rawPath = uri.getRawPath();
            // An absent path is matched as the empty string, which the pattern rejects.
            if (rawPath == null) {
                rawPath = "";
            }
            if (compile.matcher(rawPath).matches()) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Decodes standard java.util Base64 into a 12-byte IV and the ciphertext after it, then
     * decrypts with a 32-byte key; verifierMatches uses it to read what encrypt produced. Key size
     * is checked before decoding, and a payload of 12 bytes or fewer is refused.
     */
    public static byte[] decryptBase64(String str, byte[] bArr) {
        Intrinsics.checkNotNullParameter(str, "b64");
        Intrinsics.checkNotNullParameter(bArr, "key");
        if (bArr.length == 32) {
            byte[] decode = java.util.Base64.getDecoder().decode(str);
            if (decode.length > 12) {
                byte[] copyOfRange = ArraysKt.copyOfRange(decode, 0, 12);
                byte[] copyOfRange2 = ArraysKt.copyOfRange(decode, 12, decode.length);
                return VaultCipher.decrypt(bArr, copyOfRange, copyOfRange2);
            }
            throw new IllegalArgumentException("payload too short");
        }
        throw new IllegalArgumentException(MiscUtils.joinWithInt(bArr.length, "key size:", " expected:32").toString());
    }

    /**
     * Prepares an entity for upload: it seals its command fields with encryptCommand, each under
     * its own VaultCoord, then enforces size limits on the result. For a host with a non-empty
     * extra.startup_commands array, each entry's command is sealed and startup_command is cleared;
     * otherwise only startup_command is sealed. Types other than snippet and host are only
     * size-checked.
     */
    public static JsonObject sealEntity(JsonObject jsonObject, String str, VaultSecret vaultSecret) {
        Intrinsics.checkNotNullParameter(jsonObject, "value");
        Intrinsics.checkNotNullParameter(str, "type");
        JsonElement jsonElement = (JsonElement) jsonObject.get("id");
        JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
        String asString = jsonPrimitive != null ? jsonPrimitive.getContent() : null;
        if (asString != null) {
            Map mutableMap = MapsKt.toMutableMap(jsonObject);
            if (str.equals("snippet")) {
                JsonElement encryptCommand = encryptCommand(vaultSecret, (JsonElement) jsonObject.get("command"), str, asString, CollectionsKt.listOf(JsonElementKt.JsonPrimitive("command")));
                if (encryptCommand != null) {
                    mutableMap.put("command", encryptCommand);
                }
            } else if (str.equals("host")) {
                JsonElement extraElement = (JsonElement) jsonObject.get("extra");
                JsonObject jsonObject3 = extraElement instanceof JsonObject ? (JsonObject) extraElement : null;
                JsonArray jsonArray = null;
                JsonElement jsonElement2 = jsonObject3 != null ? (JsonElement) jsonObject3.get("startup_commands") : null;
                if (jsonElement2 instanceof JsonArray) {
                    jsonArray = (JsonArray) jsonElement2;
                }
                // An absent, non-array or empty startup_commands list falls back to sealing the
                // single startup_command field.
                if (jsonArray == null || jsonArray.isEmpty()) {
                    JsonElement encryptCommand2 = encryptCommand(vaultSecret, (JsonElement) jsonObject.get("startup_command"), str, asString, CollectionsKt.listOf(JsonElementKt.JsonPrimitive("startup_command")));
                    if (encryptCommand2 != null) {
                        mutableMap.put("startup_command", encryptCommand2);
                    }
                } else {
                    Iterable<JsonElement> iterable = jsonArray;
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    int i = 0;
                    for (JsonElement jsonElement3 : iterable) {
                        int i2 = i + 1;
                        if (i >= 0) {
                            // A non-object entry fails the whole entity instead of being passed
                            // through unsealed.
                            if (jsonElement3 instanceof JsonObject) {
                                Map mutableMap2 = MapsKt.toMutableMap((Map) jsonElement3);
                                JsonObject jsonObject4 = (JsonObject) jsonElement3;
                                // Same path shape as encryptEntity builds; index 0 gives
                                // ["extra","startup_commands",0,"command"].
                                JsonElement encryptCommand3 = encryptCommand(vaultSecret, (JsonElement) jsonObject4.get("command"), str, asString, CollectionsKt.listOf(new JsonPrimitive[]{JsonElementKt.JsonPrimitive("extra"), JsonElementKt.JsonPrimitive("startup_commands"), JsonElementKt.JsonPrimitive(i), JsonElementKt.JsonPrimitive("command")}));
                                if (encryptCommand3 != null) {
                                    mutableMap2.put("command", encryptCommand3);
                                }
                                i = i2;
                                arrayList.add(new JsonObject(mutableMap2));
                            } else {
                                throw new IllegalArgumentException("Invalid startup command shape");
                            }
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    JsonArray jsonArray2 = new JsonArray(arrayList);
                    if (jsonObject3 != null) {
                        mutableMap.put("extra", new JsonObject(MapsKt.plus(jsonObject3, new Pair("startup_commands", jsonArray2))));
                        // The per-entry list replaces the single legacy startup command.
                        mutableMap.put("startup_command", JsonNull.INSTANCE);
                    } else {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                }
            }
            // Limits are measured in UTF-8 bytes of the JSON text after sealing, so ciphertext
            // growth counts: extra may be at most 65536 bytes and the whole entity at most
            // 1800000. extra is checked first.
            JsonObject jsonObject5 = new JsonObject(mutableMap);
            JsonElement jsonElement5 = (JsonElement) jsonObject5.get("extra");
            int i3 = 0;
            // An entity without extra counts as 0 bytes against the extra limit.
            if (jsonElement5 != null) {
                String jsonElement6 = jsonElement5.toString();
                if (jsonElement6 != null) {
                    byte[] bytes = jsonElement6.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    i3 = bytes.length;
                }
            }
            if (i3 <= 65536) {
                String jsonElement7 = jsonObject5.toString();
                byte[] bytes2 = jsonElement7.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
                if (bytes2.length <= 1800000) {
                    return jsonObject5;
                }
                throw new IllegalArgumentException("Document capacity exceeded");
            }
            throw new IllegalArgumentException("Host extra capacity exceeded");
        }
        throw new IllegalStateException("Missing entity id".toString());
    }

    /**
     * Returns the SHA-256 of the string's UTF-8 bytes as 64 lowercase hex characters; a checked
     * exception from MessageDigest is rethrown unchanged.
     */
    public static String sha256Hex(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            Charset charset = Charsets.UTF_8;
            byte[] bytes = str.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = instance.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            // %02x on a Byte formats its unsigned value, so -1 becomes "ff"; limit -1 means the
            // joined output is never truncated.
            return ArraysKt.joinToString(digest, "", "", "", -1, "...", (kotlin.jvm.functions.Function1<Byte, CharSequence>) b -> String.format("%02x", b));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Seals one command field and enforces its size. Absent or JSON null values and empty strings
     * come back unchanged, and anything that is not a JSON string fails with "Invalid command
     * shape". A plain string is encrypted as UTF-8 under the field's VaultCoord. A string already
     * starting with "vault:" must pass isWrappedVaultString and decrypt under this coordinate, and
     * is then kept as is, so sealing twice does not encrypt twice.
     */
    public static final JsonElement encryptCommand(VaultSecret vaultSecret, JsonElement jsonElement, String str, String str2, List<JsonPrimitive> list) {
        JsonElement jsonElement2 = jsonElement;
        if (jsonElement2 != null) {
            if (!jsonElement2.equals(JsonNull.INSTANCE)) {
                if (jsonElement2 instanceof JsonPrimitive) {
                    JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement2;
                    if (jsonPrimitive.isString()) {
                        String asString = jsonPrimitive.getContent();
                        if (asString.length() == 0) {
                            return jsonElement2;
                        }
                        VaultCoord vaultCoord = new VaultCoord(Intrinsics.areEqual((Object) str, (Object) "host") ? "hosts" : "snippets", str2, list);
                        boolean startsWith = StringsKt.startsWith(asString, "vault:", false);
                        // The limit is on the sealed string's UTF-8 length: 24576 bytes for
                        // version 2 secrets and 8192 for any other version. Because it applies to
                        // the ciphertext, a plaintext just under the limit can still fail once
                        // encrypted.
                        int i = 8192;
                        if (startsWith) {
                            VaultCrypto2 vaultCrypto2 = VaultCrypto2.INSTANCE;
                            if (VaultCrypto2.isWrappedVaultString(asString)) {
                                // Already sealed: decrypting verifies it belongs to this coordinate.
                                vaultSecret.decrypt(asString, vaultCoord);
                                byte[] bytes = asString.getBytes(Charsets.UTF_8);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                if (bytes.length <= (vaultSecret.version() == 2 ? 24576 : i)) {
                                    return jsonElement2;
                                }
                                throw new IllegalArgumentException("Command capacity exceeded");
                            }
                            throw new IllegalArgumentException("Unsupported command format");
                        }
                        Charset charset = Charsets.UTF_8;
                        byte[] bytes2 = asString.getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
                        String encrypt = vaultSecret.encrypt(bytes2, vaultCoord);
                        byte[] bytes3 = encrypt.getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(bytes3, "getBytes(...)");
                        if (bytes3.length > (vaultSecret.version() == 2 ? 24576 : i)) {
                            throw new IllegalArgumentException("Command capacity exceeded");
                        }
                        return JsonElementKt.JsonPrimitive(encrypt);
                    }
                }
                throw new IllegalArgumentException("Invalid command shape");
            }
        }
        return jsonElement2;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(th) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
