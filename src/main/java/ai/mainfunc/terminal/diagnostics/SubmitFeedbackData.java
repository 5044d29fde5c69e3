/*
 * Holds the feedback_id and ticket strings of a feedback submission result and decodes or encodes
 * them with kotlinx.serialization. Both descriptor elements are optional. As a result, deserialize
 * accepts input with either key or both absent, recording found keys as bits 1 and 2 in a mask,
 * and the mask constructor turns any unset bit into null. serialize leaves out a null field unless
 * the encoder asks for default values to be written.
 */
package ai.mainfunc.terminal.diagnostics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import A1.RememberValue;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

/**
 * Feedback submission result: both fields are optional and default to null.
 */
public final class SubmitFeedbackData {

    public static final Companion Companion = new Companion();

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final SubmitFeedbackData.$serializer INSTANCE = new SubmitFeedbackData.$serializer();
        public static final int $stable = 8;
        private static final SerialDescriptor descriptor;

        static {
            // Two elements, feedback_id at index 0 and ticket at index 1; the true flag marks each
            // optional, so this type has no missing-field check.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.diagnostics.SubmitFeedbackData", INSTANCE, 2);
            generatedDescriptor.addElement("feedback_id", true);

            generatedDescriptor.addElement("ticket", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both children are nullable strings, so null is accepted for either key.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return SubmitFeedbackData.$serializer.descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SubmitFeedbackData deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = SubmitFeedbackData.$serializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            // Loop flag held as an int: 1 while reading, 0 once the decoder returns -1.
            int reading = 1;
            String ticket = null;
            int seen = 0;
            String feedbackId = null;
            while(reading != 0) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if(index == -1) {
                    reading = 0;
                }
                else if(index == 0) {
                    // A repeated key overwrites feedbackId and sets the same bit again.
                    feedbackId = (String)composite.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, feedbackId);
                    seen |= 1;
                }
                else {
                    // Any index other than -1, 0 or 1 is rejected with UnknownFieldException.
                    if(index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    ticket = (String)composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, ticket);
                    seen |= 2;
                }
            }
            composite.endStructure(serialDescriptor);
            // The mask goes to the constructor, which keeps a decoded value only when its bit is
            // set.
            return new SubmitFeedbackData(seen, feedbackId, ticket);
        }

        public void serialize(Encoder encoder, SubmitFeedbackData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = SubmitFeedbackData.$serializer.descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // shouldEncodeElementDefault lets the encoder's configuration force defaults to be
            // written; otherwise a null feedbackId, which is this element's default, is skipped.
            if(composite.shouldEncodeElementDefault(serialDescriptor, 0) || value.feedbackId != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.feedbackId);
            }
            if(composite.shouldEncodeElementDefault(serialDescriptor, 1) || value.ticket != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.ticket);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (SubmitFeedbackData) value);
        }
    }


    /** Gives access to the generated serializer. */
    public static final class Companion {
        public KSerializer serializer() {
            return SubmitFeedbackData.$serializer.INSTANCE;
        }
    }

    /**
     * Null when feedback_id was absent or explicitly null in the input.
     */
    public final String feedbackId;

    /**
     * Follows the same rule as feedbackId, but is tied to bit 2 of the mask.
     */
    public final String ticket;

    /** Used by the generated serializer; fields whose bit in seen is unset stay null. */
    public SubmitFeedbackData(int seen, String feedbackId, String ticket) {
        super();
        // Bit 1 gates feedbackId and bit 2 gates ticket: new SubmitFeedbackData(1, "a", "b") keeps
        // "a" but stores null for ticket, while seen 3 keeps both.
        if((seen & 1) == 0) {
            this.feedbackId = null;
        } else {
            this.feedbackId = feedbackId;
        }

        if((seen & 2) == 0) {
            this.ticket = null;
        } else {
            this.ticket = ticket;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof SubmitFeedbackData)) {
            return false;
        }
        // Equal when both fields match, nulls included; ticket is compared only if feedbackId
        // matched.
        return Intrinsics.areEqual(this.feedbackId, ((SubmitFeedbackData)other).feedbackId) ? Intrinsics.areEqual(this.ticket, ((SubmitFeedbackData)other).ticket) : false;
    }

    public final String getFeedbackId() {
        return this.feedbackId;
    }

    public final String getTicket() {
        return this.ticket;
    }

    @Override
    public final int hashCode() {
        // feedbackId's hash, or 0 for null, times 31, plus ticket's hash or 0; two null fields
        // hash to 0.
        int hash = (this.feedbackId == null ? 0 : this.feedbackId.hashCode()) * 0x1F;
        return hash + (this.ticket != null ? this.ticket.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds the text up to "ticket=" and hands the builder, ticket and closing ")" to
        // RememberValue.appendTail.
        return RememberValue.appendTail(new StringBuilder("SubmitFeedbackData(feedbackId=").append(this.feedbackId).append(", ticket="), this.ticket, ")");
    }
}
