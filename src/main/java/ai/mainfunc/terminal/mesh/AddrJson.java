/*
 * Represents one interface address as an ip string and an integer prefixLen, with a
 * kotlinx.serialization serializer for the keys ip and prefixLen. Both elements are required.
 * deserialize sets one bit of a seen mask for each element read, and the (int, int, String)
 * constructor throws unless both bits are set. The public (String, int) constructor builds values
 * directly, without that check. InterfaceJson reads and writes lists of this type through an
 * ArrayListSerializer over $serializer.INSTANCE.
 */
package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class AddrJson {
    public static final Companion Companion = new Companion();
    /**
     * Stored as given; the shown code neither parses nor checks its format.
     */
    public final String ip;
    /**
     * Stored as given, with no range check in the shown code.
     */
    public final int prefixLen;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.AddrJson", $serializer, 2);
            // false marks both elements as required, which the mask 3 in the decoding constructor
            // enforces.
            pluginGeneratedSerialDescriptor.addElement("ip", false);
            pluginGeneratedSerialDescriptor.addElement("prefixLen", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final AddrJson deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // ip starting as null and prefixLen as 0 are only placeholders; the constructor
            // rejects the result unless both were read.
            String ip = null;
            int reading = 1;
            int seen = 0;
            int prefixLen = 0;
            while (reading != 0) {
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex != -1) {
                    if (elementIndex == 0) {
                        ip = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                        // ip sets the bit with value 1 and prefixLen the bit with value 2; a
                        // duplicate key just overwrites the earlier value.
                        seen |= 1;
                    } else {
                        if (elementIndex != 1) {
                            // Any index other than 0 or 1 aborts decoding with
                            // UnknownFieldException.
                            throw new UnknownFieldException(elementIndex);
                        }
                        prefixLen = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 1);
                        seen |= 2;
                    }
                } else {
                    reading = 0;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // The constructor takes prefixLen before ip, unlike the declaration order, so the
            // argument order matters here.
            return new AddrJson(seen, prefixLen, ip);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, AddrJson value) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Both elements are written every time, ip at index 0 and then prefixLen at index 1.
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.ip);
            compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 1, value.prefixLen);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (AddrJson) obj);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public AddrJson(String ip, int prefixLen) {
        this.ip = ip;
        this.prefixLen = prefixLen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddrJson)) {
            return false;
        }
        AddrJson addrJson = (AddrJson) obj;
        // ip is compared null-safely through Intrinsics.areEqual, and prefixLen by value.
        return Intrinsics.areEqual(this.ip, addrJson.ip) && this.prefixLen == addrJson.prefixLen;
    }

    @Override
    public final int hashCode() {
        // Example: ip "a" hashes to 97, times 31 gives 3007, and adding a prefixLen of 24 gives
        // 3031.
        return Integer.hashCode(this.prefixLen) + (this.ip.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AddrJson(ip=" + this.ip + ", prefixLen=" + this.prefixLen + ")";
    }

    /**
     * Called only by deserialize; seen must contain both bits, which together make 3.
     */
    public AddrJson(int seen, int prefixLen, String ip) {
        // both elements are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.ip = ip;
        this.prefixLen = prefixLen;
    }
}
