/*
 * Captures a widget's tab list with the index of the active tab and converts it to and from a
 * structure in which both keys are optional. Decoding collects the present elements and a bit
 * mask. The decoder constructor substitutes an empty list for a missing tabs key and -1 for a
 * missing active_index. serialize leaves out values equal to those defaults unless the encoder
 * asks for defaults. List elements go through the WidgetTabEntry serializer.
 */
package ai.mainfunc.terminal.data;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;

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

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetTabsSnapshot {

    public static final Companion Companion = new Companion();
    /**
     * Serializer table shared by childSerializers, deserialize and serialize. Index 0 handles the
     * tab list, and index 1 is null because active_index uses IntSerializer directly.
     */
    public static final KSerializer[] tabsSerializers = {new ArrayListSerializer(WidgetTabEntry.$serializer.INSTANCE), null};
    public final List<WidgetTabEntry> tabs;
    public final int activeIndex;

    /**
     * Decoder constructor: bit 1 marks tabs, bit 2 marks active_index, and neither bit is
     * required. Example: decoding {} gives seen 0, so tabs becomes EmptyList and activeIndex
     * becomes -1.
     */
    public WidgetTabsSnapshot(int seen, int activeIndex, List tabs) {
        if ((seen & 1) == 0) {
            this.tabs = EmptyList.INSTANCE;
        } else {
            this.tabs = tabs;
        }
        if ((seen & 2) == 0) {
            this.activeIndex = -1;
        } else {
            this.activeIndex = activeIndex;
        }
    }

    /**
     * Direct constructor: tabs must be non-null, and activeIndex is not checked against the list
     * size, so -1 or any other value is stored as given.
     */
    public WidgetTabsSnapshot(int activeIndex, List tabs) {
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        this.tabs = tabs;
        this.activeIndex = activeIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WidgetTabsSnapshot)) {
            return false;
        }
        WidgetTabsSnapshot widgetTabsSnapshot = (WidgetTabsSnapshot) obj;
        // Lists use their own equals, so both element order and the equality of each
        // WidgetTabEntry count.
        return Intrinsics.areEqual(this.tabs, widgetTabsSnapshot.tabs) && this.activeIndex == widgetTabsSnapshot.activeIndex;
    }

    @Override
    public final int hashCode() {
        // Example: an empty list (hash 1 under the List contract) with activeIndex -1 gives -1 + 1
        // × 31 = 30.
        return Integer.hashCode(this.activeIndex) + (this.tabs.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WidgetTabsSnapshot(tabs=" + this.tabs + ", activeIndex=" + this.activeIndex + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.data.WidgetTabsSnapshot", INSTANCE, 2);
            // Both keys are optional, matching the defaults applied in the decoder constructor.
            pluginGeneratedSerialDescriptor.addElement("tabs", true);
            pluginGeneratedSerialDescriptor.addElement("active_index", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = WidgetTabsSnapshot.tabsSerializers;
            return new KSerializer[]{serializers[0], IntSerializer.INSTANCE};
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
        public final WidgetTabsSnapshot deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
            // Uses the same table as childSerializers and serialize, so reading and writing of
            // tabs agree.
            KSerializer[] serializers = WidgetTabsSnapshot.tabsSerializers;
            boolean running = true;
            int seen = 0;
            // list stays null when tabs is absent, and the constructor then replaces it with
            // EmptyList because bit 1 is clear.
            List list = null;
            int activeIndex = 0;
            while (running) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
                if (decodeElementIndex == -1) {
                    running = false;
                } else if (decodeElementIndex == 0) {
                    list = (List) beginStructure.decodeSerializableElement(descriptor, 0, serializers[0], list);
                    seen |= 1;
                } else {
                    if (decodeElementIndex != 1) {
                        // Any index other than -1, 0 or 1 stops decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                    activeIndex = beginStructure.decodeIntElement(descriptor, 1);
                    seen |= 2;
                }
            }
            beginStructure.endStructure(descriptor);
            return new WidgetTabsSnapshot(seen, activeIndex, list);
        }

        public final void serialize(Encoder encoder, WidgetTabsSnapshot value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
            Companion companion = WidgetTabsSnapshot.Companion;
            // Under the List contract any empty list equals EmptyList. An empty tab list is
            // therefore left out unless shouldEncodeElementDefault is true, and it decodes back to EmptyList.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(value.tabs, EmptyList.INSTANCE)) {
                beginStructure.encodeSerializableElement(descriptor, 0, WidgetTabsSnapshot.tabsSerializers[0], value.tabs);
            }
            // -1 is the decoded default, so it is left out unless defaults are requested. Example:
            // activeIndex 2 writes active_index 2, while -1 writes nothing and decodes back to -1.
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.activeIndex != -1) {
                beginStructure.encodeIntElement(descriptor, 1, value.activeIndex);
            }
            beginStructure.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (WidgetTabsSnapshot) obj);
        }
    }

    public static final class Companion {
        /**
         * Returns the same shared instance as the static serializer() method.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // The Kotlin callers write WidgetTabsSnapshot.serializer(), as on a Kotlin companion.
    public static KSerializer<WidgetTabsSnapshot> serializer() {
        return $serializer.INSTANCE;
    }
}
