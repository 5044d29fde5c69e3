package u2;

import p2.m_2;

import func.types.e_2;

import v4.k_2;

import w2.n_2;

import w2.t_2;

/**
 * Two-argument step for a fold: given the value so far and the next m_2, it returns that element
 * when it has the chosen type and keeps the current value otherwise. Instance c picks t_2 and d
 * picks n_2. Folding [t1, n1, t2] with c returns t2, so the result is the last match, or the
 * initial value when nothing matches.
 */
public final class b_2 extends k_2 implements e_2 {
    public final int b;
    public static final b_2 c = new b_2(2, 0);
    public static final b_2 d = new b_2(2, 1);

    public b_2(int arity, int kind) {
        super(arity);
        this.b = kind;
    }

    @Override
    public final Object e(Object current, Object element) {
        switch (this.b) {
            case 0: {
                m_2 candidate = (m_2) element;
                return candidate instanceof t_2 ? candidate : current;
            }
            // Any kind other than 0 takes this branch; an element that is not an m_2 throws
            // ClassCastException in either branch.
            default: {
                m_2 candidate = (m_2) element;
                return candidate instanceof n_2 ? candidate : current;
            }
        }
    }
}
