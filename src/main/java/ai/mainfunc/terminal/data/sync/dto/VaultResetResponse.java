/*
 * Wraps a reset reply as an integer status and an optional VaultResetData payload. Both elements
 * are optional in input. The nested $serializer decodes them in any order and marks each seen
 * element in a bit mask. The deserialization constructor then uses 0 for a missing status and null
 * for missing data. Serialization writes status when it is non-zero and data when it is non-null,
 * or either one when the encoder asks for defaults. The data element is read and written by
 * VaultResetData.$serializer, nested inside this structure.
 */
package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class VaultResetResponse {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (VaultResetResponse.serializer()). */
    public static KSerializer<VaultResetResponse> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Null both when data is absent and when the input holds an explicit null.
     */
    public final VaultResetData data;
    /**
     * 0 when absent from input; serialize leaves 0 out.
     */
    public final int status;

    // Deserialization constructor: each bit of seen marks a field present in the input.
    public VaultResetResponse(int seen, int status, VaultResetData data) {
        // Bit 1 is status and bit 2 is data. For example, seen = 2 yields status 0 even if a
        // non-zero status argument is passed.
        this.status = (seen & 1) == 0 ? 0 : status;
        this.data = (seen & 2) == 0 ? null : data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VaultResetResponse)) return false;
        VaultResetResponse response = (VaultResetResponse) other;
        if (this.status != response.status) return false;
        if (!Intrinsics.areEqual(this.data, response.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so status 200 with no data gives 200 * 31 + 0 =
        // 6200.
        return Integer.hashCode(this.status) * 31 + (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public final String toString() {
        return "VaultResetResponse(status=" + this.status + ", data=" + this.data + ")";
    }

    public static final class Companion {
        public final KSerializer<VaultResetResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer<VaultResetResponse> {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            $stable = 8;
            // Declares two elements, both optional. Indices 0 (status) and 1 (data) must match the
            // switch in deserialize and the order in serialize.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.VaultResetResponse", instance, 2);
            pluginDescriptor.addElement("status", true);
            pluginDescriptor.addElement("data", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Index-aligned with the descriptor. data is wrapped nullable so an explicit null
            // decodes without error.
            return new KSerializer[] { IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(VaultResetData.$serializer.INSTANCE) };
        }

        @Override
        public final VaultResetResponse deserialize(Decoder decoder) {
            int status;
            int bitMask0;
            VaultResetData data;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            bitMask0 = 0;
            data = null;
            status = 0;
            boolean running = true;
            // Reads until decodeElementIndex returns -1. A repeated element is read again and
            // overwrites the earlier value.
            while (running) {
                int i = input.decodeElementIndex(serialDescriptor);
                switch (i) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // Setting the bit before the read has no visible effect, because a failing
                        // read aborts deserialize before the mask is used.
                        bitMask0 |= 1;
                        status = input.decodeIntElement(serialDescriptor, 0);
                        break;
                    case 1:
                        // Delegates to VaultResetData.$serializer. An explicit null leaves data
                        // null but still sets bit 2.
                        data = (VaultResetData)input.decodeNullableSerializableElement(serialDescriptor, 1, VaultResetData.$serializer.INSTANCE, data);
                        bitMask0 |= 2;
                        break;
                    default:
                        // Only indices 0 and 1 exist, so any other index ends decoding with an
                        // exception.
                        throw new UnknownFieldException(i);
                }
            }
            input.endStructure(serialDescriptor);
            // The constructor fills in 0 or null for any element whose bit stayed clear.
            return new VaultResetResponse(bitMask0, status, data);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, VaultResetResponse value) {
            VaultResetData data;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            boolean encodeStatus = output.shouldEncodeElementDefault(serialDescriptor, 0);
            int status = value.status;
            // A non-zero status such as 200 is written. 0 is written only when defaults are
            // requested; otherwise it is omitted and restored as 0 on decoding.
            if (encodeStatus || status != 0) {
                output.encodeIntElement(serialDescriptor, 0, status);
            }
            boolean encodeData = output.shouldEncodeElementDefault(serialDescriptor, 1);
            data = value.data;
            // data is written when it is non-null. Under the defaults request a null is written
            // explicitly, which decodes back to null.
            if (encodeData || data != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, VaultResetData.$serializer.INSTANCE, data);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
