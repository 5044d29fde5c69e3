/*
 * Value type for one VPN exit choice: an id, a label, an isDrabeRel flag and an unavailable flag,
 * with equals, hashCode and toString over all four. The form taking an int first works like a
 * defaults mask. It can force isDrabeRel to false and always leaves unavailable false.
 */
package app.vpn;

import app.auth.MiscUtils;

import kotlin.jvm.internal.Intrinsics;

import common.RememberValue;

public final class VpnExitOption {
   public final String id;
   public final String label;
   public final boolean isDrabeRel;
   public final boolean unavailable;

   // bit 4 of defaults means isDrabeRel was not given
   public VpnExitOption(int defaults, String id, String label, boolean isDrabeRel) {
      // With defaults 4 and isDrabeRel true the option gets false, and with defaults 0 it keeps
      // true. Only the value 4 is tested, and unavailable is false either way.
      this(id, label, (defaults & 4) != 0 ? false : isDrabeRel, false);
   }

   public VpnExitOption(String id, String label, boolean isDrabeRel, boolean unavailable) {
      // Both strings must be non-null since equals and hashCode use them directly; Intrinsics
      // throws naming the parameter otherwise.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(label, "label");
      this.id = id;
      this.label = label;
      this.isDrabeRel = isDrabeRel;
      this.unavailable = unavailable;
   }

   public final String getId() {
      return this.id;
   }

   public final String getLabel() {
      return this.label;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof VpnExitOption)) {
         return false;
      } else {
         VpnExitOption option = (VpnExitOption)other;
         if(!Intrinsics.areEqual(this.id, option.id)) {
            return false;
         } else if(!Intrinsics.areEqual(this.label, option.label)) {
            return false;
         } else if(this.isDrabeRel != option.isDrabeRel) {
            return false;
         } else {
            return this.unavailable == option.unavailable;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds id, label and isDrabeRel in field order, then adds unavailable, matching equals.
      int hash = MiscUtils.hashBoolean(RememberValue.hashString(this.id.hashCode() * 31, 31, this.label), 31, this.isDrabeRel);
      return Boolean.hashCode(this.unavailable) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VpnExitOption(id=");
      builder.append(this.id);
      builder.append(", label=");
      builder.append(this.label);
      builder.append(", isDrabeRel=");
      builder.append(this.isDrabeRel);
      builder.append(", unavailable=");
      builder.append(this.unavailable);
      builder.append(")");
      return builder.toString();
   }
}
