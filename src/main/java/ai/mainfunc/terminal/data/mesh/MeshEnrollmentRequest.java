/*
 * Describes a device to enroll with the mesh as five strings and converts it to and from
 * kotlinx.serialization structures. Code that builds a request itself uses the four-argument
 * constructor, which fixes platform to android-arm64. Decoding goes through
 * $serializer.deserialize, which records each element in one bit of seen and passes everything to
 * the five-argument constructor. All five elements are required in both directions: serialize
 * writes each one every time, and decoding fails unless all five bits are set. No element has a
 * default, so no shouldEncodeElementDefault check is made anywhere.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Device-enrollment body sent to the mesh. Wire shape: {@code host_id}/{@code label}/
 * {@code platform}/{@code ssh_public_key}/{@code auth_id}; the platform is always
 * {@code android-arm64}.
 */
public final class MeshEnrollmentRequest {

    /**
     * Kotlin-style entry point that returns the shared serializer.
     */
    public static final Companion Companion = new Companion();
    public final String hostId;
    public final String label;
    /**
     * Set to android-arm64 by the direct constructor; a decoded request keeps whatever platform
     * the input held.
     */
    public final String platform;
    public final String sshPublicKey;
    public final String authId;

    /** Deserialization constructor; {@code seen} marks which fields were present. */
    public MeshEnrollmentRequest(int seen, String hostId, String label, String platform, String sshPublicKey,
            String authId) {
        // 31 is 0x1f, bits 0 to 4 for host_id, label, platform, ssh_public_key and auth_id.
        // Example: input lacking auth_id yields seen 0x0f, which is not 31, so the missing-field
        // exception is thrown and no object is built.
        if (31 != (seen & 0x1f)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.hostId = hostId;
        this.label = label;
        this.platform = platform;
        this.sshPublicKey = sshPublicKey;
        this.authId = authId;
    }

    /**
     * platform is not a parameter here, and only label and sshPublicKey are null-checked.
     */
    public MeshEnrollmentRequest(String hostId, String label, String sshPublicKey, String authId) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(sshPublicKey, "sshPublicKey");
        this.hostId = hostId;
        this.label = label;
        platform = "android-arm64";
        this.sshPublicKey = sshPublicKey;
        this.authId = authId;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares all five fields, so two requests that differ only in platform are not equal;
        // this can happen after decoding.
        if (this == o) {
            return true;
        }
        if (!(o instanceof MeshEnrollmentRequest)) {
            return false;
        }
        MeshEnrollmentRequest other = (MeshEnrollmentRequest) o;
        String hostId = other.hostId;
        if (!Intrinsics.areEqual(this.hostId, hostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(platform, other.platform)) {
            return false;
        }
        if (!Intrinsics.areEqual(sshPublicKey, other.sshPublicKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(authId, other.authId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Feeds the same five fields as equals into the hash, in declaration order.
        int hash = A1.RememberValue.combineHash(A1.RememberValue.combineHash(A1.RememberValue.combineHash(hostId.hashCode() * 31, 31, label), 31, platform), 31, sshPublicKey);
        return authId.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Prints every field, sshPublicKey included, in full.
        return A1.RememberValue.appendTail(new StringBuilder("MeshEnrollmentRequest(hostId=").append(hostId).append(", label=")
                .append(label).append(", platform=").append(platform).append(", sshPublicKey=").append(sshPublicKey)
                .append(", authId="), authId, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Every element is marked non-optional (false), matching the all-bits check in the
            // constructor.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshEnrollmentRequest", INSTANCE, 5);
            desc.addElement("host_id", false);
            desc.addElement("label", false);
            desc.addElement("platform", false);
            desc.addElement("ssh_public_key", false);
            desc.addElement("auth_id", false);
            descriptor = desc;
        }

        private $serializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // All five slots are StringSerializer, in descriptor index order.
            KSerializer[] serializers = new KSerializer[5];
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            serializers[0] = stringSerializer;
            serializers[1] = stringSerializer;
            serializers[2] = stringSerializer;
            serializers[3] = stringSerializer;
            serializers[4] = stringSerializer;
            return serializers;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final MeshEnrollmentRequest deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = $serializer.descriptor;
            // Elements may arrive in any order. An index from 0 to 4 stores a string and sets its
            // bit, -1 ends the loop, and any other index throws UnknownFieldException.
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            int seen = 0;
            String hostId = null;
            String label = null;
            String platform = null;
            String sshPublicKey = null;
            String authId = null;
            int more = 1;
            while (more != 0) {
                int index = beginStructure.decodeElementIndex(desc);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    if (index != 4) {
                                        throw new UnknownFieldException(index);
                                    }
                                    authId = beginStructure.decodeStringElement(desc, 4);
                                    seen |= 0x10;
                                    continue;
                                }
                                sshPublicKey = beginStructure.decodeStringElement(desc, 3);
                                seen |= 8;
                                continue;
                            }
                            platform = beginStructure.decodeStringElement(desc, 2);
                            seen |= 4;
                            continue;
                        }
                        label = beginStructure.decodeStringElement(desc, 1);
                        seen |= 2;
                        continue;
                    }
                    // A repeated host_id overwrites the earlier value; this holds for every
                    // element.
                    hostId = beginStructure.decodeStringElement(desc, 0);
                    seen |= 1;
                    continue;
                }
                more = 0;
            }
            beginStructure.endStructure(desc);
            // The constructor checks that every element was present, after endStructure has run.
            return new MeshEnrollmentRequest(seen, hostId, label, platform, sshPublicKey, authId);
        }

        public final void serialize(Encoder encoder, MeshEnrollmentRequest value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Writes all five elements in index order with no default checks, so a decoded request
            // re-serializes with the same set of elements.
            output.encodeStringElement(desc, 0, value.hostId);
            output.encodeStringElement(desc, 1, value.label);
            output.encodeStringElement(desc, 2, value.platform);
            output.encodeStringElement(desc, 3, value.sshPublicKey);
            output.encodeStringElement(desc, 4, value.authId);
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge from the untyped interface method; any other type fails the cast.
            serialize(encoder, (MeshEnrollmentRequest) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
