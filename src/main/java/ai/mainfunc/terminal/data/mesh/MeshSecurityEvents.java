/*
 * Carries one page of security events plus the cursor that came with them, and converts it through
 * kotlinx.serialization. Both elements are required: deserialize collects them in any order into a
 * two-bit mask, and the constructor rejects a mask missing either bit. The events list is read and
 * written through a list serializer built on the event type's serializer and kept in the shared
 * $childSerializers array, while the cursor goes through the plain long calls.
 * MeshSecurityInbox.merge consumes this type to fold new events into stored state.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Equality and hashing cover both the list and the cursor. List equality is element by element in
 * order, so the same events in another order compare unequal.
 */
public final class MeshSecurityEvents {
    public final List<MeshSecurityEvent> events;
    public final long cursor;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MeshSecurityEvents)) return false;
        MeshSecurityEvents that = (MeshSecurityEvents) obj;
        if (!Intrinsics.areEqual(events, that.events)) return false;
        if (this.cursor != that.cursor) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = events.hashCode();
        result = 31 * result + Long.hashCode(cursor);
        return result;
    }

    @Override
    public final String toString() {
        return "MeshSecurityEvents(events=" + events + ", cursor=" + cursor + ")";
    }

    /**
     * Takes cursor first, then events, unlike the field order, and deserialize calls it that way.
     * Bit 1 stands for events and bit 2 for cursor, so seen = 1 (only events decoded) gives 1 & 3
     * = 1, and the missing-field error reports the cursor.
     */
    public MeshSecurityEvents(int seen, long cursor, List<MeshSecurityEvent> events) {
        // both fields are required
        if ((3 != (seen & 3))) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // Not reached, because the helper above throws.
            throw null;
        }
        this.events = events;
        this.cursor = cursor;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final ai.mainfunc.terminal.data.mesh.MeshSecurityEvents.$serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable;

        private $serializer() {
        }

        static {
            $serializer serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor;

            serializer = new $serializer();
            INSTANCE = serializer;
            $stable = 8;
            // Declares events as index 0 and cursor as index 1, both required; these indices must
            // agree with the $childSerializers slots and with the decode and encode calls.
            generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshSecurityEvents", serializer, 2);
            generatedDescriptor.addElement("events", false);
            generatedDescriptor.addElement("cursor", false);
            descriptor = generatedDescriptor;
        }

        /**
         * Takes the list serializer from slot 0 of the shared array and supplies the long
         * serializer for slot 1 directly, since that slot in the shared array is null.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers;
            LongSerializer cursorSerializer;
            serializers = $childSerializers;
            cursorSerializer = LongSerializer.INSTANCE;
            KSerializer[] ks = new KSerializer[2];
            ks[0] = serializers[0];
            ks[1] = cursorSerializer;
            return ks;
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Starts the list as null and the cursor as 0; the constructor's mask check keeps either
         * placeholder from reaching a built object when its element is absent.
         */
        @Override
        public final MeshSecurityEvents deserialize(Decoder decoder) {
            CompositeDecoder decodingComposite;
            int index;
            int i;
            boolean done;
            SerialDescriptor serialDescriptor;
            KSerializer[] kSerializerArr;
            List events;
            long cursor;

            Intrinsics.checkNotNullParameter(decoder, "decoder");
            cursor = 0L;
            i = 0;
            done = true;
            serialDescriptor = descriptor;
            decodingComposite = decoder.beginStructure(serialDescriptor);
            kSerializerArr = $childSerializers;
            events = null;
            // read elements until the decoder reports the end (-1)
            while (done) {
                index = decodingComposite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        events = (List) decodingComposite.decodeSerializableElement(serialDescriptor, 0, kSerializerArr[0], events);
                        i |= 1;
                        continue;
                    }
                    if (index == 1) {
                        cursor = decodingComposite.decodeLongElement(serialDescriptor, 1);
                        i |= 2;
                        continue;
                    }
                    // Any index other than 0 or 1 ends decoding with this exception.
                    throw new UnknownFieldException(index);
                }
                done = false;
            }
            decodingComposite.endStructure(serialDescriptor);
            return new MeshSecurityEvents(i, cursor, events);
        }

        /**
         * Writes the list before the cursor to match the element indices, and always writes both.
         */
        public final void serialize(Encoder encoder, MeshSecurityEvents value) {
            CompositeEncoder encodingComposite;
            KSerializer[] serializers;
            SerialDescriptor serialDescriptor;

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            serialDescriptor = descriptor;
            serializers = $childSerializers;
            encodingComposite = encoder.beginStructure(serialDescriptor);
            encodingComposite.encodeSerializableElement(serialDescriptor, 0, serializers[0], value.events);
            encodingComposite.encodeLongElement(serialDescriptor, 1, value.cursor);
            encodingComposite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            this.serialize(encoder, (MeshSecurityEvents) obj);
        }
    }

    public static final ai.mainfunc.terminal.data.mesh.MeshSecurityEvents.Companion Companion = new ai.mainfunc.terminal.data.mesh.MeshSecurityEvents.Companion();

    /** The serializer, as Kotlin callers name it (MeshSecurityEvents.serializer()). */
    public static KSerializer<MeshSecurityEvents> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Slot 0 holds the serializer for the event list. Slot 1 is null because the cursor is a
     * primitive long, which childSerializers, deserialize and serialize handle without this array.
     * As a static of the outer class, it is built when MeshSecurityEvents is initialized and
     * reuses the event serializer's single instance.
     */
    public static final KSerializer[] $childSerializers = {new ArrayListSerializer(MeshSecurityEvent.$serializer.INSTANCE), null
    };
}
