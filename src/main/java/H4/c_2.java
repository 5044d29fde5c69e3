/*
 * Keeps a d_2 and an A0_2, and a() calls removeCallbacks on a.c_3 with that A0_2.
 */
package H4;

import G4.A0_2;
import G4.P_2;

public final class c_2 implements P_2 {

    public final d_2 a;

    public final A0_2 b;

    public c_2(d_2 context, A0_2 block) {
        this.a = context;
        this.b = block;
    }

    @Override
    public final void a() {
        this.a.c_3.removeCallbacks(this.b);
    }
}
