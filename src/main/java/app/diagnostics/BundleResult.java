/*
 * Immutable value that pairs a built bundle file with the crash files it contains and their count.
 * equals and hashCode use all three fields.
 */
package app.diagnostics;

import app.auth.MiscUtils;

import java.io.File;
import java.util.List;

public final class BundleResult {
    public final File file;
    public final List crashFiles;
    public final int crashCount;

    public BundleResult(File file, List list, int crashCount) {
        this.file = file;
        this.crashFiles = list;
        this.crashCount = crashCount;
    }

    public final int getCrashCount() {
        return this.crashCount;
    }

    public final File getFile() {
        return this.file;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BundleResult)) {
            return false;
        }
        BundleResult bundleResult = (BundleResult) other;
        // crashFiles is compared with List.equals, so order matters: the same files in a different
        // order are not equal.
        if (!this.file.equals(bundleResult.file)) {
            return false;
        }
        if (!this.crashFiles.equals(bundleResult.crashFiles)) {
            return false;
        }
        if (this.crashCount != bundleResult.crashCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1) + MiscUtils.hashInts(this.crashCount, MiscUtils.hashList(this.file.hashCode() * 31, 31, this.crashFiles), 31);
    }

    @Override
    public final String toString() {
        // The trailing logFileCount=1 is fixed text, not a field, and it plays no part in equals
        // or hashCode.
        return MiscUtils.appendIntAndString(new StringBuilder("BundleResult(file=").append(this.file).append(", crashFiles=").append(this.crashFiles).append(", crashCount="), this.crashCount, ", logFileCount=1)");
    }
}
