/*
 * Holds the locals of one suspended X0.c_2.o call, together with its last result and its label.
 * The p method stores the result, marks the label with the sign bit, and calls o again with this
 * continuation so the call resumes.
 */
package app.agent;

public final class SuspendContinuation extends n4.c_2 {
    public String query;
    public v0.V_2 results;
    public v0.V_2 loading;
    public v0.V_2 error;
    public String sessionId;
    public Object result;
    public int label;

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes the suspended function with this continuation
        return X0.c_2.o(null, null, null, null, null, null, null, this);
    }

    public SuspendContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
