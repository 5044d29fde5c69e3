/*
 * Holds a key version, the key material and a legacy flag in final fields; the array is stored as
 * given rather than copied.
 */
package dispatch;

public final class ProfileHeader {
        public final int keyVersion;
        public final byte[] keyMaterial;

        public final boolean isLegacy;
        public ProfileHeader(int keyVersion, byte[] keyMaterial,boolean isLegacy) {
            this.keyVersion = keyVersion;
            this.keyMaterial = keyMaterial;
            this.isLegacy = isLegacy;
        }
    }
