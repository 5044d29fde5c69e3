/*
 * Models an error response with optional detail and message texts and converts it through
 * kotlinx.serialization under the keys detail and message. The nested $serializer records which
 * keys appeared in a bit mask and passes it to the three-argument constructor, which leaves any
 * missing field null. On output, a null field is skipped unless the format asks for defaults.
 */
package ai.mainfunc.terminal.data.draberel;

import A1.RememberValue;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class DrabeRelErrorBody {
    public static final Companion Companion = new Companion();
    /**
     * Null both when detail was absent and when it was given as null; there is no empty-string
     * default here, unlike the strings in DrabeRel.
     */
    public final String detail;
    public final String message;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrabeRelErrorBody)) {
            return false;
        }
        DrabeRelErrorBody drabeRelErrorBody = (DrabeRelErrorBody) other;
        // Both fields may be null, and Intrinsics.areEqual treats two nulls as equal.
        return !Intrinsics.areEqual(this.detail, drabeRelErrorBody.detail) ? false : Intrinsics.areEqual(this.message, drabeRelErrorBody.message);
    }
    @Override
    public final int hashCode() {
        String detailText = this.detail;
        // Both fields are null-guarded, and the + 0 adds nothing. So two null fields hash to 0,
        // and a null detail with a non-null message hashes to the message's hash alone.
        int hashCode = ((detailText == null ? 0 : detailText.hashCode()) * 31) + 0;
        String messageText = this.message;
        return hashCode + (messageText != null ? messageText.hashCode() : 0);
    }
    @Override
    public final String toString() {
        return RememberValue.appendTail(new StringBuilder("DrabeRelErrorBody(detail=").append(this.detail).append(", message="), this.message, ")");
    }
    @Deprecated
    public static final class $serializer implements GeneratedSerializer<DrabeRelErrorBody> {
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        @Override
        public DrabeRelErrorBody deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            String detail = null;
            boolean reading = true;
            String message = null;
            int seen = 0;
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    detail = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, detail);
                    seen |= 1;
                } else if (decodeElementIndex != 1) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    message = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, message);
                    seen |= 2;
                }
            }
            beginStructure.endStructure(serialDescriptor);
            return new DrabeRelErrorBody(seen, detail, message);
        }

        @Override
        public void serialize(Encoder encoder, DrabeRelErrorBody value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.detail != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.detail);
            }
            if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.message != null) {
                beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.message);
            }
            beginStructure.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both element serializers are nullable because either key may carry null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
        private $serializer() {
        }
        static {
            // Two elements, both flagged optional, so input may omit either key without a
            // missing-field error.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.draberel.DrabeRelErrorBody", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("detail", true);
            pluginGeneratedSerialDescriptor.addElement("message", true);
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

        public final KSerializer<DrabeRelErrorBody> serializer() {
            return $serializer.INSTANCE;
        }
    }
    /** Bits of {@code seen} mark the fields that were present; absent ones stay null. */
    public DrabeRelErrorBody(int seen, String detail, String message) {
        // With seen = 2, the detail argument is ignored and only message is kept.
        if ((seen & 1) == 0) {
            this.detail = null;
        } else {
            this.detail = detail;
        }
        if ((seen & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
    }
}
