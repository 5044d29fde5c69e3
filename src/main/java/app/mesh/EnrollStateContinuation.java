/*
 * Keeps the locals, the label and the raw result of runEnrollment across a suspension so that the
 * method can continue where it stopped. Resuming calls runEnrollment again with this object as its
 * continuation.
 */
package app.mesh;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of {@link MeshRepository#runEnrollment}; resumes it after a suspension.
 */
final class EnrollStateContinuation extends ContinuationImpl {
    Object savedKey;
    Object savedEnrollment;
    Object savedValue;
    Object savedResult;
    int savedCount;
    int savedIndex;
    long savedDeadline;
    long savedStartMillis;
    String savedUrl;
    String savedTag;
    Object rawResult;
    int labelBits;
    private final MeshRepository owner;

    EnrollStateContinuation(MeshRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    protected Object invokeSuspend(Object rawResult) {
        this.rawResult = rawResult;
        // Sets the sign bit of labelBits before re-entering runEnrollment; every argument other
        // than this object is passed as null or zero.
        this.labelBits |= Integer.MIN_VALUE;
        return MeshRepository.runEnrollment(this.owner, null, 0, null, null, null, this);
    }
}
