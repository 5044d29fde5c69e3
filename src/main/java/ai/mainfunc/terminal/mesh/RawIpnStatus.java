package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import S4.CompositeEncoder;

import T4.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import T4.M_2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import app.mesh.MeshIpnStatus;

import f5.BuiltinSerializersKt;

import kotlin.collections.EmptyList;
import app.collections.m_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Status read from the keys AuthURL, BackendState, Self and Health, all optional. The only
 * constructor takes seen1. toSummary turns a status into a MeshIpnStatus.
 */
public final class RawIpnStatus {
   public static final Companion Companion = new Companion();
   public final String authUrl;
   public final String backendState;
   public final RawSelf self;
   public final List health;
   public static final KSerializer[] serializers;

   // Used by the serializer; seen1 holds one bit per decoded field, missing ones get defaults.
   public RawIpnStatus(int seen1, String authUrl, String backendState, RawSelf self, List health) {
      // Each missing key falls back to a default: null for authUrl, self and health, and "" for
      // backendState. seen1 = 0, from an empty object, gives all four defaults.
      if ((seen1 & 1) == 0) {
         this.authUrl = null;
      } else {
         this.authUrl = authUrl;
      }

      if ((seen1 & 2) == 0) {
         // The default is an empty string rather than null. A missing BackendState therefore never
         // leaves the field null for hashCode or toSummary.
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

   public final MeshIpnStatus toSummary() {
      String state = this.backendState;
      // An empty state, including one from a missing BackendState, is reported as "Unknown".
      String backendState = state.length() == 0 ? "Unknown" : state;
      RawSelf currentSelf = this.self;
      String relay = null;
      List ips;
      String ip;
      // ip stays null when self or its tailscaleIPs list is null.
      if (currentSelf != null && (ips = currentSelf.tailscaleIPs) != null) {
         ip = (String)m_2.A0(ips);
      } else {
         ip = null;
      }

      List health = this.health;
      // A missing Health becomes EmptyList.INSTANCE, so MeshIpnStatus never receives a null health list
      // from here.
      if (health == null) {
         health = EmptyList.INSTANCE;
      }

      if (currentSelf != null) {
         String selfRelay = currentSelf.relay;
         // An empty relay string is treated like a missing one and passed on as null.
         if (selfRelay != null && selfRelay.length() != 0) {
            relay = selfRelay;
         }
      }

      return new MeshIpnStatus(backendState, ip, health, relay, this.authUrl);
   }

   static {
      // Only element 3, a list of strings, needs a stored serializer. The slots must stay aligned
      // with descriptor indexes, and deserialize and serialize both read slot 3.
      serializers = new KSerializer[]{null, null, null, new ArrayListSerializer(StringSerializer.a)};
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return RawIpnStatus.$serializer.INSTANCE;
      }
   }

   @kotlin.Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE = new $serializer();
      private static final SerialDescriptor descriptor;
      public static final int $stable = 8;

      static {
         PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.RawIpnStatus", INSTANCE, 4);
         // true marks every element as optional, matching the per-bit defaults in the constructor.
         generatedDescriptor.m("AuthURL", true);
         generatedDescriptor.m("BackendState", true);
         generatedDescriptor.m("Self", true);
         generatedDescriptor.m("Health", true);
         descriptor = generatedDescriptor;
      }

      private $serializer() {
      }

      @Override
      public KSerializer<?>[] childSerializers() {
         return new KSerializer[]{BuiltinSerializersKt.P(StringSerializer.a), StringSerializer.a, BuiltinSerializersKt.P(RawSelf.$serializer.INSTANCE), BuiltinSerializersKt.P(RawIpnStatus.serializers[3])};
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public RawIpnStatus deserialize(Decoder decoder) {
         Intrinsics.checkNotNullParameter(decoder, "decoder");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeDecoder composite = decoder.a(serialDescriptor);
         KSerializer[] fieldSerializers = RawIpnStatus.serializers;
         boolean decoding = true;
         int seen = 0;
         List health = null;
         RawSelf self = null;
         String backendState = null;
         String authUrl = null;

         while (decoding) {
            int decodeElementIndex = composite.l(serialDescriptor);
            switch (decodeElementIndex) {
               case -1:
                  decoding = false;
                  break;
               case 0:
                  authUrl = (String)composite.p(serialDescriptor, 0, StringSerializer.a, authUrl);
                  seen |= 1;
                  break;
               case 1:
                  backendState = composite.i(serialDescriptor, 1);
                  seen |= 2;
                  break;
               case 2:
                  self = (RawSelf)composite.p(serialDescriptor, 2, RawSelf.$serializer.INSTANCE, self);
                  seen |= 4;
                  break;
               case 3:
                  health = (List)composite.p(serialDescriptor, 3, fieldSerializers[3], health);
                  seen |= 8;
                  break;
               default:
                  throw new UnknownFieldException(decodeElementIndex);
            }
         }

         composite.b(serialDescriptor);
         return new RawIpnStatus(seen, authUrl, backendState, self, health);
      }

      public void serialize(Encoder encoder, RawIpnStatus value) {
         Intrinsics.checkNotNullParameter(encoder, "encoder");
         Intrinsics.checkNotNullParameter(value, "value");
         SerialDescriptor serialDescriptor = descriptor;
         CompositeEncoder composite = encoder.a(serialDescriptor);
         RawIpnStatus.Companion companion = RawIpnStatus.Companion;
         if (composite.A(serialDescriptor) || value.authUrl != null) {
            composite.E(serialDescriptor, 0, StringSerializer.a, value.authUrl);
         }

         // backendState is left out when it equals its default "", unless
         // composite.A(serialDescriptor) is true, and decoding then restores "". The other fields
         // are left out the same way when null.
         if (composite.A(serialDescriptor) || !Intrinsics.areEqual(value.backendState, "")) {
            composite.D(serialDescriptor, 1, value.backendState);
         }

         if (composite.A(serialDescriptor) || value.self != null) {
            composite.E(serialDescriptor, 2, RawSelf.$serializer.INSTANCE, value.self);
         }

         if (composite.A(serialDescriptor) || value.health != null) {
            composite.E(serialDescriptor, 3, RawIpnStatus.serializers[3], value.health);
         }

         composite.b(serialDescriptor);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (RawIpnStatus)value);
      }

      @Override
      public KSerializer<?>[] typeParametersSerializers() {
         return M_2.b;
      }
   }
}
