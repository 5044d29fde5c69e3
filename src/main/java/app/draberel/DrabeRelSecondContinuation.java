/*
 * Stores the resumption state for DrabeRelClient.registerSshKey. invokeSuspend saves the result,
 * flags label and re-enters registerSshKey with four null arguments and this object as the
 * continuation. url is not read in this class.
 */
package app.draberel;

import ai.mainfunc.terminal.data.draberel.DrabeRelClient;

import app.coroutines.Continuation;

public final class DrabeRelSecondContinuation extends Continuation {

    public int label;
    public Object result;
    public final DrabeRelClient owner;
    public String url;

    public DrabeRelSecondContinuation(DrabeRelClient drabeRelClient, Continuation continuation) {
        super(continuation);
        this.owner = drabeRelClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.registerSshKey(null, null, null, null, this);
    }
}
