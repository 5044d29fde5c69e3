/*
 * Holds the data part of a token-creation reply, a single nullable string read from the key
 * gskToken, together with its kotlinx.serialization serializer. The descriptor marks gskToken as
 * optional, so deserialize may see it zero times or more. A seen bit tells the (int, String)
 * constructor whether to take the decoded value or store null. An absent key and an explicit null
 * both end up as a null gskToken. GskApi$TokenCreateReply nests this type and decodes it through
 * $serializer.INSTANCE.
 */
package ai.mainfunc.terminal.http;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;



import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class GskApi$TokenCreateData {
    public static final Companion Companion = new Companion();
    /**
     * Null when the key was missing or its value was null, so callers must check before using it.
     */
    public final String gskToken;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.http.GskApi.TokenCreateData", $serializer, 1);
            // true marks the element optional, so no missing-field check runs when it is absent.
            pluginGeneratedSerialDescriptor.addElement("gskToken", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // The serializer is wrapped as nullable here. deserialize and serialize instead pass
            // the plain StringSerializer to the nullable element calls, which handle null
            // themselves.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final GskApi$TokenCreateData deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            String gskToken = null;
            int reading = 1;
            int seen = 0;
            while (reading != 0) {
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex != -1) {
                    if (elementIndex != 0) {
                        // Any index other than 0 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(elementIndex);
                    }
                    // A later occurrence of the key replaces an earlier one, since the result
                    // overwrites gskToken.
                    gskToken = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, gskToken);
                    seen = 1;
                } else {
                    reading = 0;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // For empty input, seen stays 0 and the constructor stores null.
            return new GskApi$TokenCreateData(seen, gskToken);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GskApi$TokenCreateData value) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // a null token is only written when defaults are encoded
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.gskToken != null) {
                // Reached when the token is non-null or when the encoder asks for default values;
                // in the second case a null token is written as an explicit null.
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.gskToken);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (GskApi$TokenCreateData) obj);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer<GskApi$TokenCreateData> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public GskApi$TokenCreateData(int seen, String gskToken) {
        // A clear bit 0 means the key was absent, and the gskToken argument is then ignored.
        if ((seen & 1) == 0) {
            this.gskToken = null;
        } else {
            this.gskToken = gskToken;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GskApi$TokenCreateData)) {
            return false;
        }
        // Intrinsics.areEqual counts two null tokens as equal and compares non-null ones with
        // String.equals.
        return Intrinsics.areEqual(this.gskToken, ((GskApi$TokenCreateData) obj).gskToken);
    }

    @Override
    public final int hashCode() {
        String str = this.gskToken;
        // A null token hashes to 0 instead of throwing.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return "TokenCreateData(gskToken=" + this.gskToken + ")";
    }
}
