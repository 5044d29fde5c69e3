/*
 * Holds the four optional string fields of a login record and converts it to and from a
 * kotlinx.serialization format under the keys cogen_email, cogen_name, cogen_id and avatar_url.
 * Decoding runs through $serializer.deserialize, which reads keys in whatever order the decoder
 * yields them, records each one read in a bit mask and hands the mask to the constructor. Encoding
 * walks the four fields in descriptor order and skips nulls unless the format asks for default
 * values. IsLoginResponse reuses the same serializer instance for its nested data element, and
 * equals, hashCode and toString cover all four fields.
 */
package ai.mainfunc.terminal.auth;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;



import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import A1.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class IsLoginData {
    /**
     * Single Companion instance; callers reach the serializer through
     * IsLoginData.Companion.serializer(), which returns the $serializer singleton.
     */
    public static final Companion Companion = new Companion();
    /**
     * Each of the four fields is null when its key was absent from the input or was decoded as
     * null.
     */
    public final String cogenEmail;
    public final String cogenName;
    public final String cogenId;
    public final String avatarUrl;

    public static final class Companion {
        public final KSerializer<IsLoginData> serializer() {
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
            // The element count of 4 passed here must match the number of addElement calls that
            // follow.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.auth.IsLoginData", INSTANCE, 4);
            // The order of these calls fixes the element indices: 0 cogen_email, 1 cogen_name, 2
            // cogen_id, 3 avatar_url. The same numbers are hard-coded in serialize, deserialize
            // and the constructor's mask bits, so all of them must change together. The true flag
            // marks each element optional, so input lacking any key still decodes.
            serialDescriptor.addElement("cogen_email", true);
            serialDescriptor.addElement("cogen_name", true);
            serialDescriptor.addElement("cogen_id", true);
            serialDescriptor.addElement("avatar_url", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            // Returns one nullable String serializer per element, in descriptor index order, so
            // element n pairs with entry n.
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

        /**
         * Writes the fields as one structure in element order 0 to 3. A null field is left out
         * unless shouldEncodeElementDefault reports that the format wants default values written,
         * in which case an explicit null is emitted. For example, with all four fields null and
         * defaults off, the structure comes out empty.
         */
        public final void serialize(Encoder encoder, IsLoginData data) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(data, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            boolean shouldEncodeElementDefault = output.shouldEncodeElementDefault(desc, 0);
            String string = data.cogenEmail;
            if (shouldEncodeElementDefault || string != null) {
                output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, string);
            }
            boolean shouldEncodeElementDefault2 = output.shouldEncodeElementDefault(desc, 1);
            String string2 = data.cogenName;
            if (shouldEncodeElementDefault2 || string2 != null) {
                output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, string2);
            }
            boolean shouldEncodeElementDefault3 = output.shouldEncodeElementDefault(desc, 2);
            String string3 = data.cogenId;
            if (shouldEncodeElementDefault3 || string3 != null) {
                output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, string3);
            }
            boolean shouldEncodeElementDefault4 = output.shouldEncodeElementDefault(desc, 3);
            String string4 = data.avatarUrl;
            if (shouldEncodeElementDefault4 || string4 != null) {
                output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, string4);
            }
            // endStructure must close the structure opened by beginStructure with the same
            // descriptor; the format writes its closing form here.
            output.endStructure(desc);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Untyped entry point required by the serializer interface; a value of any other class
            // fails with ClassCastException at the cast.
            serialize(encoder, (IsLoginData) value);
        }

        @Override
        public final IsLoginData deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(desc);
            String cogenEmail = null;
            String cogenName = null;
            String cogenId = null;
            String avatarUrl = null;
            // bit n of mask is set once element n has been read
            int mask = 0;
            boolean reading = true;
            while (reading) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    cogenEmail = (String) input.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, cogenEmail);
                    mask |= 1;
                } else if (index == 1) {
                    cogenName = (String) input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, cogenName);
                    mask |= 2;
                } else if (index == 2) {
                    cogenId = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, cogenId);
                    mask |= 4;
                } else if (index == 3) {
                    avatarUrl = (String) input.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, avatarUrl);
                    mask |= 8;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(desc);
            // The mask goes to the constructor so that elements never read keep their null
            // default.
            return new IsLoginData(mask, cogenEmail, cogenName, cogenId, avatarUrl);
        }
    }

    /**
     * seen is a bit mask in which bit n stands for element n; a field whose bit is clear is set to
     * null and its argument is ignored. With seen = 5 (bits 0 and 2), cogenEmail and cogenId come
     * from the arguments, while cogenName and avatarUrl are null even if non-null values were
     * passed.
     */
    public IsLoginData(int seen, String cogenEmail, String cogenName, String cogenId, String avatarUrl) {
        if ((seen & 1) == 0) {
            this.cogenEmail = null;
        } else {
            this.cogenEmail = cogenEmail;
        }
        if ((seen & 2) == 0) {
            this.cogenName = null;
        } else {
            this.cogenName = cogenName;
        }
        if ((seen & 4) == 0) {
            this.cogenId = null;
        } else {
            this.cogenId = cogenId;
        }
        if ((seen & 8) == 0) {
            this.avatarUrl = null;
        } else {
            this.avatarUrl = avatarUrl;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IsLoginData)) {
            return false;
        }
        IsLoginData isLoginData = (IsLoginData) other;
        if (!Intrinsics.areEqual(this.cogenEmail, isLoginData.cogenEmail) || !Intrinsics.areEqual(this.cogenName, isLoginData.cogenName) || !Intrinsics.areEqual(this.cogenId, isLoginData.cogenId) || !Intrinsics.areEqual(this.avatarUrl, isLoginData.avatarUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.cogenEmail;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.cogenName;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.cogenId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.avatarUrl;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public final String toString() {
        // Builds text of the form IsLoginData(cogenEmail=..., cogenName=..., cogenId=...,
        // avatarUrl=...), where StringBuilder.append writes a null field as null. The last field
        // and the closing parenthesis are passed to RememberValue.appendTail.
        return RememberValue.appendTail(new StringBuilder("IsLoginData(cogenEmail=").append(this.cogenEmail).append(", cogenName=").append(this.cogenName)
                .append(", cogenId=").append(this.cogenId).append(", avatarUrl="), this.avatarUrl, ")");
    }
}
