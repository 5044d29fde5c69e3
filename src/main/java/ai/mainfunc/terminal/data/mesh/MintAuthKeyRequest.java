/*
 * Holds the three strings a client sends when asking for an auth key: a device label, a platform
 * and a client version, written on the wire as device_label, platform and client_version. The
 * nested serializer encodes all three in index order with no defaults. Decoding collects them in
 * any order into a three-bit mask that the constructor checks, so a message missing any of them is
 * rejected rather than producing a partial request. The companion and the static serializer method
 * both return the one serializer instance created in the static block.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Compares and hashes all three fields; hashCode calls each string directly, so instances are
 * expected to carry non-null values.
 */
public final class MintAuthKeyRequest {
    public final String deviceLabel;
    public final String platform;
    public final String clientVersion;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MintAuthKeyRequest)) return false;
        MintAuthKeyRequest that = (MintAuthKeyRequest) obj;
        if (!Intrinsics.areEqual(deviceLabel, that.deviceLabel)) return false;
        if (!Intrinsics.areEqual(platform, that.platform)) return false;
        if (!Intrinsics.areEqual(clientVersion, that.clientVersion)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = deviceLabel.hashCode();
        result = 31 * result + platform.hashCode();
        result = 31 * result + clientVersion.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "MintAuthKeyRequest(deviceLabel=" + deviceLabel + ", platform=" + platform + ", clientVersion=" + clientVersion + ")";
    }

    /**
     * Bits 1, 2 and 4 mark device_label, platform and client_version. For example, seen = 3 means
     * client_version never arrived: 3 & 7 = 3, not 7, so the helper throws a missing-field error
     * built from the descriptor.
     */
    public MintAuthKeyRequest(int seen, String deviceLabel, String platform, String clientVersion) {
        // all three fields are required
        if ((7 != (seen & 7))) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the helper above throws.
            throw null;
        }
        this.deviceLabel = deviceLabel;
        this.platform = platform;
        this.clientVersion = clientVersion;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final ai.mainfunc.terminal.data.mesh.MintAuthKeyRequest.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable;

        private $serializer() {
        }

        static {
            $serializer serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor;

            serializer = new $serializer();
            INSTANCE = serializer;
            $stable = 8;
            // The serial name is the class's full name and the element count is 3. Each element is
            // required, and its position fixes the index that deserialize and serialize use.
            generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MintAuthKeyRequest", serializer, 3);
            generatedDescriptor.addElement("device_label", false);
            generatedDescriptor.addElement("platform", false);
            generatedDescriptor.addElement("client_version", false);
            descriptor = generatedDescriptor;
        }

        /**
         * All three slots hold the same string serializer instance, in index order.
         */
        @Override
        public KSerializer[] childSerializers() {
            StringSerializer deviceLabelSerializer;
            StringSerializer platformSerializer;
            StringSerializer clientVersionSerializer;
            KSerializer[] ks;

            deviceLabelSerializer = StringSerializer.INSTANCE;
            platformSerializer = StringSerializer.INSTANCE;
            clientVersionSerializer = StringSerializer.INSTANCE;
            ks = new KSerializer[3];
            ks[0] = deviceLabelSerializer;
            ks[1] = platformSerializer;
            ks[2] = clientVersionSerializer;
            return ks;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * A repeated element overwrites the earlier string and sets the same bit again, so
         * duplicates do not trip the mask check; only a missing element does.
         */
        @Override
        public final ai.mainfunc.terminal.data.mesh.MintAuthKeyRequest deserialize(Decoder decoder) {
            CompositeDecoder decodingComposite;
            String deviceLabel;
            int index;
            int i;
            boolean done;
            SerialDescriptor serialDescriptor;
            String clientVersion;
            String platform;

            Intrinsics.checkNotNullParameter(decoder, "decoder");
            i = 0;
            done = true;
            serialDescriptor = descriptor;
            decodingComposite = decoder.beginStructure(serialDescriptor);
            platform = null;
            deviceLabel = null;
            clientVersion = null;
            // read elements until the decoder reports the end (-1)
            while (done) {
                index = decodingComposite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        deviceLabel = decodingComposite.decodeStringElement(serialDescriptor, 0);
                        i |= 1;
                        continue;
                    }
                    if (index == 1) {
                        platform = decodingComposite.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        continue;
                    }
                    if (index == 2) {
                        clientVersion = decodingComposite.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                        continue;
                    }
                    // Any index other than 0, 1 or 2 ends decoding with this exception.
                    throw new UnknownFieldException(index);
                }
                done = false;
            }
            // Closes the structure before construction, so a missing-field error is raised only
            // after the decoder has consumed the whole object.
            decodingComposite.endStructure(serialDescriptor);
            return new MintAuthKeyRequest(i, deviceLabel, platform, clientVersion);
        }

        /**
         * Writes the three strings unconditionally in index order, so every encoded request
         * carries all of them and passes the mask check when decoded.
         */
        public final void serialize(Encoder encoder, ai.mainfunc.terminal.data.mesh.MintAuthKeyRequest value) {
            CompositeEncoder encodingComposite;
            SerialDescriptor serialDescriptor;

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            serialDescriptor = descriptor;
            encodingComposite = encoder.beginStructure(serialDescriptor);
            encodingComposite.encodeStringElement(serialDescriptor, 0, value.deviceLabel);
            encodingComposite.encodeStringElement(serialDescriptor, 1, value.platform);
            encodingComposite.encodeStringElement(serialDescriptor, 2, value.clientVersion);
            encodingComposite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped interface; a value of any other type fails the cast with
            // ClassCastException.
            this.serialize(encoder, (MintAuthKeyRequest) obj);
        }
    }

    public static final ai.mainfunc.terminal.data.mesh.MintAuthKeyRequest.Companion Companion = new ai.mainfunc.terminal.data.mesh.MintAuthKeyRequest.Companion();

    /** The serializer, as Kotlin callers name it (MintAuthKeyRequest.serializer()). */
    public static KSerializer<MintAuthKeyRequest> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
