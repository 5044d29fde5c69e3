/*
 * Fetches and parses the region directory from one base URL, returning the parser's
 * RegionalDirectoryCandidate or null. invoke goes through create and invokeSuspend; invokeSuspend
 * admits only canonical origins, issues one non-redirecting GET with a 5-second call timeout, caps
 * the body at 65536 bytes, and maps refusals, non-200 statuses, oversize bodies and IOExceptions
 * to null.
 */
package app.session;

import app.auth.RegionalDirectory;
import app.auth.RegionalDirectoryCandidate;
import app.vault.RegionConfigParser;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class RegionDirectoryFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $baseUrl;

    public RegionDirectoryFetch(String str, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$baseUrl = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RegionDirectoryFetch) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RegionDirectoryFetch(this.$baseUrl, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        Set allowedOrigins = RegionalDirectory.canonicalOrigins;
        if (!allowedOrigins.contains(this.$baseUrl)) {
            return null;
        }
        okhttp3.OkHttpClient.Builder h_2V = new okhttp3.OkHttpClient.Builder();
        // Redirects are not followed, so a 3xx answer takes the non-200 path and yields null.
        h_2V.followRedirects(false);
        h_2V.followSslRedirects(false);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "unit");
        h_2V.callTimeout(5L, timeUnit);
        okhttp3.OkHttpClient httpClient = h_2V.build();
        okhttp3.Request.Builder v_2Var = new okhttp3.Request.Builder();
        v_2Var.url(this.$baseUrl + "/api/region-directory");
        v_2Var.header("Accept", "application/json");
        // Fixed User-Agent, independent of ApiClient.userAgent.
        v_2Var.header("User-Agent", "ExampleApp/0.1.0 Android/aarch64");
        okhttp3.Request w_2VarE = v_2Var.build();
        try {
            okhttp3.Response obj = httpClient.newCall(w_2VarE).execute();
            RegionalDirectoryCandidate candidate = null;
            try {
                if (obj.code() == 200) {
                    okhttp3.ResponseBody a_2 = obj.body();
                    okio.BufferedSource source = a_2 != null ? a_2.source() : null;
                    if (source != null) {
                        // Buffer one byte past the limit so oversized directories are rejected.
                        source.request(65537L);
                        // For example, a 65536-byte body buffers 65536 bytes and is parsed, while
                        // a 70000-byte body buffers at least 65537 and yields null.
                        if (source.getBuffer().size() <= 65536L) {
                            candidate = RegionConfigParser.parseRegionConfig(source.readUtf8(), this.$baseUrl);
                        }
                    }
                }
            } catch (Throwable th) {
                kotlin.io.CloseableKt.closeFinally(obj, th);
                throw th;
            }
            kotlin.io.CloseableKt.closeFinally(obj, null);
            return candidate;
        } catch (IOException unused) {
            return null;
        }
    }
}
