/*
 * Value type for one app in the VPN app list: package name, display label and an installed flag,
 * all three used by equals, hashCode and toString.
 */
package app.vpn;

import kotlin.jvm.internal.Intrinsics;

import common.RememberValue;

public final class VpnAppEntry {
   public final String packageName;
   public final String label;
   public final boolean installed;

   public VpnAppEntry(boolean installed, String packageName, String label) {
      // Both strings must be non-null; Intrinsics throws naming the parameter otherwise, so equals
      // and hashCode can dereference them without checks.
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(label, "label");
      this.packageName = packageName;
      this.label = label;
      this.installed = installed;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VpnAppEntry)) {
         return false;
      } else {
         VpnAppEntry entry = (VpnAppEntry)other;
         if(!Intrinsics.areEqual(this.packageName, entry.packageName)) {
            return false;
         } else if(!Intrinsics.areEqual(this.label, entry.label)) {
            return false;
         } else {
            return this.installed == entry.installed;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes packageName, then label through hashString, then adds the installed flag: the same
      // three fields as equals, so equal entries hash alike.
      int hash = RememberValue.hashString(this.packageName.hashCode() * 31, 31, this.label);
      return Boolean.hashCode(this.installed) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VpnAppEntry(packageName=");
      builder.append(this.packageName);
      builder.append(", label=");
      builder.append(this.label);
      builder.append(", installed=");
      builder.append(this.installed);
      builder.append(")");
      return builder.toString();
   }
}
