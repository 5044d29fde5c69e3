/*
 * Models one trashed note: a numeric id, host and command ids, text, an optional color and a
 * deletion time. It converts the note to and from a structure with snake_case keys. The nested
 * serializer's descriptor fixes six element indices. deserialize collects the elements into locals
 * plus a bit mask and hands both to the mask-checking constructor, while serialize writes the same
 * indices back in order. Equality and hashing cover all six fields.
 */
package ai.mainfunc.terminal.data;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import util.RememberValue;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.internal.Intrinsics;

public final class TrashedNote {

    public static final Companion Companion = new Companion();
    public final long id;
    public final String hostId;
    public final String commandId;
    public final String text;
    public final String color;
    public final long deletedAt;

    /**
     * Decoder constructor. Each bit of seen marks a decoded element, from 1 for id to 32 for
     * deleted_at, and 0x2F (47) requires every field except color (16). Example: seen 0x1F has no
     * deleted_at, so 0x1F & 0x2F = 0x0F, which is not 47, and throwMissingFieldException reports
     * the missing key, so construction stops.
     */
    public TrashedNote(int seen, long id, String hostId, String commandId, String text, String color, long deletedAt) {
        if (47 != (seen & 0x2F)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 47, $serializer.INSTANCE.getDescriptor());
            // Never reached, because the call above throws; it ends the branch so the final fields
            // are never left unassigned on that path.
            throw null;
        }
        this.id = id;
        this.hostId = hostId;
        this.commandId = commandId;
        this.text = text;
        // A missing color key leaves bit 16 clear, so color becomes null whatever value was passed
        // in.
        if ((seen & 0x10) == 0) {
            this.color = null;
        } else {
            this.color = color;
        }
        this.deletedAt = deletedAt;
    }

    /**
     * Direct constructor: only hostId and commandId are null-checked, and text and color are
     * stored as given, so color may be null.
     */
    public TrashedNote(long id, String hostId, String commandId, String text, String color, long deletedAt) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        Intrinsics.checkNotNullParameter(commandId, "commandId");
        this.id = id;
        this.hostId = hostId;
        this.commandId = commandId;
        this.text = text;
        this.color = color;
        this.deletedAt = deletedAt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrashedNote)) {
            return false;
        }
        TrashedNote trashedNote = (TrashedNote) obj;
        // Fields are compared in declaration order, and the string fields use Intrinsics.areEqual,
        // which accepts null on either side.
        if (this.id != trashedNote.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostId, trashedNote.hostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.commandId, trashedNote.commandId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, trashedNote.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, trashedNote.color)) {
            return false;
        }
        return this.deletedAt == trashedNote.deletedAt;
    }

    @Override
    public final int hashCode() {
        int hashCode = Long.hashCode(this.id);
        // Starts from the id hash times 31 and folds in hostId, commandId and text through nested
        // RememberValue.hashCombine calls, each given the constant 31.
        int combined = RememberValue.hashCombine(RememberValue.hashCombine(RememberValue.hashCombine(hashCode * 31, 31, this.hostId), 31, this.commandId), 31, this.text);
        String color = this.color;
        // A null color contributes 0. The running value is multiplied by 31 once more before the
        // deletedAt hash is added, so the same six fields feed both equals and this hash.
        return Long.hashCode(this.deletedAt) + ((combined + (color == null ? 0 : color.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "TrashedNote(id=" + this.id + ", hostId=" + this.hostId + ", commandId=" + this.commandId + ", text=" + this.text + ", color=" + this.color + ", deletedAt=" + this.deletedAt + ")";
    }

    /**
     * Descriptor indices 0 to 5 must stay aligned across childSerializers, the switch in
     * deserialize and the writes in serialize. Reordering one without the others would read or
     * write the wrong field.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.TrashedNote", INSTANCE, 6);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            // JSON keys differ from the field names, so input must use host_id, command_id and
            // deleted_at.
            pluginGeneratedSerialDescriptor.addElement("host_id", false);
            pluginGeneratedSerialDescriptor.addElement("command_id", false);
            pluginGeneratedSerialDescriptor.addElement("text", false);
            // Only color is marked optional, matching its absence from the 0x2F required mask in
            // the decoder constructor.
            pluginGeneratedSerialDescriptor.addElement("color", true);
            pluginGeneratedSerialDescriptor.addElement("deleted_at", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {}

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element 4 is wrapped as nullable so that a JSON null color decodes; the other
            // elements use plain long and string serializers.
            return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), LongSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // TrashedNote has no type parameters, so it needs no extra serializers.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final TrashedNote deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            String hostId = null;
            String commandId = null;
            String text = null;
            // Locals start as null or 0, and only the seen mask, not these defaults, decides
            // whether a field was present.
            String color = null;
            long id = 0;
            long deletedAt = 0;
            boolean running = true;
            int seen = 0;
            while (running) {
                // Returns the next present element index, or -1 once the structure is exhausted,
                // which ends the loop.
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                switch (decodeElementIndex) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        id = beginStructure.decodeLongElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        hostId = beginStructure.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        commandId = beginStructure.decodeStringElement(descriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        text = beginStructure.decodeStringElement(descriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        color = (String) beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, color);
                        seen |= 16;
                        break;
                    case 5:
                        deletedAt = beginStructure.decodeLongElement(descriptor, 5);
                        seen |= 32;
                        break;
                    // Any index outside 0 to 5 aborts decoding with UnknownFieldException.
                    default:
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(descriptor);
            // Missing required fields are detected only here, after the whole structure has been
            // read and closed.
            return new TrashedNote(seen, id, hostId, commandId, text, color, deletedAt);
        }

        /**
         * Writes elements in index order; id, hostId, commandId, text and deletedAt are written
         * unconditionally.
         */
        public final void serialize(Encoder encoder, TrashedNote value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            beginStructure.encodeLongElement(descriptor, 0, value.id);
            beginStructure.encodeStringElement(descriptor, 1, value.hostId);
            beginStructure.encodeStringElement(descriptor, 2, value.commandId);
            beginStructure.encodeStringElement(descriptor, 3, value.text);
            // A null color is written only when shouldEncodeElementDefault returns true. Otherwise the key is
            // left out, and decoding restores null.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.color != null) {
                beginStructure.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.color);
            }
            beginStructure.encodeLongElement(descriptor, 5, value.deletedAt);
            beginStructure.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (TrashedNote) obj);
        }
    }

    public static final class Companion {
        /**
         * Gives callers the single shared serializer instance to pass to a Json encoder or
         * decoder.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
