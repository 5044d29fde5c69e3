/*
 * Wraps a list of DrabeRel records received under the key instances and converts it through
 * kotlinx.serialization. The list serializer lives in the static fieldSerializers array, which the
 * nested $serializer uses for reading, writing and childSerializers alike. A missing key yields an
 * empty list through the two-argument constructor. An empty list is left out on output unless
 * defaults are requested.
 */
package ai.mainfunc.terminal.data.draberel;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


import kotlin.collections.EmptyList;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class DrabeRelListResponse {
    public static final Companion Companion = new Companion();

    /** Serializers of the fields, by element index. */
    public static final KSerializer[] fieldSerializers = {new ArrayListSerializer(DrabeRel.$serializer.INSTANCE)};
    /**
     * Holds EmptyList.INSTANCE when instances is absent from the input, rather than null.
     */
    public final List<DrabeRel> instances;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Lists compare by content through their own equals, so two responses holding equal
            // records in the same order are equal.
            return (other instanceof DrabeRelListResponse) && Intrinsics.areEqual(this.instances, ((DrabeRelListResponse) other).instances);
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Dereferences instances with no null guard.
        return this.instances.hashCode();
    }
    @Override
    public final String toString() {
        return "DrabeRelListResponse(instances=" + this.instances + ")";
    }
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<DrabeRelListResponse> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        @Override
        public DrabeRelListResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            // Read from the outer class so deserialize uses the same list serializer as serialize
            // and childSerializers.
            KSerializer[] serializers = DrabeRelListResponse.fieldSerializers;
            boolean reading = true;
            List list = null;
            int seen = 0;
            while (reading) {
                // Only index 0 is known; -1 ends the loop and any other index throws
                // UnknownFieldException.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 0, serializers[0], list);
                    seen |= 1;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new DrabeRelListResponse(seen, list);
        }

        @Override
        public void serialize(Encoder encoder, DrabeRelListResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            // Under List equality any empty list equals EmptyList.INSTANCE, so an empty instances
            // list is omitted unless defaults must be encoded.
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.instances, EmptyList.INSTANCE)) {
                beginStructure.encodeSerializableElement(serialDescriptor, 0, DrabeRelListResponse.fieldSerializers[0], value.instances);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            return new KSerializer[]{DrabeRelListResponse.fieldSerializers[0]};
        }
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
        private $serializer() {
        }
        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.draberel.DrabeRelListResponse", INSTANCE, 1);
            // Marked optional, which is what allows the instances key to be missing from the
            // input.
            pluginGeneratedSerialDescriptor.addElement("instances", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }
        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }
    public static final class Companion {
        public Companion() {
        }

        public final KSerializer<DrabeRelListResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }
    /** Bit 1 of {@code seen} marks a present list; otherwise the list is empty. */
    public DrabeRelListResponse(int seen, List list) {
        // With seen = 0, the list argument is ignored even when it is non-null.
        if ((seen & 1) == 0) {
            this.instances = EmptyList.INSTANCE;
        } else {
            this.instances = list;
        }
    }
}
