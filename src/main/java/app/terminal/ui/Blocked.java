/*
 * Immutable result holding a list of reasons and an optional email. equals compares both fields
 * with null-aware checks, and hashCode multiplies the reasons hash by 31 and adds the email hash.
 */
package app.terminal.ui;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Blocked implements UiResult {
    public final String email;
    public final List reasons;

    public Blocked(List list, String str) {
        this.reasons = list;
        this.email = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Blocked)) {
            return false;
        }
        Blocked blocked = (Blocked) obj;
        return Intrinsics.areEqual(this.reasons, blocked.reasons) && Intrinsics.areEqual(this.email, blocked.email);
    }

    public final int hashCode() {
        int result = this.reasons.hashCode() * 31;
        String str = this.email;
        // A null email adds 0 to the hash. reasons is dereferenced without a check, so a null list
        // makes hashCode throw NullPointerException.
        return result + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        return "Blocked(reasons=" + this.reasons + ", email=" + this.email + ")";
    }
}
