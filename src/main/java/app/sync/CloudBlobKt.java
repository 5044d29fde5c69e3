/*
 * Rewrites a stored settings JSON blob so that its app object carries a
 * startup_commands_singleton_default boolean, and returns the result as a new JSON string. Parsing
 * uses the shared defaultCommandsFlow instance. Each lookup catches its errors into a Failure
 * result and maps that to null instead of throwing. The output is assembled from freshly built
 * ordered maps, not by editing the parsed tree.
 */
package app.sync;

import app.draberel.DrabeRelLambda;
import app.collections.CollectionsKt;
import app.collections.EmptyMap;
import kotlin.jvm.internal.Intrinsics;
import app.json.Json;
import app.json.JsonElement;
import app.json.JsonElementKt;
import app.json.JsonObject;
import app.json.JsonPrimitive;
import app.result.Failure;
import app.result.ResultKt;
import app.text.StringUtils;
import app.ui.ResultMapper;
import app.ui2.AppUiUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class CloudBlobKt {
    /**
     * Shared Json configuration for reading the blob. StartupCommandsChecker parses with the same
     * instance, so it reads the flag that this code writes.
     */
    public static final Json defaultCommandsFlow = AppUiUtils.buildJsonConfig(new DrabeRelLambda(2));

    public static final String withStartupCommands(String str, boolean z) {
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        JsonObject jsonObject;
        // A null or blank blob starts from an empty object, so the result then holds only an app
        // object containing the flag. A blob that fails to parse, or is not a JSON object, makes
        // the method return null.
        if (str != null && !StringUtils.isBlank(str)) {
            Object createFailure;
            try {
                JsonElement parse = defaultCommandsFlow.parse(str);
                if (!(parse instanceof JsonObject)) {
                    parse = null;
                }
                createFailure = (JsonObject) parse;
            } catch (Throwable th) {
                createFailure = ResultKt.createFailure(th);
            }
            jsonObject = (JsonObject) (createFailure instanceof Failure ? null : createFailure);
            if (jsonObject == null) {
                return null;
            }
        } else {
            jsonObject = new JsonObject(emptyMap);
        }
        Object appResult;
        try {
            JsonElement appElement = (JsonElement) jsonObject.get("app");
            // If app is not an object, asJsonObject fails; the error is caught and app is treated
            // as missing, which yields an empty app object.
            appResult = appElement != null ? JsonElementKt.asJsonObject(appElement) : null;
        } catch (Throwable th2) {
            appResult = ResultKt.createFailure(th2);
        }
        JsonObject jsonObject2 = (JsonObject) (appResult instanceof Failure ? null : appResult);
        if (jsonObject2 == null) {
            jsonObject2 = new JsonObject(emptyMap);
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) jsonObject2.content.entrySet()) {
            String str3 = (String) entry.getKey();
            JsonElement jsonElement = (JsonElement) entry.getValue();
            // Any existing flag entry is skipped here and re-added last. For app {flag: false, x:
            // 2} and z = true, the keys come out as x and then the flag, now true.
            if (!Intrinsics.areEqual(str3, "startup_commands_singleton_default")) {
                Intrinsics.checkNotNullParameter(str3, "key");
                Intrinsics.checkNotNullParameter(jsonElement, "element");
                linkedHashMap.put(str3, jsonElement);
            }
        }
        JsonPrimitive startupDefault = JsonElementKt.toJsonBoolean(z);
        Intrinsics.checkNotNullParameter(startupDefault, "element");
        linkedHashMap.put("startup_commands_singleton_default", startupDefault);
        JsonObject appObject = new JsonObject(linkedHashMap);
        // Top-level keys are kept except "app" (replaced) and "vault_meta" (dropped).
        LinkedHashMap rootMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) jsonObject.content.entrySet()) {
            String key = (String) entry.getKey();
            JsonElement value = (JsonElement) entry.getValue();
            if (!Intrinsics.areEqual(key, "app") && !Intrinsics.areEqual(key, "vault_meta")) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "element");
                rootMap.put(key, value);
            }
        }
        rootMap.put("app", appObject);
        // Root keys keep their original order with app appended last. Each entry is rendered by
        // ResultMapper, and the entries are joined with commas inside braces.
        return CollectionsKt.joinToString(rootMap.entrySet(), ",", "{", "}", new ResultMapper(21), 24);
    }
}
