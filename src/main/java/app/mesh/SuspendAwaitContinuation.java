/*
 * Holds only the result and resume label for MeshRepository.fetchBackendStatus. On resumption it
 * stores the result and calls fetchBackendStatus again with this frame.
 */
package app.mesh;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendAwaitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MeshRepository repository;

    public SuspendAwaitContinuation(MeshRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchBackendStatus(this);
    }
}
