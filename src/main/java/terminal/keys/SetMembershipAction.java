/*
 * Replaces the Set held in setState with the result of C_2.H0 when add is true or C_2.K0
 * otherwise, each given the current set and the item boxed as an Integer.
 */
package terminal.keys;

import java.util.Set;

public final class SetMembershipAction implements kotlin.jvm.functions.Function0 {
    public final boolean add;
    public final int item;
    public final v0.V_2 setState;

    public SetMembershipAction(int item, v0.V_2 setState, boolean add) {
        this.add = add;
        this.item = item;
        this.setState = setState;
    }

    @Override
    public final Object a() {
        int i = this.item;
        v0.V_2 mutableState = this.setState;
        boolean z = this.add;
        if (z) {
            // The state must already hold a Set; any other type makes the cast throw before
            // anything is written.
            mutableState.setValue(app.collections.C_2.H0((Set) mutableState.getValue(), Integer.valueOf(i)));
        } else {
            mutableState.setValue(app.collections.C_2.K0((Set) mutableState.getValue(), Integer.valueOf(i)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
