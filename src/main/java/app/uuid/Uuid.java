/*
 * Immutable 128-bit identifier stored as two longs. Equality and hashing use only mostSigBits and
 * leastSigBits, and toString renders the usual 36-character hexadecimal form with dashes.
 */
package app.uuid;

import hex.HexUtils;

import java.io.Serializable;

import text.Charsets;

public final class Uuid implements Serializable {
   public static final Uuid NIL = new Uuid(0L, 0L);
   public final long mostSigBits;
   public final long leastSigBits;

   public Uuid(long mostSigBits, long leastSigBits) {
      this.mostSigBits = mostSigBits;
      this.leastSigBits = leastSigBits;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Uuid)) {
         return false;
      } else {
         Uuid uuid = (Uuid)other;
         boolean same;
         if(this.mostSigBits == uuid.mostSigBits && this.leastSigBits == uuid.leastSigBits) {
            same = true;
         } else {
            same = false;
         }

         return same;
      }
   }

   @Override
   public final int hashCode() {
      // XOR mixes the two halves, then the upper 32 bits are folded into the lower; for most 0 and
      // least 1, bits is 1 and the hash is 1.
      long bits = this.mostSigBits ^ this.leastSigBits;
      return (int)bits ^ (int)(bits >> 32);
   }

   // Writes the 8-4-4-4-12 hex form; 45 is '-'
   @Override
   public final String toString() {
      byte[] bytes = new byte[36];
      long least = this.leastSigBits;
      // The layout assumes each call fills two characters per byte starting at its offset, giving
      // 0–7, 9–12, 14–17, 19–22 and 24–35 around the dashes.
      HexUtils.formatBytesInto(least, bytes, 24, 6);
      bytes[23] = 45;
      HexUtils.formatBytesInto(least >>> 48, bytes, 19, 2);
      bytes[18] = 45;
      long most = this.mostSigBits;
      HexUtils.formatBytesInto(most, bytes, 14, 2);
      bytes[13] = 45;
      HexUtils.formatBytesInto(most >>> 16, bytes, 9, 2);
      bytes[8] = 45;
      HexUtils.formatBytesInto(most >>> 32, bytes, 0, 4);
      return new String(bytes, Charsets.UTF_8);
   }
}
