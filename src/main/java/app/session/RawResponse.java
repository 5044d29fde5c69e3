/*
 * Holds an HTTP status, body, cookie strings and request id, and pulls the session id out of those
 * cookie strings; equals and hashCode cover all four fields.
 */
package app.session;

import app.auth.MiscUtils;

import java.util.List;

public final class RawResponse {
    public final int statusCode;
    public final String body;
    public final List setCookies;
    public final String requestId;

    /**
     * Only requestId is checked for null here.
     */
    public RawResponse(int statusCode, String body, List setCookies, String requestId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestId, "requestId");
        this.statusCode = statusCode;
        this.body = body;
        this.setCookies = setCookies;
        this.requestId = requestId;
    }

    // The first session_id cookie decides; a blank value yields null.
    public final String sessionId() {
        // Each entry is cut at its first ';' and trimmed: "session_id=abc; Path=/" gives "abc",
        // while "session_id= ; Path=/" returns null without looking at later entries; an entry
        // without ';' is used whole.
        for (Object cookie : this.setCookies) {
            String trimmed = kotlin.text.StringsKt.trim((CharSequence) kotlin.text.StringsKt.substringBefore((String) cookie, ';', (String) cookie)).toString();
            // The match is case-sensitive and exact, so "Session_ID=x" or "session_id =x" are
            // skipped.
            if (trimmed.startsWith("session_id=")) {
                String value = kotlin.text.StringsKt.substringAfter(trimmed, "session_id=", trimmed);
                if (!kotlin.text.StringsKt.isBlank(value)) {
                    return value;
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RawResponse) || this.statusCode != ((RawResponse) other).statusCode || !kotlin.jvm.internal.Intrinsics.areEqual(this.body, ((RawResponse) other).body) || !kotlin.jvm.internal.Intrinsics.areEqual(this.setCookies, ((RawResponse) other).setCookies) || !kotlin.jvm.internal.Intrinsics.areEqual(this.requestId, ((RawResponse) other).requestId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // statusCode, body, setCookies and requestId are mixed with multiplier 31 through
        // combineHash and hashList, the same fields equals compares.
        int result = MiscUtils.hashList(A1.RememberValue.combineHash(Integer.hashCode(this.statusCode) * 31, 31, this.body), 31, this.setCookies);
        return this.requestId.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RawResponse(statusCode=" + this.statusCode + ", body=" + this.body + ", setCookies=" + this.setCookies + ", requestId=" + this.requestId + ")";
    }
}
