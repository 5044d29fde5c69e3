/*
 * Holds a set of preference values, each paired with a boolean flag, and converts them to and from
 * a kotlinx.serialization structure with six required elements keyed ControlURL, ControlURLSet,
 * WantRunning, WantRunningSet, Hostname and HostnameSet. An instance is built either through the
 * two-string constructor, which sets every flag and wantRunning to true, or through the
 * serializer's deserialize. deserialize collects decoded elements in any order and passes them,
 * with a bit mask, to the seven-argument constructor. That constructor rejects the input unless
 * all six bits are set, so a partial structure never yields an object. serialize writes all six
 * elements back in index order, with none left out.
 */
package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final and set once; equals and hashCode use all six, so two instances match only
 * when every value and every flag agrees.
 */
public final class MaskedPrefs {
   public static final Companion Companion = new Companion();
   public final String controlURL;
   public final boolean controlURLSet;
   public final boolean wantRunning;
   public final boolean wantRunningSet;
   public final String hostname;
   public final boolean hostnameSet;

   /**
    * Only controlURL and hostname vary here; controlURLSet, wantRunning, wantRunningSet and
    * hostnameSet are fixed to true. Within this class the only other way to build an instance is
    * the mask-taking constructor. checkNotNullParameter rejects a null argument before any field
    * is assigned.
    */
   public MaskedPrefs(String controlURL, String hostname) {
      Intrinsics.checkNotNullParameter(controlURL, "controlURL");
      Intrinsics.checkNotNullParameter(hostname, "hostname");
      this.controlURL = controlURL;
      this.controlURLSet = true;
      this.wantRunning = true;
      this.wantRunningSet = true;
      this.hostname = hostname;
      this.hostnameSet = true;
   }

   // Used by the serializer; seen1 holds one bit per decoded field.
   public MaskedPrefs(int seen1, String controlURL, boolean controlURLSet, boolean wantRunning, boolean wantRunningSet, String hostname, boolean hostnameSet) {
      // 63 is binary 111111, one bit for each element index 0 to 5. For example, input without
      // Hostname gives seen1 = 1|2|4|8|32 = 47, and 47 & 63 = 47 differs from 63, so the missing
      // field is reported through throwMissingFieldException.
      if (63 != (seen1 & 63)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 63, MaskedPrefs.$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.controlURL = controlURL;
         this.controlURLSet = controlURLSet;
         this.wantRunning = wantRunning;
         this.wantRunningSet = wantRunningSet;
         this.hostname = hostname;
         this.hostnameSet = hostnameSet;
      }
   }

   @Override
   public String toString() {
      return "MaskedPrefs(controlURL=" + this.controlURL + ", controlURLSet=" + this.controlURLSet + ", wantRunning=" + this.wantRunning + ", wantRunningSet=" + this.wantRunningSet + ", hostname=" + this.hostname + ", hostnameSet=" + this.hostnameSet + ")";
   }

