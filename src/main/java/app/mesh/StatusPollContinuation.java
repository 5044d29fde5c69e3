/*
 * Holds the suspended state of MeshClient.waitForSocksProxy between resumptions: the client, a
 * start time, a deadline, the last result and the resume label. On resumption it stores the result
 * and re-enters waitForSocksProxy with this frame.
 */
package app.mesh;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusPollContinuation extends ContinuationImpl {
    public MeshClient savedClient;
    public long startTime;
    public long deadline;
    public Object result;
    public int label;
    public final MeshClient client;

    public StatusPollContinuation(MeshClient client, ContinuationImpl completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.client.waitForSocksProxy(0L, this);
    }
}
