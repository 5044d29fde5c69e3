/*
 * FetchResult case wrapping a response body string, with equality decided by body alone.
 */
package app.session;

public final class OkBody implements FetchResult {
    public final String body;

    public OkBody(String body) {
        this.body = body;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OkBody) || !kotlin.jvm.internal.Intrinsics.areEqual(this.body, ((OkBody) other).body)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which goes through areEqual, this calls body.hashCode() directly and so
        // needs a non-null body.
        return this.body.hashCode();
    }

    @Override
    public final String toString() {
        // The text starts with "Ok(body=", and appendTail receives the body and the closing
        // parenthesis.
        return A1.RememberValue.appendTail(new StringBuilder("Ok(body="), this.body, ")");
    }
}
