/*
 * Holds the suspended state of MeshRepository.pollSecurityEvents between resumptions: the
 * repository, a cogen id, a pending value, the MeshSecurityInbox, a generation number, the last
 * result and the resume label. On resumption it stores the result and calls pollSecurityEvents
 * again with this frame.
 */
package app.mesh;

import ai.mainfunc.terminal.data.mesh.MeshSecurityInbox;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeContinuation extends ContinuationImpl {
    public MeshRepository savedRepository;
    public String savedCogenId;
    public Object savedValue;
    public MeshSecurityInbox savedInbox;
    public int savedGeneration;
    public Object result;
    public int label;
    public final MeshRepository repository;

    public ProbeContinuation(MeshRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return MeshRepository.pollSecurityEvents(this.repository, this);
    }
}
