/*
 * Holds value and label for the static ApiClient.sendPlain; p stores the result, sets label's top
 * bit, and calls sendPlain again with placeholder arguments and itself.
 */
package app.session;

public final class ApiPlainContinuation extends n4.c_2 {
    public Object value;
    public int label;
    public final ApiClient this$0;

    public ApiPlainContinuation(ApiClient $receiver, n4.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object p(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        return ApiClient.sendPlain(this.this$0, null, null, false, this);
    }
}
