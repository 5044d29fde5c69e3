/*
 * Holds the saved locals and the resume result for a suspended PinFetcher.fetch call. p stores the
 * result and re-enters fetch with this same object.
 */
package app.pins;

public final class ResultContinuation extends n4.c_2 {
    public Object savedPath;
    public Object savedCache;
    public Object savedStream;
    public Object result;
    public int resumeState;
    public final PinFetcher loader;

    public ResultContinuation(PinFetcher pinFetcher, n4.c_2 continuation) {
        super(continuation);
        this.loader = pinFetcher;
    }

    @Override
    public final Object p(Object obj) {
        // The result must be stored before re-entry, because fetch is re-entered with null for
        // both of its first two arguments.
        this.result = obj;
        // Flag the call as resumed before re-entering the suspended method.
        this.resumeState |= Integer.MIN_VALUE;
        return this.loader.fetch(null, null, this);
    }
}
