/*
 * Three constants, WRITTEN, SKIPPED and REFUSED; ordinal() follows this order.
 */
package tmux;

public enum WriteOutcome {
    WRITTEN,
    SKIPPED,
    REFUSED,
}
