/*
 * Carries the two optional fields, message and redirect URL, of a reply that starts a sign-in. It
 * converts them to and from a kotlinx.serialization format under the keys message and
 * redirect_url. Decoding records which keys appeared in a two-bit mask and passes it to the masked
 * constructor. The no-argument constructor gives an instance with both fields null. The static
 * serializer() and Companion.serializer() return the same $serializer.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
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
 * Equality, hash and text form depend only on the two fields.
 */
public final class Adb2cLoginStartResponse {

    public static final ai.mainfunc.terminal.auth.Adb2cLoginStartResponse.Companion Companion = new ai.mainfunc.terminal.auth.Adb2cLoginStartResponse.Companion();
    public final java.lang.String message;
    public final java.lang.String redirectUrl;

    // Each bit of seenFields marks a property that was present in the decoded input.
    public Adb2cLoginStartResponse(int seenFields, java.lang.String message, java.lang.String redirectUrl) {
        // Bit 1 keeps message and bit 2 keeps redirectUrl. Input {"redirect_url":"x"} gives
        // seenFields 2, so message ends up null even if a non-null message argument is passed.
        this.message = (seenFields & 1) == 0 ? null : message;
        this.redirectUrl = (seenFields & 2) == 0 ? null : redirectUrl;
    }

    /**
     * Both fields null. This equals a decoded instance whose input had neither key, or had both
     * sent as null.
     */
    public Adb2cLoginStartResponse() {
        message = null;
        redirectUrl = null;
    }

    /**
     * Null-safe comparison of message, then redirectUrl; other types and null are unequal.
     */
    @java.lang.Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Adb2cLoginStartResponse)) {
            return false;
        }
        Adb2cLoginStartResponse response = (Adb2cLoginStartResponse) other;
        if (!Intrinsics.areEqual(message, response.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(redirectUrl, response.redirectUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Computes 31*hash(message) + hash(redirectUrl), with nulls as 0, so the no-argument instance
     * hashes to 0.
     */
    @java.lang.Override
    public final int hashCode() {
        int result = message == null ? 0 : message.hashCode();
        result = result * 31 + (redirectUrl == null ? 0 : redirectUrl.hashCode());
        return result;
    }

    /**
     * Uses the Java field names; a null field prints as null.
     */
    @java.lang.Override
    public final java.lang.String toString() {
        return new StringBuilder("Adb2cLoginStartResponse(message=").append(message).append(", redirectUrl=")
                .append(redirectUrl).append(")").toString();
    }

    /**
     * @see Companion#serializer()
     */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * The constructor is private, so this shared instance is the only one.
         */
        public static final ai.mainfunc.terminal.auth.Adb2cLoginStartResponse.$serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        static {
            // Two optional elements; their order sets indices 0 and 1 used below. Because both are
            // optional, a missing key leaves its field null instead of failing the decode.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "ai.mainfunc.terminal.auth.Adb2cLoginStartResponse", INSTANCE, 2);
            serialDescriptor.addElement("message", true);
            serialDescriptor.addElement("redirect_url", true);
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
         * Accepts the elements in whatever order the input gives, until decodeElementIndex returns
         * -1. Each recognised index sets its bit, so {} yields seenFields 0 and both fields null.
         * An index other than 0 or 1 throws UnknownFieldException.
         */
        @java.lang.Override
        public final ai.mainfunc.terminal.auth.Adb2cLoginStartResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            String message = null;
            boolean reading = true;
            int seenFields = 0;
            String redirectUrl = null;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        message = (String) input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, message);
                        seenFields |= 1;
                        break;
                    case 1:
                        redirectUrl = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, redirectUrl);
                        seenFields |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new Adb2cLoginStartResponse(seenFields, message, redirectUrl);
        }
        
        /**
         * Nullable string serializers for indices 0 and 1, in descriptor order.
         */
        @java.lang.Override
        public final kotlinx.serialization.KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
        }
        
        /**
         * Under Json's default settings the no-argument instance encodes to an empty object,
         * because both fields are null and defaults are not requested.
         */
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                ai.mainfunc.terminal.auth.Adb2cLoginStartResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Null properties are written only when the format asks for default values.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.message != null) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, value.message);
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.redirectUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.redirectUrl);
            }
            output.endStructure(descriptor);
        }

        /**
         * Casts and delegates; a value of another type fails the cast.
         */
        @java.lang.Override
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (Adb2cLoginStartResponse) value);
        }
    }
    
    public static final class Companion {
        
        public final kotlinx.serialization.KSerializer<ai.mainfunc.terminal.auth.Adb2cLoginStartResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write Adb2cLoginStartResponse.serializer(), as on a Kotlin companion.
    public static KSerializer<Adb2cLoginStartResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
