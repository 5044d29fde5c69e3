/*
 * IllegalStateException with one fixed message saying the reset needs approval in the browser.
 */
package app.vault.crypto;

public final class ResetApprovalRequiredException extends IllegalStateException {
    public ResetApprovalRequiredException() {
        super("This reset needs approval in your browser \u2014 update GenTerminal");
    }
}
