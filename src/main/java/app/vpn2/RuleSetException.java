/*
 * Checked error thrown by parseRuleSet when the whole input is rejected, such as for exceeding the
 * line limit.
 */
package app.vpn2;

public final class RuleSetException extends Exception {
    public RuleSetException(String message) {
        super(message);
    }
}
