/*
 * Value holding a key's display label and the bytes it sends. Items compare by label, then by
 * their byte arrays through Intrinsics.areEqual. The hash is 31 times the label hash plus
 * Arrays.hashCode of the bytes.
 */
package terminal.keys;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class KeyItem implements LabeledItem {
    public final String label;
    public final byte[] bytes;

    public KeyItem(String label, byte[] bytes) {
        this.label = label;
        this.bytes = bytes;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    public String toString() {
        // Arrays.toString prints the contents, for example KeyItem(label=Tab, bytes=[9]).
        String bytesText = Arrays.toString(this.bytes);
        return "KeyItem(label=" + this.label + ", bytes=" + bytesText + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeyItem)) {
            return false;
        } else {
            KeyItem item = (KeyItem) other;
            if (!Intrinsics.areEqual(this.label, item.label)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.bytes, item.bytes);
            }
        }
    }

    public int hashCode() {
        int labelHash = this.label.hashCode();
        return labelHash * 31 + Arrays.hashCode(this.bytes);
    }
}
