/*
 * Models the outer layer of an authentication reply: a session id, an optional AuthResponseData
 * payload, error and message texts, and a numeric status, all nullable. Its $serializer maps these
 * to the keys session_id, data, error, message and status. The data element is handed to
 * AuthResponseData's serializer, which hands the user to CogenUser's, so one decode call walks the
 * whole nested reply. A five-bit mask records which keys appeared, and the masked constructor
 * keeps only those. The no-argument constructor yields an envelope with every field null.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;



import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Nothing here requires either data or error to be set; any combination of fields, including all
 * null, is accepted.
 */
public final class AuthResponseEnvelope {

    public static final ai.mainfunc.terminal.auth.AuthResponseEnvelope.Companion Companion = new ai.mainfunc.terminal.auth.AuthResponseEnvelope.Companion();
    public final java.lang.String sessionId;
    public final ai.mainfunc.terminal.auth.AuthResponseData data;
    public final java.lang.String error;
    public final java.lang.String message;
    /**
     * Boxed, so an absent status stays null instead of 0.
     */
    public final java.lang.Integer status;

    // Each bit of seenFields marks a property that was present in the decoded input.
    public AuthResponseEnvelope(int seenFields, java.lang.String sessionId, ai.mainfunc.terminal.auth.AuthResponseData data,
            java.lang.String error, java.lang.String message, java.lang.Integer status) {
        // Masks are 1 sessionId, 2 data, 4 error, 8 message and 0x10 status. Input
        // {"error":"e","status":401} gives 4|0x10 = 20, so only error and status are kept.
        this.sessionId = (seenFields & 1) == 0 ? null : sessionId;
        this.data = (seenFields & 2) == 0 ? null : data;
        this.error = (seenFields & 4) == 0 ? null : error;
        this.message = (seenFields & 8) == 0 ? null : message;
        this.status = (seenFields & 0x10) == 0 ? null : status;
    }

    /**
     * Every field null; equal to a decoded envelope whose input carried none of the five keys.
     */
    public AuthResponseEnvelope() {
        sessionId = null;
        data = null;
        error = null;
        message = null;
        status = null;
    }

    /**
     * Compares fields in declaration order. data is compared through AuthResponseData.equals,
     * which in turn compares the nested user.
     */
    @java.lang.Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthResponseEnvelope)) {
            return false;
        }
        AuthResponseEnvelope envelope = (AuthResponseEnvelope) other;
        if (!Intrinsics.areEqual(sessionId, envelope.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(data, envelope.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(error, envelope.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, envelope.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, envelope.status)) {
            return false;
        }
        return true;
    }

    /**
     * A 31-multiplier fold over the five fields with nulls as 0, so the all-null envelope hashes
     * to 0. data contributes the hash of its nested user.
     */
    @java.lang.Override
    public final int hashCode() {
        int result = sessionId == null ? 0 : sessionId.hashCode();
        result = result * 31 + (data == null ? 0 : data.hashCode());
        result = result * 31 + (error == null ? 0 : error.hashCode());
        result = result * 31 + (message == null ? 0 : message.hashCode());
        result = result * 31 + (status == null ? 0 : status.hashCode());
        return result;
    }

    /**
     * Nested data prints through AuthResponseData.toString, giving
     * data=AuthResponseData(cogen=null) when the payload has no user.
     */
    @java.lang.Override
    public final java.lang.String toString() {
        return "AuthResponseEnvelope(sessionId=" + sessionId + ", data=" + data + ", error=" + error + ", message="
                + message + ", status=" + status + ")";
    }

    /**
     * @see Companion#serializer()
     */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * The constructor is private, so this is the only instance.
         */
        public static final ai.mainfunc.terminal.auth.AuthResponseEnvelope.$serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        static {
            // Five optional elements. Indices 0–4 follow this order and must line up with the
            // switch in deserialize, the branches in serialize and the childSerializers array.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "ai.mainfunc.terminal.auth.AuthResponseEnvelope", INSTANCE, 5);
            serialDescriptor.addElement("session_id", true);
            serialDescriptor.addElement("data", true);
            serialDescriptor.addElement("error", true);
            serialDescriptor.addElement("message", true);
            serialDescriptor.addElement("status", true);
            descriptor = serialDescriptor;
        }
        
        private $serializer() {
            super();
        }
        
        @java.lang.Override
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
        
        @java.lang.Override
        public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        /**
         * Decodes keys in input order until decodeElementIndex returns -1. data goes through the
         * nested serializer, so an exception from the payload aborts the whole envelope. A
         * repeated key overwrites its earlier value, and an unknown index throws
         * UnknownFieldException.
         */
        @java.lang.Override
        public final ai.mainfunc.terminal.auth.AuthResponseEnvelope deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seenFields = 0;
            String sessionId = null;
            AuthResponseData data = null;
            String error = null;
            String message = null;
            Integer status = null;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        sessionId = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, sessionId);
                        seenFields |= 1;
                        break;
                    case 1:
                        data = (AuthResponseData) input.decodeNullableSerializableElement(descriptor, 1, AuthResponseData.$serializer.INSTANCE, data);
                        seenFields |= 2;
                        break;
                    case 2:
                        error = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, error);
                        seenFields |= 4;
                        break;
                    case 3:
                        message = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, message);
                        seenFields |= 8;
                        break;
                    case 4:
                        // Read through IntSerializer and kept boxed, so an explicit null status
                        // stays null.
                        status = (Integer) input.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, status);
                        seenFields |= 0x10;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new AuthResponseEnvelope(seenFields, sessionId, data, error, message, status);
        }
        
        /**
         * Element serializers in index order, each nullable; the data slot reuses
         * AuthResponseData's shared INSTANCE.
         */
        @java.lang.Override
        public final kotlinx.serialization.KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(AuthResponseData.$serializer.INSTANCE), BuiltinSerializersKt.getNullable(string),
                    BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }
        
        /**
         * Writes present fields in index order. Under Json's default settings, an envelope holding
         * only status 200 encodes as {"status":200}.
         */
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                ai.mainfunc.terminal.auth.AuthResponseEnvelope value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Null properties are written only when the format asks for default values.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.sessionId != null) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.sessionId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.data != null) {
                output.encodeNullableSerializableElement(descriptor, 1, AuthResponseData.$serializer.INSTANCE, value.data);
            }
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.error != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.error);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.message != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.message);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.status != null) {
                output.encodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, value.status);
            }
            output.endStructure(descriptor);
        }

        /**
         * Casts and delegates; a value of another type fails the cast.
         */
        @java.lang.Override
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (AuthResponseEnvelope) value);
        }
    }
    
    public static final class Companion {
        
        public final kotlinx.serialization.KSerializer<ai.mainfunc.terminal.auth.AuthResponseEnvelope> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write AuthResponseEnvelope.serializer(), as on a Kotlin companion.
    public static KSerializer<AuthResponseEnvelope> serializer() {
        return $serializer.INSTANCE;
    }
}
