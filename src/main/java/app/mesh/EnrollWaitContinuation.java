/*
 * Keeps the delay, the owner and the raw result of waitForConnected across a suspension. Resuming
 * sets the sign bit of labelBits and calls waitForConnected again with this continuation and a
 * zero delay.
 */
package app.mesh;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class EnrollWaitContinuation extends ContinuationImpl {
    long savedDelay;
    Object savedResult;
    int labelBits;
    private final MeshRepository owner;

    MeshRepository savedOwner;

    EnrollWaitContinuation(MeshRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    protected Object invokeSuspend(Object rawResult) {
        this.savedResult = rawResult;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.waitForConnected(0L, this);
    }
}
