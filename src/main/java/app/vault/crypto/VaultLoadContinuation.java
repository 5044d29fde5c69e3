/*
 * Resume state of SettingsState.load. p stores the resumed value, sets label's top bit and calls
 * load with null, false and this object. L$0 to L$3 and Z$0 are the only source of the resumed
 * call's inputs.
 */
package app.vault.crypto;

import app.auth.ReconnectState;

public final class VaultLoadContinuation extends n4.c_2 {

    public SettingsState L$0;

    public String L$1;

    public ReconnectState L$2;

    public Long L$3;

    public boolean Z$0;

    public Object result;

    public int label;

    public final SettingsState this$0;

    public VaultLoadContinuation(SettingsState settingsState, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = settingsState;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, false, this);
    }
}
