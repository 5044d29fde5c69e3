/*
 * Carries fields for ApiClient.load, covering method, path, body, headers, query, payload,
 * response, request id, authentication flag, timings and attempt count, plus result, label and the
 * receiver this$0.
 */
package app.session;

import java.io.Serializable;

public final class ApiLoadContinuation extends n4.c_2 {
    public ApiClient savedClient;
    public String method;
    public String path;
    public String body;
    public Object headers;
    public Object query;
    public Serializable payload;
    public Object response;
    public String requestId;
    public boolean authenticated;
    public long startMillis;
    public long latencyMillis;
    public int attempt;
    public Object result;
    public int label;
    public final ApiClient this$0;

    public ApiLoadContinuation(ApiClient $receiver, n4.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        // Sets the top bit of label, then re-enters load with nine placeholder arguments and this
        // object last.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, null, null, false, null, null, null, null, null, this);
    }
}
