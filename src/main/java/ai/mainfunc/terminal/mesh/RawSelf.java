/*
 * Holds an optional list of IP strings and an optional relay string, together with the
 * kotlinx.serialization serializer for them. Decoding reads the elements in any order, sets a bit
 * in a mask for each one present, and hands the mask to the constructor, which keeps only the
 * values whose bits are set. Both elements are declared optional, so input missing either key
 * decodes without error and leaves that field null. Encoding skips a null field unless the encoder
 * asks for defaults, so nulls are usually left out of the output.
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class RawSelf {
    /**
     * Index order matches the descriptor: slot 0 serializes the string list. Slot 1 is null
     * because the relay element uses StringSerializer directly in both directions.
     */
    public static final KSerializer[] $childSerializers;
    public static final Companion Companion = new Companion();
    public final List<String> tailscaleIPs;
    public final String relay;

    // Bit n of mask is set when element n was present in the decoded input.
    public RawSelf(int mask, String relay, List tailscaleIPs) {
        // The mask, not the argument, decides what is kept: a caller passing a non-null list with
        // mask 0 still gets null. JSON holding only the relay key gives mask 2, keeping the relay
        // and nulling the list.
        if ((mask & 1) == 0) {
            this.tailscaleIPs = null;
        } else {
            this.tailscaleIPs = tailscaleIPs;
        }
        if ((mask & 2) == 0) {
            this.relay = null;
        } else {
            this.relay = relay;
        }
    }

    /**
     * Both fields are compared with areEqual, which accepts nulls, so two instances with all
     * fields null are equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RawSelf)) {
            return false;
        }
        RawSelf rawSelf = (RawSelf) other;
        return Intrinsics.areEqual(this.tailscaleIPs, rawSelf.tailscaleIPs) && Intrinsics.areEqual(this.relay, rawSelf.relay);
    }

    public int hashCode() {
        List<String> list = this.tailscaleIPs;
        // Computes 31 times the list hash plus the relay hash, with null counting as 0; an
        // instance with both fields null hashes to 0.
        int result = (list == null ? 0 : list.hashCode()) * 31;
        String relay = this.relay;
        return result + (relay != null ? relay.hashCode() : 0);
    }

    public String toString() {
        return "RawSelf(tailscaleIPs=" + this.tailscaleIPs + ", relay=" + this.relay + ")";
    }

    static {
        $childSerializers = new KSerializer[]{new ArrayListSerializer(StringSerializer.INSTANCE), null};
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        private $serializer() {
        }

        static {
            $stable = 8;
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The true flag passed to addElement marks each element optional, which is why
            // deserialize never checks the mask for completeness.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.RawSelf", serializer, 2);
            generatedDescriptor.addElement("TailscaleIPs", true);
            generatedDescriptor.addElement("Relay", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers = RawSelf.$childSerializers;
            // Both serializers are wrapped as nullable, so an explicit JSON null is accepted for
            // either element.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(serializers[0]), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public RawSelf deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = RawSelf.$childSerializers;
            List tailscaleIPs = null;
            boolean reading = true;
            String relay = null;
            int mask = 0;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                // -1 is the decoder's end-of-structure signal; any index above 1 is rejected below
                // with UnknownFieldException.
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The current value is passed as the previous value, so a repeated key is
                    // handed what was decoded before.
                    tailscaleIPs = (List) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, serializers[0], tailscaleIPs);
                    mask |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    relay = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, relay);
                    mask |= 2;
                }
            }
            // Must follow the loop so the decoder can finish the object before the instance is
            // built.
            compositeDecoder.endStructure(serialDescriptor);
            return new RawSelf(mask, relay, tailscaleIPs);
        }

        public void serialize(Encoder encoder, RawSelf value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Null elements are written only when the encoder asks for defaults.
            boolean encodeTailscaleIPs = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0);
            List<String> list = value.tailscaleIPs;
            // Example: with Json's default configuration, which does not encode defaults, a null
            // list and relay "r1" produce output holding only the relay key.
            if (encodeTailscaleIPs || list != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, RawSelf.$childSerializers[0], list);
            }
            boolean encodeRelay = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1);
            String relay = value.relay;
            if (encodeRelay || relay != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, relay);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (RawSelf) value);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
