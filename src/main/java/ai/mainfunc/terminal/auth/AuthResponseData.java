/*
 * Wraps one optional cogen element holding a CogenUser. The CogenUser serializer is nested inside
 * this one, so a CogenUser object decodes as the value of the cogen key. The $serializer reads and
 * writes just that element and records its presence in a single bit. The constructor drops the
 * value when that bit is clear. The serializer is reached only through Companion.serializer(),
 * since this class has no static serializer() method.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.builtins.BuiltinSerializersKt;



import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResponseData {

    public static final ai.mainfunc.terminal.auth.AuthResponseData.Companion Companion = new ai.mainfunc.terminal.auth.AuthResponseData.Companion();
    /**
     * Null when the cogen key was absent or sent as null.
     */
    public final ai.mainfunc.terminal.auth.CogenUser cogen;

    // Bit 1 of seenFields marks that the property was present in the decoded input.
    public AuthResponseData(int seenFields, ai.mainfunc.terminal.auth.CogenUser cogen) {
        // With seenFields 0 the field is null regardless of the argument. Decoding {"cogen":null}
        // sets the bit but still stores null.
        this.cogen = (seenFields & 1) == 0 ? null : cogen;
    }

    /**
     * Equal when both cogen values match by CogenUser.equals, or both are null.
     */
    @java.lang.Override
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthResponseData)) {
            return false;
        }
        AuthResponseData data = (AuthResponseData) other;
        if (!Intrinsics.areEqual(cogen, data.cogen)) {
            return false;
        }
        return true;
    }

    /**
     * The nested user's hash, or 0 when cogen is null.
     */
    @java.lang.Override
    public final int hashCode() {
        return cogen == null ? 0 : cogen.hashCode();
    }

    /**
     * Relies on CogenUser's own toString; string concatenation renders a null cogen as null.
     */
    @java.lang.Override
    public final java.lang.String toString() {
        return "AuthResponseData(cogen=" + cogen + ")";
    }

    /**
     * @see Companion#serializer()
     */
    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * The constructor is private, so this is the single instance.
         */
        public static final ai.mainfunc.terminal.auth.AuthResponseData.$serializer INSTANCE = new $serializer();
        public static final int $stable = 8;
        private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

        static {
            // One optional element, so input without a cogen key is accepted.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "ai.mainfunc.terminal.auth.AuthResponseData", INSTANCE, 1);
            serialDescriptor.addElement("cogen", true);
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
         * A repeated cogen key is decoded again with the previous user passed in as the old value.
         * seenFields is assigned 1 rather than OR-ed, which gives the same result with only one
         * bit. An exception from the nested CogenUser decode propagates out of this method.
         */
        @java.lang.Override
        public final ai.mainfunc.terminal.auth.AuthResponseData deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            CogenUser user = null;
            boolean reading = true;
            int seenFields = 0;
            while (reading) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        user = (CogenUser) input.decodeNullableSerializableElement(descriptor, 0, CogenUser.$serializer.INSTANCE, user);
                        seenFields = 1;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(descriptor);
            return new AuthResponseData(seenFields, user);
        }
        
        /**
         * The nested CogenUser serializer, wrapped as nullable to match the field.
         */
        @java.lang.Override
        public final kotlinx.serialization.KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(CogenUser.$serializer.INSTANCE)};
        }
        
        /**
         * When cogen is null and defaults are not requested, nothing is written between
         * beginStructure and endStructure, giving an empty structure.
         */
        public final void serialize(kotlinx.serialization.encoding.Encoder encoder,
                ai.mainfunc.terminal.auth.AuthResponseData value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A null property is written only when the format asks for default values.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.cogen != null) {
                output.encodeNullableSerializableElement(descriptor, 0, CogenUser.$serializer.INSTANCE, value.cogen);
            }
            output.endStructure(descriptor);
        }

        /**
         * Casts and delegates; a value of another type fails the cast.
         */
        @java.lang.Override
        public void serialize(Encoder encoder, java.lang.Object value) {
            serialize(encoder, (AuthResponseData) value);
        }
    }
    
    public static final class Companion {
        
        public final kotlinx.serialization.KSerializer<ai.mainfunc.terminal.auth.AuthResponseData> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
