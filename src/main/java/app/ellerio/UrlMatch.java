/*
 * Value pair of a TextRange and its URL string, equal only when both parts are equal, with a
 * hashCode and toString built from the same two fields.
 */
package app.ellerio;

public final class UrlMatch {
    public final TextRange range;
    public final String url;

    public UrlMatch(TextRange textRange, String str) {
        this.range = textRange;
        this.url = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlMatch)) {
            return false;
        }
        UrlMatch urlMatch = (UrlMatch) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.range, urlMatch.range) && kotlin.jvm.internal.Intrinsics.areEqual(this.url, urlMatch.url);
    }

    public final int hashCode() {
        // Both fields feed the hash, the range weighted by 31, matching what equals compares.
        return this.url.hashCode() + (this.range.hashCode() * 31);
    }

    public final String toString() {
        return "UrlMatch(range=" + this.range + ", url=" + this.url + ")";
    }
}
