/*
 * Holds savedApi, result and label for GskKeyApi.mintToken; p stores the result, sets label's top
 * bit and calls mintToken again with only itself.
 */
package app.session;

import ai.mainfunc.terminal.http.GskKeyApi;

public final class HttpRetryContinuation extends n4.c_2 {
    public GskKeyApi savedApi;
    public Object result;
    public int label;
    public final GskKeyApi this$0;

    public HttpRetryContinuation(GskKeyApi $receiver, n4.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object p(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mintToken(this);
    }
}
