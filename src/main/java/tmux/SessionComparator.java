/*
 * Compares TmuxSessionRecords in one of two modes picked by kind. In both modes it calls the key
 * function through a MixedActionLambda cast and passes the two resulting values to d_2.A with b's
 * value first. ThenComparator takes an instance as its first comparator.
 */
package tmux;

import app.terminal.ui.MixedActionLambda;

import f5.d_2;

import java.util.Comparator;

import func.types.c_2;

public final class SessionComparator implements Comparator {
    /**
     * 0 selects the rank mode; any other value selects the key or createdAt mode.
     */
    public final int kind;
    public final c_2 key;
    public final boolean descending;

    public SessionComparator(int kind, c_2 key, boolean descending) {
        this.kind = kind;
        this.descending = descending;
        this.key = key;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                // With the flag set, records whose key is true sort first.
                TmuxSessionRecord b2 = (TmuxSessionRecord) b;
                Integer aRank = 0;
                // With descending false, both ranks stay 0 and the key function is never called,
                // because the || short-circuits.
                Integer bRank = (!this.descending || !((Boolean) ((MixedActionLambda) this.key).f(b2)).booleanValue()) ? 0 : 1;
                TmuxSessionRecord a2 = (TmuxSessionRecord) a;
                if (this.descending && ((Boolean) ((MixedActionLambda) this.key).f(a2)).booleanValue()) {
                    aRank = 1;
                }
                // The ranks are passed as (bRank, aRank), the reverse of compare's operand order.
                return d_2.A(bRank, aRank);
            default:
                // Descending by createdAt when the flag is set, else descending by key.
                TmuxSessionRecord b3 = (TmuxSessionRecord) b;
                // With descending false, the key function must return a Comparable, while in mode
                // 0 it must return a Boolean.
                Comparable bKey = this.descending ? Long.valueOf(b3.createdAt) : (Comparable) ((MixedActionLambda) this.key).f(b3);
                TmuxSessionRecord a3 = (TmuxSessionRecord) a;
                Comparable aKey = this.descending ? Long.valueOf(a3.createdAt) : (Comparable) ((MixedActionLambda) this.key).f(a3);
                return d_2.A(bKey, aKey);
        }
    }
}
