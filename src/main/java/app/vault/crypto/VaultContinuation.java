/*
 * Resume state of Processor.process: p stores the resumed value, sets label's top bit and calls
 * process again with this object and nulls for the other arguments.
 */
package app.vault.crypto;

import processing.Processor;

public final class VaultContinuation extends n4.c_2 {

    public Object result;

    public int label;

    public final Processor this$0;

    public VaultContinuation(Processor processor, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, null, this);
    }
}
