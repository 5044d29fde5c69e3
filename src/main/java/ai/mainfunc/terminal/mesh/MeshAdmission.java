package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import S4.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import T4.M_2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pair of an id and a public key. Both are required on the wire and both take part in equals and
 * hashCode.
 */
public final class MeshAdmission {
   public static final Companion Companion = new Companion();
   public final String id;
   public final String publicKey;

   public MeshAdmission(String id, String publicKey) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(publicKey, "publicKey");
      this.id = id;
      this.publicKey = publicKey;
   }

   // Used by the serializer; seen1 holds one bit per decoded field.
   public MeshAdmission(int seen1, String id, String publicKey) {
      // 3 is 0b11, so both id (bit 1) and publicKey (bit 2) must have been decoded. seen1 = 1,
      // with only id present, fails.
      if (3 != (seen1 & 3)) {
         M_2.e(seen1, 3, MeshAdmission.$serializer.INSTANCE.getDescriptor());
         // If M_2.e returns, throw null raises a NullPointerException, so no instance is built
         // from incomplete input.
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

   @kotlin.Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;
      public static final int $stable = 8;

      static {
         // Keys "id" and "publicKey" get indexes 0 and 1 in this order, and deserialize and
         // serialize use the same indexes. false marks both as required.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.MeshAdmission", INSTANCE, 2);
         generatedDescriptor.m("id", false);
         generatedDescriptor.m("publicKey", false);
         descriptor = generatedDescriptor;
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         return new KSerializer[]{StringSerializer.a, StringSerializer.a};
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public MeshAdmission deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeDecoder composite = decoder.a(serialDescriptor);
         boolean decoding = true;
         String publicKey = null;
         int seen = 0;
         String id = null;

         while (decoding) {
            // -1 ends the loop and a repeated key overwrites the earlier value. An index other
            // than 0 or 1 throws UnknownFieldException.
            int decodeElementIndex = composite.l(serialDescriptor);
            switch (decodeElementIndex) {
               case -1:
                  decoding = false;
                  break;
               case 0:
                  id = composite.i(serialDescriptor, 0);
                  seen |= 1;
                  break;
               case 1:
                  publicKey = composite.i(serialDescriptor, 1);
                  seen |= 2;
                  break;
               default:
                  throw new UnknownFieldException(decodeElementIndex);
            }
         }

         composite.b(serialDescriptor);
         return new MeshAdmission(seen, id, publicKey);
      }

      public void serialize(Encoder encoder, MeshAdmission value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeEncoder composite = encoder.a(serialDescriptor);
         // Both elements are always written, so this output always decodes with seen = 3.
         composite.D(serialDescriptor, 0, value.id);
         composite.D(serialDescriptor, 1, value.publicKey);
         composite.b(serialDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (MeshAdmission)value);
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return M_2.b;
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return MeshAdmission.$serializer.INSTANCE;
      }
   }
}
