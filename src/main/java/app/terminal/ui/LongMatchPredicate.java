/*
 * Acts as a boolean test that compares one long field of its argument with target, with kind
 * picking the field. Kind 0 reads a DelayedTextState's delayMillis, and every other kind reads a
 * KeyPreviewEntry's keyId. The result is returned boxed as a Boolean.
 */
package app.terminal.ui;

import terminal.keys.KeyPreviewEntry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LongMatchPredicate implements Function1 {
    public final int kind;
    public final long target;

    public LongMatchPredicate(int kind, long target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                DelayedTextState state = (DelayedTextState) it;
                Intrinsics.checkNotNullParameter(state, "it");
                // Exact equality: a delayMillis of 500 matches only a target of 500.
                if (state.delayMillis == this.target) {
                    return true;
                }
                return false;
            case 1:
                KeyPreviewEntry keyEntry = (KeyPreviewEntry) it;
                Intrinsics.checkNotNullParameter(keyEntry, "it");
                if (keyEntry.keyId == this.target) {
                    return true;
                }
                return false;
            case 2:
                KeyPreviewEntry previewEntry = (KeyPreviewEntry) it;
                Intrinsics.checkNotNullParameter(previewEntry, "it");
                if (previewEntry.keyId == this.target) {
                    return true;
                }
                return false;
            default:
                // Unlike kinds 1 and 2, no Kotlin null check runs here, so a null argument fails
                // on the field read instead.
                if (((KeyPreviewEntry) it).keyId == this.target) {
                    return true;
                }
                return false;
        }
    }
}
