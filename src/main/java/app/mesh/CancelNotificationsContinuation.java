/*
 * Holds the suspended state of MeshRepository.flushCancellations between resumptions: the
 * repository, an O4.a_2 value, the iterator being walked, the current MeshCancellation, the last
 * result and the resume label. On resumption it stores the result and calls flushCancellations
 * again with this frame.
 */
package app.mesh;

import ai.mainfunc.terminal.mesh.MeshCancellation;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelNotificationsContinuation extends ContinuationImpl {
    public MeshRepository savedRepository;
    public O4.a_2 savedLock;
    public Iterator savedIterator;
    public MeshCancellation savedCancellation;
    public Object result;
    public int label;
    public final MeshRepository repository;

    public CancelNotificationsContinuation(MeshRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return MeshRepository.flushCancellations(this.repository, this);
    }
}
