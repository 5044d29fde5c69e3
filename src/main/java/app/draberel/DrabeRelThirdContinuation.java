package app.draberel;

import app.coroutines.Continuation;

public final class DrabeRelThirdContinuation extends Continuation {

    public int label;
    public Object result;
    public final DrabeRelRepository owner;
    public String url;

    public DrabeRelThirdContinuation(DrabeRelRepository drabeRelRepository, Continuation continuation) {
        super(continuation);
        this.owner = drabeRelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit marks a resume, so resolveEndpoint continues from the state saved
        // in this object; the null argument is not used then.
        return this.owner.resolveEndpoint(null, this);
    }
}
