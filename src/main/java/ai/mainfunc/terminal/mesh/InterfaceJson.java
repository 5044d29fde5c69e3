/*
 * Describes one network interface: its name, index, mtu, five boolean flags and a list of AddrJson
 * addresses, with a kotlinx.serialization serializer for the nine keys. All nine elements are
 * required. deserialize records each element read as a bit in a nine-bit seen mask, and the
 * ten-argument constructor throws unless every bit is set. addrs is the only element with a
 * composite serializer, an ArrayListSerializer over AddrJson.$serializer.INSTANCE. That serializer
 * sits at index 8 of the static serializers array and is shared by childSerializers, deserialize
 * and serialize, so each address goes through AddrJson's own required-field check.
 */
package ai.mainfunc.terminal.mesh;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


import app.auth.MiscUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class InterfaceJson {
    public static final Companion Companion = new Companion();

    /** The serializer, as Kotlin callers name it (InterfaceJson.serializer()). */
    public static KSerializer<InterfaceJson> serializer() {
        return $serializer.INSTANCE;
    }
    /**
     * Holds the serializers by element index; only slot 8 is filled, and the code reads only that
     * slot.
     */
    public static final KSerializer[] serializers;
    /**
     * A raw List of AddrJson elements. Decoding produces it through an ArrayListSerializer, while
     * the direct constructor takes an ArrayList.
     */
    public final List addrs;
    public final boolean broadcast;
    /**
     * index and mtu are stored as given, with no range check in the shown code.
     */
    public final int index;
    public final boolean loopback;
    public final boolean multicast;
    public final String name;
    public final int mtu;
    public final boolean pointToPoint;
    public final boolean up;

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        public static final int $stable;
        private static final SerialDescriptor descriptor;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            $stable = 8;
            // Nine elements give valid indexes 0 to 8, matching the switch cases and the seen bits
            // with values 1 through 256.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ai.mainfunc.terminal.mesh.InterfaceJson", $serializer, 9);
            pluginGeneratedSerialDescriptor.addElement("name", false);
            pluginGeneratedSerialDescriptor.addElement("index", false);
            pluginGeneratedSerialDescriptor.addElement("mtu", false);
            pluginGeneratedSerialDescriptor.addElement("up", false);
            pluginGeneratedSerialDescriptor.addElement("broadcast", false);
            pluginGeneratedSerialDescriptor.addElement("loopback", false);
            pluginGeneratedSerialDescriptor.addElement("pointToPoint", false);
            pluginGeneratedSerialDescriptor.addElement("multicast", false);
            // addrs is required as well, so an interface with no addresses must still carry the
            // key, as an empty list.
            pluginGeneratedSerialDescriptor.addElement("addrs", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public final KSerializer[] childSerializers() {
            // Serializers in index order. Slot 8 comes from the shared serializers array, and
            // reading that static field makes the JVM run InterfaceJson's static initializer
            // first.
            return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, InterfaceJson.serializers[8]};
        }

        @Override // kotlinx.serialization.DeserializationStrategy
        public final InterfaceJson deserialize(Decoder decoder) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Fetched once before the loop so that every addrs read uses the same list serializer.
            KSerializer[] elementSerializers = InterfaceJson.serializers;
            List addrs = null;
            String name = null;
            boolean up = false;
            boolean broadcast = false;
            boolean loopback = false;
            boolean pointToPoint = false;
            boolean multicast = false;
            int index = 0;
            int mtu = 0;
            int seen = 0;
            boolean reading = true;
            // The switch dispatches on the index; -1 clears reading, and its continue ends the
            // loop at the next check.
            while (reading) {
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                switch (elementIndex) {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        name = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        index = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        mtu = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        up = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 3);
                        seen |= 8;
                        break;
                    case 4:
                        broadcast = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 4);
                        seen |= 16;
                        break;
                    case 5:
                        loopback = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 5);
                        seen |= 32;
                        break;
                    case 6:
                        pointToPoint = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 6);
                        seen |= 64;
                        break;
                    case 7:
                        multicast = compositeDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 7);
                        seen |= 128;
                        break;
                    case 8:
                        // Decodes the list element by element with AddrJson's serializer, passing
                        // in the list read so far as the previous value.
                        addrs = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 8, elementSerializers[8], addrs);
                        seen |= 256;
                        break;
                    default:
                        // Any index outside 0 to 8 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(elementIndex);
                }
            }
            compositeDecoderBeginStructure.endStructure(serialDescriptor);
            // Example: input missing only addrs gives seen 255, which fails the 511 check in the
            // constructor.
            return new InterfaceJson(seen, name, index, mtu, up, broadcast, loopback, pointToPoint, multicast, addrs);
        }

        @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, InterfaceJson value) {
            SerialDescriptor serialDescriptor = $serializer.descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            // Every element is written each time, in index order from 0 to 8, because none is
            // optional.
            compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, value.name);
            compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 1, value.index);
            compositeEncoderBeginStructure.encodeIntElement(serialDescriptor, 2, value.mtu);
            compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 3, value.up);
            compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 4, value.broadcast);
            compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 5, value.loopback);
            compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 6, value.pointToPoint);
            compositeEncoderBeginStructure.encodeBooleanElement(serialDescriptor, 7, value.multicast);
            // Uses the same ArrayListSerializer as reading, so each AddrJson is written by that
            // type's own serialize.
            compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 8, InterfaceJson.serializers[8], value.addrs);
            compositeEncoderBeginStructure.endStructure(serialDescriptor);
        }

        @Override // kotlinx.serialization.SerializationStrategy
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (InterfaceJson) obj);
        }

        @Override // kotlinx.serialization.internal.GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    static {
        // only the addrs element needs a non-default serializer
        serializers = new KSerializer[]{null, null, null, null, null, null, null, null, new ArrayListSerializer(AddrJson.$serializer.INSTANCE)};
    }

    /**
     * Builds a value directly, skipping the seen check. Callers must pass a non-null name and
     * addrs, because hashCode calls methods on both.
     */
    public InterfaceJson(String name, int index, int mtu, boolean up, boolean broadcast, boolean loopback, boolean pointToPoint, boolean multicast, ArrayList addrs) {
        this.name = name;
        this.index = index;
        this.mtu = mtu;
        this.up = up;
        this.broadcast = broadcast;
        this.loopback = loopback;
        this.pointToPoint = pointToPoint;
        this.multicast = multicast;
        this.addrs = addrs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InterfaceJson)) {
            return false;
        }
        InterfaceJson interfaceJson = (InterfaceJson) obj;
        // Compares fields in declaration order: name null-safely, then addrs through List.equals,
        // which compares elements pairwise with AddrJson.equals.
        return Intrinsics.areEqual(this.name, interfaceJson.name) && this.index == interfaceJson.index && this.mtu == interfaceJson.mtu && this.up == interfaceJson.up && this.broadcast == interfaceJson.broadcast && this.loopback == interfaceJson.loopback && this.pointToPoint == interfaceJson.pointToPoint && this.multicast == interfaceJson.multicast && Intrinsics.areEqual(this.addrs, interfaceJson.addrs);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in, starting from name's hash times 31 and then index, mtu and each
        // flag in turn through the MiscUtils helpers with multiplier 31, and adds the hash of the
        // addrs list last.
        return this.addrs.hashCode() + MiscUtils.hashBoolean(MiscUtils.hashBoolean(MiscUtils.hashBoolean(MiscUtils.hashBoolean(MiscUtils.hashBoolean(MiscUtils.hashInts(this.mtu, MiscUtils.hashInts(this.index, this.name.hashCode() * 31, 31), 31), 31, this.up), 31, this.broadcast), 31, this.loopback), 31, this.pointToPoint), 31, this.multicast);
    }

    @Override
    public final String toString() {
        return "InterfaceJson(name=" + this.name + ", index=" + this.index + ", mtu=" + this.mtu + ", up=" + this.up + ", broadcast=" + this.broadcast + ", loopback=" + this.loopback + ", pointToPoint=" + this.pointToPoint + ", multicast=" + this.multicast + ", addrs=" + this.addrs + ")";
    }

    /**
     * Called by deserialize; the raw List parameter accepts the decoded list without a cast.
     */
    public InterfaceJson(int seen, String name, int index, int mtu, boolean up, boolean broadcast, boolean loopback, boolean pointToPoint, boolean multicast, List addrs) {
        // all nine elements are required
        if (511 != (seen & 511)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 511, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.name = name;
        this.index = index;
        this.mtu = mtu;
        this.up = up;
        this.broadcast = broadcast;
        this.loopback = loopback;
        this.pointToPoint = pointToPoint;
        this.multicast = multicast;
        this.addrs = addrs;
    }
}
