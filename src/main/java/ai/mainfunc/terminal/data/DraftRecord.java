/*
 * Holds a live text plus a list of saved draft strings and converts it to and from a
 * kotlinx.serialization format under the keys live and drafts. The nested serializer decodes both
 * keys in any order, marks each one it sees in a bit mask, and builds the record through the mask
 * constructor. That constructor fills an absent live with an empty string and absent drafts with
 * an empty list. Encoding drops a field equal to those fallbacks unless the format asks for
 * defaults, so decoding the output gives an equal record back. isEmpty reports whether there is
 * any text or draft at all.
 */
package ai.mainfunc.terminal.data;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class DraftRecord {
    public static final Companion Companion = new Companion();
    /**
     * Serializers indexed by element: slot 0 is null because live is written as a plain string,
     * and slot 1 reads and writes the list of draft strings.
     */
    public static final KSerializer[] typeSerializers = {null, new ArrayListSerializer(StringSerializer.INSTANCE)};

    public final List<String> drafts;

    public final String live;


    /**
     * live must be non-null; drafts is stored as the given reference, without a check.
     */
    public DraftRecord(String live, ArrayList drafts) {
        Intrinsics.checkNotNullParameter(live, "live");
        this.live = live;
        this.drafts = drafts;
    }

    /**
     * Mask constructor called by deserialize: bit 1 means live was present and bit 2 that drafts
     * was. For example, mask 2 gives live as the empty string together with the decoded list.
     */
    public DraftRecord(int i, String str, List list) {
        if ((i & 1) == 0) {
            this.live = "";
        } else {
            this.live = str;
        }
        if ((i & 2) == 0) {
            this.drafts = EmptyList.INSTANCE;
        } else {
            this.drafts = list;
        }
    }

    public final boolean isEmpty() {
        // True only when live is blank (empty or whitespace only) and there are no drafts. For
        // example, live of three spaces with no drafts counts as empty, while a single draft, even
        // an empty string, does not.
        return StringsKt.isBlank(this.live) && this.drafts.isEmpty();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraftRecord)) {
            return false;
        }
        DraftRecord draftRecord = (DraftRecord) obj;
        if (!Intrinsics.areEqual(this.live, draftRecord.live) || !Intrinsics.areEqual(this.drafts, draftRecord.drafts)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // live is weighted by 31 and the drafts hash added, covering the same two fields as
        // equals.
        return this.drafts.hashCode() + (this.live.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DraftRecord(live=" + this.live + ", drafts=" + this.drafts + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.DraftRecord", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("live", true);
            pluginGeneratedSerialDescriptor.addElement("drafts", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Descriptor order: a plain string serializer for live, then the shared list
            // serializer from slot 1.
            return new KSerializer[]{StringSerializer.INSTANCE, DraftRecord.typeSerializers[1]};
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
            serialize(encoder, (DraftRecord) obj);
        }

        @Override
        public final DraftRecord deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            KSerializer[] typeSerializers = DraftRecord.typeSerializers;
            String str = null;
            List list = null;
            boolean z = true;
            int i = 0;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    str = beginStructure.decodeStringElement(descriptor2, 0);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    // The list decoded so far is handed to the list serializer as the previous
                    // value.
                    list = (List) beginStructure.decodeSerializableElement(descriptor2, 1, typeSerializers[1], list);
                    i |= 2;
                } else {
                    // Any index other than 0 or 1 fails with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(descriptor2);
            return new DraftRecord(i, str, list);
        }

        public final void serialize(Encoder encoder, DraftRecord draftRecord) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(draftRecord, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            // default values are left out unless the format asks for them
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || !Intrinsics.areEqual(draftRecord.live, "")) {
                beginStructure.encodeStringElement(descriptor2, 0, draftRecord.live);
            }
            // The check uses list equality, so any empty drafts list is omitted, not only the
            // shared empty-list instance; decoding then restores an equal empty list.
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || !Intrinsics.areEqual(draftRecord.drafts, EmptyList.INSTANCE)) {
                beginStructure.encodeSerializableElement(descriptor2, 1, DraftRecord.typeSerializers[1], draftRecord.drafts);
            }
            beginStructure.endStructure(descriptor2);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
