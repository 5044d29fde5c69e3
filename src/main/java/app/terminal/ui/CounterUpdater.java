/*
 * Integer state updater whose action is chosen by f$0. Kinds 0, 1 and the default store the low 32
 * bits of the long field a of the argument. Kinds 2 and 3 add the integer argument to the current
 * value.
 */
package app.terminal.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CounterUpdater implements Function1 {
    public final int f$0;
    public final v0.Z_2 f$1;

    public CounterUpdater(v0.Z_2 state, int i) {
        this.f$0 = i;
        this.f$1 = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.f$0) {
            case 0:
                // Masking keeps the low 32 bits, so an a of 0x0000000500000003 stores 3.
                this.f$1.g((int) (((A1.k_2) p1).a & 0xffffffffL));
                return Unit.INSTANCE;
            case 1:
                this.f$1.g((int) (((A1.k_2) p1).a & 0xffffffffL));
                return Unit.INSTANCE;
            case 2:
                // Adds the argument to the current value, so a current value of 4 and an argument
                // of 2 store 6.
                this.f$1.g(((Integer) p1).intValue() + this.f$1.f());
                return Unit.INSTANCE;
            case 3:
                this.f$1.g(((Integer) p1).intValue() + this.f$1.f());
                return Unit.INSTANCE;
            default:
                this.f$1.g((int) (((A1.k_2) p1).a & 0xffffffffL));
                return Unit.INSTANCE;
        }
    }
}
