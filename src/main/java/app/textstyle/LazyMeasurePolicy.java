/*
 * Forwards each of the four s0_2 methods, with unchanged arguments, to the value in delegate,
 * which starts as the wrapped policy. Every call reads delegate.getValue() again, so nothing is
 * cached here.
 */
package app.textstyle;

import c0.s0_2;

import v0.c0_2;

// Reads the wrapped value through observable state so it can be swapped later.
public final class LazyMeasurePolicy implements s0_2 {
    public final c0_2 delegate;

    public LazyMeasurePolicy(s0_2 wrapped) {
        // The wrapped policy is stored together with v0.P_2.f through v0.d_2.Q. The field is
        // final, but its held value is not.
        this.delegate = v0.d_2.Q(wrapped, v0.P_2.f);
    }

    @Override
    public final int a(androidx.compose.ui.unit.Density density, A1.l_2 direction) {
        // The held value is cast back to s0_2 on each read. A value of any other type would fail
        // here with ClassCastException.
        return ((s0_2) this.delegate.getValue()).a(density, direction);
    }

    @Override
    public final int b(androidx.compose.ui.unit.Density density) {
        return ((s0_2) this.delegate.getValue()).b(density);
    }

    @Override
    public final int c(androidx.compose.ui.unit.Density density, A1.l_2 direction) {
        return ((s0_2) this.delegate.getValue()).c(density, direction);
    }

    @Override
    public final int d(androidx.compose.ui.unit.Density density) {
        return ((s0_2) this.delegate.getValue()).d(density);
    }
}
