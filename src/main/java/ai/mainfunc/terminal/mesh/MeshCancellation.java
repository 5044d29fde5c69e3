/*
 * Holds an id, an account, a signature and an optional origin, and converts them to and from a
 * kotlinx.serialization structure with those four keys. deserialize collects elements in any order
 * into a bit mask. The mask-taking constructor requires the first three bits and sets origin to
 * null when its bit is absent. serialize always writes the three required strings, but writes
 * origin only when it is non-null or the encoder asks for default values. The static serializer()
 * and Companion.serializer() both return the one shared serializer instance.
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class MeshCancellation {
   public static final Companion Companion = new Companion();

   /** The serializer, as Kotlin callers name it (MeshCancellation.serializer()). */
   public static KSerializer<MeshCancellation> serializer() {
       return $serializer.INSTANCE;
   }
   public final String id;
   public final String account;
   public final String signature;
   public final String origin;

   /**
    * Only id passes through checkNotNullParameter; account, signature and origin are stored
    * exactly as given.
    */
   public MeshCancellation(String id, String account, String signature, String origin) {
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.account = account;
      this.signature = signature;
      this.origin = origin;
   }

   // Used by the serializer; seen1 holds one bit per decoded field, origin is optional.
   public MeshCancellation(int seen1, String id, String account, String signature, String origin) {
      // 7 covers bits 1, 2 and 4, for id, account and signature; bit 8, for origin, is outside the
      // required mask. For example, seen1 = 7 passes and leaves origin null, seen1 = 15 passes and
      // keeps the decoded origin, and seen1 = 11 (signature absent) fails.
      if (7 != (seen1 & 7)) {
         PluginExceptionsKt.throwMissingFieldException(seen1, 7, MeshCancellation.$serializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.id = id;
         this.account = account;
         this.signature = signature;
         // When origin was not decoded, the field takes its default of null whatever value was
         // passed in.
         if ((seen1 & 8) == 0) {
            this.origin = null;
         } else {
            this.origin = origin;
         }

      }
   }

   @Override
   public String toString() {
      return "MeshCancellation(id=" + this.id + ", account=" + this.account + ", signature=" + this.signature + ", origin=" + this.origin + ")";
   }

   @Override
   public int hashCode() {
      int result = this.id.hashCode();
      result = result * 31 + this.account.hashCode();
      result = result * 31 + this.signature.hashCode();
      // A null origin contributes 0; the other three fields are folded in with multiplier 31 in
      // field order, matching the fields equals compares.
      return result * 31 + (this.origin == null ? 0 : this.origin.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MeshCancellation)) {
         return false;
      } else {
         MeshCancellation cancellation = (MeshCancellation)other;
         if (!Intrinsics.areEqual(this.id, cancellation.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.account, cancellation.account)) {
            return false;
         } else if (!Intrinsics.areEqual(this.signature, cancellation.signature)) {
            return false;
         } else if (!Intrinsics.areEqual(this.origin, cancellation.origin)) {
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
         // The indices 0 to 3 follow this order. Only origin is flagged optional (true), which
         // lets input leave it out and lets serialize drop it.
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.MeshCancellation", INSTANCE, 4);
         generatedDescriptor.addElement("id", false);
         generatedDescriptor.addElement("account", false);
         generatedDescriptor.addElement("signature", false);
         generatedDescriptor.addElement("origin", true);
         descriptor = generatedDescriptor;
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         StringSerializer stringSerializer = StringSerializer.INSTANCE;
         // getNullable wraps origin's string serializer so that element can hold null; the other
         // three use the plain string serializer.
         return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public MeshCancellation deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
         boolean decoding = true;
         int seen = 0;
         String origin = null;
         String signature = null;
         String account = null;
         String id = null;

         // Ends when decodeElementIndex returns -1. A repeated key overwrites the earlier value,
         // and indices above 3 throw UnknownFieldException.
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
                  account = composite.decodeStringElement(serialDescriptor, 1);
                  seen |= 2;
                  break;
               case 2:
                  signature = composite.decodeStringElement(serialDescriptor, 2);
                  seen |= 4;
                  break;
               case 3:
                  // The current origin is passed along with StringSerializer.INSTANCE. Origin may decode
                  // to null and still sets bit 8.
                  origin = (String)composite.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, origin);
                  seen |= 8;
                  break;
               default:
                  throw new UnknownFieldException(decodeElementIndex);
            }
         }

         // Nothing is validated here; the constructor applies the required-bit check and the
         // origin default after the structure is closed.
         composite.endStructure(serialDescriptor);
         return new MeshCancellation(seen, id, account, signature, origin);
      }

      public void serialize(Encoder encoder, MeshCancellation value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
         // The three required strings are always written, in index order, so the constructor's
         // mask of 7 is met when the output is read back.
         composite.encodeStringElement(serialDescriptor, 0, value.id);
         composite.encodeStringElement(serialDescriptor, 1, value.account);
         composite.encodeStringElement(serialDescriptor, 2, value.signature);
         // A null origin is written only when composite.shouldEncodeElementDefault(serialDescriptor, 3) returns true.
         // Otherwise the key is dropped and decodes back to null.
         if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.origin != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.origin);
         }

         composite.endStructure(serialDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Untyped interface entry point; a value of any other type fails the cast.
         serialize(encoder, (MeshCancellation)value);
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return MeshCancellation.$serializer.INSTANCE;
      }
   }
}
