/*
 * Sets the static appScope once, when the class loads, from a value taken from F_2.e() and
 * N4.d_2.c.
 */
package app.pins;

import G4.F_2;

import G4.N_2;

import G4.w0_2;

public abstract class AppScope {
    public static final L4.c_2 appScope;

    static {
        w0_2 job = F_2.e();
        N4.e_2 dispatchers = N_2.a;
        appScope = F_2.c(k5.c_2.s(job, N4.d_2.c));
    }
}
