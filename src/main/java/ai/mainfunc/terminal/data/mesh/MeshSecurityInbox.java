/*
 * Keeps the client's view of security events: the highest cursor accepted so far and the events
 * not yet read. merge folds a MeshSecurityEvents response into a new inbox without changing this
 * one, keeping only events past the old cursor, removing repeated sequence numbers and sorting the
 * result, while withoutUnread clears the list but keeps the cursor. Unlike the two event types,
 * both elements are optional. Deserialize fills a missing cursor with 0 and a missing list with an
 * empty list, and serialize leaves out values equal to those defaults unless the encoder asks for
 * them.
 */
package ai.mainfunc.terminal.data.mesh;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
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

import app.terminal.storage.FieldComparator;

/**
 * The fields are final, so every change produces a new inbox; unread holds MeshSecurityEvent
 * elements, as merge casts them.
 */
public final class MeshSecurityInbox {
    public final long cursor;
    public final List unread;

    /**
     * Rejects a null list with an exception, so callers that want no events must pass an empty
     * one.
     */
    public MeshSecurityInbox(long cursor, List unread) {
        Intrinsics.checkNotNullParameter(unread, "unread");
        this.cursor = cursor;
        this.unread = unread;
    }

    // Same cursor, no unread events.
    public static MeshSecurityInbox withoutUnread(MeshSecurityInbox inbox) {
        // Keeps the cursor so that later merges still ignore events at or below it.
        return new MeshSecurityInbox(inbox.cursor, EmptyList.INSTANCE);
    }

