package app.session;

import auth.ItemCallback;
import app.auth.RegionalDirectoryCandidate;
import region.RegionDirectoryParser;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Fetches and parses the region directory of baseUrl. Yields null for an origin not in the
 * allowlist, a non-200 status, a missing or oversized body, or an I/O failure.
 */
public final class RegionDirectoryFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final String $baseUrl;

    public RegionDirectoryFetch(String str, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$baseUrl = str;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((RegionDirectoryFetch) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RegionDirectoryFetch(this.$baseUrl, continuation);
    }

    @Override
    public final Object p(Object $result) {
        g4.a_2.e($result);
        Set allowedOrigins = ItemCallback.allowedOrigins;
        // Only an exact allowlist entry is fetched. A trailing slash or extra path makes it miss.
        if (!allowedOrigins.contains(this.$baseUrl)) {
            return null;
        }
        X4.s_2 h_2V = new X4.s_2();
        h_2V.h = false;
        h_2V.i = false;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "unit");
        h_2V.v = Y4.b_2.b(5L, timeUnit);
        X4.t_2 httpClient = new X4.t_2(h_2V);
        X4.v_2 v_2Var = new X4.v_2();
        v_2Var.m(this.$baseUrl + "/api/region-directory");
        v_2Var.j("Accept", "application/json");
        v_2Var.j("User-Agent", "ExampleApp/0.1.0 Android/aarch64");
        X4.w_2 w_2VarE = v_2Var.e();
        try {
            X4.z_2 obj = httpClient.b(w_2VarE).c();
            RegionalDirectoryCandidate candidate = null;
            try {
                if (obj.d == 200) {
                    X4.A_2 a_2 = obj.g;
                    k5.k_2 source = a_2 != null ? a_2.b() : null;
                    if (source != null) {
                        // Buffer one byte past the limit so oversized directories are rejected.
                        source.i(65537L);
                        // A body of 65536 bytes is parsed; one of 65537 bytes or more yields null.
                        if (source.k().b <= 65536L) {
                            candidate = RegionDirectoryParser.parseSsoConfig(source.n(), this.$baseUrl);
                        }
                    }
                }
            } catch (Throwable th) {
                k2.v_2.g(obj, th);
                throw th;
            }
            k2.v_2.g(obj, null);
            return candidate;
        } catch (IOException unused) {
            return null;
        }
    }
}
