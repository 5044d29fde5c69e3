/*
 * Immutable value record of a device's platform, version, last-seen time and a blocking flag, with
 * equals, hashCode and toString over all four fields.
 */
package app.vault.crypto;

public final class OutdatedDevice {

    public final String platform;

    public final String version;

    /**
     * Nullable; null counts as equal to null and hashes as 0.
     */
    public final Long lastSeen;

    public final boolean blocking;

    public OutdatedDevice(String platform, String version, Long lastSeen, boolean blocking) {
        this.platform = platform;
        this.version = version;
        this.lastSeen = lastSeen;
        this.blocking = blocking;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutdatedDevice)) {
            return false;
        }
        OutdatedDevice outdatedDevice = (OutdatedDevice) obj;
        // Intrinsics.areEqual treats two nulls as equal, and lastSeen compares as a Long by value.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.platform, outdatedDevice.platform) || !kotlin.jvm.internal.Intrinsics.areEqual(this.version, outdatedDevice.version) || !kotlin.jvm.internal.Intrinsics.areEqual(this.lastSeen, outdatedDevice.lastSeen) || this.blocking != outdatedDevice.blocking) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String platform = this.platform;
        int lastSeenHash = 0;
        // Folds the fields in the order platform, version, lastSeen, blocking as h = h*31 +
        // fieldHash, with null as 0. For example, all nulls and false give ((0*31+0)*31+0)*31 +
        // 1237 = 1237, since Boolean.hashCode(false) is 1237.
        int platformHash = (platform == null ? 0 : platform.hashCode()) * 31;
        String version = this.version;
        int versionHash = (platformHash + (version == null ? 0 : version.hashCode())) * 31;
        Long lastSeen = this.lastSeen;
        if (lastSeen != null) {
            lastSeenHash = lastSeen.hashCode();
        }
        return Boolean.hashCode(this.blocking) + ((versionHash + lastSeenHash) * 31);
    }

    @Override
    public final String toString() {
        return "OutdatedDevice(platform=" + this.platform + ", version=" + this.version + ", lastSeen=" + this.lastSeen + ", blocking=" + this.blocking + ")";
    }
}
