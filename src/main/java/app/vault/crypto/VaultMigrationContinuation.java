/*
 * Resume state of Tab.migrate. p stores the resumed value, sets label's top bit and calls migrate
 * with eight nulls and this object. Everything the resumed call needs must therefore sit in L$0 to
 * L$13 and I$0 to I$2.
 */
package app.vault.crypto;

import java.util.Collection;
import java.util.List;

public final class VaultMigrationContinuation extends n4.c_2 {

    public Object L$0;

    public String L$1;

    public Object L$2;

    public Object L$3;

    public Object L$4;

    public Object L$5;

    public Object L$6;

    public Object L$7;

    public Object L$8;

    public List L$9;

    public Collection L$10;

    public Object L$11;

    public Object L$12;

    public Object L$13;

    public int I$0;

    public int I$1;

    public int I$2;

    public Object result;

    public int label;

    public final Tab this$0;

    public VaultMigrationContinuation(Tab tab, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = tab;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.migrate(null, null, null, null, null, null, null, null, this);
    }
}
