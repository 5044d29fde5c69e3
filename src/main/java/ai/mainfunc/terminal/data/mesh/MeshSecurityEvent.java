/*
 * Holds one mesh security event, a sequence number with a label and a platform string, and
 * converts it to and from any kotlinx.serialization format. The nested serializer builds a
 * three-element descriptor once in its static block. When decoding, it reads elements in whatever
 * order the decoder yields them and sets one bit per element in a mask, then hands that mask to
 * the mask-checking constructor. Encoding goes the other way and always writes all three elements
 * in index order. The companion exposes the single serializer instance, which the list serializers
 * in MeshSecurityEvents and MeshSecurityInbox also reuse for their event lists.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Value type compared field by field, so two events with the same sequence but different labels
 * are unequal here, even though MeshSecurityInbox.merge treats them as duplicates.
 */
public final class MeshSecurityEvent {
    public final long sequence;
    public final String label;
    public final String platform;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MeshSecurityEvent)) return false;
        MeshSecurityEvent that = (MeshSecurityEvent) obj;
        if (this.sequence != that.sequence) return false;
        if (!Intrinsics.areEqual(label, that.label)) return false;
        if (!Intrinsics.areEqual(platform, that.platform)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with the usual multiply-by-31 scheme over the same fields
        // equals compares, so equal events hash alike.
        int result = Long.hashCode(sequence);
        result = 31 * result + label.hashCode();
        result = 31 * result + platform.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "MeshSecurityEvent(sequence=" + sequence + ", label=" + label + ", platform=" + platform + ")";
    }

    /**
     * Used by deserialize, where seen carries bit 1 for sequence, 2 for label and 4 for platform.
     * For example, seen = 5 (binary 101) means label never arrived: 5 & 7 is 5, not 7, so the
     * helper throws a missing-field error built from the descriptor.
     */
    public MeshSecurityEvent(int seen, long sequence, String label, String platform) {
        // all three fields are required
        if ((7 != (seen & 7))) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the helper above throws; it keeps the branch from falling
            // through to the assignments.
            throw null;
        }
        this.sequence = sequence;
        this.label = label;
        this.platform = platform;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final ai.mainfunc.terminal.data.mesh.MeshSecurityEvent.$serializer INSTANCE;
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
            // The element names and the count of 3 must stay in step with the indices used by
            // deserialize, serialize and childSerializers; false marks each element as required.
            generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshSecurityEvent", serializer, 3);
            generatedDescriptor.addElement("sequence", false);
            generatedDescriptor.addElement("label", false);
            generatedDescriptor.addElement("platform", false);
            descriptor = generatedDescriptor;
        }

        /**
         * Gives the serializer for each element in index order: long for sequence, then string for
         * label and platform.
         */
        @Override
        public KSerializer[] childSerializers() {
            LongSerializer sequenceSerializer;
            StringSerializer labelSerializer;
            StringSerializer platformSerializer;
            KSerializer[] ks;

            sequenceSerializer = LongSerializer.INSTANCE;
            labelSerializer = StringSerializer.INSTANCE;
            platformSerializer = StringSerializer.INSTANCE;
            ks = new KSerializer[3];
            ks[0] = sequenceSerializer;
            ks[1] = labelSerializer;
            ks[2] = platformSerializer;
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
         * Starts label and platform as null and sequence as 0, and only the mask decides whether
         * those placeholders matter, since the constructor rejects any mask that lacks a bit. A
         * repeated element simply overwrites the earlier value and sets the same bit again.
         */
        @Override
        public final MeshSecurityEvent deserialize(Decoder decoder) {
            CompositeDecoder decodingComposite;
            long sequence;
            int index;
            int i;
            boolean done;
            SerialDescriptor serialDescriptor;
            String label;
            String platform;

            Intrinsics.checkNotNullParameter(decoder, "decoder");
            i = 0;
            done = true;
            serialDescriptor = descriptor;
            decodingComposite = decoder.beginStructure(serialDescriptor);
            label = null;
            platform = null;
            sequence = 0L;
            // read elements until the decoder reports the end (-1)
            while (done) {
                index = decodingComposite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        sequence = decodingComposite.decodeLongElement(serialDescriptor, 0);
                        i |= 1;
                        continue;
                    }
                    if (index == 1) {
                        label = decodingComposite.decodeStringElement(serialDescriptor, 1);
                        i |= 2;
                        continue;
                    }
                    if (index == 2) {
                        platform = decodingComposite.decodeStringElement(serialDescriptor, 2);
                        i |= 4;
                        continue;
                    }
                    // Any index other than 0, 1 or 2 ends decoding with this exception.
                    throw new UnknownFieldException(index);
                }
                done = false;
            }
            // Closes the structure opened by beginStructure before construction, so a
            // missing-field error is raised only after the decoder has consumed the whole object.
            decodingComposite.endStructure(serialDescriptor);
            return new MeshSecurityEvent(i, sequence, label, platform);
        }

        /**
         * Writes all three elements unconditionally, in the index order the descriptor declares,
         * since none of them has a default to skip.
         */
        public final void serialize(Encoder encoder, MeshSecurityEvent value) {
            CompositeEncoder encodingComposite;
            SerialDescriptor serialDescriptor;

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            serialDescriptor = descriptor;
            encodingComposite = encoder.beginStructure(serialDescriptor);
            encodingComposite.encodeLongElement(serialDescriptor, 0, value.sequence);
            encodingComposite.encodeStringElement(serialDescriptor, 1, value.label);
            encodingComposite.encodeStringElement(serialDescriptor, 2, value.platform);
            encodingComposite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the KSerializer interface; a value of any other type fails the
            // cast with ClassCastException.
            this.serialize(encoder, (MeshSecurityEvent) obj);
        }
    }

    public static final ai.mainfunc.terminal.data.mesh.MeshSecurityEvent.Companion Companion = new ai.mainfunc.terminal.data.mesh.MeshSecurityEvent.Companion();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the shared instance built in the serializer's static block, so no new serializer
         * is created per call.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
