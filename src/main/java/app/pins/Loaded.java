/*
 * Loaded is a LoadResult that holds a byte array by reference. hashCode and toString read the
 * array's contents, and equals compares the array objects themselves.
 */
package app.pins;

import java.util.Arrays;

public final class Loaded implements LoadResult {
    public final byte[] bytes;

    public Loaded(byte[] bArr) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bArr, "bytes");
        this.bytes = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loaded)) {
            return false;
        }
        Loaded loaded = (Loaded) obj;
        // Arrays.equals is not used here, so two Loaded values are equal only when they hold the
        // same array instance. Separate arrays with identical bytes are not equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.bytes, loaded.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return A1.a_2.y("Loaded(bytes=", Arrays.toString(this.bytes), ")");
    }
}
