/*
 * Holds pendingKey, result and label for GskKeyApi.fetchKey; p stores the result, sets label's top
 * bit and calls fetchKey again with two nulls and itself.
 */
package app.session;

import ai.mainfunc.terminal.http.GskKeyApi;

public final class HttpCallContinuation extends n4.c_2 {
    public String pendingKey;
    public Object result;
    public int label;
    public final GskKeyApi this$0;

    public HttpCallContinuation(GskKeyApi $receiver, n4.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchKey(null, null, this);
    }
}
