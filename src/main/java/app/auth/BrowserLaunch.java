/*
 * Value holding a non-null URL to open in a browser; equality and hash follow the URL string
 * alone, so two launches of the same URL compare equal.
 */
package app.auth;

public final class BrowserLaunch {
    public final String url;

    public BrowserLaunch(String url) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof BrowserLaunch) && kotlin.jvm.internal.Intrinsics.areEqual(this.url, ((BrowserLaunch) other).url);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        // The text shown is Browser(url=...), not the class name.
        return A1.RememberValue.appendTail(new StringBuilder("Browser(url="), this.url, ")");
    }
}
