/*
 * Reads a status structure whose four elements, AuthURL, BackendState, Self and Health, are all
 * optional, and reduces it to a MeshIpnStatus through toSummary. deserialize gathers whichever
 * elements are present into a bit mask. The mask-taking constructor, the only constructor here,
 * gives each absent element its default: null for authUrl, self and health, and the empty string
 * for backendState. toSummary replaces an empty backendState with "Unknown" and a null health with
 * an empty list, takes the first address of self, and keeps a relay only when it is non-empty.
 * serialize leaves out a field equal to its default unless the encoder asks for defaults.
 */
package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import app.mesh.MeshIpnStatus;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class RawIpnStatus {
   public static final Companion Companion = new Companion();

   /** The serializer, as Kotlin callers name it (RawIpnStatus.serializer()). */
   public static KSerializer<RawIpnStatus> serializer() {
       return $serializer.INSTANCE;
   }
   public final String authUrl;
   public final String backendState;
   public final RawSelf self;
   /**
    * Decoded through serializers[3] as a list of strings; it is null when Health is absent or
    * decodes to null.
    */
   public final List health;
   /**
    * Per-index serializer table. Only slot 3, the Health list, is filled; the other slots stay
    * null because deserialize, serialize and childSerializers name those serializers directly.
    */
   public static final KSerializer[] serializers;

   // Used by the serializer; seen1 holds one bit per decoded field, missing ones get defaults.
   public RawIpnStatus(int seen1, String authUrl, String backendState, RawSelf self, List health) {
      // Each bit is tested on its own, so no element is required. For example, input holding only
      // BackendState gives seen1 = 2, leaving authUrl, self and health null.
      if ((seen1 & 1) == 0) {
         this.authUrl = null;
      } else {
         this.authUrl = authUrl;
      }

      if ((seen1 & 2) == 0) {
         // An absent BackendState becomes the empty string rather than null; toSummary later maps
         // that to "Unknown".
         this.backendState = "";
      } else {
         this.backendState = backendState;
      }

      if ((seen1 & 4) == 0) {
         this.self = null;
      } else {
         this.self = self;
      }

      if ((seen1 & 8) == 0) {
         this.health = null;
      } else {
         this.health = health;
      }

   }

   @Override
   public String toString() {
      return "RawIpnStatus(authUrl=" + this.authUrl + ", backendState=" + this.backendState + ", self=" + this.self + ", health=" + this.health + ")";
   }

   @Override
   public int hashCode() {
      // A null authUrl, self or health contributes 0; backendState is hashed directly. The fields
      // are folded with multiplier 31 in the order equals compares them.
      int result = this.authUrl == null ? 0 : this.authUrl.hashCode();
      result = result * 31 + this.backendState.hashCode();
      result = result * 31 + (this.self == null ? 0 : this.self.hashCode());
      return result * 31 + (this.health == null ? 0 : this.health.hashCode());
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RawIpnStatus)) {
         return false;
      } else {
         RawIpnStatus status = (RawIpnStatus)other;
         if (!Intrinsics.areEqual(this.authUrl, status.authUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.backendState, status.backendState)) {
            return false;
         } else if (!Intrinsics.areEqual(this.self, status.self)) {
            return false;
         } else if (!Intrinsics.areEqual(this.health, status.health)) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Passes backendState, ip, health, relay and authUrl to MeshIpnStatus in that order. For
    * example, backendState "", self with tailscaleIPs [A, B] and relay "", and health null give
    * ("Unknown", A, empty list, null, authUrl).
    */
   public final MeshIpnStatus toSummary() {
      String state = this.backendState;
      // Only the exact empty string is replaced; any other value passes through unchanged.
      String backendState = state.length() == 0 ? "Unknown" : state;
      RawSelf currentSelf = this.self;
      String relay = null;
      List ips;
      String ip;
      // tailscaleIPs is read once, inside the condition. A null self, a null list or an empty list
      // (through firstOrNull) all give a null ip.
      if (currentSelf != null && (ips = currentSelf.tailscaleIPs) != null) {
         ip = (String)CollectionsKt.firstOrNull(ips);
      } else {
         ip = null;
      }

      List health = this.health;
      // A missing Health becomes EmptyList.INSTANCE, so MeshIpnStatus never receives a null health list
      // from here.
      if (health == null) {
         health = EmptyList.INSTANCE;
      }

      // relay stays null unless self has a relay string that is both non-null and non-empty, so an
      // empty relay is never passed on.
      if (currentSelf != null) {
         String selfRelay = currentSelf.relay;
         if (selfRelay != null && selfRelay.length() != 0) {
            relay = selfRelay;
         }
      }

      return new MeshIpnStatus(backendState, ip, health, relay, this.authUrl);
   }

   static {
      // Filled in the class's static initializer; childSerializers, deserialize and serialize all
      // read slot 3 from this array.
      serializers = new KSerializer[]{null, null, null, new ArrayListSerializer(StringSerializer.INSTANCE)};
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return RawIpnStatus.$serializer.INSTANCE;
      }
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;
      public static final int $stable = 8;

      static {
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.RawIpnStatus", INSTANCE, 4);
         // All four elements are flagged optional (true), which matches the constructor accepting
         // any subset of them.
         generatedDescriptor.addElement("AuthURL", true);
         generatedDescriptor.addElement("BackendState", true);
         generatedDescriptor.addElement("Self", true);
         generatedDescriptor.addElement("Health", true);
         descriptor = generatedDescriptor;
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         // backendState is the only element without getNullable. Health wraps the list serializer
         // from serializers[3].
         return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(RawSelf.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(RawIpnStatus.serializers[3])};
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public RawIpnStatus deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
         // Local alias for the index table; only slot 3, for Health, is read from it below.
         KSerializer[] fieldSerializers = RawIpnStatus.serializers;
         boolean decoding = true;
         int seen = 0;
         List health = null;
         RawSelf self = null;
         String backendState = null;
         String authUrl = null;

         // Reads until decodeElementIndex returns -1. A repeated key overwrites the earlier value,
         // and indices above 3 throw UnknownFieldException.
         while (decoding) {
            int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
               case -1:
                  decoding = false;
                  break;
               case 0:
                  // AuthURL may decode to null and still set bit 1; the constructor then keeps
                  // that null, the same result as an absent key.
                  authUrl = (String)composite.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, authUrl);
                  seen |= 1;
                  break;
               case 1:
                  backendState = composite.decodeStringElement(serialDescriptor, 1);
                  seen |= 2;
                  break;
               case 2:
                  self = (RawSelf)composite.decodeNullableSerializableElement(serialDescriptor, 2, RawSelf.$serializer.INSTANCE, self);
                  seen |= 4;
                  break;
               case 3:
                  health = (List)composite.decodeNullableSerializableElement(serialDescriptor, 3, fieldSerializers[3], health);
                  seen |= 8;
                  break;
               default:
                  throw new UnknownFieldException(decodeElementIndex);
            }
         }

         composite.endStructure(serialDescriptor);
         // No required-bit check applies here; the constructor fills in whatever the mask lacks.
         return new RawIpnStatus(seen, authUrl, backendState, self, health);
      }

      public void serialize(Encoder encoder, RawIpnStatus value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
         RawIpnStatus.Companion companion = RawIpnStatus.Companion;
         // authUrl is written when non-null or when the encoder asks for defaults; otherwise the
         // key is dropped and reads back as null.
         if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.authUrl != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.authUrl);
         }

         // backendState is left out when it equals its default "", unless
         // composite.shouldEncodeElementDefault(serialDescriptor, 1) is true, and decoding then restores "". The other fields
         // are left out the same way when null.
         if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(value.backendState, "")) {
            composite.encodeStringElement(serialDescriptor, 1, value.backendState);
         }

         if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || value.self != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 2, RawSelf.$serializer.INSTANCE, value.self);
         }

         if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || value.health != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 3, RawIpnStatus.serializers[3], value.health);
         }

         composite.endStructure(serialDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Untyped interface entry point; a value of any other type fails the cast.
         serialize(encoder, (RawIpnStatus)value);
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
      }
   }
}
