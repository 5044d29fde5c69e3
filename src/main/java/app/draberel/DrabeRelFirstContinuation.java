/*
 * Stores the resumption state for DrabeRelClient.listVms. invokeSuspend saves the incoming result,
 * flags label and calls listVms again, passing this object as the continuation.
 */
package app.draberel;

import ai.mainfunc.terminal.data.draberel.DrabeRelClient;

import app.coroutines.Continuation;

public final class DrabeRelFirstContinuation extends Continuation {

    public Object result;
    public int label;
    public final DrabeRelClient owner;

    public DrabeRelFirstContinuation(DrabeRelClient drabeRelClient, Continuation continuation) {
        super(continuation);
        this.owner = drabeRelClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the top bit changes label but leaves its low bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.listVms(this);
    }
}
