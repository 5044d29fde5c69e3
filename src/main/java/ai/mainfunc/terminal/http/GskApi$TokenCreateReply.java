/*
 * Holds a whole token-creation reply, a nullable status string and a nullable
 * GskApi$TokenCreateData, with a kotlinx.serialization serializer for the keys status and data.
 * Both elements are optional. deserialize tracks which ones were read in a two-bit seen mask, and
 * the (int, String, GskApi$TokenCreateData) constructor fills any absent one with null. The data
 * element is decoded and encoded by delegating to GskApi$TokenCreateData.$serializer.INSTANCE, so
 * the nested object goes through that type's own loop. The static serializer() and
 * Companion.serializer() both return the single $serializer.INSTANCE.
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

public final class GskApi$TokenCreateReply {
    public static final Companion Companion = new Companion();
    /**
     * Null when the reply had no data key or its data was null; otherwise it holds the nested
     * object, whose gskToken may itself still be null.
     */
    public final GskApi$TokenCreateData data;
    /**
     * Null when the reply had no status key or its value was null.
     */
    public final String status;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            // Two elements give valid indexes 0 for status and 1 for data, the order that both
            // loops below follow.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.http.GskApi.TokenCreateReply", $serializer, 2);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            pluginGeneratedSerialDescriptor.addElement("data", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Serializers in index order: a nullable string for status, then the nullable nested
            // serializer for data.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(GskApi$TokenCreateData.$serializer.INSTANCE)};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final GskApi$TokenCreateReply deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            String status = null;
            int reading = 1;
            int seen = 0;
            GskApi$TokenCreateData tokenCreateData = null;
            while (reading != 0) {
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex != -1) {
                    // Index 0 sets the bit with value 1 and index 1 sets the bit with value 2, so
                    // seen ranges from 0 to 3. Example: a reply with only data gives seen 2.
                    if (elementIndex == 0) {
                        status = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, status);
                        seen |= 1;
                    } else {
                        if (elementIndex != 1) {
                            // Any index beyond 1 aborts decoding with UnknownFieldException.
                            throw new UnknownFieldException(elementIndex);
                        }
                        // Decodes the nested object with its own serializer, passing in the value
                        // read so far as the previous value.
                        tokenCreateData = (GskApi$TokenCreateData) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, GskApi$TokenCreateData.$serializer.INSTANCE, tokenCreateData);
                        seen |= 2;
                    }
                } else {
                    reading = 0;
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // No missing-field check applies because both elements are optional, so an empty
            // object yields a null status and null data.
            return new GskApi$TokenCreateReply(seen, status, tokenCreateData);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GskApi$TokenCreateReply value) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // null elements are only written when defaults are encoded
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || value.status != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, value.status);
            }
            // Each element is checked on its own, so a reply with only data set writes just the
            // data key unless defaults are requested.
            if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || value.data != null) {
                compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, GskApi$TokenCreateData.$serializer.INSTANCE, value.data);
            }
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (GskApi$TokenCreateReply) obj);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer<GskApi$TokenCreateReply> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public GskApi$TokenCreateReply(int seen, String status, GskApi$TokenCreateData data) {
        // Bit 0 covers status and bit 1 covers data; a clear bit stores null whatever the argument
        // is.
        if ((seen & 1) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
        if ((seen & 2) == 0) {
            this.data = null;
        } else {
            this.data = data;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GskApi$TokenCreateReply)) {
            return false;
        }
        GskApi$TokenCreateReply other = (GskApi$TokenCreateReply) obj;
        // The nested object is compared with GskApi$TokenCreateData.equals, which compares the
        // token strings.
        return Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.data, other.data);
    }

    @Override
    public final int hashCode() {
        String str = this.status;
        // A null field contributes 0. Example: a null status and null data give 0 * 31 + 0 = 0.
        int hash = (str == null ? 0 : str.hashCode()) * 31;
        GskApi$TokenCreateData tokenCreateData = this.data;
        return hash + (tokenCreateData != null ? tokenCreateData.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TokenCreateReply(status=" + this.status + ", data=" + this.data + ")";
    }

    // The Kotlin callers write GskApi.TokenCreateReply.serializer(), as on a Kotlin companion.
    public static KSerializer<GskApi$TokenCreateReply> serializer() {
        return $serializer.INSTANCE;
    }
}
