/*
 * Holds a JSON object with three optional members: data (a nested UploadUrlData), error (a string)
 * and status (an integer). It also supplies the kotlinx.serialization serializer for it. Decoding
 * sets one bit per member seen, in the order data, error, status, and the mask constructor leaves
 * unseen members null. Decoding data delegates to the UploadUrlData serializer, which requires
 * both URLs, so an incomplete data object fails the whole envelope. Encoding skips null members
 * unless the format encodes defaults. The same singleton serializer is reachable through Companion
 * and the static serializer().
 */
package ai.mainfunc.terminal.diagnostics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class UploadUrlEnvelope {
    public static final Companion Companion = new Companion();

    // The Kotlin callers write UploadUrlEnvelope.serializer(), as on a Kotlin companion.
    public static KSerializer<UploadUrlEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Null when the member is absent or explicitly null; a non-null data always carries both URLs.
     */
    public final UploadUrlData data;
    public final String error;
    public final Integer status;

    // Bit n of seenMask is set when element n was present in the input
    public UploadUrlEnvelope(int seenMask, UploadUrlData data, String error, Integer status) {
        if ((seenMask & 1) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }
        if ((seenMask & 2) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
        if ((seenMask & 4) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadUrlEnvelope)) {
            return false;
        }
        UploadUrlEnvelope uploadUrlEnvelope = (UploadUrlEnvelope) other;
        // Null-safe comparison of all three values, so two envelopes decoded from {} are equal.
        if (!Intrinsics.areEqual(this.data, uploadUrlEnvelope.data) || !Intrinsics.areEqual(this.error, uploadUrlEnvelope.error) || !Intrinsics.areEqual(this.status, uploadUrlEnvelope.status)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        UploadUrlData uploadUrlData = this.data;
        // The same 31-based chain in the order data, error, status. All three null gives (0 * 31 +
        // 0) * 31 + 0 = 0, and status 400 alone gives 400.
        int hash = (uploadUrlData == null ? 0 : uploadUrlData.hashCode()) * 31;
        String str = this.error;
        int hash2 = (hash + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.status;
        return hash2 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Absent members print as null, e.g. UploadUrlEnvelope(data=null, error=x, status=400).
        return "UploadUrlEnvelope(data=" + this.data + ", error=" + this.error + ", status=" + this.status + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.diagnostics.UploadUrlEnvelope", serializer, 3);
            // true marks each member optional, so an empty object {} decodes to an envelope with
            // all three fields null.
            generatedDescriptor.addElement("data", true);
            generatedDescriptor.addElement("error", true);
            generatedDescriptor.addElement("status", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Index order data, error, status must match the addElement calls; the nullable
            // wrappers let JSON null through.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(UploadUrlData.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public final UploadUrlEnvelope deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            int i = 0;
            UploadUrlData uploadUrlData = null;
            String error = null;
            Integer num = null;
            while (reading != 0) {
                // -1 ends the loop; indexes beyond 2 throw UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index == 0) {
                    // A data object lacking either URL throws the missing-field exception inside
                    // this call, which aborts the whole envelope.
                    uploadUrlData = (UploadUrlData) input.decodeNullableSerializableElement(serialDescriptor, 0, UploadUrlData.$serializer.INSTANCE, uploadUrlData);
                    i |= 1;
                } else if (index == 1) {
                    error = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, error);
                    i |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    num = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, num);
                    i |= 4;
                }
            }
            // endStructure must follow the last element so the decoder can close the object before
            // the mask constructor runs.
            input.endStructure(serialDescriptor);
            return new UploadUrlEnvelope(i, uploadUrlData, error, num);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, UploadUrlEnvelope value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // A null member is written only when the format encodes defaults; otherwise it is
            // omitted from the output.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.data != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, UploadUrlData.$serializer.INSTANCE, value.data);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.error != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.error);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.status != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, value.status);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; a value of another type fails with
            // ClassCastException.
            serialize(encoder, (UploadUrlEnvelope) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
