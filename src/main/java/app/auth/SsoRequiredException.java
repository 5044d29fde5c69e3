/*
 * Unchecked exception built from a login path and a request id; the id goes only into the message,
 * loginPath stays readable as a field, and both must be non-null.
 */
package app.auth;

public final class SsoRequiredException extends RuntimeException {
    public final String loginPath;

    public SsoRequiredException(String loginPath, String requestId) {
        super(A1.RememberValue.appendTail(new StringBuilder("Organization requires SSO login (request_id="), requestId, ")"));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginPath, "loginPath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestId, "requestId");
        this.loginPath = loginPath;
    }
}
