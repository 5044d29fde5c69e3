/*
 * Holds the suspended state of MeshRepository.waitForRunning between resumptions: the repository,
 * the last StatusSnapshot, a start time, a deadline, the last result and the resume label. On
 * resumption it stores the result and calls waitForRunning again with this frame.
 */
package app.mesh;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public MeshRepository savedRepository;
    public StatusSnapshot savedStatus;
    public long startTime;
    public long deadline;
    public Object result;
    public int label;
    public final MeshRepository repository;

    public DelayContinuation(MeshRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.waitForRunning(0L, this);
    }
}
