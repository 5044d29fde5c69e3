/*
 * Reads the stored settings blob from CloudSettings and reports the boolean under
 * app.startup_commands_singleton_default, the key that CloudBlobKt.withStartupCommands writes.
 * Every parsing and lookup step catches its errors into a Failure and maps it to null. Bad blob
 * content therefore gives false instead of an exception.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import app.json.Json;
import app.json.JsonElement;
import app.json.JsonElementKt;
import app.json.JsonObject;
import app.json.JsonPrimitive;
import app.result.Failure;
import app.result.ResultKt;
import app.text.StringUtils;

public final class StartupCommandsChecker {
    public final CloudSettings settingsStore;

    public StartupCommandsChecker(CloudSettings cloudSettings) {
        Intrinsics.checkNotNullParameter(cloudSettings, "settingsStore");
        this.settingsStore = cloudSettings;
    }

    public final boolean check() {
        Object createFailure;
        String readBlob = this.settingsStore.readBlob();
        Json json = CloudBlobKt.defaultCommandsFlow;
        boolean z = false;
        // A missing or blank blob returns false without any parsing.
        if (readBlob != null && !StringUtils.isBlank(readBlob)) {
            try {
                JsonElement parse = json.parse(readBlob);
                if (!(parse instanceof JsonObject)) {
                    parse = null;
                }
                createFailure = (JsonObject) parse;
            } catch (Throwable th) {
                createFailure = ResultKt.createFailure(th);
            }
            // A parse error and a non-object root both end up as null here, so the result stays
            // false.
            if (createFailure instanceof Failure) {
                createFailure = null;
            }
            JsonObject jsonObject = (JsonObject) createFailure;
            if (jsonObject != null) {
                Object obj;
                try {
                    JsonElement appElement = (JsonElement) jsonObject.get("app");
                    // If app is not an object, asJsonObject fails; the error is caught and app is
                    // treated as absent.
                    obj = appElement != null ? JsonElementKt.asJsonObject(appElement) : null;
                } catch (Throwable th2) {
                    obj = ResultKt.createFailure(th2);
                }
                if (obj instanceof Failure) {
                    obj = null;
                }
                JsonObject jsonObject2 = (JsonObject) obj;
                if (jsonObject2 != null) {
                    Object obj2;
                    try {
                        JsonElement startupElement = (JsonElement) jsonObject2.get("startup_commands_singleton_default");
                        obj2 = startupElement != null ? JsonElementKt.asJsonPrimitive(startupElement) : null;
                    } catch (Throwable th3) {
                        obj2 = ResultKt.createFailure(th3);
                    }
                    if (obj2 instanceof Failure) {
                        obj2 = null;
                    }
                    JsonPrimitive jsonPrimitive2 = (JsonPrimitive) obj2;
                    // A JSON null, a missing key, or a primitive that booleanOrNull cannot read as
                    // a boolean all leave the result false. For app {flag: true}, the result is
                    // true.
                    if (jsonPrimitive2 != null && !jsonPrimitive2.isNull()) {
                        Boolean booleanOrNull = JsonElementKt.booleanOrNull(jsonPrimitive2);
                        if (booleanOrNull != null) {
                            z = booleanOrNull.booleanValue();
                        }
                    }
                }
            }
        }
        return z;
    }
}