   @Override
   public int hashCode() {
      // Folds the fields with multiplier 31 in declaration order, the same six fields equals
      // compares, so equal instances hash alike.
      int result = this.controlURL.hashCode();
      result = result * 31 + Boolean.hashCode(this.controlURLSet);
      result = result * 31 + Boolean.hashCode(this.wantRunning);
      result = result * 31 + Boolean.hashCode(this.wantRunningSet);
      result = result * 31 + this.hostname.hashCode();
      return result * 31 + Boolean.hashCode(this.hostnameSet);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MaskedPrefs)) {
         return false;
      } else {
         MaskedPrefs prefs = (MaskedPrefs)other;
         if (!Intrinsics.areEqual(this.controlURL, prefs.controlURL)) {
            return false;
         } else if (this.controlURLSet != prefs.controlURLSet) {
            return false;
         } else if (this.wantRunning != prefs.wantRunning) {
            return false;
         } else if (this.wantRunningSet != prefs.wantRunningSet) {
            return false;
         } else if (!Intrinsics.areEqual(this.hostname, prefs.hostname)) {
            return false;
         } else {
            return this.hostnameSet == prefs.hostnameSet;
         }
      }
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;
      public static final int $stable = 8;

      static {
         // The element names are the wire keys, capitalised unlike the Java fields. Their order
         // fixes the indices 0 to 5 that deserialize, serialize and childSerializers all rely on,
         // so reordering them here alone would mismatch the three. false marks each element as
         // required.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.MaskedPrefs", INSTANCE, 6);
         generatedDescriptor.addElement("ControlURL", false);
         generatedDescriptor.addElement("ControlURLSet", false);
         generatedDescriptor.addElement("WantRunning", false);
         generatedDescriptor.addElement("WantRunningSet", false);
         generatedDescriptor.addElement("Hostname", false);
         generatedDescriptor.addElement("HostnameSet", false);
         descriptor = generatedDescriptor;
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // One serializer per element index in descriptor order: strings at 0 and 4, booleans at
         // the other four.
         return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public MaskedPrefs deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
         int seen = 0;
         String controlURL = null;
         boolean controlURLSet = false;
         boolean wantRunning = false;
         boolean wantRunningSet = false;
         String hostname = null;
         boolean hostnameSet = false;
         // Runs until decodeElementIndex returns -1, meaning no elements remain. Elements may
         // arrive in any order, and a repeated key overwrites the earlier value while its bit
         // stays set.
         boolean decoding = true;

         while (decoding) {
            int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
               case -1:
                  decoding = false;
                  break;
               case 0:
                  controlURL = composite.decodeStringElement(serialDescriptor, 0);
                  seen |= 1;
                  break;
               case 1:
                  controlURLSet = composite.decodeBooleanElement(serialDescriptor, 1);
                  seen |= 2;
                  break;
               case 2:
                  wantRunning = composite.decodeBooleanElement(serialDescriptor, 2);
                  seen |= 4;
                  break;
               case 3:
                  wantRunningSet = composite.decodeBooleanElement(serialDescriptor, 3);
                  seen |= 8;
                  break;
               case 4:
                  hostname = composite.decodeStringElement(serialDescriptor, 4);
                  seen |= 16;
                  break;
               case 5:
                  hostnameSet = composite.decodeBooleanElement(serialDescriptor, 5);
                  seen |= 32;
                  break;
               // Any index outside 0 to 5 stops decoding with UnknownFieldException instead of
               // being skipped.
               default:
                  throw new UnknownFieldException(decodeElementIndex);
            }
         }

         // The structure is closed before the object is built; whether all six elements were
         // present is only checked afterwards, in the constructor.
         composite.endStructure(serialDescriptor);
         return new MaskedPrefs(seen, controlURL, controlURLSet, wantRunning, wantRunningSet, hostname, hostnameSet);
      }

      public void serialize(Encoder encoder, MaskedPrefs value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
         // All six elements are written every time, so the output always carries every key that
         // deserialize requires.
         composite.encodeStringElement(serialDescriptor, 0, value.controlURL);
         composite.encodeBooleanElement(serialDescriptor, 1, value.controlURLSet);
         composite.encodeBooleanElement(serialDescriptor, 2, value.wantRunning);
         composite.encodeBooleanElement(serialDescriptor, 3, value.wantRunningSet);
         composite.encodeStringElement(serialDescriptor, 4, value.hostname);
         composite.encodeBooleanElement(serialDescriptor, 5, value.hostnameSet);
         composite.endStructure(serialDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Untyped entry point of the serializer interface; any value that is not a MaskedPrefs
         // fails the cast with ClassCastException.
         serialize(encoder, (MaskedPrefs)value);
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         // MaskedPrefs has no type parameters, so the shared empty array is returned.
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }
   }

   public static final class Companion {
      /**
       * Returns the single $serializer.INSTANCE; no new serializer is made per call.
       */
      public final KSerializer serializer() {
         return MaskedPrefs.$serializer.INSTANCE;
      }
   }
}
