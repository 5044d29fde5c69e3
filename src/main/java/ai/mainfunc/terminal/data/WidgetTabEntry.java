/*
 * Represents one widget tab as a pair of strings, label and kind, and converts it to and from a
 * two-key structure. The nested serializer reads label and kind by index into locals and records
 * each in a bit mask. It passes that mask to the decoder constructor, which rejects input lacking
 * either key. serialize always writes both keys, and equality, hashing and toString all use the
 * two fields.
 */
package ai.mainfunc.terminal.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import util.RememberValue;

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

import kotlin.jvm.internal.Intrinsics;

public final class WidgetTabEntry {

    public static final Companion Companion = new Companion();
    public final String label;
    public final String kind;

    /**
     * Decoder constructor: bit 1 is label, bit 2 is kind, and both must be set. Example: seen 1
     * (only label) gives 1 & 3 = 1, not 3, so throwMissingFieldException is called and construction does not complete.
     */
    public WidgetTabEntry(int seen, String label, String kind) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.label = label;
        this.kind = kind;
    }

    /**
     * Direct constructor: only label is null-checked, and kind is stored as passed.
     */
    public WidgetTabEntry(String label, String kind) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetTabEntry)) {
            return false;
        }
        WidgetTabEntry widgetTabEntry = (WidgetTabEntry) obj;
        // Both fields must match, and areEqual accepts null on either side.
        return Intrinsics.areEqual(this.label, widgetTabEntry.label) && Intrinsics.areEqual(this.kind, widgetTabEntry.kind);
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both fields directly, so both must be non-null here. Example: label
        // "a" (hash 97) and kind "b" (hash 98) give 98 + 97 × 31 = 3105.
        return this.kind.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WidgetTabEntry(label=");
        sb.append(this.label);
        sb.append(", kind=");
        // RememberValue.appendSuffix receives the builder, kind and the closing parenthesis to
        // finish the text.
        return RememberValue.appendSuffix(sb, this.kind, ")");
    }

    /**
     * Index 0 is label and index 1 is kind throughout the descriptor, childSerializers,
     * deserialize and serialize, and the four must stay aligned.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.WidgetTabEntry", INSTANCE, 2);
            // Both keys are marked required, which agrees with the mask 3 checked in the decoder
            // constructor.
            pluginGeneratedSerialDescriptor.addElement("label", false);
            pluginGeneratedSerialDescriptor.addElement("kind", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One StringSerializer per element, in index order.
            return new KSerializer[]{stringSerializer, stringSerializer};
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
        public final WidgetTabEntry deserialize(Decoder decoder) {
            // kind and label start null, and if either key is missing the constructor's mask check
            // throws before these nulls are stored.
            String kind = null;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            String label = null;
            boolean running = true;
            int seen = 0;
            while (running) {
                // -1 means no elements remain; 0 and 1 are the only other valid indices.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    running = false;
                } else if (decodeElementIndex == 0) {
                    label = beginStructure.decodeStringElement(descriptor, 0);
                    seen |= 1;
                } else {
                    if (decodeElementIndex != 1) {
                        // Any index other than -1, 0 or 1 stops decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    kind = beginStructure.decodeStringElement(descriptor, 1);
                    seen |= 2;
                }
            }
            beginStructure.endStructure(descriptor);
            // If an index arrives twice, the later value overwrites the local and sets the same
            // bit again.
            return new WidgetTabEntry(seen, label, kind);
        }

        public final void serialize(Encoder encoder, WidgetTabEntry value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            // Both elements are written unconditionally in index order, since neither has a
            // default.
            beginStructure.encodeStringElement(descriptor, 0, value.label);
            beginStructure.encodeStringElement(descriptor, 1, value.kind);
            beginStructure.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (WidgetTabEntry) obj);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
