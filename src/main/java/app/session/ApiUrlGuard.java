/*
 * Decides whether an OkHttp URL may be treated as an API endpoint of a known origin.
 */
package app.session;

import app.auth.RegionalDirectory;
import app.auth.OriginAllowlist;

public final class ApiUrlGuard {
    public static boolean isAllowedApiUrl(okhttp3.HttpUrl url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        if (url.isHttps() && url.port() == 443 && url.username().length() == 0 && url.password().length() == 0 &&
                url.encodedPath().startsWith("/api/") && !url.encodedPath().equals("/api/native-waf/pass")) {
            String host = url.host();
            // The host must match one of the allowed origins, directly or through the allowlist.
            for (Object origin : (Iterable) RegionalDirectory.canonicalOrigins) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(origin, "https://" + host) || OriginAllowlist.INSTANCE.toAllowedOrigin(host, (String) origin) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
