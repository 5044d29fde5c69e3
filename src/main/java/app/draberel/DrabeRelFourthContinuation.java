/*
 * Stores the resumption state for DrabeRelRepository.refreshVmList. invokeSuspend records the
 * incoming result, flags label and re-enters refreshVmList, always with false as the first
 * argument and this object as the continuation. Its other fields are neither read nor written in
 * this class.
 */
package app.draberel;

import app.coroutines.Continuation;
import app.http.model.ApiResponse;

public final class DrabeRelFourthContinuation extends Continuation {

    public DrabeRelRepository client;
    public boolean flag;
    public long length;
    public int savedInt;
    public int label;
    public ApiResponse response;
    public Object result;
    public final DrabeRelRepository owner;

    public DrabeRelFourthContinuation(DrabeRelRepository drabeRelRepository, Continuation continuation) {
        super(continuation);
        this.owner = drabeRelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshVmList(false, this);
    }
}
