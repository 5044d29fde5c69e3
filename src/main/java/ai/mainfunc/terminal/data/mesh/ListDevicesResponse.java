/*
 * Wraps a list of MeshDevice records under the single optional key devices and converts it through
 * the nested $serializer. The list serializer is built once in devicesSerializers and shared by
 * deserialize, serialize and childSerializers, so all three handle the elements in the same way. A
 * missing key decodes to the shared empty list. An empty list is left out on encoding unless
 * defaults are requested.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.collections.EmptyList;

import java.util.List;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class ListDevicesResponse {
    public final List<MeshDevice> devices;
    /**
     * An ArrayListSerializer that hands each element to MeshDevice.$serializer. A device missing a
     * required field therefore makes decoding the whole response throw.
     */
    public static final KSerializer[] devicesSerializers = {new ArrayListSerializer(MeshDevice.$serializer.INSTANCE)};
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (ListDevicesResponse.serializer()). */
    public static KSerializer<ListDevicesResponse> serializer() {
        return $serializer.INSTANCE;
    }

    /**
     * Without bit 1, devices becomes EmptyList.INSTANCE rather than a newly created list.
     */
    public ListDevicesResponse(int seenFields, List devices) {
        if ((seenFields & 1) == 0) {
            this.devices = EmptyList.INSTANCE;
        } else {
            this.devices = devices;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the two lists with List equality, element by element through MeshDevice.equals.
        return (obj instanceof ListDevicesResponse) && Intrinsics.areEqual(this.devices, ((ListDevicesResponse) obj).devices);
    }

    public final int hashCode() {
        return this.devices.hashCode();
    }

    public final String toString() {
        return "ListDevicesResponse(devices=" + this.devices + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.ListDevicesResponse", INSTANCE, 1);
            serialDescriptor.addElement("devices", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final ListDevicesResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            KSerializer[] serializers = ListDevicesResponse.devicesSerializers;
            List devices = null;
            int decoding = 1;
            int seenFields = 0;
            while (decoding != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    devices = (List) composite.decodeSerializableElement(descriptor, 0, serializers[0], devices);
                    // There is only one element, so seenFields is set to 1 outright instead of
                    // being OR-ed with a bit.
                    seenFields = 1;
                    continue;
                }
                // Reached when decodeElementIndex returns -1, which ends the loop.
                decoding = 0;
            }
            composite.endStructure(descriptor);
            return new ListDevicesResponse(seenFields, devices);
        }

        public final void serialize(Encoder encoder, ListDevicesResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Companion companion = ListDevicesResponse.Companion;
            boolean encodeDevices = composite.shouldEncodeElementDefault(descriptor, 0);
            List devices = value.devices;
            // Intrinsics.areEqual uses equals, and Kotlin's EmptyList equals any empty List. So a
            // devices value decoded from [] is skipped just like an absent key, and both decode
            // back to an empty list.
            if (encodeDevices || !Intrinsics.areEqual(devices, EmptyList.INSTANCE)) {
                composite.encodeSerializableElement(descriptor, 0, ListDevicesResponse.devicesSerializers[0], devices);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (ListDevicesResponse) o);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Returns the same shared list serializer that deserialize and serialize use.
            return new KSerializer[]{ListDevicesResponse.devicesSerializers[0]};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        /**
         * Returns $serializer.INSTANCE, the same object the static serializer() returns.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