    /**
     * Worked example: an inbox at cursor 5 whose unread list holds sequence 3 receives a response
     * with cursor 8 and events 4, 6, 7, 6. Event 4 is dropped for not exceeding 5, so fresh is 6,
     * 7, 6 and combined is 3, 6, 7, 6. The second 6 is then removed, and the result has cursor 8
     * and three events ordered by FieldComparator(1).
     */
    public final MeshSecurityInbox merge(MeshSecurityEvents response) {
        Intrinsics.checkNotNullParameter(response, "response");
        long previousCursor = this.cursor;
        // Taking the maximum keeps the cursor from moving backwards: a response with cursor 3 to
        // an inbox at 10 leaves it at 10.
        long nextCursor = Math.max(previousCursor, response.cursor);
        // only events newer than the stored cursor
        ArrayList fresh = new ArrayList();
        // Filtering must use the old cursor; compared against nextCursor, every event up to the
        // response cursor would be dropped.
        for (MeshSecurityEvent event : response.events) {
            if (event.sequence > previousCursor) {
                fresh.add(event);
            }
        }
        // Existing unread events come first, so when a fresh event repeats a sequence that is
        // already unread, the stored event is the one kept below.
        List combined = CollectionsKt.plus(this.unread, fresh);

        // drop events whose sequence was already seen
        HashSet seenSequences = new HashSet();
        ArrayList distinct = new ArrayList();
        for (Object item : combined) {
            // The sequence is boxed to a Long for the set, and add returns false for a sequence
            // already present, so only the first event with each sequence survives even if the
            // labels differ.
            if (seenSequences.add(((MeshSecurityEvent) item).sequence)) {
                distinct.add(item);
            }
        }

        // Sorting happens after deduplication and produces a new list using FieldComparator built
        // with 1, leaving unread untouched.
        List merged = CollectionsKt.sortedWith(distinct, new FieldComparator(1));

        return new MeshSecurityInbox(nextCursor, merged);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MeshSecurityInbox)) return false;
        MeshSecurityInbox that = (MeshSecurityInbox) obj;
        if (this.cursor != that.cursor) return false;
        if (!Intrinsics.areEqual(unread, that.unread)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(cursor);
        result = 31 * result + unread.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "MeshSecurityInbox(cursor=" + cursor + ", unread=" + unread + ")";
    }

    /**
     * Used by deserialize, where bit 1 marks cursor and bit 2 marks unread. For example, seen = 2
     * gives cursor 0 with the decoded list, and seen = 0 gives an empty inbox. No field is
     * required, so this constructor never raises a missing-field error.
     */
    public MeshSecurityInbox(int seen, long cursor, List unread) {
        // absent fields fall back to their defaults
        this.cursor = (seen & 1) == 0 ? 0L : cursor;
        this.unread = (seen & 2) == 0 ? EmptyList.INSTANCE : unread;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final ai.mainfunc.terminal.data.mesh.MeshSecurityInbox.$serializer INSTANCE;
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
            // Declaring both elements optional with true is what lets the encoder omit them and
            // the seen-mask constructor supply defaults.
            generatedDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.mesh.MeshSecurityInbox", serializer, 2);
            generatedDescriptor.addElement("cursor", true);
            generatedDescriptor.addElement("unread", true);
            descriptor = generatedDescriptor;
        }

        /**
         * Slot 0 is the long serializer supplied here and slot 1 the event list serializer from
         * the shared array, the reverse of the MeshSecurityEvents layout.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] serializers;
            LongSerializer cursorSerializer;
            serializers = $childSerializers;
            cursorSerializer = LongSerializer.INSTANCE;
            KSerializer[] ks = new KSerializer[2];
            ks[0] = cursorSerializer;
            ks[1] = serializers[1];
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

        @Override
        public final MeshSecurityInbox deserialize(Decoder decoder) {
            CompositeDecoder decodingComposite;
            long cursor;
            int index;
            int i;
            boolean done;
            SerialDescriptor serialDescriptor;
            KSerializer[] kSerializerArr;
            List unread;

            Intrinsics.checkNotNullParameter(decoder, "decoder");
            cursor = 0L;
            i = 0;
            done = true;
            serialDescriptor = descriptor;
            decodingComposite = decoder.beginStructure(serialDescriptor);
            kSerializerArr = $childSerializers;
            unread = null;
            // read elements until the decoder reports the end (-1)
            while (done) {
                index = decodingComposite.decodeElementIndex(serialDescriptor);
                if (index != -1) {
                    if (index == 0) {
                        cursor = decodingComposite.decodeLongElement(serialDescriptor, 0);
                        i |= 1;
                        continue;
                    }
                    if (index == 1) {
                        unread = (List) decodingComposite.decodeSerializableElement(serialDescriptor, 1, kSerializerArr[1], unread);
                        i |= 2;
                        continue;
                    }
                    // Any index other than 0 or 1 ends decoding with this exception.
                    throw new UnknownFieldException(index);
                }
                done = false;
            }
            decodingComposite.endStructure(serialDescriptor);
            return new MeshSecurityInbox(i, cursor, unread);
        }

        /**
         * Omission depends on the value: an inbox with cursor 0 and an empty list writes an empty
         * structure unless the encoder asks for defaults, and decoding that structure gives back
         * cursor 0 and an empty list.
         */
        public final void serialize(Encoder encoder, MeshSecurityInbox value) {
            CompositeEncoder encodingComposite;
            KSerializer[] serializers;
            SerialDescriptor serialDescriptor;

            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            serialDescriptor = descriptor;
            serializers = $childSerializers;
            encodingComposite = encoder.beginStructure(serialDescriptor);
            // default values are written only when the encoder asks for them
            boolean encodeCursor = encodingComposite.shouldEncodeElementDefault(serialDescriptor, 0);
            long cursor = value.cursor;
            if (encodeCursor || cursor != 0L) {
                encodingComposite.encodeLongElement(serialDescriptor, 0, cursor);
            }
            boolean encodeUnread = encodingComposite.shouldEncodeElementDefault(serialDescriptor, 1);
            List unread = value.unread;
            // The comparison goes through the list's equals, so any empty list, not only the
            // EmptyList instance, counts as the default and is left out.
            if (encodeUnread || !Intrinsics.areEqual(unread, EmptyList.INSTANCE)) {
                encodingComposite.encodeSerializableElement(serialDescriptor, 1, serializers[1], unread);
            }
            encodingComposite.endStructure(serialDescriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            this.serialize(encoder, (MeshSecurityInbox) obj);
        }
    }

    public static final ai.mainfunc.terminal.data.mesh.MeshSecurityInbox.Companion Companion = new ai.mainfunc.terminal.data.mesh.MeshSecurityInbox.Companion();

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Slot 0 is null because the long cursor never uses the array; slot 1 serializes the unread
     * list with the event serializer.
     */
    public static final KSerializer[] $childSerializers = {null, new ArrayListSerializer(MeshSecurityEvent.$serializer.INSTANCE)
    };
}
