/*
 * Error for a failed local API call. It keeps the HTTP status and the path as fields and puts the
 * response body into the message.
 */
package app.mesh;

import D4.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LocalApiException extends MeshException {
    public final int statusCode;
    public final String path;

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getPath() {
        return this.path;
    }

    public LocalApiException(int statusCode, String path, String body) {
        // Example: 403 on "/localapi/v0/status" with body "denied" gives "LocalAPI
        // /localapi/v0/status → HTTP 403: denied", after the body passes through StringsKt.j1 with
        // 200.
        super("LocalAPI " + path + " \u2192 HTTP " + statusCode + ": " + StringsKt.j1(200, body));
        Intrinsics.checkNotNullParameter(body, "body");
        this.statusCode = statusCode;
        this.path = path;
    }
}
