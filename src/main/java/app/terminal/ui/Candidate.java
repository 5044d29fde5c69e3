/*
 * Immutable value holder that pairs a StartupCommand with an int notes value, a long stamp and an
 * int index, with equality, hashing and text all built from those four fields.
 */
package app.terminal.ui;

import app.auth.MiscUtils;
import kotlin.jvm.internal.Intrinsics;
import ai.mainfunc.terminal.ui.terminal.StartupCommand;
import util.LongHash;

public final class Candidate {
   public final StartupCommand entry;
   public final int notes;
   public final long stamp;
   public final int index;

   public Candidate(StartupCommand entry, int notes, long stamp, int index) {
      this.entry = entry;
      this.notes = notes;
      this.stamp = stamp;
      this.index = index;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Candidate)) {
         return false;
      } else {
         Candidate candidate = (Candidate)other;
         StartupCommand otherEntry = candidate.entry;
         // Entries are compared with Intrinsics.areEqual, so equality follows
         // StartupCommand.equals; the other fields are checked only after the entries match.
         if (!Intrinsics.areEqual(this.entry, otherEntry)) {
            return false;
         } else if (this.notes != candidate.notes) {
            return false;
         } else if (this.stamp != candidate.stamp) {
            return false;
         } else {
            return this.index == candidate.index;
         }
      }
   }

   @Override
   public int hashCode() {
      // Every field that equals compares also feeds the hash, so equal candidates hash alike. The
      // entry hash is scaled by 31 before notes and stamp are mixed in, and index is added last.
      int entryHash = this.entry.hashCode() * 31;
      int combined = LongHash.combine(MiscUtils.hashInts(this.notes, entryHash, 31), 31, this.stamp);
      return Integer.hashCode(this.index) + combined;
   }

   @Override
   public String toString() {
      StartupCommand entry = this.entry;
      int notes = this.notes;
      long stamp = this.stamp;
      int index = this.index;
      StringBuilder builder = new StringBuilder();
      builder.append("Candidate(entry=");
      builder.append(entry);
      builder.append(", notes=");
      builder.append(notes);
      builder.append(", stamp=");
      builder.append(stamp);
      builder.append(", index=");
      // For entry E, notes 2, stamp 1000 and index 5 the text reads Candidate(entry=E, notes=2,
      // stamp=1000, index=5).
      return builder.append(index).append(")").toString();
   }
}
