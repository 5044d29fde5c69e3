/*
 * Models a callback response with optional status text, a new-user flag and a nested
 * AuthResponseData payload, and converts it to and from a kotlinx.serialization format under the
 * keys status, is_new_user and data. deserialize reads elements in any order into locals, sets one
 * bit per element read and passes the mask to the constructor, which nulls out each field whose
 * bit is clear. serialize writes the three elements in index order and omits nulls unless the
 * format asks for default values. The nested data element is handled by
 * AuthResponseData.$serializer.INSTANCE.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;



import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

public final class SamlMobileCallbackResponse {
    public static final Companion Companion = new Companion();
    public final String status;
    /**
     * A boxed Boolean rather than boolean, so that an absent or null is_new_user stays
     * distinguishable from false.
     */
    public final Boolean isNewUser;
    /**
     * Null when the data key was missing or null; otherwise decoded by the AuthResponseData
     * serializer.
     */
    public final AuthResponseData data;

    public static final class Companion {
        public final KSerializer<SamlMobileCallbackResponse> serializer() {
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
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.SamlMobileCallbackResponse", INSTANCE, 3);
            // Element indices are 0 status, 1 is_new_user and 2 data. The same numbers are
            // hard-coded in serialize, deserialize and the constructor's bit tests, so reordering
            // these calls needs matching edits there. All three elements are optional.
            serialDescriptor.addElement("status", true);
            serialDescriptor.addElement("is_new_user", true);
            serialDescriptor.addElement("data", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Per-element serializers in index order: nullable String, nullable Boolean and
            // nullable AuthResponseData.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(AuthResponseData.$serializer.INSTANCE)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Each element is written only if it is non-null or if shouldEncodeElementDefault says
         * defaults are wanted. With a non-null status, the other two fields null and defaults off,
         * only the status key is written.
         */
        public final void serialize(Encoder encoder, SamlMobileCallbackResponse response) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(response, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean shouldEncodeElementDefault = output.shouldEncodeElementDefault(desc, 0);
            String string = response.status;
            if (shouldEncodeElementDefault || string != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, string);
            }
            boolean shouldEncodeElementDefault2 = output.shouldEncodeElementDefault(desc, 1);
            Boolean boolean_ = response.isNewUser;
            if (shouldEncodeElementDefault2 || boolean_ != null) {
                output.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, boolean_);
            }
            boolean shouldEncodeElementDefault3 = output.shouldEncodeElementDefault(desc, 2);
            AuthResponseData data = response.data;
            if (shouldEncodeElementDefault3 || data != null) {
                output.encodeNullableSerializableElement(desc, 2, AuthResponseData.$serializer.INSTANCE, data);
            }
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped bridge from the serializer interface; any other class fails at the cast.
            serialize(encoder, (SamlMobileCallbackResponse) value);
        }

        @Override
        public final SamlMobileCallbackResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String status = null;
            Boolean isNewUser = null;
            AuthResponseData data = null;
            // bit n of mask is set once element n has been read
            int mask = 0;
            boolean reading = true;
            // Keys may arrive in any order; -1 ends the loop and an index above 2 throws
            // UnknownFieldException. For input containing only is_new_user and data, the mask ends
            // at 2 | 4 = 6, which leaves status null.
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    status = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, status);
                    mask |= 1;
                } else if (index == 1) {
                    // The earlier value is passed as the previous value, so a repeated key is
                    // decoded again and its bit simply stays set.
                    isNewUser = (Boolean) input.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, isNewUser);
                    mask |= 2;
                } else if (index == 2) {
                    data = (AuthResponseData) input.decodeNullableSerializableElement(desc, 2, AuthResponseData.$serializer.INSTANCE, data);
                    mask |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            return new SamlMobileCallbackResponse(mask, status, isNewUser, data);
        }
    }

    /**
     * Mask values 1, 2 and 4 in seen gate status, isNewUser and data in turn; a clear bit forces
     * that field to null whatever argument was given.
     */
    public SamlMobileCallbackResponse(int seen, String status, Boolean isNewUser, AuthResponseData authResponseData) {
        if ((seen & 1) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seen & 2) == 0) {
            this.isNewUser = null;
        } else {
            this.isNewUser = isNewUser;
        }
        if ((seen & 4) == 0) {
            this.data = null;
        } else {
            this.data = authResponseData;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SamlMobileCallbackResponse)) {
            return false;
        }
        SamlMobileCallbackResponse response = (SamlMobileCallbackResponse) other;
        if (!Intrinsics.areEqual(this.status, response.status) || !Intrinsics.areEqual(this.isNewUser, response.isNewUser) || !Intrinsics.areEqual(this.data, response.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.status;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.isNewUser;
        int hashCode2 = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        AuthResponseData authResponseData = this.data;
        if (authResponseData != null) {
            i = authResponseData.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        // Concatenation prints null fields as null and uses the nested toString of
        // AuthResponseData for data.
        return "SamlMobileCallbackResponse(status=" + this.status + ", isNewUser=" + this.isNewUser + ", data=" + this.data + ")";
    }

    // The Kotlin callers write SamlMobileCallbackResponse.serializer(), as on a Kotlin companion.
    public static KSerializer<SamlMobileCallbackResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
