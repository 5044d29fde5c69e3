/*
 * Holds the five optional fields of an authentication reply (message, redirect URL, new-user flag,
 * cogenId, cogenName) and converts them to and from a kotlinx.serialization format such as JSON.
 * The nested $serializer maps the fields to snake_case keys and decodes element by element. It
 * records each key it meets in a bit mask, which the five-argument constructor then applies.
 * Encoding goes back through the same descriptor and skips null fields unless the format asks for
 * defaults. The static serializer() and Companion.serializer() both return the one shared
 * $serializer instance.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.BooleanSerializer;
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
 * Immutable value: every field is final and set once in the constructor. Any field may be null,
 * either because its key was absent or because it was sent as null.
 */
public final class Adb2cAuthResponse {

    /**
     * Its serializer() returns the same instance as the static serializer() at the end of the
     * class.
     */
    public static final ai.mainfunc.terminal.auth.Adb2cAuthResponse.Companion Companion = new ai.mainfunc.terminal.auth.Adb2cAuthResponse.Companion();
    public final java.lang.String message;
    public final java.lang.String redirectUrl;
    /**
     * Boxed, so a missing is_new_user reads as null rather than false.
     */
    public final java.lang.Boolean isNewUser;
    public final java.lang.String cogenId;
    public final java.lang.String cogenName;

    // Each bit of seenFields marks a property that was present in the decoded input.
    public Adb2cAuthResponse(int seenFields, java.lang.String message, java.lang.String redirectUrl,
            java.lang.Boolean isNewUser, java.lang.String cogenId, java.lang.String cogenName) {
        // Bits follow element order: 1 message, 2 redirectUrl, 4 isNewUser, 8 cogenId, 0x10
        // cogenName. For input {"message":"ok","is_new_user":true} the decoder passes 1|4 = 5. So
        // message and isNewUser are kept, and the other three become null whatever arguments were
        // passed.
        this.message = (seenFields & 1) == 0 ? null : message;
        this.redirectUrl = (seenFields & 2) == 0 ? null : redirectUrl;
        this.isNewUser = (seenFields & 4) == 0 ? null : isNewUser;
        this.cogenId = (seenFields & 8) == 0 ? null : cogenId;
        this.cogenName = (seenFields & 0x10) == 0 ? null : cogenName;
    }

    /**
     * Compares field by field with Intrinsics.areEqual, which treats two nulls as equal, and stops
     * at the first difference. Anything that is not an Adb2cAuthResponse, including null, is
     * unequal.
     */
    @java.lang.Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Adb2cAuthResponse)) {
            return false;
        }
        Adb2cAuthResponse response = (Adb2cAuthResponse) other;
        if (!Intrinsics.areEqual(message, response.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(redirectUrl, response.redirectUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(isNewUser, response.isNewUser)) {
            return false;
        }
        if (!Intrinsics.areEqual(cogenId, response.cogenId)) {
            return false;
        }
        if (!Intrinsics.areEqual(cogenName, response.cogenName)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order as result*31 + hash, with null counted as 0; int
     * overflow wraps. With only cogenName set, every earlier term is 0, so the result is
     * cogenName.hashCode(). It reads the same fields equals compares, so equal objects hash
     * equally.
     */
    @java.lang.Override
    public final int hashCode() {
        int result = message == null ? 0 : message.hashCode();
        result = result * 31 + (redirectUrl == null ? 0 : redirectUrl.hashCode());
        result = result * 31 + (isNewUser == null ? 0 : isNewUser.hashCode());
        result = result * 31 + (cogenId == null ? 0 : cogenId.hashCode());
        result = result * 31 + (cogenName == null ? 0 : cogenName.hashCode());
        return result;
    }

    /**
     * Uses the Java property names rather than the snake_case keys, and null fields print as the
     * text null.
     */
    @java.lang.Override
    public final java.lang.String toString() {
        return new StringBuilder("Adb2cAuthResponse(message=").append(message).append(", redirectUrl=").append(redirectUrl)
                .append(", isNewUser=").append(isNewUser).append(", cogenId=").append(cogenId).append(", cogenName=")
                .append(cogenName).append(")").toString();
    }

    /**
     * @see Companion#serializer()
     */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * The constructor is private, so this is the only instance.
         */
        public static final ai.mainfunc.terminal.auth.Adb2cAuthResponse.$serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        static {
            // This order fixes the indices 0–4 used by deserialize, serialize and
            // childSerializers, so adding or moving a field means changing all four together. The
            // true flag marks each element optional, so input lacking a key still decodes.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "ai.mainfunc.terminal.auth.Adb2cAuthResponse", INSTANCE, 5);
            serialDescriptor.addElement("message", true);
            serialDescriptor.addElement("redirect_url", true);
            serialDescriptor.addElement("is_new_user", true);
            serialDescriptor.addElement("cogen_id", true);
            serialDescriptor.addElement("cogen_name", true);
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
         * Loops until decodeElementIndex returns -1, which ends the structure. Each index decodes
         * one nullable value and sets that field's bit. A repeated key is decoded again with the
         * previous value passed in, and the later result is kept. An index outside 0–4 throws
         * UnknownFieldException.
         */
        @java.lang.Override
        public final ai.mainfunc.terminal.auth.Adb2cAuthResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seenFields = 0;
            String message = null;
            String redirectUrl = null;
            Boolean isNewUser = null;
            String cogenId = null;
            String cogenName = null;
            boolean reading = true;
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
                    case 2:
                        isNewUser = (Boolean) input.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, isNewUser);
                        seenFields |= 4;
                        break;
                    case 3:
                        cogenId = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, cogenId);
                        seenFields |= 8;
                        break;
                    case 4:
                        cogenName = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, cogenName);
                        seenFields |= 0x10;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new Adb2cAuthResponse(seenFields, message, redirectUrl, isNewUser, cogenId, cogenName);
        }
        
        /**
         * Nullable wrappers in the descriptor's element order, matching fields that all accept
         * null.
         */
        @java.lang.Override
        public final kotlinx.serialization.KSerializer[] childSerializers() {
            StringSerializer string = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(string),
                    BuiltinSerializersKt.getNullable(string)};
        }
        
        /**
         * The bit mask plays no part here. A field decoded from an explicit null is therefore
         * omitted exactly like one that was absent.
         */
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                ai.mainfunc.terminal.auth.Adb2cAuthResponse value) {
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
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.isNewUser != null) {
                output.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, value.isNewUser);
            }
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.cogenId != null) {
                output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.cogenId);
            }
            if (output.shouldEncodeElementDefault(descriptor, 4) || value.cogenName != null) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.cogenName);
            }
            output.endStructure(descriptor);
        }

        /**
         * Entry point through the untyped serializer interface; a value of another type fails the
         * cast.
         */
        @java.lang.Override
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (Adb2cAuthResponse) value);
        }
    }
    
    public static final class Companion {
        
        public final kotlinx.serialization.KSerializer<ai.mainfunc.terminal.auth.Adb2cAuthResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write Adb2cAuthResponse.serializer(), as on a Kotlin companion.
    public static KSerializer<Adb2cAuthResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
