/*
 * Carries fields for NativeWafInterceptor.intercept plus result, label and the receiver in this$0.
 */
package app.session;

public final class ApiCallContinuation extends n4.c_2 {
    public NativeWafInterceptor savedInterceptor;
    public X4.w_2 request;
    public X4.t_2 client;
    public String requestId;
    public String responseBody;
    public O4.c_2 mutex;
    public long startMillis;
    public Object result;
    public int label;
    public final NativeWafInterceptor this$0;

    public ApiCallContinuation(NativeWafInterceptor $receiver, n4.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        // Sets label's top bit and keeps the rest, so label 1 becomes Integer.MIN_VALUE | 1;
        // intercept is then re-entered with two nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.intercept(null, null, this);
    }
}
