/*
 * Failed is a LoadResult carrying a non-null message. Equality, hashing and the text form all
 * depend only on that message, so two Failed values with the same message compare equal.
 */
package app.pins;

public final class Failed implements LoadResult {
    public final String message;

    public Failed(String str) {
        // A null message is rejected here, which lets hashCode call message.hashCode() without a
        // null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        Failed failed = (Failed) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.message, failed.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return A1.a_2.m(new StringBuilder("Failed(message="), this.message, ")");
    }
}
