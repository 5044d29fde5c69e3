/*
 * TokenResult case wrapping a token string, with equality decided by token alone.
 */
package app.session;

public final class OkToken implements TokenResult {
    public final String token;

    public OkToken(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkToken) || !kotlin.jvm.internal.Intrinsics.areEqual(this.token, ((OkToken) other).token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which goes through areEqual, this calls token.hashCode() directly and so
        // needs a non-null token.
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        // The text starts with "Ok(token=", and appendTail receives the token and the closing
        // parenthesis.
        return A1.RememberValue.appendTail(new StringBuilder("Ok(token="), this.token, ")");
    }
}
