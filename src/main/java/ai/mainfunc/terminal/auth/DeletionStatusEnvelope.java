/*
 * Holds a two-field reply: an optional integer status and an optional message. $serializer
 * converts it to and from structured formats. Decoding reads the keys status and message in any
 * order, marks each one found in a bit mask, and lets the constructor null out the rest. Encoding
 * writes index 0 and then index 1, and skips nulls unless the format asks for defaults.
 * Companion.serializer() and the static serializer() both return the same shared instance.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DeletionStatusEnvelope {
    public static final Companion Companion = new Companion();
    public final Integer status;
    public final String message;

    // Bit n of seen is set when property n was present in the input; absent properties become null.
    public DeletionStatusEnvelope(int seen, Integer status, String message) {
        // Example: input holding only message gives seen = 2. The test here finds bit 1 clear, so
        // status becomes null.
        if ((seen & 1) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seen & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeletionStatusEnvelope)) {
            return false;
        }
        DeletionStatusEnvelope envelope = (DeletionStatusEnvelope) other;
        Integer status = envelope.status;
        // areEqual handles nulls and compares Integer values with equals, not by identity.
        if (!Intrinsics.areEqual(this.status, status)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, envelope.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer status = this.status;
        // The result is h(status)*31 + h(message), with null counted as 0. Status 1 and no message
        // gives 1*31 + 0 = 31.
        int withStatus = (status == null ? 0 : status.hashCode()) * 31;
        String message = this.message;
        return withStatus + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as "null".
        return "DeletionStatusEnvelope(status=" + status + ", message=" + message + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $stable = 8;
            // Two optional elements: status is index 0 and message is index 1. deserialize and
            // serialize hard-code these numbers.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.DeletionStatusEnvelope", INSTANCE, 2);
            serialDescriptor.addElement("status", true);
            serialDescriptor.addElement("message", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final DeletionStatusEnvelope deserialize(Decoder decoder) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            Integer status = null;
            int reading = 1;
            int seen = 0;
            String message = null;
            // Loops until decodeElementIndex returns -1. Keys may come in either order.
            while (reading != 0) {
                int index = composite.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            // Any index other than 0 or 1 is not in the descriptor and raises
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                        // A repeated message key is decoded again and the last value wins; bit 1
                        // stays set.
                        message = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, message);
                        seen |= 2;
                        continue;
                    }
                    status = (Integer) composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, status);
                    seen |= 1;
                    continue;
                }
                reading = 0;
            }
            composite.endStructure(descriptor);
            // seen tells the constructor which of the two keys appeared.
            return new DeletionStatusEnvelope(seen, status, message);
        }

        public final void serialize(Encoder encoder, DeletionStatusEnvelope value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            boolean encodeStatus = composite.shouldEncodeElementDefault(descriptor, 0);
            Integer status = value.status;
            // A non-null status is always written. A null status is written only when the format
            // asks for default elements.
            if (encodeStatus || status != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, status);
            }
            boolean encodeMessage = composite.shouldEncodeElementDefault(descriptor, 1);
            String message = value.message;
            if (encodeMessage || message != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, message);
            }
            composite.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (DeletionStatusEnvelope) value);
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Nullable serializers in index order, matching the types decoded above.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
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
        public final KSerializer<DeletionStatusEnvelope> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write DeletionStatusEnvelope.serializer(), as on a Kotlin companion.
    public static KSerializer<DeletionStatusEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
