/*
 * Result of a read: an ok flag and content that may be null. equals compares both fields, and two
 * null contents match. hashCode uses 0 for null content; for example, PiRead(true, null) hashes to
 * 1231 * 31, which is 38161.
 */
package app.terminal2;

import A1.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class PiRead {
    public final boolean ok;
    public final String content;

    public PiRead(boolean ok, String content) {
        this.ok = ok;
        this.content = content;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PiRead)) {
            return false;
        }
        PiRead piRead = (PiRead) obj;
        return this.ok == piRead.ok && Intrinsics.areEqual(this.content, piRead.content);
    }

    @Override
    public final int hashCode() {
        int hash = Boolean.hashCode(this.ok) * 31;
        String content = this.content;
        return hash + (content == null ? 0 : content.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PiRead(ok=");
        sb.append(this.ok);
        sb.append(", content=");
        // The helper appends the content and the closing parenthesis and returns the finished
        // text.
        return RememberValue.appendStringAndSuffix(sb, this.content, ")");
    }
}
