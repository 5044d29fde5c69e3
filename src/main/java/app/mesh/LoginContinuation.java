/*
 * Holds the suspended state of MeshRepository.settleFollowUp between resumptions: the repository,
 * a cogen id, the MeshServices, a generation number, the last result and the resume label. On
 * resumption it stores the result and calls settleFollowUp again with this frame as the last
 * argument.
 */
package app.mesh;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public MeshRepository savedRepository;
    public String savedCogenId;
    public MeshServices savedServices;
    public int savedGeneration;
    public Object result;
    public int label;
    public final MeshRepository repository;

    public LoginContinuation(MeshRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return MeshRepository.settleFollowUp(this.repository, null, 0, null, this);
    }
}
