/*
 * Holds a JSON object with three optional members: status (an integer), data (a nested
 * SubmitFeedbackData object) and error (a string). It also supplies the kotlinx.serialization
 * serializer that reads and writes it. Decoding accepts the members in any order, sets one bit per
 * member seen and hands the bits to the mask constructor, which leaves absent members null.
 * Encoding writes a member only when it is non-null or the format asks for defaults, so an
 * instance decoded from {} encodes back to {} under default Json settings. Companion and the
 * static serializer() both return the same singleton serializer.
 */
package ai.mainfunc.terminal.diagnostics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import A1.RememberValue;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitFeedbackResponse {
    public static final Companion Companion = new Companion();

    // The Kotlin callers write SubmitFeedbackResponse.serializer(), as on a Kotlin companion.
    public static KSerializer<SubmitFeedbackResponse> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * All three fields end up null both when the member is absent and when it arrives as JSON
     * null.
     */
    public final SubmitFeedbackData data;
    public final String error;
    public final Integer status;

    // Bit n of seenMask is set when element n was present in the input
    public SubmitFeedbackResponse(int seenMask, Integer status, SubmitFeedbackData data, String error) {
        if ((seenMask & 1) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seenMask & 2) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }
        if ((seenMask & 4) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubmitFeedbackResponse)) {
            return false;
        }
        SubmitFeedbackResponse submitFeedbackResponse = (SubmitFeedbackResponse) other;
        // Null-safe comparison of all three values, so two instances with every member absent are
        // equal.
        if (!Intrinsics.areEqual(this.status, submitFeedbackResponse.status) || !Intrinsics.areEqual(this.data, submitFeedbackResponse.data) || !Intrinsics.areEqual(this.error, submitFeedbackResponse.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer status = this.status;
        // Chains with factor 31 in the order status, data, error, with null counting as 0. Status
        // 200 with the rest null gives (200 * 31 + 0) * 31 + 0 = 192200.
        int hash = (status == null ? 0 : status.hashCode()) * 31;
        SubmitFeedbackData data = this.data;
        int hash2 = (hash + (data == null ? 0 : data.hashCode())) * 31;
        String str = this.error;
        return hash2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubmitFeedbackResponse(status=");
        sb.append(this.status);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", error=");
        // Produces SubmitFeedbackResponse(status=..., data=..., error=...), printing null for
        // absent members.
        return RememberValue.appendAndBuild(sb, this.error, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The serial name is the fully qualified class name. Each addElement(..., true) marks
            // its member optional, so decoding never demands it.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.diagnostics.SubmitFeedbackResponse", serializer, 3);
            generatedDescriptor.addElement("status", true);
            generatedDescriptor.addElement("data", true);
            generatedDescriptor.addElement("error", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Order must match element indexes 0, 1 and 2 above; each child is wrapped nullable so
            // JSON null is accepted.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(SubmitFeedbackData.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final SubmitFeedbackResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            int i = 0;
            Integer status = null;
            String error = null;
            SubmitFeedbackData data = null;
            // Loops until decodeElementIndex returns -1, the library's end-of-object marker; any
            // index outside 0 to 2 throws UnknownFieldException.
            while (reading != 0) {
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index == 0) {
                    status = (Integer) input.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, status);
                    i |= 1;
                } else if (index == 1) {
                    data = (SubmitFeedbackData) input.decodeNullableSerializableElement(serialDescriptor, 1, SubmitFeedbackData.$serializer.INSTANCE, data);
                    i |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    error = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, error);
                    i |= 4;
                }
            }
            // endStructure must follow the last element so the decoder can close the object; only
            // then is the instance built from the mask.
            input.endStructure(serialDescriptor);
            return new SubmitFeedbackResponse(i, status, data, error);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, SubmitFeedbackResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // shouldEncodeElementDefault is true when the format is configured to encode defaults,
            // such as Json with encodeDefaults. Otherwise a null member is left out of the output
            // entirely.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.status != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, value.status);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || value.data != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 1, SubmitFeedbackData.$serializer.INSTANCE, value.data);
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || value.error != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.error);
            }
            output.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridge for the untyped interface method; a value of another type fails with
            // ClassCastException.
            serialize(encoder, (SubmitFeedbackResponse) o);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
