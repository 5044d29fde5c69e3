package app.session;

import auth.ItemCallback;
import app.auth.OriginAllowlist;

public final class ApiUrlGuard {
    /**
     * Any URL that fails the checks below yields false. So does a host that matches no allowed
     * origin, including when the origin set is empty.
     */
    public static boolean isAllowedApiUrl(X4.p_2 url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        if (url.i && url.e == 443 && url.b.length() == 0 && url.c.length() == 0 &&
                D4.v_2.E0(false, url.b(), "/api/") && !url.b().equals("/api/native-waf/pass")) {
            String host = url.d;
            // The host must match one of the allowed origins, directly or through the allowlist.
            for (Object origin : (Iterable) ItemCallback.allowedOrigins) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(origin, "https://" + host) || OriginAllowlist.toAllowedOrigin(host, (String) origin) != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
