/*
 * Performs a one-off GET of an absolute http(s) URL for ApiClient and returns the body as a UTF-8
 * string capped at $maxBytes. e builds a fresh instance through m and runs p with Unit; p
 * validates the URL, builds a per-call client whose x setting comes from $timeoutSeconds, reads
 * the body in 16384-byte chunks, logs the outcome with a locally generated request id, and turns
 * failures into ApiException.
 */
package app.session;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class ExternalFetch extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final ApiClient $api;
    public final String $url;
    public final long $maxBytes;
    public final long $timeoutSeconds;

    /**
     * j becomes $timeoutSeconds and j2 becomes $maxBytes; m passes them back in that same order.
     */
    public ExternalFetch(String str, ApiClient apiClient, long j, long j2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$url = str;
        this.$api = apiClient;
        this.$timeoutSeconds = j;
        this.$maxBytes = j2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((ExternalFetch) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ExternalFetch(this.$url, this.$api, this.$timeoutSeconds, this.$maxBytes, continuation);
    }

    @Override
    public final Object p(Object $result) {
        try {
            g4.a_2.e($result);
            if (!D4.v_2.E0(false, this.$url, "http://") && !D4.v_2.E0(false, this.$url, "https://")) {
                throw new IllegalArgumentException("getExternal expects an absolute http(s) URL");
            }
            // The UUID is not attached to the request here; it only ties this fetch's log lines
            // and exceptions together.
            String strUuid = UUID.randomUUID().toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strUuid, "toString(...)");
            X4.v_2 v_2Var = new X4.v_2();
            v_2Var.m(this.$url);
            v_2Var.l("GET", null);
            v_2Var.j("User-Agent", this.$api.userAgent);
            X4.w_2 w_2VarE = v_2Var.e();
            // A per-call client is built from httpClient.a(), with x derived from $timeoutSeconds.
            X4.s_2 builder = this.$api.httpClient.a();
            builder.x = Y4.b_2.b(this.$timeoutSeconds, TimeUnit.SECONDS);
            X4.t_2 client = new X4.t_2(builder);
            long jCurrentTimeMillis = System.currentTimeMillis();
            try {
                X4.z_2 obj = client.b(w_2VarE).c();
                String strByteArrayOutputStream;
                try {
                    long j = this.$maxBytes;
                    // Measured once c() has returned and before the body is read, so body download
                    // time is not part of latency_ms.
                    long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                    int i = obj.d;
                    if (200 <= i && i < 300) {
                        X4.A_2 a_2 = obj.g;
                        if (a_2 == null) {
                            throw new ApiException(i, "empty body", strUuid);
                        }
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] bArr = new byte[16384];
                        InputStream inputStreamY = a_2.b().y();
                        while (true) {
                            int i2 = inputStreamY.read(bArr);
                            if (i2 < 0) {
                                break;
                            }
                            // The limit is checked before each write: with $maxBytes 20000 the
                            // first 16384-byte read passes, the second makes 32768 and throws; a
                            // body of exactly $maxBytes is accepted.
                            if (byteArrayOutputStream.size() + i2 > j) {
                                throw new IOException("response exceeds " + j + " bytes");
                            }
                            byteArrayOutputStream.write(bArr, 0, i2);
                        }
                        Log.i("Terminal.Http", "HTTP method:GET status:" + i + " latency_ms:" + jCurrentTimeMillis2 + " bytes:" + byteArrayOutputStream.size() + " request_id:" + strUuid);
                        strByteArrayOutputStream = byteArrayOutputStream.toString("UTF-8");
                    } else {
                        Log.w("Terminal.Http", "HTTP method:GET status:" + i + " latency_ms:" + jCurrentTimeMillis2 + " request_id:" + strUuid);
                        // Any status outside 200..299 becomes ApiException carrying that status,
                        // an empty message and the request id.
                        throw new ApiException(i, "", strUuid);
                    }
                } catch (Throwable th) {
                    k2.v_2.g(obj, th);
                    throw th;
                }
                k2.v_2.g(obj, null);
                return strByteArrayOutputStream;
            } catch (IOException e) {
                Log.w("Terminal.Http", "HTTP GET network error request_id:".concat(strUuid));
                String message = e.getMessage();
                if (message == null) {
                    message = "network";
                }
                throw new ApiException(104, message, strUuid);
            }
        } catch (Throwable th) {
            // Every exception, ApiException included, leaves p unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
