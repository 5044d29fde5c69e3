/*
 * Holds the request body for creating a token: one boolean, serialized under the key force_new,
 * and a kotlinx.serialization serializer that reads and writes it. Callers get the shared
 * serializer from the static serializer() or from Companion.serializer(), and both return the one
 * $serializer.INSTANCE built in its static block. Decoding loops over element indexes and records
 * in a seen flag whether force_new was read. It then hands that flag to the (int, boolean)
 * constructor, which rejects input that lacks the key. Encoding writes force_new every time,
 * including when it is false.
 */
package ai.mainfunc.terminal.http;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;



import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class GskApi$TokenCreateBody {
    public static final Companion Companion = new Companion();
    /**
     * Set once by a constructor; it is false when the object is built with no arguments.
     */
    public final boolean forceNew;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            // The element count of 1 limits the indexes decodeElementIndex may return to 0.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.http.GskApi.TokenCreateBody", $serializer, 1);
            // false marks force_new as not optional, which is why decoding must end with bit 0 of
            // the seen flag set.
            pluginGeneratedSerialDescriptor.addElement("force_new", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Lists the element serializers in index order, matching the single descriptor
            // element.
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final GskApi$TokenCreateBody deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            int reading = 1;
            int seen = 0;
            boolean booleanElement = false;
            // Loops until decodeElementIndex returns -1, the end of the structure. If force_new
            // appears twice, the later value wins because each read overwrites booleanElement.
            while (reading != 0) {
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex != -1) {
                    if (elementIndex != 0) {
                        // Any index other than 0 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(elementIndex);
                    }
                    booleanElement = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 0);
                    seen = 1;
                } else {
                    reading = 0;
                }
            }
            // endStructure follows the loop so the decoder closes the object before the value is
            // built.
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // For empty input, seen is still 0, so this constructor throws instead of falling back
            // to false.
            return new GskApi$TokenCreateBody(seen, booleanElement);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, GskApi$TokenCreateBody value) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 0, value.forceNew);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            // Bridges the untyped interface method to the typed one; a value of another type fails
            // the cast with ClassCastException.
            serialize(encoder, (GskApi$TokenCreateBody) obj);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer<GskApi$TokenCreateBody> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public GskApi$TokenCreateBody() {
        this.forceNew = false;
    }

    /**
     * Called by deserialize; seen has bit 0 set when force_new was read.
     */
    public GskApi$TokenCreateBody(int seen, boolean forceNew) {
        // the single element is required
        if ((seen & 1) != 0) {
            this.forceNew = forceNew;
        } else {
            // Throws a MissingFieldException that names force_new; the throw null after it only
            // satisfies the compiler, since this call already throws.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GskApi$TokenCreateBody) && this.forceNew == ((GskApi$TokenCreateBody) obj).forceNew;
    }

    @Override
    public final int hashCode() {
        // Example: a forceNew of true hashes to 1231 and false hashes to 1237, as Boolean.hashCode
        // defines.
        return Boolean.hashCode(this.forceNew);
    }

    @Override
    public final String toString() {
        return "TokenCreateBody(forceNew=" + this.forceNew + ")";
    }

    // The Kotlin callers write GskApi.TokenCreateBody.serializer(), as on a Kotlin companion.
    public static KSerializer<GskApi$TokenCreateBody> serializer() {
        return $serializer.INSTANCE;
    }
}
