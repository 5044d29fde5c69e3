/*
 * Decides whether an API reply means the user is logged out. There are two checks: a 401 whose
 * JSON object has a numeric "status" of -5, or a 200 from /api/is_login whose "data" object holds
 * "is_login" as a JSON boolean false. Any other status, path or shape gives false, and unparseable
 * bodies do too.
 */
package app.context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/** The logged-out check of API replies, moved here from the R8-merged HostUtils bag (which stays out of the build). */
public final class LoginResponses {
    private LoginResponses() {
    }

    public static boolean isLoginResponse(int statusCode, String path, String body) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(body, "body");
        // Only 401, or 200 on exactly /api/is_login, reach parsing; a 200 on /api/user returns
        // false at once.
        if (statusCode != 401 && (statusCode != 200 || !path.equals("/api/is_login"))) {
            return false;
        }
        JsonObject root;
        try {
            JsonElement element = Json.Default.parseToJsonElement(body);
            if (element instanceof JsonObject) {
                root = (JsonObject) element;
            } else {
                root = null;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (root == null) {
            return false;
        }
        if (statusCode == 401) {
            Object statusValue = root.get("status");
            JsonPrimitive status = statusValue instanceof JsonPrimitive ? (JsonPrimitive) statusValue : null;
            if (status == null) {
                return false;
            }
            boolean loggedOut = false;
            // A string primitive is never read as a number, so it cannot match -5.
            if (!status.isString()) {
                // Numeric content is compared as a double, so both -5 and -5.0 match.
                Double number = StringsKt.toDoubleOrNull(status.getContent());
                if (number != null && number.doubleValue() == -5.0) {
                    loggedOut = true;
                }
            }
            return loggedOut;
        }
        Object dataValue = root.get("data");
        JsonObject data;
        if (dataValue instanceof JsonObject) {
            data = (JsonObject) dataValue;
        } else {
            data = null;
        }
        if (data == null) {
            return false;
        }
        Object loginValue = data.get("is_login");
        JsonPrimitive login = loginValue instanceof JsonPrimitive ? (JsonPrimitive) loginValue : null;
        if (login == null) {
            return false;
        }
        // getBooleanOrNull is null for non-boolean content, so only a literal false counts; true
        // or 0 give false.
        return !login.isString() && Intrinsics.areEqual(JsonElementKt.getBooleanOrNull(login), Boolean.FALSE);
    }

}
