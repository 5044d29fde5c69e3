/*
 * Holds the three lists that make up a plan. equals compares them pair by pair with
 * ArrayList.equals, so element order matters in each list.
 */
package tmux;

import java.util.ArrayList;

/**
 * Tabs to open ([open]) and to close ([close]), together with the tab
 * [order].
 */
public final class OpenTmuxTabsPlan {

    public final ArrayList open;
    public final ArrayList close;
    public final ArrayList order;

    /**
     * The constructor stores the lists it is given, so changes made to them later show through
     * this object and its hash.
     */
    public OpenTmuxTabsPlan(ArrayList open, ArrayList close, ArrayList order) {
        this.open = open;
        this.close = close;
        this.order = order;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenTmuxTabsPlan)) {
            return false;
        }
        OpenTmuxTabsPlan openTabsPlan = (OpenTmuxTabsPlan) other;
        if (!this.open.equals(openTabsPlan.open)) {
            return false;
        }
        if (!this.close.equals(openTabsPlan.close)) {
            return false;
        }
        return this.order.equals(openTabsPlan.order);
    }

    public final int hashCode() {
        // Computes ((open * 31) + close) * 31 + order, using the same field order as equals.
        return this.order.hashCode() + ((this.close.hashCode() + (this.open.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "OpenTmuxTabsPlan(open=" + this.open + ", close=" + this.close + ", order=" + this.order + ")";
    }
}
