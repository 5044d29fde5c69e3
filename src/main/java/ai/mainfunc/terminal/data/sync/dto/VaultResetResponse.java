package ai.mainfunc.terminal.data.sync.dto;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import S4.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import T4.IntSerializer;
import T4.M_2;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import f5.d_2;

import g4.c_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response envelope holding an int status and optional reset data; both are optional on the wire.
 */
public final class VaultResetResponse {
    public static final Companion Companion = new Companion();
    public final VaultResetData data;
    public final int status;

    // Deserialization constructor: each bit of seen marks a field present in the input.
    public VaultResetResponse(int seen, int status, VaultResetData data) {
        // An absent status becomes 0 and absent data becomes null, matching what serialize leaves
        // out. A decoded status of 0 therefore cannot tell a sent 0 from a missing one.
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
        // Example: status 200 with no data gives 200 * 31 + 0 = 6200.
        return Integer.hashCode(this.status) * 31 + (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public final String toString() {
        return "VaultResetResponse(status=" + this.status + ", data=" + this.data + ")";
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @c_2
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer instance = new $serializer();
            INSTANCE = instance;
            $stable = 8;
            // Index 0 is "status" and 1 is "data"; each presence bit is 1 shifted left by its
            // index.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.sync.dto.VaultResetResponse", instance, 2);
            pluginDescriptor.m("status", true);
            pluginDescriptor.m("data", true);
            descriptor = pluginDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[] { IntSerializer.a, d_2.P(VaultResetData.$serializer.INSTANCE) };
        }

        @Override
        public final VaultResetResponse deserialize(Decoder decoder) {
            int status;
            int bitMask0;
            VaultResetData data;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.a(serialDescriptor);
            bitMask0 = 0;
            data = null;
            status = 0;
            boolean running = true;
            while (running) {
                int i = input.l(serialDescriptor);
                switch (i) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        // Here the bit is set before the read, unlike case 1. A failing read
                        // throws out of the loop either way, so no object is built.
                        bitMask0 |= 1;
                        status = input.v(serialDescriptor, 0);
                        break;
                    case 1:
                        data = (VaultResetData)input.p(serialDescriptor, 1, VaultResetData.$serializer.INSTANCE, data);
                        bitMask0 |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(i);
                }
            }
            input.b(serialDescriptor);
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
            CompositeEncoder output = encoder.a(serialDescriptor);
            boolean encodeStatus = output.A(serialDescriptor);
            int status = value.status;
            // Status 0 is left out unless the encoder's check asks for it; decoding then restores
            // 0.
            if (encodeStatus || status != 0) {
                output.s(0, status, serialDescriptor);
            }
            boolean encodeData = output.A(serialDescriptor);
            data = value.data;
            // Null data is left out under the same rule.
            if (encodeData || data != null) {
                output.E(serialDescriptor, 1, VaultResetData.$serializer.INSTANCE, data);
            }
            output.b(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (VaultResetResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }
    }
}
