/*
 * Wraps an optional IsLoginData under a single data key and converts it to and from a
 * kotlinx.serialization format. Its $serializer delegates the nested object to
 * IsLoginData.$serializer.INSTANCE, so decoding a response drives the inner decode loop for the
 * data element. A missing or null data key leaves the field null. A one-bit mask carries from
 * deserialize into the constructor whether the key was read.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;



import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class IsLoginResponse {
    public static final Companion Companion = new Companion();
    /**
     * Null when the data key was absent or held null.
     */
    public final IsLoginData data;

    public static final class Companion {
        public final KSerializer<IsLoginResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final $serializer INSTANCE = new $serializer();
        public static final int $stable;

        static {
            $stable = 8;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.IsLoginResponse", INSTANCE, 1);
            // The only element, index 0, is optional, so an empty object decodes to a response
            // with null data.
            serialDescriptor.addElement("data", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // The element serializer is the nullable form of the IsLoginData serializer, so the
            // nested structure may be null.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IsLoginData.$serializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        public final void serialize(Encoder encoder, IsLoginResponse response) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean shouldEncodeElementDefault = output.shouldEncodeElementDefault(desc, 0);
            IsLoginData data = response.data;
            // A null data is written only when the format asks for default values; otherwise the
            // data key is omitted and the output is an empty structure.
            if (shouldEncodeElementDefault || data != null) {
                output.encodeNullableSerializableElement(desc, 0, IsLoginData.$serializer.INSTANCE, data);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (IsLoginResponse) value);
        }

        @Override
        public final IsLoginResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            IsLoginData data = null;
            // bit 0 of mask is set once the data element has been read
            int mask = 0;
            boolean reading = true;
            // Reads until decodeElementIndex returns -1, and any index other than 0 throws
            // UnknownFieldException. A repeated data key is decoded again, with the earlier value
            // passed as the previous value.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    data = (IsLoginData) input.decodeNullableSerializableElement(desc, 0, IsLoginData.$serializer.INSTANCE, data);
                    // Plain assignment gives the same result as an OR here, since bit 0 is the
                    // only bit in use.
                    mask = 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            return new IsLoginResponse(mask, data);
        }
    }

    public IsLoginResponse(int seen, IsLoginData isLoginData) {
        // Bit 0 of seen decides whether the argument is kept; with seen = 0, data is null whatever
        // was passed.
        if ((seen & 1) == 0) {
            this.data = null;
        } else {
            this.data = isLoginData;
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality defers to IsLoginData.equals through the null-safe Intrinsics.areEqual, so two
        // responses with null data are equal.
        return this == other || ((other instanceof IsLoginResponse) && Intrinsics.areEqual(this.data, ((IsLoginResponse) other).data));
    }

    @Override
    public final int hashCode() {
        // A null data hashes to 0; otherwise the hash is exactly the nested IsLoginData hash,
        // which keeps it consistent with equals.
        IsLoginData isLoginData = this.data;
        if (isLoginData == null) {
            return 0;
        }
        return isLoginData.hashCode();
    }

    @Override
    public final String toString() {
        // String concatenation prints a null data as null and otherwise uses IsLoginData.toString.
        return "IsLoginResponse(data=" + this.data + ")";
    }

    // The Kotlin callers write IsLoginResponse.serializer(), as on a Kotlin companion.
    public static KSerializer<IsLoginResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
