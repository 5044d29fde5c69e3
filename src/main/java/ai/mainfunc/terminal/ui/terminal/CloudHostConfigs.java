/*
 * Helpers that read and rewrite the ssh_config JSON object of a CloudHost: decrypting its secret
 * entries through an unlocked vault, reading the keepalive interval, replacing the startup command
 * keys, and turning a host into a HostDraft for editing. Values are read through
 * Strings.asNonBlankString, and getStringOrEmpty folds a missing, non-primitive or null-yielding
 * value into "". Entries in wrapped vault form are either decrypted (decryptSecrets) or moved into
 * the draft's encrypted slots (toConnectionParams), so in the draft the three plain secret fields
 * hold "" in their place.
 */
package ai.mainfunc.terminal.ui.terminal;

import ai.mainfunc.terminal.data.sync.dto.CloudHost;

import app.ui2.AppUiUtils;

import app.terminal.ui.HostDraft;
import app.terminal.ui.Selection;
import app.terminal.ui.StartupCommands;
import hosts.Strings;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import lambdas.JsonBuilderAction;

import app.sync.SyncMerger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.vault.crypto.SettingsState;
import app.vault.crypto.VaultCoord;
import vault.VaultCoords;
import app.vault.crypto.VaultCrypto2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CloudHostConfigs {

    /**
     * One Json instance, built once at class load by AppUiUtils.buildJsonConfig and shared by
     * every reader of this field.
     */
    @NotNull
    public static final Json cloudJson;

    static {
        cloudJson = AppUiUtils.buildJsonConfig(new JsonBuilderAction(3));
    }

    /** Returns a copy with the secret ssh_config entries decrypted, or null if the vault is locked or a decryption fails. */
    @Nullable
    public static final CloudHost decryptSecrets(@NotNull CloudHost cloudHost, @NotNull SettingsState vault) {
        Intrinsics.checkNotNullParameter(cloudHost, "<this>");
        Intrinsics.checkNotNullParameter(vault, "vault");
        // With a locked vault nothing is decrypted, and the caller gets null rather than a copy
        // that still holds ciphertext.
        if (!vault.isUnlocked()) {
            return null;
        }
        // Only these three keys can be decrypted; every other entry, and a JsonNull under one of
        // these keys, is copied unchanged.
        Set<String> set = ArraysKt.toSet(new String[]{"password", "private_key", "passphrase"});
        JsonObject sshConfig = cloudHost.sshConfig;
        if (sshConfig != null) {
            // LinkedHashMap keeps the config's own key order in the copy.
            Map<String, JsonElement> decrypted = new LinkedHashMap<>(sshConfig.size());
            for (Map.Entry<String, JsonElement> entry : sshConfig.entrySet()) {
                String key = entry.getKey();
                JsonElement element = entry.getValue();
                if (set.contains(key) && !(element instanceof JsonNull)) {
                    JsonPrimitive jsonPrimitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
                    String strAsNonBlankString = jsonPrimitive != null ? Strings.asNonBlankString(jsonPrimitive) : null;
                    // Non-primitive values, blank values and values not in wrapped vault form
                    // are copied as they are, not decrypted.
                    if (strAsNonBlankString != null && strAsNonBlankString.length() != 0 && VaultCrypto2.isWrappedVaultString(strAsNonBlankString)) {
                        byte[] bytes = strAsNonBlankString.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                        // Each field is decrypted under a coordinate built from this host's id and
                        // the field's key, so the password of host "h1" uses forHostField("h1",
                        // "password").
                        String plain = vault.decrypt(bytes, VaultCoords.forHostField(cloudHost.id, key));
                        // One failed decryption aborts the whole result with null, so the caller
                        // never gets a config that is only partly decrypted.
                        if (plain == null) {
                            return null;
                        }
                        decrypted.put(key, JsonElementKt.JsonPrimitive(plain));
                        continue;
                    }
                    decrypted.put(key, element);
                    continue;
                }
                decrypted.put(key, element);
            }
            sshConfig = new JsonObject(decrypted);
        }
        // The timestamp argument is at least one past cloudHost.updatedAt even if the clock lags:
        // updatedAt 1000 with a clock reading 900 gives 1001, while a clock at 5000 gives 5000.
        return CloudHost.copy$default(cloudHost, null, null, null, sshConfig, Math.max(System.currentTimeMillis(), cloudHost.updatedAt + 1), null, 20479);
    }

    /**
     * Returns keepalive_interval as an Integer, or null when the config or key is missing, the
     * value is not a primitive, asNonBlankString gives null, or the text does not parse as an int;
     * "45" gives 45, "abc" or "4.5" give null.
     */
    @Nullable
    public static final Integer getKeepaliveInterval(@NotNull CloudHost cloudHost) {
        String strAsNonBlankString;
        Intrinsics.checkNotNullParameter(cloudHost, "<this>");
        JsonObject sshConfig = cloudHost.sshConfig;
        JsonElement jsonElement = sshConfig != null ? (JsonElement) sshConfig.get("keepalive_interval") : null;
        JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
        if (jsonPrimitive == null || (strAsNonBlankString = Strings.asNonBlankString(jsonPrimitive)) == null) {
            return null;
        }
        return StringsKt.toIntOrNull(strAsNonBlankString);
    }

    /** Replaces the startup command keys of the config with the given commands, three-way merged with the stored ones. */
    @NotNull
    public static final JsonObject mergeStartupCommands(@NotNull ArrayList<String> arrayList, @Nullable JsonObject jsonObject) {
        JsonElement jsonArray;
        // Copies every key except startup_command and startup_commands, so the single-command key
        // is dropped whether or not new commands are given.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (jsonObject != null) {
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                if (!Intrinsics.areEqual(entry.getKey(), "startup_command") && !Intrinsics.areEqual(entry.getKey(), "startup_commands")) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // An empty list writes no startup_commands key, so the result holds no startup commands at
        // all.
        if (!arrayList.isEmpty()) {
            // A merge happens only when a startup_commands key was stored; without one, the new
            // list is written directly.
            JsonElement orDefault = jsonObject != null ? (JsonElement) jsonObject.get("startup_commands") : null;
            JsonElement jsonArrayToJsonArray = StartupCommands.toJsonArray(arrayList);
            if (orDefault != null) {
                JsonElement jsonArrayToJsonArray2 = StartupCommands.toJsonArray(StartupCommands.parseStartupCommands(jsonObject));
                // The stored raw startup_commands value, the stored commands re-parsed from the
                // whole config and re-encoded, and the new list are passed to
                // SyncMerger.threeWayMerge in that order; a null result falls back to the new
                // list.
                JsonElement jsonElementThreeWayMerge = SyncMerger.threeWayMerge(orDefault, jsonArrayToJsonArray2, jsonArrayToJsonArray);
                jsonArray = jsonElementThreeWayMerge == null ? jsonArrayToJsonArray : jsonElementThreeWayMerge;
            } else {
                jsonArray = jsonArrayToJsonArray;
            }
            linkedHashMap.put("startup_commands", jsonArray);
        }
        return new JsonObject(linkedHashMap);
    }

    /**
     * Builds an editable HostDraft from the host and its ssh_config, filling defaults: keepalive
     * "30", terminal type "xterm-256color", null notes as "". The auth selection is PrivateKey
     * unless the key is blank and a password is set. Startup commands are loaded from the host and
     * resolved against settingsState at the coordinate from StartupCommands.startupCommandPath,
     * and the same list is passed for two draft arguments. The port becomes its decimal string.
     */
    @NotNull
    public static final HostDraft toConnectionParams(@NotNull CloudHost cloudHost, @Nullable SettingsState settingsState) {
        JsonObject sshConfig = cloudHost.sshConfig;
        String stringOrEmpty = getStringOrEmpty(sshConfig, "private_key");
        String stringOrEmpty2 = getStringOrEmpty(sshConfig, "password");
        JsonPrimitive jsonPrimitive = null;
        JsonElement jsonElement = sshConfig != null ? (JsonElement) sshConfig.get("keepalive_interval") : null;
        if (jsonElement instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) jsonElement;
        }
        String strAsNonBlankString = jsonPrimitive != null ? Strings.asNonBlankString(jsonPrimitive) : null;
        // The keepalive text is kept as it is; unlike getKeepaliveInterval it is not parsed, so
        // "abc" reaches the draft unchanged.
        if (strAsNonBlankString == null) {
            strAsNonBlankString = "30";
        }
        String stringOrEmpty3 = getStringOrEmpty(sshConfig, "terminal_type");
        if (StringsKt.isBlank(stringOrEmpty3)) {
            stringOrEmpty3 = "xterm-256color";
        }
        String str2 = stringOrEmpty3;
        Selection selection = Selection.PrivateKey;
        // Key "" with password "pw" selects Password; both set, or both blank, keeps PrivateKey.
        if (StringsKt.isBlank(stringOrEmpty) && !StringsKt.isBlank(stringOrEmpty2)) {
            selection = Selection.Password;
        }
        String stringOrEmpty4 = getStringOrEmpty(sshConfig, "passphrase");
        List<String> listLoadCommands = StartupCommands.loadCommands(cloudHost);
        VaultCoord vaultCoordStartupCommandPath = StartupCommands.startupCommandPath(cloudHost);
        ArrayList<String> arrayListResolveVaultCommands = StartupCommands.resolveVaultCommands(listLoadCommands, settingsState, cloudHost.id, vaultCoordStartupCommandPath);
        String strValueOf = String.valueOf(cloudHost.port);
        String stringOrEmpty5 = getStringOrEmpty(sshConfig, "username");
        // Wrapped vault strings go into the separate encrypted slots instead of the plain fields.
        String str3 = VaultCrypto2.isWrappedVaultString(stringOrEmpty2) ? "" : stringOrEmpty2;
        String str4 = VaultCrypto2.isWrappedVaultString(stringOrEmpty) ? "" : stringOrEmpty;
        String str5 = VaultCrypto2.isWrappedVaultString(stringOrEmpty4) ? "" : stringOrEmpty4;
        String notes = cloudHost.notes;
        return new HostDraft(cloudHost.id, cloudHost.label, cloudHost.address, strValueOf, "", cloudHost.tags, stringOrEmpty5, selection, str3, str4, str5, VaultCrypto2.isWrappedVaultString(stringOrEmpty2) ? stringOrEmpty2 : null, VaultCrypto2.isWrappedVaultString(stringOrEmpty) ? stringOrEmpty : null, VaultCrypto2.isWrappedVaultString(stringOrEmpty4) ? stringOrEmpty4 : null, arrayListResolveVaultCommands, arrayListResolveVaultCommands, str2, strAsNonBlankString, notes == null ? "" : notes, cloudHost.extra);
    }

    /**
     * Returns the string from asNonBlankString for the named primitive, or "" when the object is
     * null, the key is missing, the value is not a JsonPrimitive, or asNonBlankString gives null,
     * so callers cannot tell an absent value from one that was rejected.
     */
    @NotNull
    public static final String getStringOrEmpty(@Nullable JsonObject jsonObject, @NotNull String str) {
        JsonElement orDefault;
        String strAsNonBlankString;
        if (jsonObject == null || (orDefault = jsonObject.get(str)) == null) {
            orDefault = null;
        }
        JsonPrimitive jsonPrimitive = orDefault instanceof JsonPrimitive ? (JsonPrimitive) orDefault : null;
        return (jsonPrimitive == null || (strAsNonBlankString = Strings.asNonBlankString(jsonPrimitive)) == null) ? "" : strAsNonBlankString;
    }
}
