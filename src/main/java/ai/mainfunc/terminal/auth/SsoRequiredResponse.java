/*
 * Holds a reply that carries up to four optional strings (status, message, login URL and redirect
 * URL) and converts it to and from a kotlinx.serialization format under the keys status, message,
 * login_url and redirect_url. Decoding runs through the nested serializer. It reads elements in
 * any order, records each one it sees as a bit in a mask, and then calls the mask constructor, so
 * absent fields become null. Encoding writes each field by its descriptor index. Equality, hashing
 * and toString cover all four fields, and the Companion and the static serializer() both hand out
 * the same serializer instance.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import A1.RememberValue;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SsoRequiredResponse {
    /**
     * Companion holder whose serializer() returns the single shared serializer, the same one the
     * static serializer() below returns.
     */
    public static final Companion Companion = new Companion();
    public final String status;
    public final String message;
    public final String loginUrl;
    public final String redirectUrl;


    /**
     * Mask constructor called by deserialize: bit 1 marks status, 2 message, 4 login_url and 8
     * redirect_url. A clear bit leaves the field null whatever argument was passed. For example,
     * input with only status and login_url gives mask 1 | 4 = 5, so message and redirectUrl end up
     * null.
     */
    public SsoRequiredResponse(int i, String str, String str2, String str3, String str4) {
        if ((i & 1) == 0) {
            this.status = null;
        } else {
            this.status = str;
        }
        if ((i & 2) == 0) {
            this.message = null;
        } else {
            this.message = str2;
        }
        if ((i & 4) == 0) {
            this.loginUrl = null;
        } else {
            this.loginUrl = str3;
        }
        if ((i & 8) == 0) {
            this.redirectUrl = null;
        } else {
            this.redirectUrl = str4;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SsoRequiredResponse)) {
            return false;
        }
        SsoRequiredResponse ssoRequiredResponse = (SsoRequiredResponse) obj;
        // Fields are compared with null-aware equality, so two null fields count as equal; a
        // mismatch in any of the first three returns false before redirectUrl is checked.
        if (!Intrinsics.areEqual(this.status, ssoRequiredResponse.status) || !Intrinsics.areEqual(this.message, ssoRequiredResponse.message) || !Intrinsics.areEqual(this.loginUrl, ssoRequiredResponse.loginUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.redirectUrl, ssoRequiredResponse.redirectUrl);
    }

    @Override
    public final int hashCode() {
        String str = this.status;
        // Each null field contributes 0, and the running value is multiplied by 31 before the next
        // field is added, so the order of fields affects the result.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.message;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.loginUrl;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.redirectUrl;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SsoRequiredResponse(status=");
        sb.append(this.status);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", loginUrl=");
        sb.append(this.loginUrl);
        sb.append(", redirectUrl=");
        return RememberValue.appendTail(sb, this.redirectUrl, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * Single shared serializer instance returned by both Companion.serializer() and the static
         * serializer().
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            // The descriptor lists four elements at indices 0 to 3. The index used for each field
            // in deserialize and serialize must match this order, and the true flag marks every
            // element optional, so a missing key is not an error.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.SsoRequiredResponse", INSTANCE, 4);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("message", true);
            pluginGeneratedSerialDescriptor.addElement("login_url", true);
            pluginGeneratedSerialDescriptor.addElement("redirect_url", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SsoRequiredResponse) obj);
        }

        @Override
        public final SsoRequiredResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            // Opens the structure; the loop then asks for the next element index until the decoder
            // returns -1, which ends reading.
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            String str = null;
            String str2 = null;
            String str3 = null;
            String str4 = null;
            boolean z = true;
            // Bit mask of the elements actually seen; it is passed to the mask constructor to tell
            // absent fields from present ones.
            int i = 0;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    // The value decoded so far is passed in as the previous value; for a plain
                    // string a repeated key simply yields the later value.
                    str = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str2);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    str3 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, str3);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    str4 = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, str4);
                    i |= 8;
                } else {
                    // An index outside 0 to 3 is rejected with UnknownFieldException rather than
                    // skipped.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // endStructure runs after the loop so the decoder can finish the object before the
            // value is built from the mask.
            beginStructure.endStructure(descriptor2);
            return new SsoRequiredResponse(i, str, str2, str3, str4);
        }

        public final void serialize(Encoder encoder, SsoRequiredResponse ssoRequiredResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(ssoRequiredResponse, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            // null values are left out unless the format asks for defaults
            if (!(!beginStructure.shouldEncodeElementDefault(descriptor2, 0) && ssoRequiredResponse.status == null)) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, ssoRequiredResponse.status);
            }
            if (!(!beginStructure.shouldEncodeElementDefault(descriptor2, 1) && ssoRequiredResponse.message == null)) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, ssoRequiredResponse.message);
            }
            if (!(!beginStructure.shouldEncodeElementDefault(descriptor2, 2) && ssoRequiredResponse.loginUrl == null)) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 2, StringSerializer.INSTANCE, ssoRequiredResponse.loginUrl);
            }
            if (!(!beginStructure.shouldEncodeElementDefault(descriptor2, 3) && ssoRequiredResponse.redirectUrl == null)) {
                beginStructure.encodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, ssoRequiredResponse.redirectUrl);
            }
            // Closes the structure opened above; each beginStructure needs its matching
            // endStructure.
            beginStructure.endStructure(descriptor2);
        }
    }

    public static final class Companion {
        public final KSerializer<SsoRequiredResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write SsoRequiredResponse.serializer(), as on a Kotlin companion.
    public static KSerializer<SsoRequiredResponse> serializer() {
        return $serializer.INSTANCE;
    }
}
