/*
 * Holds the locals of DiagnosticsUploader.performUpload across suspensions: two files, a ticket, a
 * byte array, an index, the last resumed value and a label.
 */
package app.diagnostics;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuildBundleContinuation extends ContinuationImpl {
    public Object firstResult;
    public Serializable firstFile;
    public Serializable secondFile;
    public Object ticket;
    public byte[] bytes;
    public int index;
    public Object result;
    public int label;
    public final DiagnosticsUploader owner;

    public BuildBundleContinuation(DiagnosticsUploader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resuming stores the value, sets the top bit of label and re-enters performUpload with
        // null and this continuation.
        return owner.performUpload(null, this);
    }
}
