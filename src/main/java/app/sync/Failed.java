/*
 * Sync state that carries an error message. Two Failed values are equal when their messages are
 * equal under Intrinsics.areEqual.
 */
package app.sync;

import app.compose.RememberValue;
import kotlin.jvm.internal.Intrinsics;

public final class Failed implements SyncState2 {
    public final String message;

    public Failed(String str) {
        this.message = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((Failed) obj).message);
    }

    @Override
    public int hashCode() {
        // message.hashCode() is called directly, so a Failed built with a null message throws
        // NullPointerException here.
        return this.message.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Failed(message=");
        return RememberValue.concat(sb, this.message, ")");
    }
}
