/*
 * Holds one attachment as an immutable value: a remote path, a display name and an image flag,
 * compared by value. Both strings are checked non-null at construction, so equals, hashCode and
 * toString can use them without null checks.
 */
package terminal.keys;

import kotlin.jvm.internal.Intrinsics;

public final class ComposerAttachment {

    public final String remotePath;

    public final String displayName;

    public final boolean isImage;

    public ComposerAttachment(boolean isImage, String remotePath, String displayName) {
        Intrinsics.checkNotNullParameter(remotePath, "remotePath");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.remotePath = remotePath;
        this.displayName = displayName;
        this.isImage = isImage;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComposerAttachment)) {
            return false;
        }
        ComposerAttachment composerAttachment = (ComposerAttachment) other;
        if (!Intrinsics.areEqual(this.remotePath, composerAttachment.remotePath)) {
            return false;
        }
        // Equal only when path, name and flag all match; hashCode mixes the same three fields, so
        // equal attachments get equal hashes.
        return Intrinsics.areEqual(this.displayName, composerAttachment.displayName) && this.isImage == composerAttachment.isImage;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isImage) + A1.a_2.d(this.remotePath.hashCode() * 31, 31, this.displayName);
    }

    public final String toString() {
        return "ComposerAttachment(remotePath=" + this.remotePath + ", displayName=" + this.displayName + ", isImage=" + this.isImage + ")";
    }
}
