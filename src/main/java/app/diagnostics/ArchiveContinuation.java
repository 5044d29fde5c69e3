/*
 * Carries the suspended state of DiagnosticsUploader.upload between resumptions: a repository
 * slot, the last resumed value and a label counter.
 */
package app.diagnostics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArchiveContinuation extends ContinuationImpl {
    public DiagnosticsUploader repository;
    public Object result;
    public int label;
    public final DiagnosticsUploader owner;

    public ArchiveContinuation(DiagnosticsUploader diagnosticsUploader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = diagnosticsUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resuming sets the top bit of label and then re-enters upload with null as its first
        // argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.upload(null, this);
    }
}
