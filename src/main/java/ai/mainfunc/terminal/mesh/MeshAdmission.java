/*
 * Carries an id and a public key as two required strings and converts them to and from a
 * kotlinx.serialization structure whose keys match the field names. deserialize accepts the two
 * elements in any order and records each one in a bit mask. It passes the mask to a constructor
 * that throws unless both bits are present, and serialize always writes both. The static
 * serializer() and Companion.serializer() return the same serializer instance.
 */
package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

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

public final class MeshAdmission {
   public static final Companion Companion = new Companion();

   /** The serializer, as Kotlin callers name it (MeshAdmission.serializer()). */
   public static KSerializer<MeshAdmission> serializer() {
       return $serializer.INSTANCE;
   }
   public final String id;
   public final String publicKey;

   /**
    * checkNotNullParameter rejects a null id or publicKey before either field is set.
    */
   public MeshAdmission(String id, String publicKey) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(publicKey, "publicKey");
      this.id = id;
      this.publicKey = publicKey;
   }

   // Used by the serializer; seen1 holds one bit per decoded field.
   public MeshAdmission(int seen1, String id, String publicKey) {
      // 3 is binary 11: bit 1 stands for id and bit 2 for publicKey. For example, input holding
      // only publicKey gives seen1 = 2, and 2 & 3 = 2 differs from 3, so the missing-field error
      // is raised.
      if (3 != (seen1 & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 3, MeshAdmission.$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.id = id;
         this.publicKey = publicKey;
      }
   }

   @Override
   public String toString() {
      return "MeshAdmission(id=" + this.id + ", publicKey=" + this.publicKey + ")";
   }

   @Override
   public int hashCode() {
      // Folds id, then publicKey, with multiplier 31, the same two fields equals compares.
      return this.id.hashCode() * 31 + this.publicKey.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MeshAdmission)) {
         return false;
      } else {
         MeshAdmission admission = (MeshAdmission)other;
         if (!Intrinsics.areEqual(this.id, admission.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.publicKey, admission.publicKey)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;
      public static final int $stable = 8;

      static {
         // The element order defines index 0 as id and index 1 as publicKey for every method
         // below; false marks both as required.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.MeshAdmission", INSTANCE, 2);
         generatedDescriptor.addElement("id", false);
         generatedDescriptor.addElement("publicKey", false);
         descriptor = generatedDescriptor;
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public MeshAdmission deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
         boolean decoding = true;
         String publicKey = null;
         int seen = 0;
         String id = null;

         // Reads until decodeElementIndex returns -1. A repeated key replaces the earlier value,
         // and any index other than 0 or 1 throws UnknownFieldException.
         while (decoding) {
            int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
               case -1:
                  decoding = false;
                  break;
               case 0:
                  id = composite.decodeStringElement(serialDescriptor, 0);
                  seen |= 1;
                  break;
               case 1:
                  publicKey = composite.decodeStringElement(serialDescriptor, 1);
                  seen |= 2;
                  break;
               default:
                  throw new UnknownFieldException(decodeElementIndex);
            }
         }

         // The input is closed before the constructor checks the mask, so a missing element is
         // only noticed after the whole structure has been read.
         composite.endStructure(serialDescriptor);
         return new MeshAdmission(seen, id, publicKey);
      }

      public void serialize(Encoder encoder, MeshAdmission value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
         // Both elements are always written, id first, so output from serialize always passes the
         // mask check when read back.
         composite.encodeStringElement(serialDescriptor, 0, value.id);
         composite.encodeStringElement(serialDescriptor, 1, value.publicKey);
         composite.endStructure(serialDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Untyped interface entry point; a value of any other type fails the cast.
         serialize(encoder, (MeshAdmission)value);
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         // Returns the same singleton as the static serializer().
         return MeshAdmission.$serializer.INSTANCE;
      }
   }
}
