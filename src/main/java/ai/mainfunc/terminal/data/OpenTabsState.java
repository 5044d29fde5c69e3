/*
 * Records a list of open tabs and which one is active, and converts it to and from a
 * kotlinx.serialization format under the keys tabs and active_index, with each tab handled by
 * PersistedTab's serializer. The nested serializer reads both keys in any order, tracks which ones
 * it saw in a bit mask, and builds the state through the mask constructor. That constructor falls
 * back to an empty tab list and an active index of -1. Encoding leaves out a value equal to those
 * fallbacks unless the format asks for defaults, so the fallbacks come back unchanged after a
 * round trip.
 */
package ai.mainfunc.terminal.data;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class OpenTabsState {
    public static final Companion Companion = new Companion();
    /**
     * Slot 0 serializes the tab list with PersistedTab's serializer for each element; slot 1 is
     * null because the int goes through IntSerializer directly.
     */
    public static final KSerializer[] typeSerializers = {new ArrayListSerializer(PersistedTab.$serializer.INSTANCE), null};

    /**
     * Set to -1 when the input carried no active_index; the value is not checked against the size
     * of tabs.
     */
    public final int activeIndex;

    public final List<PersistedTab> tabs;


    /**
     * tabs is stored as the given reference, and activeIndex is taken as is, with no range check.
     */
    public OpenTabsState(int activeIndex, ArrayList tabs) {
        this.tabs = tabs;
        this.activeIndex = activeIndex;
    }

    /**
     * Mask constructor: bit 1 marks tabs as present and bit 2 marks active_index. For example,
     * input with tabs but no active_index gives mask 1, so activeIndex becomes -1 rather than the
     * 0 the decoder started with.
     */
    public OpenTabsState(int i, int i2, List list) {
        this.tabs = (i & 1) == 0 ? EmptyList.INSTANCE : list;
        if ((i & 2) == 0) {
            this.activeIndex = -1;
        } else {
            this.activeIndex = i2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenTabsState)) {
            return false;
        }
        OpenTabsState openTabsState = (OpenTabsState) obj;
        if (!Intrinsics.areEqual(this.tabs, openTabsState.tabs) || this.activeIndex != openTabsState.activeIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The tabs hash is weighted by 31 and then the index hash is added, covering the same two
        // fields as equals.
        return Integer.hashCode(this.activeIndex) + (this.tabs.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OpenTabsState(tabs=" + this.tabs + ", activeIndex=" + this.activeIndex + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            // Element 0 is tabs and element 1 is active_index, both optional; the indices used in
            // deserialize and serialize follow this order.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.OpenTabsState", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("tabs", true);
            pluginGeneratedSerialDescriptor.addElement("active_index", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{OpenTabsState.typeSerializers[0], IntSerializer.INSTANCE};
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
            serialize(encoder, (OpenTabsState) obj);
        }

        @Override
        public final OpenTabsState deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            KSerializer[] typeSerializers = OpenTabsState.typeSerializers;
            List list = null;
            boolean z = true;
            int i = 0;
            // i2 starts at 0 but is used only when bit 2 is set; otherwise the constructor
            // substitutes -1.
            int i2 = 0;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    list = (List) beginStructure.decodeSerializableElement(descriptor2, 0, typeSerializers[0], list);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    i2 = beginStructure.decodeIntElement(descriptor2, 1);
                    i |= 2;
                } else {
                    // Any index other than 0 or 1 fails with UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // Ends the structure before the state is built from the mask.
            beginStructure.endStructure(descriptor2);
            return new OpenTabsState(i, i2, list);
        }

        public final void serialize(Encoder encoder, OpenTabsState openTabsState) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(openTabsState, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            // default values are left out unless the format asks for them
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 0) || !Intrinsics.areEqual(openTabsState.tabs, EmptyList.INSTANCE)) {
                // The list is written through the same slot-0 serializer that deserialize reads
                // with, so each tab goes through PersistedTab's serializer both ways.
                beginStructure.encodeSerializableElement(descriptor2, 0, OpenTabsState.typeSerializers[0], openTabsState.tabs);
            }
            // Only -1 is omitted; 0 or any other index, including out-of-range ones, is written.
            if (beginStructure.shouldEncodeElementDefault(descriptor2, 1) || openTabsState.activeIndex != -1) {
                beginStructure.encodeIntElement(descriptor2, 1, openTabsState.activeIndex);
            }
            beginStructure.endStructure(descriptor2);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write OpenTabsState.serializer(), as on a Kotlin companion.
    public static KSerializer<OpenTabsState> serializer() {
        return $serializer.INSTANCE;
    }
}
